/*
 * Maps one qualified-rate entry for a chart: a display name, a type code that groups entries, and
 * the rate itself. Entries are soft-deleted through IS_DELETED, and the fill handler sets the
 * timestamps.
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
 * 合格率（达标率）
 * </p>
 *
 */
@Data
@TableName("basic_qualified_rate")
@ApiModel(value = "QualifiedRate对象", description = "合格率表")
public class QualifiedRate implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "名称（图表项名称）")
    @TableField("NAME")
    private String name;

    /**
     * The type is stored as a plain Integer code, so entries for one chart are selected by
     * filtering on it.
     */
    @ApiModelProperty(value = "类型（QualifiedRateTypeEnum）")
    @TableField("TYPE")
    private Integer type;

    /**
     * The rate is kept as text, not a number, so it comes back as written, for example "98.5".
     * Sorting or arithmetic needs parsing first, because text order differs from numeric order:
     * "9" sorts after "10".
     */
    @ApiModelProperty(value = "合格率（%）")
    @TableField("QUALIFIED_RATE")
    private String qualifiedRate;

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
