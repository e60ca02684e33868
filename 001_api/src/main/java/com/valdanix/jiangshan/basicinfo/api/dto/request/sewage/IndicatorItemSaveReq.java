/*
 * Creates or updates an indicator item, where a null id means create, with its value type, unit,
 * level and allowed minimum and maximum.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 指标项新增或修改
 */
@Data
@ApiModel("指标项新增或修改")
public class IndicatorItemSaveReq {

    @ApiModelProperty(value = "id，为空时新增")
    private Long id;

    @ApiModelProperty(value = "指标项名称")
    private String name;

    @ApiModelProperty(value = "类型 1:数字 2:百分比 3:整数")
    private Integer type;

    @ApiModelProperty(value = "单位")
    private String unit;

    @ApiModelProperty(value = "等级")
    private Integer level;

    /**
     * Both bounds are boxed Double, so either may be null.
     */
    @ApiModelProperty(value = "最小值")
    private Double minValue;

    @ApiModelProperty(value = "最大值")
    private Double maxValue;
}
