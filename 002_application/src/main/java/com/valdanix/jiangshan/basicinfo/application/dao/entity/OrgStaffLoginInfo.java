/*
 * Maps one login record for a staff member: the client type, the issued token and the time until
 * which the token is valid. Only an insert time is filled automatically, and there is no
 * logical-delete column, so a MyBatis-Plus delete removes the row.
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
 * 员工登录信息
 * </p>
 *
 */
@Data
@TableName("basic_org_staff_login_info")
@ApiModel(value = "OrgStaffLoginInfo对象", description = "员工登录信息表")
public class OrgStaffLoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "人员id")
    @TableField("STAFF_ID")
    private Long staffId;

    /**
     * The login type is an Integer code with three documented values. Being boxed, it may be null.
     */
    @ApiModelProperty(value = "登录类型 1:PC 2:APP 3:浙政钉")
    @TableField("LOGIN_TYPE")
    private Integer loginType;

    @ApiModelProperty(value = "令牌")
    @TableField("TOKEN")
    private String token;

    /**
     * This is an absolute expiry time, not a duration. LocalDateTime stores no time zone, so the
     * value is read against the server's local clock.
     */
    @ApiModelProperty(value = "令牌有效期")
    @TableField("TOKEN_VALID_TIME")
    private LocalDateTime tokenValidTime;

    /**
     * This is set once on insert by the fill handler; there is no update time to show later
     * changes.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
