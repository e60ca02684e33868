/*
 * Holds shared fields of Mongo monitoring records. Times are fixed-width yyyy-MM-dd HH:mm:ss
 * strings, so string order equals time order.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * mongo 污水、管网、雨量监测数据公共字段（按 code 存设备编码）
 */
@Data
public class BaseData {

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("数据时间 yyyy-MM-dd HH:mm:ss")
    private String dataTime;

    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

    @ApiModelProperty("更新时间 yyyy-MM-dd HH:mm:ss")
    private String updateTime;
}
