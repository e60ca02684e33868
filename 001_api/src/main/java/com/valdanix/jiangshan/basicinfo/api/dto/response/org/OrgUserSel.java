/*
 * Builds one node of a mixed tree of organisations and people. sign tells which kind a node is,
 * and children nests further nodes. The same id and name fields serve both kinds.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 组织人员树节点（组织或人员）
 */
@Data
@ApiModel("组织人员树节点")
public class OrgUserSel implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "组织id或人员id")
    private Long id;

    @ApiModelProperty(value = "组织名称或人员姓名")
    private String name;

    @ApiModelProperty(value = "组织类型（格式 :4:5:）")
    private String type;

    @ApiModelProperty(value = "上级组织id")
    private Long parentId;

    @ApiModelProperty(value = "父级组织路径")
    private String parentIdPath;

    /**
     * 1 means an organisation node and 2 a person node. Because id is shared, this field is needed
     * to tell an organisation id from a person id.
     */
    @ApiModelProperty(value = "节点类型 1:组织 2:人员")
    private Integer sign;

    /**
     * Starts as an empty ArrayList, so a new node is a leaf and children can be added without a
     * null check. The generated setter can still replace the list, including with null.
     */
    @ApiModelProperty(value = "下级节点")
    private List<OrgUserSel> children = new ArrayList<>();
}
