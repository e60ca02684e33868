/*
 * Holds what a login check needs: the password hash, status codes that match UserStatusEnum, the
 * consecutive failure count and the lock time.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@ApiModel("人员登录校验信息")
public class StaffLoginDTO implements Serializable {

    @ApiModelProperty("人员id")
    private Long id;

    @ApiModelProperty("用户名")
    private String userName;

    /**
     * Salted BCrypt hash, so compare with a BCrypt match, not string equality.
     */
    @ApiModelProperty("密码（BCrypt）")
    private String password;

    @ApiModelProperty("状态 1:正常 2:锁定")
    private Integer status;

    @ApiModelProperty("连续登录失败次数")
    private Integer loginFailureCount;

    @ApiModelProperty("锁定时间")
    private LocalDateTime lockTime;
}
