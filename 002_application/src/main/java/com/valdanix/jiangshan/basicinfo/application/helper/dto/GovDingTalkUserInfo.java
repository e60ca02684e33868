/*
 * Holds one user account record with account and tenant identifiers, names, login account,
 * employee code and client id; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.valdanix.jiangshan.basicinfo.application.helper.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GovDingTalkUserInfo {

    @ApiModelProperty(value = "账号id")
    private Long accountId;

    /**
     * realmId and tenantId, like realmName and tenantName, are separate fields; nothing here links
     * or copies one to the other.
     */
    @ApiModelProperty(value = "租户id")
    private Long realmId;

    @ApiModelProperty(value = "租户名")
    private String realmName;

    @ApiModelProperty(value = "姓名")
    private String lastName;

    @ApiModelProperty(value = "昵称")
    private String nickNameCn;

    @ApiModelProperty(value = "登录账号")
    private String account;

    @ApiModelProperty(value = "人员code")
    private String employeeCode;

    @ApiModelProperty(value = "员工在当前企业内的唯一标识")
    private String tenantUserId;

    @ApiModelProperty(value = "账号类型标识")
    private String namespace;

    @ApiModelProperty(value = "应用标识")
    private String clientId;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    @ApiModelProperty(value = "租户名")
    private String tenantName;
}
