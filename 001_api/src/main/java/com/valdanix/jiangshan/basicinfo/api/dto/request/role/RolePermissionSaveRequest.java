/*
 * Assigns one kind of permission to a role, with type choosing PC function, data or app function
 * permissions and permissionIds listing the selected ids.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @Description 角色权限分配
 */
@Data
@ApiModel("角色权限分配信息")
public class RolePermissionSaveRequest {

    @NotNull(message = "角色id不能为空")
    @ApiModelProperty(value = "角色id")
    private Long roleId;

    @NotNull(message = "权限类型不能为空")
    @ApiModelProperty(value = "权限类型 1:PC端功能权限 2:数据权限 3:APP端功能权限")
    private Integer type;

    /**
     * Not validated, so null is accepted as well as an empty list.
     */
    @ApiModelProperty(value = "选中的权限id（功能权限为资源id，数据权限为数据权限id），为空则清空该类权限")
    private List<Long> permissionIds;
}
