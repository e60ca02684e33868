/*
 * Query shared by the paged threshold list and the single-device detail, with paging from
 * SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 预警阈值查询（分页、详情）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("预警阈值查询")
public class EarlyWarnThresholdSearchRequest extends SearchBase {

    /**
     * required = true only marks the API docs; no validation annotation enforces it here.
     */
    @ApiModelProperty(value = "设备类型 1:流量 2:液位", required = true)
    private Integer type;

    @ApiModelProperty("设备id（详情必传）")
    private Long id;

    @ApiModelProperty("设备名称")
    private String name;

    @ApiModelProperty("预警状态 1:启用 0:停用")
    private Integer state;
}
