/*
 * Maps one chronicle entry: a year and free-text content, with logical delete and fill-managed
 * timestamps. The year is the entry's only time field of its own, so entries within the same year
 * cannot be ordered by it and need another key, such as the id or the creation time.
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
 * 大事记
 * </p>
 *
 */
@Data
@TableName("basic_memorabilia")
@ApiModel(value = "Memorabilia对象", description = "大事记表")
public class Memorabilia implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * An Integer year with no month or day part. It is boxed, so it may be null.
     */
    @ApiModelProperty(value = "年份")
    @TableField("YEAR")
    private Integer year;

    /**
     * Free text with no length limit enforced in this class; the column's own size decides what
     * fits.
     */
    @ApiModelProperty(value = "内容")
    @TableField("CONTENT")
    private String content;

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
