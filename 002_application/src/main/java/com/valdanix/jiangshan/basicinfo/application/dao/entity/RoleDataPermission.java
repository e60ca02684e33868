/*
 * Maps basic_role_data_permission, the link table between Role and DataPermission: each row grants
 * one permission to one role. It has no logical-delete flag, so MyBatis-Plus deletes remove rows
 * physically.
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
 * 角色数据权限
 * </p>
 *
 */
@Data
@TableName("basic_role_data_permission")
@ApiModel(value = "RoleDataPermission对象", description = "角色数据权限表")
public class RoleDataPermission implements Serializable {

    /**
     * Fixed serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment id of the link row itself.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * Role.id of the role that holds the grant.
     */
    @ApiModelProperty(value = "角色id")
    @TableField("ROLE_ID")
    private Long roleId;

    /**
     * DataPermission.id of the granted permission node.
     */
    @ApiModelProperty(value = "数据权限id")
    @TableField("PERMISSION_ID")
    private Long permissionId;

    /**
     * Only a creation time is kept, filled on insert by the fill handler; link rows carry no
     * update time.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
