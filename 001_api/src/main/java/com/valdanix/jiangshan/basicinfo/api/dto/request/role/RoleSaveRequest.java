/*
 * Create-or-update payload for a role: name and category are required, and copyId optionally names
 * a role whose permissions are copied.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * @Description 角色保存
 */
@Data
@ApiModel("角色保存信息")
public class RoleSaveRequest {

    /**
     * id carries no validation; its description requires it only on update.
     */
    @ApiModelProperty(value = "ID，修改时必填")
    private Long id;

    @NotBlank(message = "角色名称不能为空")
    @Size(max = 64, message = "角色名称长度不超过64字")
    @ApiModelProperty(value = "角色名称")
    private String name;

    @NotNull(message = "角色分类不能为空")
    @ApiModelProperty(value = "角色分类id")
    private Long categoryId;

    /**
     * copyId is optional and unvalidated, so null means no permissions are copied.
     */
    @ApiModelProperty(value = "复制权限的角色id，填写时复制该角色的功能权限和数据权限")
    private Long copyId;
}
