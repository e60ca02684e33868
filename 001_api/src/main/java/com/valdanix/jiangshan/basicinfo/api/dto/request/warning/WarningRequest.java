/*
 * Paged query for pumping-station pressure alarms in a time window, for one station or, with a
 * null id, for all stations.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.warning;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 泵站压力预警分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("预警列表查询")
public class WarningRequest extends SearchBase {

    @ApiModelProperty("供水泵站id，为空查全部泵站")
    private Long id;

    /**
     * required = true is documentation only, so a missing time stays null; both times bind with
     * yyyy-MM-dd HH:mm:ss.
     */
    @ApiModelProperty(value = "开始时间 yyyy-MM-dd HH:mm:ss", required = true)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "结束时间 yyyy-MM-dd HH:mm:ss", required = true)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
