/*
 * Maps a single named pipe-network indicator with a value-kind code, a unit and one numeric value.
 * The name is the lookup key, so it must match exactly, and two live rows with the same name would
 * make a lookup ambiguous. Logical delete through IS_DELETED hides retired rows from generated
 * queries.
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
 * 管网指标（污水管网、供水管网长度，万元GDP用水量下降率等，按名称取值）
 * </p>
 *
 */
@Data
@TableName("basic_pipe_network_indicator")
@ApiModel(value = "PipeNetworkIndicator对象", description = "管网指标")
public class PipeNetworkIndicator implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "指标名称")
    @TableField("NAME")
    private String name;

    /**
     * This is the same three-way kind code used by indicator items. Storage does not change with
     * the kind; only formatting does.
     */
    @ApiModelProperty(value = "类型 1:数字 2:百分比 3:整数")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "单位")
    @TableField("UNIT")
    private String unit;

    /**
     * Every kind is stored as a single Double. An integer-kind indicator therefore reads back as,
     * for example, 12.0 and needs formatting according to TYPE before display.
     */
    @ApiModelProperty(value = "指标值")
    @TableField("VALUE")
    private Double value;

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
