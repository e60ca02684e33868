/*
 * Holds the old and new password for a password change; when validated, each failed rule reports
 * its attached message.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 修改密码
 */
@Data
@ApiModel("修改密码")
public class UpdatePwdRequest {

    @NotBlank(message = "原密码不能为空")
    @ApiModelProperty(value = "原密码")
    private String oldPassword;

    /**
     * NotBlank rejects null and whitespace-only input, and Size then bounds the length: 5
     * characters fail, while 6 through 20 pass.
     */
    @NotBlank(message = "新密码不能为空")
    @Size(min = 6, max = 20, message = "新密码长度为6~20位")
    @ApiModelProperty(value = "新密码")
    private String newPassword;
}
