/*
 * Carries the query for device data shown in charts or exported to Excel. Spring binds each field
 * from request parameters, and it parses both time bounds from text using the declared pattern.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 数据查询（图表、Excel导出）
 */
@Data
@ApiModel("数据查询")
public class DataSearchRequest {

    /**
     * Selects the device family and decides how code is read; for type 3 it holds a rain station
     * number.
     */
    @ApiModelProperty(value = "设备类型 1:流量 2:液位 3:雨量（管网）", required = true)
    private Integer type;

    @ApiModelProperty("设备编码（雨量为站号）")
    private String code;

    @ApiModelProperty("设备名称")
    private String name;

    /**
     * Text that does not match the pattern fails binding rather than leaving the bound null.
     */
    @ApiModelProperty("开始时间 yyyy-MM-dd HH:mm:ss，不传则不限")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @ApiModelProperty("结束时间 yyyy-MM-dd HH:mm:ss，不传则不限")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
