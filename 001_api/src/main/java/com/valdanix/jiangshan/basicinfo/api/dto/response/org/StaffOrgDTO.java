/*
 * Links one staff member to the organisation they belong to, serializable with a fixed version id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 人员所属组织
 */
@Data
@ApiModel("人员所属组织")
public class StaffOrgDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "人员id")
    private Long staffId;

    @ApiModelProperty(value = "人员姓名")
    private String staffName;

    @ApiModelProperty(value = "所属组织id")
    private Long orgId;

    /**
     * This field takes one of two forms: only the own organisation's name, or the full path from
     * the first-level organisation joined with hyphens.
     */
    @ApiModelProperty(value = "组织名称：1 本级组织名称；2 从一级机构到本级的全称，用-连接")
    private String orgName;
}
