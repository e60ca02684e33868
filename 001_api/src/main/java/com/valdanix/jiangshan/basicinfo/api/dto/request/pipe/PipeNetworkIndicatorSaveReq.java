/*
 * Creates or updates a pipe network indicator, with a null id meaning create.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.pipe;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 管网指标新增或修改
 */
@Data
@ApiModel("管网指标新增或修改")
public class PipeNetworkIndicatorSaveReq {

    @ApiModelProperty(value = "id，为空时新增")
    private Long id;

    @ApiModelProperty(value = "指标名称（如 污水管网、供水管网、万元GDP用水量下降率）")
    private String name;

    @ApiModelProperty(value = "类型 1:数字 2:百分比 3:整数")
    private Integer type;

    @ApiModelProperty(value = "单位")
    private String unit;

    /**
     * The value is text, and the ranges in its description depend on type and are not expressed as
     * annotations here.
     */
    @ApiModelProperty(value = "指标值（数字：[0-100000]；百分比：[0-100]内的正整数）")
    private String value;
}
