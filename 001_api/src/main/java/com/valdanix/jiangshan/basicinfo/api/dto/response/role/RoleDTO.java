/*
 * Describes a role, its category and whether staff are bound to it. Its detail view also carries
 * three permission trees: web resources, app resources and data permissions.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("角色")
public class RoleDTO implements Serializable {

    @ApiModelProperty("角色id")
    private Long id;

    @ApiModelProperty("角色名称")
    private String name;

    @ApiModelProperty("角色类型 1:系统管理员")
    private Integer type;

    @ApiModelProperty("角色分类id")
    private Long categoryId;

    @ApiModelProperty("角色分类名称")
    private String categoryName;

    /**
     * 1 means at least one staff member holds the role and 0 means none.
     */
    @ApiModelProperty("是否已绑定人员 1:是 0:否")
    private Integer isBinding;

    /**
     * The web tree and the app tree below both use ResourceDTO, split by its authType.
     */
    @ApiModelProperty("web端功能权限树（详情）")
    private List<ResourceDTO> resourceTree;

    @ApiModelProperty("app端功能权限树（详情）")
    private List<ResourceDTO> appResourceTree;

    @ApiModelProperty("数据权限树（详情）")
    private List<DataPermissionDTO> dataPermissionTree;
}
