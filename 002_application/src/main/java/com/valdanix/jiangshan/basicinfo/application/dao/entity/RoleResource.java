/*
 * Maps a grant row of basic_role_resource that links one role to one Resource for a given
 * platform. There is no @TableLogic field, so a MyBatis-Plus delete removes the row outright.
 * There is no updateTime either, so a changed grant is normally replaced rather than edited.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 角色功能权限（资源）
 * </p>
 *
 */
@Data
@TableName("basic_role_resource")
@ApiModel(value = "RoleResource对象", description = "角色资源表")
public class RoleResource implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * roleId and resourceId together name the grant. Nothing here prevents the same pair from
     * being stored twice.
     */
    @ApiModelProperty(value = "角色id")
    @TableField("ROLE_ID")
    private Long roleId;

    @ApiModelProperty(value = "资源id")
    @TableField("RESOURCE_ID")
    private Long resourceId;

    /**
     * Uses the same codes as Resource.authType, 1 web and 2 app. Because it is kept on the grant,
     * a lookup by role and platform reads only this table.
     */
    @ApiModelProperty(value = "权限类型 1web 2app")
    @TableField("AUTH_TYPE")
    private Integer authType;

    /**
     * Filled on insert.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
