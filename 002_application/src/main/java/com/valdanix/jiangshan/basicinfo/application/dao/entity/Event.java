/*
 * Maps one maintenance event. The row records what was reported (place, time, level, description,
 * coordinates and media), who reported it and from which unit, and the handling fields: status,
 * handling unit, deadline, result, closing time and overtime flag. Every handling field is a boxed
 * type, so a stage the event has not reached leaves it null. IS_DELETED is a MyBatis-Plus
 * logical-delete column, so a delete becomes an update and generated queries skip deleted rows.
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

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 运维事件表
 * </p>
 */
@Data
@TableName("serv_event")
@ApiModel(value = "Event对象", description = "运维事件表")
public class Event implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "事件编号")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "事件名称")
    @TableField("NAME")
    private String name;

    /**
     * This holds a numeric township id, not a name, so showing the township needs a separate
     * lookup.
     */
    @ApiModelProperty(value = "所属乡镇")
    @TableField("TOWNSHIP")
    private Long township;

    @ApiModelProperty(value = "发生时间")
    @TableField("OCCUR_TIME")
    private LocalDateTime occurTime;

    @ApiModelProperty(value = "发生地点")
    @TableField("OCCUR_ADDRESS")
    private String occurAddress;

    @ApiModelProperty(value = "事件等级 1：一般 2：紧急")
    @TableField("LEVEL")
    private Integer level;

    @ApiModelProperty(value = "事件描述")
    @TableField("DESCRIPTION")
    private String description;

    /**
     * Latitude and longitude are strings, so any numeric use, such as map bounds or distance, has
     * to parse them first and cope with a null or malformed value.
     */
    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "图片")
    @TableField("PIC")
    private String pic;

    @ApiModelProperty(value = "视频")
    @TableField("VIDEO")
    private String video;

    @ApiModelProperty(value = "语音")
    @TableField("VOICE")
    private String voice;

    @ApiModelProperty(value = "上报人")
    @TableField("USER_ID")
    private Long userId;

    @ApiModelProperty(value = "上报人名称")
    @TableField("USER_NAME")
    private String userName;

    @ApiModelProperty(value = "上报单位（一级机构）")
    @TableField("ORG_ID")
    private Long orgId;

    @ApiModelProperty(value = "上报单位名称")
    @TableField("ORG_NAME")
    private String orgName;

    @ApiModelProperty(value = "上报单位全称（1级-2级）")
    @TableField("ALL_ORG_NAME")
    private String allOrgName;

    @ApiModelProperty(value = "上报单位类型 4:管理单位 5:养护单位")
    @TableField("ORG_TYPE")
    private Integer orgType;

    /**
     * Status is an Integer code from 1 to 4. A null is also possible, because the field is boxed
     * and nothing in this class sets a default.
     */
    @ApiModelProperty(value = "事件状态 1:待派发 2:处置中 3:已完成 4:已撤销")
    @TableField("STATUS")
    private Integer status;

    @ApiModelProperty(value = "处置单位")
    @TableField("HANDLE_UNIT")
    private Long handleUnit;

    /**
     * The deadline is an absolute LocalDateTime with no time zone. The configured limits in the
     * time-limit table are whole-hour counts, so a deadline is a point in time, not a duration.
     */
    @ApiModelProperty(value = "处置时限")
    @TableField("HANDLE_TIME_LIMIT")
    private LocalDateTime handleTimeLimit;

    @ApiModelProperty(value = "办结结果 1:已解决 0:未解决")
    @TableField("CONSEQUENCE")
    private Integer consequence;

    @ApiModelProperty(value = "结案时间")
    @TableField("CLOSED_TIME")
    private LocalDateTime closedTime;

    /**
     * This flag is an Integer 0 or 1, not a Boolean, so checks must compare against the numbers
     * and treat null separately.
     */
    @ApiModelProperty(value = "结案是否超时 0:否 1:是")
    @TableField("IS_OVER_TIME")
    private Integer isOverTime;

    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * The insert-only fill means createTime keeps its first value, while updateTime below is
     * refreshed by the fill handler on every update.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
