/*
 * Groups, for one monitoring factor, the line series of several supply plants. It reuses
 * LineLegendDTO from the purified-water-source package, and Lombok @Data supplies the accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit;

import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.LineLegendDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("供水水质")
public class WaterSupplyQualityDTO {
    @ApiModelProperty("监测因子名称")
    private String name;
    /**
     * Holds one LineLegendDTO element per supply plant, each giving that plant's line for the
     * factor named above.
     */
    @ApiModelProperty("各供水厂折线数据")
    private List<LineLegendDTO> dataList;
}
