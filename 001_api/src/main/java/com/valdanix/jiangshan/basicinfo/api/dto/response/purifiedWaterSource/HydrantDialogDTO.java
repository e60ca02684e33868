/*
 * Carries one fire hydrant's latest readings and alarm states for a popup view; Lombok @Data
 * generates accessors, equals, hashCode and toString, and the Swagger annotations describe each
 * field in the API docs.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("消防栓弹窗")
public class HydrantDialogDTO {

    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("地点")
    private String address;
    /**
     * Upload time is kept as text, so this class does no date parsing or formatting.
     */
    @ApiModelProperty("上传时间")
    private String dataTime;
    @ApiModelProperty("在线信号（db）")
    private Integer onlineSignal;
    @ApiModelProperty("电压（mv）")
    private Integer voltage;
    @ApiModelProperty("水压（kpa）")
    private Integer hydraulicPressure;
    /**
     * Alarm and state fields are Integer codes whose values are not defined here; being boxed,
     * each can be null when unset.
     */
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
