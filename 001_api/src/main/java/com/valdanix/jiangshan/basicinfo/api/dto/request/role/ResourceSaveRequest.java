/*
 * Create-or-update payload for a function permission (resource) in a parent tree rooted at 0. It
 * requires name, code, type, authType and parentId and limits name, code and url lengths.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.role;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * @Description 功能权限（资源）保存
 */
@Data
@ApiModel("功能权限保存信息")
public class ResourceSaveRequest {

    @ApiModelProperty(value = "ID，修改时必填")
    private Long id;

    @NotBlank(message = "名称不能为空")
    @Size(max = 64, message = "名称长度不超过64字")
    @ApiModelProperty(value = "名称")
    private String name;

    @NotBlank(message = "编码不能为空")
    @Size(max = 64, message = "编码长度不超过64字")
    @ApiModelProperty(value = "编码")
    private String code;

    @Size(max = 255, message = "地址长度不超过255字")
    @ApiModelProperty(value = "地址")
    private String url;

    @NotNull(message = "类型不能为空")
    @ApiModelProperty(value = "类型 1:系统 2:菜单 3:功能 4:子功能(或者隐藏功能)")
    private Integer type;

    @NotNull(message = "权限类型不能为空")
    @ApiModelProperty(value = "权限类型 1web 2app")
    private Integer authType;

    @NotNull(message = "上级不能为空")
    @ApiModelProperty(value = "上级id，顶级为0")
    private Long parentId;

    /**
     * No field has an initializer, so an omitted order or flag arrives as null; the defaults named
     * in the descriptions are not set by this class.
     */
    @ApiModelProperty(value = "排序，不填为1")
    private Long orderIndex;

    @ApiModelProperty(value = "是否开放 1:是 0:否，新增不填为1")
    private Integer isOpen;

    @ApiModelProperty(value = "是否订阅 1:是 0:否，新增不填为0")
    private Integer isSubscribe;

    @ApiModelProperty(value = "是否内部 1:是 0:否，新增不填为0")
    private Integer isInner;
}
