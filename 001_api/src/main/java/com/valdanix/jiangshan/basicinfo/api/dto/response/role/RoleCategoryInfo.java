/*
 * One role category with the roles filed under it, forming the first level of a role tree. It is
 * serializable.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description 角色分类及其下的角色（角色树）
 */
@Data
@ApiModel("角色分类及角色")
public class RoleCategoryInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "分类id")
    private Long id;

    @ApiModelProperty(value = "分类名称")
    private String name;

    /**
     * Ordering value for the category. Its field name is index, unlike orderIndex in the other
     * tree DTOs.
     */
    @ApiModelProperty(value = "排序")
    private Integer index;

    /**
     * 1 means a system category and 2 a custom one.
     */
    @ApiModelProperty(value = "分类类型 1:系统 2:自定义")
    private Integer type;

    /**
     * The roles belonging to this category.
     */
    @ApiModelProperty(value = "分类下的角色")
    private List<RoleDTO> roles;
}
