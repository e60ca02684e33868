/*
 * Paged query for the alarm center. Name, deviceType and alarmType arrive as comma-separated
 * strings rather than lists, so they must be split before use. Both times bind with yyyy-MM-dd
 * HH:mm:ss.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 警情中心预警查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("警情中心预警查询")
public class AlarmCenterSearchRequest extends SearchBase {

    /**
     * Only presence matters, per its description, so any non-null value, false included, restricts
     * the query to open alarms.
     */
    @ApiModelProperty("只查未解除的预警（有值即只查持续时长为空的）")
    private Boolean isAlarm;

    @ApiModelProperty("设备编码（模糊）")
    private String code;

    @ApiModelProperty("设备名称，多个用逗号分开")
    private String name;

    /**
     * With more than one type, for example "1,2", no device-type filter applies, which amounts to
     * asking for both types.
     */
    @ApiModelProperty("设备类型 1:流量 2:液位，多个用逗号分开（多个时不过滤）")
    private String deviceType;

    @ApiModelProperty("预警类型 1:液位 2:流量 3:离线 4:故障，多个用逗号分开（液位、流量统一为阈值预警）")
    private String alarmType;

    @ApiModelProperty("预警开始时间起 yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @ApiModelProperty("预警开始时间止 yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
