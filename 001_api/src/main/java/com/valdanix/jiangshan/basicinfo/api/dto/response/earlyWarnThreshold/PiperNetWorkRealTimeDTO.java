/*
 * Describes one currently active pipe-network alarm, with device identity, alarm kind, monitored
 * value, threshold, description and start time. Unlike the alarm-center row, it has no end time or
 * duration.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 管网实时监测（未解除的预警）
 */
@Data
@ApiModel("管网实时监测DTO")
public class PiperNetWorkRealTimeDTO {

    @ApiModelProperty("预警id")
    private Long id;

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("设备名称")
    private String name;

    @ApiModelProperty("设备类型 1:流量 2:液位")
    private Integer deviceType;

    /**
     * These codes are not the deviceType codes: here 1 is a level alarm and 2 a flow alarm, while
     * deviceType uses 1 for flow and 2 for level.
     */
    @ApiModelProperty("预警类型 1:液位 2:流量 3:离线 4:故障")
    private Integer alarmType;

    @ApiModelProperty("预警类型名称")
    private String alarmTypeName;

    @ApiModelProperty("监测值")
    private Double value;

    @ApiModelProperty("阈值")
    private Double threshold;

    @ApiModelProperty("预警描述")
    private String alarmDesc;

    @ApiModelProperty("预警时间")
    private LocalDateTime alarmTime;
}
