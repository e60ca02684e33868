/*
 * Real-time fire hydrant reading pushed by an external system, carrying signal, voltage and
 * pressure readings plus a set of alarm and state flags on top of the shared receive fields.
 * Because callSuper is false, equals and hashCode compare only the fields declared here, so two
 * readings with different dataCode or dataTime but equal values are equal.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @Description: 消防栓实时信息数据对象
 */
@ApiModel("消防栓接收数据模型")
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Data
public class HydrantReceiveData extends ReceiveDataField {

    /**
     * All readings and flags are boxed Integer, so a field absent from the payload stays null
     * instead of becoming 0.
     */
    @ApiModelProperty("在线信号（db）")
    private Integer onlineSignal;

    @ApiModelProperty("电压（mv）")
    private Integer voltage;

    @ApiModelProperty("水压（kpa）")
    private Integer hydraulicPressure;

    @ApiModelProperty("偷盗报警")
    private Integer theftAlarm;

    @ApiModelProperty("倾倒报警")
    private Integer dumpAlarm;

    @ApiModelProperty("水压报警")
    private Integer hydraulicPressureAlarm;

    @ApiModelProperty("出水报警")
    private Integer effluentAlarm;

    @ApiModelProperty("积水报警")
    private Integer poundingAlarm;

    @ApiModelProperty("震动报警")
    private Integer shockAlarm;

    @ApiModelProperty("开盖报警")
    private Integer uncapAlarm;

    @ApiModelProperty("阀门疑似关闭")
    private Integer valveCloseDown;

    @ApiModelProperty("应急恢复")
    private Integer crashRecovery;

    @ApiModelProperty("应急开锁")
    private Integer emergencyUnlocking;
}
