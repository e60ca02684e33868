/*
 * Describes one staff member of an organisation, with account, contact details, post, enable
 * status and assigned roles. It is serializable and has Lombok-generated accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 组织机构人员信息
 */
@Data
@ApiModel("组织机构人员信息")
public class OrgStaffDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "姓名")
    private String name;

    /**
     * The login account, which is separate from name, the person's name.
     */
    @ApiModelProperty(value = "账号")
    private String userName;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "性别")
    private Integer sex;

    @ApiModelProperty(value = "联系电话")
    private String phone;

    @ApiModelProperty(value = "所属组织id")
    private Long orgId;

    @ApiModelProperty(value = "所属组织名称")
    private String orgName;

    @ApiModelProperty(value = "职位")
    private String position;

    @ApiModelProperty(value = "岗位类型")
    private Integer postType;

    /**
     * 0 means disabled and 1 means enabled.
     */
    @ApiModelProperty(value = "状态:0-停用，1-启用")
    private Integer status;

    /**
     * roleIds holds the role ids as a list, while roleNames below is a single comma-joined string
     * of role names.
     */
    @ApiModelProperty(value = "角色id")
    private List<Long> roleIds;

    @ApiModelProperty(value = "角色名称，用,连接")
    private String roleNames;
}
