/*
 * Paged query for pipe network devices (flow meters, level gauges and rain stations) by keyword
 * and township.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.pipe;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 管网设备分页查询（流量计、液位计、雨量站）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("管网设备分页查询")
public class PipeReq extends SearchBase {

    @ApiModelProperty(value = "关键字（编码/名称）")
    private String keywords;

    /**
     * Township is an id, not a name.
     */
    @ApiModelProperty(value = "所属乡镇")
    private Long township;
}
