/*
 * Maps basic_alarm_report, a per-day summary built from Alarm rows; reportDate, code, device type
 * and alarm type together identify a row. Counts, total minutes, peak value and last alarm time
 * are stored totals, so edits to Alarm rows show up only when the report is recomputed.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 预警报表：每台设备每种预警类型每天一行，由预警报表定时任务（alarmReportQuartz）按预警表统计
 * </p>
 *
 */
@Data
@TableName("basic_alarm_report")
@ApiModel(value = "AlarmReport对象", description = "预警报表")
public class AlarmReport implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * A LocalDate, so alarms are grouped by calendar day with no time part.
     */
    @ApiModelProperty(value = "统计日期（预警时间所在的日期）")
    @TableField("REPORT_DATE")
    private LocalDate reportDate;

    @ApiModelProperty(value = "设备编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "设备类型 1:流量 2:液位")
    @TableField("DEVICE_TYPE")
    private Integer deviceType;

    @ApiModelProperty(value = "预警类型 1:液位 2:流量 3:离线 4:故障")
    @TableField("ALARM_TYPE")
    private Integer alarmType;

    @ApiModelProperty(value = "当天发生的预警次数")
    @TableField("ALARM_COUNT")
    private Integer alarmCount;

    @ApiModelProperty(value = "其中已解除的次数")
    @TableField("LIFT_COUNT")
    private Integer liftCount;

    /**
     * Example: an alarm raised at 09:00 and still open when the report runs at 10:30 adds 90
     * minutes.
     */
    @ApiModelProperty(value = "预警累计时长（分钟，未解除的计到统计时刻）")
    @TableField("TOTAL_DURATION")
    private Long totalDuration;

    @ApiModelProperty(value = "最大监测值")
    @TableField("MAX_VALUE")
    private Double maxValue;

    @ApiModelProperty(value = "最近一次预警时间")
    @TableField("LAST_ALARM_TIME")
    private LocalDateTime lastAlarmTime;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * The fill handler rewrites this on every entity update, so it shows when the row was last
     * recomputed.
     */
    @ApiModelProperty(value = "更新时间（统计时间）")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
