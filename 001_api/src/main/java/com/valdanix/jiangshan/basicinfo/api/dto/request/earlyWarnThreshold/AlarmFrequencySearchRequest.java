/*
 * Query for alarm counts per type over an alarm start-time window, optionally limited to some
 * device types.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 类型频次分析查询
 */
@Data
@ApiModel("类型频次分析查询")
public class AlarmFrequencySearchRequest {

    /**
     * Declared as a List so Spring can bind repeated or comma-separated values; for example,
     * deviceType=1,2 gives [1, 2], and an absent parameter leaves the list null.
     */
    @ApiModelProperty("设备类型 1:流量 2:液位，可传多个（deviceType=1,2）")
    private List<Integer> deviceType;

    @ApiModelProperty("预警开始时间起 yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @ApiModelProperty("预警开始时间止 yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
