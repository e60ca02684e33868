/*
 * Holds the logged-in user's profile for the app client: personal fields, top-level unit and
 * department as flat id and name pairs, roles, the app menu tree and an avatar. The fixed
 * serialVersionUID keeps serialized copies compatible across recompiles while the fields stay the
 * same.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 当前登录用户信息（App端）
 */
@Data
@ApiModel("App端用户信息")
public class AppUserInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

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

    @ApiModelProperty("性别 0:未知 1:男 2:女")
    private Integer sex;

    @ApiModelProperty("职位")
    private String position;

    @ApiModelProperty("岗位类型")
    private Integer postType;

    @ApiModelProperty("所属单位id（一级机构）")
    private Long orgId;

    @ApiModelProperty("所属单位名称")
    private String orgName;

    /**
     * Each type code is wrapped in colons, so one type can be found by searching for ":4:" without
     * also matching ":14:".
     */
    @ApiModelProperty("所属单位类型（格式 :4:5:）")
    private String orgType;

    @ApiModelProperty("所属部门id")
    private Long deptId;

    @ApiModelProperty("所属部门名称")
    private String deptName;

    @ApiModelProperty("角色")
    private List<RoleDTO> roles;

    @ApiModelProperty("App端菜单权限（树）")
    private List<ResourceDTO> permissions;

    /**
     * Uses BusinessFileDTO from the same package, which CurrentUserBaseInfo also embeds.
     */
    @ApiModelProperty("头像")
    private BusinessFileDTO picture;
}
