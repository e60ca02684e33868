/*
 * Carries one aggregated alarm row as a Lombok @Data bean, so getters, setters, equals, hashCode
 * and toString are generated from the fields below. Swagger builds the API model from the
 * annotations.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.alarm;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 预警报表（每台设备每种预警类型每天一行，预警报表定时任务每小时统计）
 */
@Data
@ApiModel("预警报表")
public class AlarmReportDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("统计日期")
    private LocalDate reportDate;

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("设备名称")
    private String name;

    /**
     * hidden = true only removes this field from the Swagger model docs. It stays an ordinary bean
     * property with generated accessors, like lName below.
     */
    @ApiModelProperty(value = "流量计名称", hidden = true)
    private String fName;

    @ApiModelProperty(value = "液位计名称", hidden = true)
    private String lName;

    @ApiModelProperty("设备类型 1:流量 2:液位")
    private Integer deviceType;

    /**
     * The alarmType codes differ from the deviceType codes: a level alarm is 1 here, while a level
     * device is 2 in deviceType.
     */
    @ApiModelProperty("预警类型 1:液位 2:流量 3:离线 4:故障")
    private Integer alarmType;

    @ApiModelProperty("当天发生的预警次数")
    private Integer alarmCount;

    /**
     * This count is a subset of alarmCount for the same row. For example, 5 alarms of which 3 were
     * lifted gives alarmCount 5 and liftCount 3.
     */
    @ApiModelProperty("其中已解除的次数")
    private Integer liftCount;

    /**
     * Measured in minutes. Because open alarms count up to the statistics moment, this value can
     * grow between successive updates of the same row.
     */
    @ApiModelProperty("预警累计时长（分钟，未解除的计到统计时刻）")
    private Long totalDuration;

    @ApiModelProperty("最大监测值")
    private Double maxValue;

    @ApiModelProperty("最近一次预警时间")
    private LocalDateTime lastAlarmTime;

    @ApiModelProperty("统计时间")
    private LocalDateTime updateTime;
}
