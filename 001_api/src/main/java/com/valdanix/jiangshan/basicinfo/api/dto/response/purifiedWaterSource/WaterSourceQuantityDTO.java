/*
 * Groups the water-quality line series of one named site, with each LineLegendDTO in dataList
 * representing one line.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("水质折线数据")
public class WaterSourceQuantityDTO {
    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("折线数据")
    private List<LineLegendDTO> dataList;
}
