/*
 * One entry for a unit selection list. It pairs the unit id and name with a sort value and the
 * team leader's id and name. It is serializable with a fixed version id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 单位下拉框
 */
@Data
@ApiModel("单位下拉框")
public class OrgSelDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "单位id")
    private Long orgId;

    @ApiModelProperty(value = "单位名称")
    private String orgName;

    /**
     * Sort key for ordering the list entries.
     */
    @ApiModelProperty(value = "排序")
    private Long orderField;

    @ApiModelProperty(value = "班组负责人id")
    private Long userId;

    @ApiModelProperty(value = "班组负责人姓名")
    private String userName;
}
