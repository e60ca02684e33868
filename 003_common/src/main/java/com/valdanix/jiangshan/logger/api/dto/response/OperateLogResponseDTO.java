/*
 * A stored operation log as returned by the logger service. OperateLogServiceImpl fills it by
 * copying same-named properties from OperateLog, so names and types must keep matching the entity.
 */
package com.valdanix.jiangshan.logger.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@ApiModel("操作日志")
public class OperateLogResponseDTO implements Serializable {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("操作人id")
    private Long staffId;

    @ApiModelProperty("操作人账号")
    private String account;

    @ApiModelProperty("模块类型")
    private String type;

    @ApiModelProperty("操作")
    private String action;

    @ApiModelProperty("操作时间")
    private LocalDateTime createTime;
}
