/*
 * Holds one pipe-network indicator: its name, display type, unit, numeric value and last update
 * time.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 管网指标信息
 */
@Data
@ApiModel("管网指标信息")
public class PipeNetworkIndicatorDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("指标名称")
    private String name;

    /**
     * Tells how to present value: 1 a number, 2 a percentage, 3 an integer. The value itself is
     * always stored as a Double.
     */
    @ApiModelProperty("类型 1:数字 2:百分比 3:整数")
    private Integer type;

    @ApiModelProperty("单位")
    private String unit;

    @ApiModelProperty("指标值")
    private Double value;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
