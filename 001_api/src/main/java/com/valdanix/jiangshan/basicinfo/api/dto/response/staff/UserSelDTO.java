/*
 * One staff drop-down option; per its annotation, userName here holds the person's display name,
 * not the login name used elsewhere.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 人员下拉框
 */
@Data
@ApiModel("人员下拉框")
public class UserSelDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "人员id")
    private Long userId;

    @ApiModelProperty(value = "人员姓名")
    private String userName;
}
