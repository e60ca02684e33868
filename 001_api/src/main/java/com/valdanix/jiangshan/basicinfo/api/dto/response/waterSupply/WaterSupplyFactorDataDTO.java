/*
 * Response model for a water supply plant, covering today's supplied volume, outlet flow and
 * quality, and tank levels, added to BaseDataDTO's fields; Lombok's @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("供水厂数据信息")
@Data
public class WaterSupplyFactorDataDTO extends BaseDataDTO {
    /**
     * todayYield is a cumulative volume in m3, while flowRate below is an instantaneous rate in
     * m3/h.
     */
    @ApiModelProperty("今日供水量（m3）")
    private Double todayYield;
    @ApiModelProperty("出水瞬时流量（m3/h）")
    private Double flowRate;
    @ApiModelProperty("出水余氯（mg/L）")
    private Double residualChlorine;
    @ApiModelProperty("出水PH")
    private Double ph;
    @ApiModelProperty("出水浊度（NTU）")
    private Double tub;
    @ApiModelProperty("储罐液位（m）")
    private Double storageTankLevel;
    @ApiModelProperty("清水池液位（m）")
    private Double cleanWaterTankLevel;
}
