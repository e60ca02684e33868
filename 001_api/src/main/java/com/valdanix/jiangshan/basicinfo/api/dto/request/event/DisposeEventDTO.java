/*
 * Request body for a maintenance unit's response to a dispatched event. Only linkId, eventId and
 * handleResult are checked, and only for null, with the validator's default messages.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("养护单位处置请求实体")
@Data
public class DisposeEventDTO {

    @ApiModelProperty("派发环节ID")
    @NotNull
    private Long linkId;

    @ApiModelProperty("事件ID")
    @NotNull
    private Long eventId;

    /**
     * 1 marks the event resolved and 2 sends it back.
     */
    @ApiModelProperty("处置意见 1:已解决 2:退回")
    @NotNull
    private Integer handleResult;

    @ApiModelProperty("反馈内容")
    private String handleExplain;

    @ApiModelProperty("图片")
    private List<String> pic;

    @ApiModelProperty("视频")
    private List<String> video;

    @ApiModelProperty("语音")
    private List<String> voice;
}
