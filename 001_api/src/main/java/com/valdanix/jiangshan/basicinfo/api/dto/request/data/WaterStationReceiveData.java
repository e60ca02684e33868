/*
 * Holds one set of readings received from a single-village water station, adding membrane-tank and
 * clear-water levels, outlet water quality and flow to the fields inherited from ReceiveDataField.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("单村水站接收数据模型")
public class WaterStationReceiveData extends ReceiveDataField{


    @ApiModelProperty("膜池液位（m）")
    private Double membraneCisternaLevel;

    @ApiModelProperty("出水余氯（mg/L）")
    private Double residualChlorine;

    @ApiModelProperty("出水浊度（NTU）")
    private Double tub;

    @ApiModelProperty("出水PH")
    private Double ph;

    @ApiModelProperty("清水液位（m）")
    private Double rinsingLevel;

    /**
     * Rate in m3/h, unlike todayFlow below, which is a volume in m3 for the current day.
     */
    @ApiModelProperty("出水流量（m3/h）")
    private Double flow;

    @ApiModelProperty("今日流量（m3）")
    private Double todayFlow;
}
