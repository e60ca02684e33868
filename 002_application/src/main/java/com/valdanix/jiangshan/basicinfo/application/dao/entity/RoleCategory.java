/*
 * Maps a role category from basic_role_category, a named and ordered group used to classify roles,
 * to a Lombok-backed MyBatis-Plus entity with logical delete and automatic timestamps.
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
 * 角色分类
 * </p>
 *
 */
@Data
@TableName("basic_role_category")
@ApiModel(value = "RoleCategory对象", description = "角色分类表")
public class RoleCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "分类名称")
    @TableField("NAME")
    private String name;

    /**
     * INDEX is a reserved word in MySQL, so the column name is wrapped in backticks for the
     * generated SQL to treat it as an identifier. The Java field can keep the plain name index.
     */
    @ApiModelProperty(value = "排序")
    @TableField("`INDEX`")
    private Integer index;

    /**
     * Type 1 marks system categories that the annotation says cannot be edited or deleted. The
     * entity does not enforce this, so writers must check type before changing a row.
     */
    @ApiModelProperty(value = "分类类型 1:系统（不可编辑、删除） 2:自定义")
    @TableField("TYPE")
    private Integer type;

    /**
     * Deletes become an update of this flag, and queries skip flagged rows.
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
