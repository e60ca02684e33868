/*
 * Holds the logged-in user's profile for the web client. Unlike AppUserInfoDTO, it nests the
 * organisation as one OrgDTO instead of flat unit and department fields, and it has no avatar.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 当前登录用户信息（web端）
 */
@Data
@ApiModel("当前登录用户信息")
public class CurrentStaffDTO implements Serializable {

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

    @ApiModelProperty("所属组织")
    private OrgDTO org;

    @ApiModelProperty("角色")
    private List<RoleDTO> roles;

    /**
     * Holds only the web-side menu tree; the app client gets its own tree through
     * AppUserInfoDTO.permissions.
     */
    @ApiModelProperty("web端菜单权限（树）")
    private List<ResourceDTO> permissions;
}
