/*
 * Request describing one operation to record. OperationLogAspect fills only type, action and
 * token, so id, staffId and account arrive null.
 */
package com.valdanix.jiangshan.logger.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("操作日志记录请求")
public class OperateLogRequestDTO implements Serializable {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("登录 token，用来查操作人")
    private String token;

    @ApiModelProperty("操作人id")
    private Long staffId;

    @ApiModelProperty("操作人账号")
    private String account;

    /**
     * Held as text. OperateLogServiceImpl converts integer type filters with String.valueOf before
     * matching.
     */
    @ApiModelProperty("模块类型")
    private String type;

    @ApiModelProperty("操作")
    private String action;
}
