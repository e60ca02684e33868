/*
 * Maps a staff-to-role assignment from basic_staff_role. Joining it on roleId to RoleResource
 * gives the resources a staff member holds. It supports logical delete, but there is no update
 * timestamp.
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
 * 人员角色
 * </p>
 *
 */
@Data
@TableName("basic_staff_role")
@ApiModel(value = "StaffRole对象", description = "人员角色表")
public class StaffRole implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * The staff member's id. A staff member with several roles has one row per role.
     */
    @ApiModelProperty(value = "人员id")
    @TableField("STAFF_ID")
    private Long staffId;

    /**
     * The same role ids that RoleResource.roleId uses.
     */
    @ApiModelProperty(value = "角色id")
    @TableField("ROLE_ID")
    private Long roleId;

    /**
     * A removed assignment stays in the table with this flag set and drops out of queries.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
