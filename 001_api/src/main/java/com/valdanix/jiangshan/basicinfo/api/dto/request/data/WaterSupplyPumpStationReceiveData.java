/*
 * Holds readings received from a water supply pump station: pressures, flow rate and pump status,
 * on top of ReceiveDataField.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("供水泵站接收数据模型")
public class WaterSupplyPumpStationReceiveData extends ReceiveDataField{

    @ApiModelProperty("出水压力（Mpa）")
    private Double outletPressure ;

    @ApiModelProperty("进水压力（Mpa）")
    private Double inletPressure;

    @ApiModelProperty("瞬时流量(m3/h)")
    private Double flowRate;

    /**
     * One String for the combined running state of all sub-pumps, not one value per pump.
     */
    @ApiModelProperty("泵运行状态-多个子泵的总运行状态")
    private String pumpStatus;

}
