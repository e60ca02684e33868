/*
 * Describes one alarm as listed in the alarm center. It combines device identity, the alarm kind,
 * the measured value against its threshold, and start and end times. Lombok @Data generates the
 * accessors, and Swagger documents the visible fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 警情中心预警
 */
@Data
@ApiModel("警情中心预警DTO")
public class AlarmCenterDTO {

    @ApiModelProperty("预警id")
    private Long id;

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("设备名称")
    private String name;

    @ApiModelProperty("设备地址")
    private String address;

    @ApiModelProperty("设备类型 1:流量 2:液位")
    private Integer deviceType;

    /**
     * These codes do not line up with deviceType: alarmType 1 is a level alarm, while deviceType 2
     * is a level device. Flow is 2 here and 1 there.
     */
    @ApiModelProperty("预警类型 1:液位 2:流量 3:离线 4:故障")
    private Integer alarmType;

    @ApiModelProperty("预警类型名称")
    private String alarmTypeName;

    @ApiModelProperty("预警值")
    private Double value;

    @ApiModelProperty("阈值")
    private Double threshold;

    @ApiModelProperty("预警描述")
    private String alarmDesc;

    @ApiModelProperty("预警时间")
    private LocalDateTime alarmTime;

    @ApiModelProperty("解除时间")
    private LocalDateTime alarmEndTime;

    /**
     * A null duration marks an alarm that has not been lifted, so callers must null-check before
     * doing arithmetic. When set, the value is in minutes, for example 90 for an alarm that lasted
     * an hour and a half.
     */
    @ApiModelProperty("持续时长（分钟），为空表示未解除")
    private Long duration;

    /**
     * This field and the three after it are hidden from Swagger. They give per-device-kind names
     * and thresholds next to the general name and threshold, and deviceType shows which kind the
     * row concerns.
     */
    @ApiModelProperty(value = "流量计名称", hidden = true)
    private String fName;

    @ApiModelProperty(value = "流量计阈值", hidden = true)
    private Double fThreshold;

    @ApiModelProperty(value = "液位计名称", hidden = true)
    private String lName;

    @ApiModelProperty(value = "液位计阈值", hidden = true)
    private Double lThreshold;
}
