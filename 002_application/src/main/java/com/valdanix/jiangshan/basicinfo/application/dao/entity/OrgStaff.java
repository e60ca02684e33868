/*
 * Maps a staff account: a login name and a BCrypt password hash, personal details, organisation
 * membership, identifiers from an external government directory, and the account's lock state.
 * Status, the consecutive login-failure count and the lock time together describe whether, and
 * since when, an account is locked. IS_DELETED is the logical-delete column, so removed staff stay
 * in the table but drop out of generated queries. Timestamps come from the fill handler.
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
 * 人员
 * </p>
 *
 */
@Data
@TableName("basic_org_staff")
@ApiModel(value = "OrgStaff对象", description = "人员表")
public class OrgStaff implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "用户名")
    @TableField("USER_NAME")
    private String userName;

    /**
     * This holds a BCrypt hash, not the password. A BCrypt string embeds its own salt and cost, so
     * checking a login means passing the raw input to a BCrypt matcher instead of comparing
     * strings.
     */
    @ApiModelProperty(value = "密码（BCrypt）")
    @TableField("PASSWORD")
    private String password;

    @ApiModelProperty(value = "姓名")
    @TableField("NAME")
    private String name;

    /**
     * This is a text identifier from the external directory, kept apart from the numeric ID
     * primary key.
     */
    @ApiModelProperty(value = "人员编码（浙政钉员工code）")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "手机号")
    @TableField("PHONE")
    private String phone;

    /**
     * Besides 0 for unknown, a null is possible because the field is boxed.
     */
    @ApiModelProperty(value = "性别 0:未知 1:男 2:女")
    @TableField("SEX")
    private Integer sex;

    /**
     * This is a numeric organisation id, so showing the organisation's name needs a separate
     * lookup.
     */
    @ApiModelProperty(value = "所属组织id")
    @TableField("ORG_ID")
    private Long orgId;

    /**
     * The file id is a String, unlike the Long ids used for other references in this class.
     */
    @ApiModelProperty(value = "头像文件id")
    @TableField("PIC_ID")
    private String picId;

    @ApiModelProperty(value = "职位")
    @TableField("POSITION")
    private String position;

    @ApiModelProperty(value = "岗位类型")
    @TableField("POST_TYPE")
    private Integer postType;

    /**
     * This is the directory's account id, stored as text. It is a separate value from CODE, so
     * both may need matching when reconciling accounts.
     */
    @ApiModelProperty(value = "浙政钉账号id")
    @TableField("ACCOUNT_ID")
    private String accountId;

    @ApiModelProperty(value = "状态 1:正常 2:锁定")
    @TableField("STATUS")
    private Integer status;

    /**
     * This is a boxed Integer, so it may be null rather than 0. Incrementing it without a null
     * check throws NullPointerException on unboxing.
     */
    @ApiModelProperty(value = "连续登录失败次数")
    @TableField("LOGIN_FAILURE_COUNT")
    private Integer loginFailureCount;

    /**
     * LocalDateTime carries no time zone, so any elapsed-lock calculation uses the server's local
     * clock.
     */
    @ApiModelProperty(value = "锁定时间")
    @TableField("LOCK_TIME")
    private LocalDateTime lockTime;

    @ApiModelProperty(value = "最近登录时间")
    @TableField("LAST_LOGIN_TIME")
    private LocalDateTime lastLoginTime;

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
