/*
 * Holds the fields shared by monitoring-data documents: a device code, plus data, creation and
 * update times stored as text in the yyyy-MM-dd HH:mm:ss pattern rather than as date types.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * mongo 监测数据公共字段（字段名见 BaseField）
 */
@Data
public class CollectionBaseData {

    @ApiModelProperty("设备编码")
    private String deviceCode;

    @ApiModelProperty("数据时间 yyyy-MM-dd HH:mm:ss")
    private String dataTime;

    @ApiModelProperty("创建时间 yyyy-MM-dd HH:mm:ss")
    private String createTime;

    @ApiModelProperty("更新时间 yyyy-MM-dd HH:mm:ss")
    private String updateTime;
}
