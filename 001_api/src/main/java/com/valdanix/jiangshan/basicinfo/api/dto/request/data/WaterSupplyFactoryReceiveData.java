/*
 * Holds one set of readings received from a water supply plant, adding daily volume, outlet flow
 * and quality, tank levels and online status to ReceiveDataField.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("供水厂接收数据模型")
public class WaterSupplyFactoryReceiveData extends ReceiveDataField{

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

    /**
     * The only reading here that is an Integer rather than a Double; being boxed, it can be null
     * when no status arrives.
     */
    @ApiModelProperty("在线状态")
    private Integer onlineStatus;
}
