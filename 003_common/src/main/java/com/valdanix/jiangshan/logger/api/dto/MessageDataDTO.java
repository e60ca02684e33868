/*
 * Serializable message envelope. Lombok supplies accessors, an empty constructor and an
 * all-arguments constructor taking code, time, type and jsonData in that order.
 */
package com.valdanix.jiangshan.logger.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("消息")
public class MessageDataDTO implements Serializable {

    @ApiModelProperty("消息编码")
    private String code;

    @ApiModelProperty("发送时间（毫秒）")
    private Long time;

    @ApiModelProperty("消息类型")
    private Integer type;

    /**
     * The payload stays a string, and readers parse the JSON themselves.
     */
    @ApiModelProperty("消息内容（json）")
    private String jsonData;
}
