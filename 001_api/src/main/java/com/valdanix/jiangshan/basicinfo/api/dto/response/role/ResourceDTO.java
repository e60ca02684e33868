/*
 * One node of a function-permission (resource) tree. It holds a code and URL, a web or app flag,
 * ordering, visibility flags and nested children, and is serializable.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 功能权限（资源）信息
 */
@Data
@ApiModel("功能权限信息")
public class ResourceDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "地址")
    private String url;

    @ApiModelProperty(value = "类型")
    private Integer type;

    /**
     * 1 means web and 2 means app, which is how a role's web and app resource trees are kept
     * apart.
     */
    @ApiModelProperty(value = "权限类型 1web 2app")
    private Integer authType;

    @ApiModelProperty(value = "上级id")
    private Long parentId;

    @ApiModelProperty(value = "上级名称")
    private String parentName;

    /**
     * The chain of ancestor ids. parentId and parentName give only the direct parent.
     */
    @ApiModelProperty(value = "父级路径")
    private String parentIdPath;

    @ApiModelProperty(value = "排序")
    private Long orderIndex;

    @ApiModelProperty(value = "是否开放")
    private Integer isOpen;

    @ApiModelProperty(value = "是否订阅")
    private Integer isSubscribe;

    @ApiModelProperty(value = "是否内部")
    private Integer isInner;

    /**
     * Recursive child resources, forming the tree.
     */
    @ApiModelProperty(value = "下级")
    private List<ResourceDTO> children;
}
