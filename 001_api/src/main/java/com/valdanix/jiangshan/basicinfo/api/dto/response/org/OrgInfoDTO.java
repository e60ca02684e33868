/*
 * A minimal organisation reference made of an id and a name, serializable with a fixed version id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 组织机构简要信息
 */
@Data
@ApiModel("组织机构简要信息")
public class OrgInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "组织机构id")
    private Long orgId;

    @ApiModelProperty(value = "组织机构名称")
    private String orgName;
}
