/*
 * Paged staff query with a fuzzy keyword and filters by organization, role and status.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.org;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 人员分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("人员分页查询")
public class OrgStaffRequest extends SearchBase {

    /**
     * Every filter is a boxed type or a String, so an omitted parameter arrives as null rather
     * than as 0 or empty.
     */
    @ApiModelProperty(value = "姓名/用户名/手机号 模糊查询")
    private String keyword;

    @ApiModelProperty(value = "所属组织id（含下级组织）")
    private Long orgId;

    @ApiModelProperty(value = "角色id")
    private Long roleId;

    @ApiModelProperty(value = "状态 1:正常 2:锁定")
    private Integer status;
}
