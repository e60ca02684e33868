/*
 * Carries the profile shown on a user's personal desktop: identity, contact details, organisation,
 * position, avatar and last login time.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 个人桌面用户信息
 */
@Data
@ApiModel("个人桌面用户信息")
public class CurrentUserBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("人员id")
    private Long id;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("姓名")
    private String name;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("性别 0:未知 1:男 2:女")
    private Integer sex;

    @ApiModelProperty("所属组织id")
    private Long orgId;

    /**
     * A single string, not an id path: three levels read as "A-B-C", with the top-level unit
     * first.
     */
    @ApiModelProperty("所属组织（从一级机构到本级，用-连接）")
    private String orgName;

    @ApiModelProperty("职位")
    private String position;

    @ApiModelProperty("最近登录时间")
    private LocalDateTime lastLoginTime;

    @ApiModelProperty("头像")
    private BusinessFileDTO picture;
}
