/*
 * Maps one indicator item: a name, a value-kind code (number, percentage or integer), a display
 * unit, a level, and an optional minimum and maximum. Both bounds are nullable Doubles, so either
 * side of the range can be absent. Deletes go through the IS_DELETED logical-delete column, and
 * the fill handler sets the timestamps.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 指标项表
 * </p>
 *
 */
@Data
@TableName("basic_indicator_item")
@ApiModel(value = "IndicatorItem对象", description = "指标项")
public class IndicatorItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "指标项名称")
    @TableField("NAME")
    private String name;

    /**
     * This is only a stored code. Nothing in this class checks that values or bounds fit the kind;
     * for example, an integer-kind item can still hold a bound of 2.5.
     */
    @ApiModelProperty(value = "类型 1:数字 2:百分比 3:整数（IndicatorItemTypeEnum）")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "单位")
    @TableField("UNIT")
    private String unit;

    @ApiModelProperty(value = "等级")
    @TableField("LEVEL")
    private Integer level;

    /**
     * The bounds are binary Doubles, so a decimal boundary such as 0.1 is not stored exactly, and
     * comparisons right at an edge can be off by a tiny amount.
     */
    @ApiModelProperty(value = "最小值")
    @TableField("MIN_VALUE")
    private Double minValue;

    @ApiModelProperty(value = "最大值")
    @TableField("MAX_VALUE")
    private Double maxValue;

    /**
     * This is the logical-delete flag, so generated queries on this entity leave out rows marked
     * deleted.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
