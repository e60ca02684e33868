/*
 * Holds one named line-chart series: a legend label plus its points as a list of LineValDTO
 * values.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("折线图例数据")
public class LineLegendDTO {
    @ApiModelProperty("图例名称")
    private String legend;
    @ApiModelProperty("值")
    private List<LineValDTO> dataList;
}
