/*
 * Holds one plotted map layer: the shape as a string and an integer shape type. WaterSourcePageDTO
 * lists these as a source's location.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 标绘图层
 */
@Data
@ApiModel("标绘图层")
public class LayerDTO {

    @ApiModelProperty("图形")
    private String shape;

    @ApiModelProperty("图形类型")
    private Integer type;
}
