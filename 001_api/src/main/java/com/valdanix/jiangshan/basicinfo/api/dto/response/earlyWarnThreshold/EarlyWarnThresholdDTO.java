/*
 * Presents one flowmeter or level gauge together with its alarm threshold and an on/off switch for
 * alarming. Lombok @Data generates the accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 预警阈值（流量计、液位计）
 */
@Data
@ApiModel("预警阈值DTO")
public class EarlyWarnThresholdDTO {

    @ApiModelProperty("设备id")
    private Long id;

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("设备名称")
    private String name;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("预警阈值")
    private Double threshold;

    /**
     * 1 means enabled and 0 means disabled. Because the field is a boxed Integer, it can also be
     * null, which is neither state.
     */
    @ApiModelProperty("预警状态 1:启用 0:停用")
    private Integer state;
}
