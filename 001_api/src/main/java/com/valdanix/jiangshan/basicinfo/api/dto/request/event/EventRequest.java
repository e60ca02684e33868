/*
 * Paged event query shared by the event center and the reported, to-do and done lists, filtering
 * by keyword, level, status, township, date range and handling unit.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 事件分页查询（事件中心/我上报的/待办/已办）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("事件分页查询")
public class EventRequest extends SearchBase {

    @ApiModelProperty(value = "事件编号/事件名称 模糊查询")
    private String keyword;

    @ApiModelProperty(value = "事件等级 1：一般 2：紧急")
    private Integer level;

    @ApiModelProperty(value = "事件状态 1:待派发 2:处置中 3:已完成 4:已撤销")
    private Integer status;

    @ApiModelProperty(value = "所属乡镇")
    private Long township;

    /**
     * Both dates are plain strings with no format binding, so a value is taken as given rather
     * than checked against yyyy-MM-dd.
     */
    @ApiModelProperty(value = "开始日期 yyyy-MM-dd")
    private String startDate;

    @ApiModelProperty(value = "结束日期 yyyy-MM-dd")
    private String endDate;

    @ApiModelProperty(value = "处置单位（事件中心，管理单位按处置单位筛选）")
    private Long orgId;
}
