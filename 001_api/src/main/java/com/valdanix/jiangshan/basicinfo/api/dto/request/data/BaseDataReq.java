/*
 * Filter for device monitoring data, with one keyword matched against code or name and a time
 * window.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 设备监测数据查询条件
 */
@Data
@ApiModel("设备监测数据查询")
public class BaseDataReq {

    @ApiModelProperty("关键字（设备编码/名称）")
    private String keywords;

    /**
     * Both times bind with the yyyy-MM-dd HH:mm:ss pattern, so a date without a time part does not
     * convert.
     */
    @ApiModelProperty("开始时间 yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @ApiModelProperty("结束时间 yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
