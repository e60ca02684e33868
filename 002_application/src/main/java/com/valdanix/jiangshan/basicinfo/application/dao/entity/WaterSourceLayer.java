/*
 * Maps one plotted map shape for a water source from basic_water_source_layer. Per the class
 * comment, a source's shapes are replaced as a whole when the source is edited. The table has no
 * delete flag, so that replacement removes the old rows outright before the new ones are inserted.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 水源地标绘图层（修改水源地时整体替换）
 * </p>
 *
 */
@Data
@TableName("basic_water_source_layer")
@ApiModel(value = "WaterSourceLayer对象", description = "水源地与标绘关系表")
public class WaterSourceLayer implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "水源地id")
    @TableField("WATER_SOURCE_ID")
    private Long waterSourceId;

    /**
     * The shape data is kept as a String, and type gives its kind as a code that is not defined in
     * this class.
     */
    @ApiModelProperty(value = "图形")
    @TableField("SHAPE")
    private String shape;

    @ApiModelProperty(value = "图形类型")
    @TableField("TYPE")
    private Integer type;
}
