/*
 * Gives one indicator value for one park. It pairs park and indicator item ids with their names,
 * display type and unit, level, allowed range, and the recorded value.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 污水零排（园区指标值）信息
 */
@Data
@ApiModel("污水零排信息")
public class SewageZeroEmissionDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("园区id")
    private Long parkId;

    @ApiModelProperty("园区名称")
    private String parkName;

    @ApiModelProperty("指标项id")
    private Long indicatorItemId;

    @ApiModelProperty("指标项名称")
    private String indicatorItemName;

    /**
     * 1 means a number, 2 a percentage, 3 an integer. This tells how to read value below.
     */
    @ApiModelProperty("类型 1:数字 2:百分比 3:整数")
    private Integer type;

    @ApiModelProperty("单位")
    private String unit;

    @ApiModelProperty("等级")
    private Integer level;

    /**
     * minValue and maxValue are Doubles, but value below is a String. Comparing value against this
     * range therefore needs a numeric parse first.
     */
    @ApiModelProperty("最小值")
    private Double minValue;

    @ApiModelProperty("最大值")
    private Double maxValue;

    /**
     * Held as text, so it keeps whatever formatting it was stored with.
     */
    @ApiModelProperty("指标值")
    private String value;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
