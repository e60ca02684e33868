/*
 * Request body for the water-control office's dispatch step. Lombok @Data supplies the accessors,
 * equals, hashCode and toString, and the @NotNull rules apply only when Bean Validation runs.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

import javax.validation.constraints.NotNull;

/**
 * 描述:
 *  治水办派发实体
 */
@ApiModel("治水办派发请求实体")
@Data
public class DispatchEventDTO {

    @ApiModelProperty("派发环节ID")
    @NotNull(message = "派发环节ID不可为空")
    private Long linkId;

    @ApiModelProperty("事件ID")
    @NotNull(message = "事件ID不可为空")
    private Long eventId;

    @ApiModelProperty("处置意见 1:派发事件 2:结案")
    @NotNull(message = "处置意见不可为空")
    private Integer handleResult;

    @ApiModelProperty("处置单位")
    private Long handleUnit;

    @ApiModelProperty("处置时限")
    private LocalDateTime handleTimeLimit;

    @ApiModelProperty("处置要求/结案说明")
    private String handleExplain;

    @ApiModelProperty("事件等级")
    private Integer level;

}
