/*
 * Maps one row of the serv_event_link table, a single processing step of an event, for
 * MyBatis-Plus persistence and Swagger API documentation. Lombok generates accessors,
 * equals/hashCode/toString, a builder and both constructors, so instances can be built field by
 * field or read back from queries. The row is tied to its event only through eventId, and several
 * columns store both an ID and a display name for the same user or organisation.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 事件环节表
 * </p>
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_event_link")
@ApiModel(value="EventLink对象", description="事件环节表")
public class EventLink implements Serializable {

    /**
     * Fixed at 1, so changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until insert; IdType.AUTO leaves the value to the database's auto-increment.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "事件ID")
    @TableField("EVENT_ID")
    private Long eventId;

    @ApiModelProperty(value = "当前环节类别")
    @TableField("LINK_TYPE")
    private Integer linkType;

    @ApiModelProperty(value = "当前环节处理人")
    @TableField("CURRENT_LINK_USER")
    private Long currentLinkUser;

    @ApiModelProperty(value = "当前环节处理一级机构")
    @TableField("CURRENT_LINK_ORG")
    private Long currentLinkOrg;

    @ApiModelProperty(value = "下一环节")
    @TableField("NEXT_LINK")
    private Integer nextLink;

    /**
     * Boxed Integer flags like this one can be null when the column is not set.
     */
    @ApiModelProperty(value = "是否退回（用于审批环节标注）")
    @TableField("IS_REJECT")
    private Integer isReject;

    @ApiModelProperty(value = "处置意见/处置结果")
    @TableField("HANDLE_RESULT")
    private Integer handleResult;

    @ApiModelProperty(value = "处置单位")
    @TableField("HANDLE_UNIT")
    private Long handleUnit;

    @ApiModelProperty(value = "处置时限")
    @TableField("HANDLE_TIME_LIMIT")
    private LocalDateTime handleTimeLimit;

    @ApiModelProperty(value = "处置要求/结案说明/反馈内容/退回原因/撤销原因")
    @TableField("HANDLE_EXPLAIN")
    private String handleExplain;

    @ApiModelProperty(value = "图片")
    @TableField("PIC")
    private String pic;

    @ApiModelProperty(value = "视频")
    @TableField("VIDEO")
    private String video;

    @ApiModelProperty(value = "语音")
    @TableField("VOICE")
    private String voice;

    @ApiModelProperty(value = "该环节是否处理")
    @TableField("IS_HANDLED")
    private Integer isHandled;

    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * INSERT_UPDATE marks the column for automatic filling on both insert and update, whereas
     * createTime is only filled on insert.
     */
    @ApiModelProperty(value = "修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "事件等级")
    @TableField(value = "LEVEL")
    private Integer level;

    @ApiModelProperty(value = "当前环节处理人名称")
    @TableField("CURRENT_LINK_USER_NAME")
    private String currentLinkUserName;

    @ApiModelProperty(value = "当前环节处理单位名称")
    @TableField("CURRENT_LINK_ORG_NAME")
    private String currentLinkOrgName;

    @ApiModelProperty(value = "处置单位名称")
    @TableField("HANDLE_UNIT_NAME")
    private String handleUnitName;

    /**
     * Holds the level-one and level-two organisation names together in one string, separate from
     * currentLinkOrgName.
     */
    @ApiModelProperty(value = "当前环节处置单位名称（1级-2级）")
    @TableField("CURRENT_LINK_ALL_ORG_NAME")
    private String currentLinkAllOrgName;


}
