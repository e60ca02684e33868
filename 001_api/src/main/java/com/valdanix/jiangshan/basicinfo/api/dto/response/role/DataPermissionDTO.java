/*
 * One node of a data-permission tree, linked to its parent by parentId and to its descendants
 * through children. It is serializable.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 数据权限信息
 */
@Data
@ApiModel("数据权限信息")
public class DataPermissionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "上级id")
    private Long parentId;

    /**
     * Recursive list of child nodes. Each child's parentId is expected to equal this node's id.
     */
    @ApiModelProperty(value = "下级")
    private List<DataPermissionDTO> children;
}
