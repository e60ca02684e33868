/*
 * Carries one processing step of an event to API clients as a plain data holder; Lombok generates
 * its accessors, equals, hashCode and toString, and the Swagger annotations describe each field in
 * the published model. Coded values such as step type, result, unit and level each travel beside a
 * separate display-name field, and attachments come as three lists of file details.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.event;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
@ApiModel("事件处理环节信息")
public class EventLinkDTO {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("事件ID")
    private Long eventId;

    @ApiModelProperty("当前环节类别")
    private Integer linkType;

    @ApiModelProperty("当前环节名称")
    private String linkTypeName;

    @ApiModelProperty("当前环节处理人")
    private Long currentLinkUser;

    @ApiModelProperty("当前环节处理人名称")
    private String currentLinkUserName;

    @ApiModelProperty("当前环节处理一级机构")
    private Long currentLinkOrg;

    @ApiModelProperty("下一环节")
    private Integer nextLink;

    /**
     * Flags are boxed Integers, so null is a possible third state distinct from any number.
     */
    @ApiModelProperty("是否退回（用于审批环节标注）")
    private Integer isReject;

    @ApiModelProperty("处置意见/处置结果")
    private Integer handleResult;

    @ApiModelProperty("结果名称")
    private String handleResultName;

    @ApiModelProperty("处置单位")
    private Long handleUnit;

    @ApiModelProperty("处置单位名称")
    private String handleUnitName;

    /**
     * LocalDateTime carries no time zone.
     */
    @ApiModelProperty("处置时限")
    private LocalDateTime handleTimeLimit;

    /**
     * One text field holds whichever of these texts the step produced; nothing in the type tells
     * them apart.
     */
    @ApiModelProperty("处置要求/结案说明/反馈内容/退回原因")
    private String handleExplain;

    @ApiModelProperty("环节处理时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("是否处理")
    private Integer isHandled;

    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    @ApiModelProperty("视频")
    private List<FileDetailDTO> videos;

    @ApiModelProperty("语音")
    private List<FileDetailDTO> voices;

    @ApiModelProperty("等级")
    private Integer level;

    @ApiModelProperty("等级名称")
    private String levelName;


}
