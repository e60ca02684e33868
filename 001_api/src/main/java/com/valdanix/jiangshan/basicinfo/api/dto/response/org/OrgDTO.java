/*
 * Represents an organisation as a tree node. children nests further OrgDTO nodes and users lists
 * the staff under the node. Type codes appear both as a delimited string and as a list, and the
 * first-level ancestor is recorded for use in login-user details. It implements Serializable with
 * a fixed version id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * 组织机构信息（树节点）
 */
@Data
@ApiModel("组织机构信息")
public class OrgDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "名称")
    private String name;

    /**
     * Codes are delimited on both sides by colons. An organisation that is both a management and a
     * maintenance unit reads :4:5:, and a containment check for :5: cannot match a code such as
     * 15. The types list carries the same codes as integers.
     */
    @ApiModelProperty(value = "类型 4管理单位，5养护单位,6建设单位（格式 :4:5:）")
    private String type;

    @ApiModelProperty(value = "类型名称")
    private String typeName;

    @ApiModelProperty(value = "类型列表 4管理单位，5养护单位,6建设单位")
    private List<Integer> types;

    @ApiModelProperty(value = "联系电话")
    private String contractPhone;

    @ApiModelProperty(value = "联系人名称")
    private String contractName;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * 排序（对应机构表的 ORDER_FIELD）
     */
    @ApiModelProperty(value = "排序")
    private Long orderIndex;

    @ApiModelProperty(value = "上级部门")
    private Long parentId;

    @ApiModelProperty(value = "上级部门名称")
    private String parentName;

    @ApiModelProperty(value = "父级部门路径")
    private String parentIdPath;

    /**
     * 1 marks a first-level organisation and 2 any lower level.
     */
    @ApiModelProperty(value = "1.一级机构 2.非一级")
    private Integer sign;

    @ApiModelProperty(value = "人数")
    private Integer userNum;

    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "监理机构id")
    private Long supervisionId;

    @ApiModelProperty(value = "监理机构名称")
    private String supervisionName;

    @ApiModelProperty(value = "是否有监理机构 0否 1是")
    private Integer ifHadSupervision;

    @ApiModelProperty(value = "中标养护公司")
    private String companyName;

    @ApiModelProperty(value = "区域等级")
    private Integer areaLevel;

    @ApiModelProperty(value = "区域id")
    private Integer areaId;

    /**
     * 所属一级机构（登录用户信息中使用）
     */
    @ApiModelProperty(value = "所属一级机构id")
    private Long firstOrgId;

    @ApiModelProperty(value = "所属一级机构名称")
    private String firstOrgName;

    /**
     * Uses the same colon-delimited format as type, but applies to the first-level ancestor.
     */
    @ApiModelProperty(value = "所属一级机构类型（格式 :4:5:）")
    private String firstOrgType;

    /**
     * Recursive: each child is a full OrgDTO, which may have its own children. A null or empty
     * list marks a leaf.
     */
    @ApiModelProperty(value = "下级机构")
    private List<OrgDTO> children;

    @ApiModelProperty(value = "机构下的人员")
    private List<OrgStaffDTO> users;
}
