/*
 * Carries one water supply pump station reading for API responses: station name, time as a string,
 * outlet and inlet pressure in MPa, instantaneous flow in m3/h and the pump status name.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all six fields.
 */
@Data
@ApiModel("供水泵站数据信息")
public class WaterSupplyStationDataDTO {
    /**
     * 泵站名称
     */
    @ApiModelProperty("名称")
    private String name;
    /**
     * 时间
     */
    @ApiModelProperty("时间")
    private String dataTime;
    /**
     * 出水压力（Mpa）
     */
    @ApiModelProperty("出水压力（Mpa）")
    private Double outletPressure;
    /**
     * 进水压力（Mpa）
     */
    @ApiModelProperty("进水压力（Mpa）")
    private Double inletPressure;
    /**
     * 瞬时流量(m3/h)
     */
    @ApiModelProperty("瞬时流量(m3/h)")
    private Double flowRate;
    /**
     * 泵运行状态名称
     */
    @ApiModelProperty("泵运行状态名称")
    private String pumpStatus;
}
