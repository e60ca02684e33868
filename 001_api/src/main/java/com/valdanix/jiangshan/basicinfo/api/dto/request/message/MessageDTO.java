/*
 * One message to a staff member, such as an alarm or alarm-cleared notice, with a read flag and a
 * time.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 消息
 */
@Data
@ApiModel("消息")
public class MessageDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("接收人id")
    private Long receiveStaffId;

    @ApiModelProperty("消息类型 2:预警消息 3:预警解除消息")
    private Integer messageType;

    @ApiModelProperty("消息内容")
    private String messageDesc;

    /**
     * Boxed Boolean, so an unset value is null, which is distinct from false.
     */
    @ApiModelProperty("是否已读")
    private Boolean isRead;

    @ApiModelProperty("消息时间")
    private LocalDateTime time;
}
