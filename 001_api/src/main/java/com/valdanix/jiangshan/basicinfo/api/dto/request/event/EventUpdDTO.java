/*
 * Edits an existing event's name, description and media, identified by id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 描述:
 *  修改事件信息
 */
@ApiModel("修改事件信息请求实体")
@Data
public class EventUpdDTO {

    @ApiModelProperty("事件ID")
    @NotNull(message = "事件ID不可为空")
    private Long id;

    @ApiModelProperty("事件名称")
    @NotNull(message = "事件名称不可为空")
    private String name;

    @ApiModelProperty("事件描述")
    private String description;

    /**
     * The media lists carry no validation, so null or empty lists pass.
     */
    @ApiModelProperty("图片")
    private List<String> pic;

    @ApiModelProperty("视频")
    private List<String> video;

    @ApiModelProperty("语音")
    private List<String> voice;
}
