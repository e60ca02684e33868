/*
 * Carries one reported event with its location, reporter and organisation, workflow status,
 * deadline and closing flags, and attached media and handling links. Code fields such as township,
 * level and status are paired with display-name fields for the client.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.event;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
@ApiModel("事件信息")
public class EventDTO {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("事件编号")
    private String code;

    @ApiModelProperty("事件名称")
    private String name;

    /**
     * The township id, with townshipName below as its display text.
     */
    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("所属乡镇名称")
    private String townshipName;

    @ApiModelProperty("发生时间")
    private LocalDateTime occurTime;

    @ApiModelProperty("发生地点")
    private String occurAddress;

    /**
     * 1 means ordinary and 2 means urgent. levelName carries the matching label.
     */
    @ApiModelProperty("事件等级 1：一般 2：紧急")
    private Integer level;

    @ApiModelProperty("事件等级名称")
    private String levelName;

    @ApiModelProperty("事件描述")
    private String description;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("上报人")
    private Long userId;

    /**
     * A composite label of the form unit-reporter, so it is not a plain user name.
     */
    @ApiModelProperty("上报人名称（上报单位-上报人）")
    private String userName;

    @ApiModelProperty("上报单位（一级机构）")
    private Long orgId;

    @ApiModelProperty("上报单位名称")
    private String orgName;

    @ApiModelProperty("上报单位全称（1级-2级）")
    private String allOrgName;

    @ApiModelProperty("上报单位类型 4:管理单位 5:养护单位")
    private Integer orgType;

    /**
     * Workflow status codes run 1 to 4: 1 awaiting dispatch, 2 in progress, 3 completed, 4
     * revoked.
     */
    @ApiModelProperty("事件状态 1:待派发 2:处置中 3:已完成 4:已撤销")
    private Integer status;

    @ApiModelProperty("事件状态名称")
    private String statusName;

    @ApiModelProperty("当前环节名称")
    private String subLink;

    @ApiModelProperty("当前环节类别")
    private Integer subLinkType;

    @ApiModelProperty("处置单位")
    private Long handleUnit;

    @ApiModelProperty("处置时限")
    private LocalDateTime handleTimeLimit;

    /**
     * isTimeout relates to the handling deadline handleTimeLimit, while isOverTime below relates
     * to closing. Both use 0 for no and 1 for yes.
     */
    @ApiModelProperty("是否超时 0:否 1:是")
    private Integer isTimeout;

    /**
     * Here 1 means resolved and 0 unresolved.
     */
    @ApiModelProperty("办结结果 1:已解决 0:未解决")
    private Integer consequence;

    @ApiModelProperty("结案时间")
    private LocalDateTime closedTime;

    @ApiModelProperty("结案是否超时 0:否 1:是")
    private Integer isOverTime;

    @ApiModelProperty("上报时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    /**
     * Pictures, videos and voice clips each use a separate FileDetailDTO list.
     */
    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    @ApiModelProperty("视频")
    private List<FileDetailDTO> videos;

    @ApiModelProperty("语音")
    private List<FileDetailDTO> voices;

    @ApiModelProperty("处理环节")
    private List<EventLinkDTO> links;
}
