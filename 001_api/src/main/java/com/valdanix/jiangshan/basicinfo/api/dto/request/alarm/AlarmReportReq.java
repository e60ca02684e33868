/*
 * Paged query for the alarm report, filtering by alarm type, device type, fuzzy code and name, and
 * a date range, with paging fields from SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.alarm;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 预警报表分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("预警报表分页查询")
public class AlarmReportReq extends SearchBase {

    @ApiModelProperty("预警类型 1:阈值预警（液位、流量） 2:流量预警 3:离线预警 4:故障预警")
    private Integer alarmType;

    /**
     * hidden = true only keeps this out of the generated API docs; it is still an ordinary
     * bindable property.
     */
    @ApiModelProperty(value = "预警类型集合（由预警类型换算，无需传）", hidden = true)
    private List<Integer> alarmTypeList;

    @ApiModelProperty("设备类型 1:流量 2:液位")
    private Integer deviceType;

    @ApiModelProperty("设备编码（模糊）")
    private String code;

    @ApiModelProperty("设备名称（模糊）")
    private String name;

    /**
     * Spring binds both dates with the yyyy-MM-dd pattern, so a value carrying a time part does
     * not convert.
     */
    @ApiModelProperty("统计日期起 yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private LocalDate startDate;

    @ApiModelProperty("统计日期止 yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private LocalDate endDate;
}
