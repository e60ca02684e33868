/*
 * Role category used both to save and to return categories; it is Serializable with a fixed
 * serialVersionUID.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 角色分类
 */
@Data
@ApiModel("角色分类")
public class RoleCategoryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID，修改时必填")
    private Long id;

    @ApiModelProperty(value = "分类名称")
    private String name;

    @ApiModelProperty(value = "排序")
    private Integer index;

    /**
     * READ_ONLY affects only the documentation; the field still binds if a client sends it.
     */
    @ApiModelProperty(value = "分类类型 1:系统（不可编辑、删除） 2:自定义", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Integer type;
}
