/*
 * Holds the user returned by the third-party silent login: account id, name, employee code, and
 * tenant (realm) id and name.
 */
package com.valdanix.jiangshan.basicinfo.application.helper.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Title: 浙政钉应用免登用户
 */
@Data
public class GovDingtalkAppUser {

    @ApiModelProperty(value = "账号id")
    private Long accountId;

    @ApiModelProperty(value = "姓名")
    private String lastName;

    @ApiModelProperty(value = "人员code")
    private String employeeCode;

    @ApiModelProperty(value = "租户id")
    private Long realmId;

    @ApiModelProperty(value = "租户名")
    private String realmName;
}
