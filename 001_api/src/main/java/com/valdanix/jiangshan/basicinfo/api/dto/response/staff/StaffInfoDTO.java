/*
 * Gathers the logged-in staff member's full context: identity, organisations, roles, permissions
 * and how they logged in. Unlike the web and app profile DTOs, it allows several organisations and
 * holds one PermissionDTO instead of a menu list.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("登录人员信息")
public class StaffInfoDTO implements Serializable {

    @ApiModelProperty("人员id")
    private Long id;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("姓名")
    private String name;

    @ApiModelProperty("人员编码")
    private String code;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("性别")
    private Integer sex;

    @ApiModelProperty("所属组织id")
    private Long orgId;

    @ApiModelProperty("职位")
    private String position;

    @ApiModelProperty("岗位类型")
    private Integer postType;

    /**
     * Belongs to the same external account platform that loginType 3 names; the other login types
     * do not use it.
     */
    @ApiModelProperty("浙政钉账号id")
    private Long accountId;

    @ApiModelProperty("登录类型 1:PC 2:APP 3:浙政钉")
    private Integer loginType;

    @ApiModelProperty("所属组织")
    private List<OrgDTO> orgs;

    @ApiModelProperty("角色")
    private List<RoleDTO> roles;

    @ApiModelProperty("权限")
    private PermissionDTO permissions;
}
