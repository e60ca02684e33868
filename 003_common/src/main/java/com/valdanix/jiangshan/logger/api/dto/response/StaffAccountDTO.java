/*
 * One operator, as id plus account, in the list OperateLogService.staffList derives from stored
 * logs.
 */
package com.valdanix.jiangshan.logger.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("日志中的操作人账号")
public class StaffAccountDTO implements Serializable {

    @ApiModelProperty("操作人id")
    private Long staffId;

    @ApiModelProperty("操作人账号")
    private String account;
}
