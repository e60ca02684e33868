/*
 * Maps one configuration row of handling-time limits for an event level: a default duration and a
 * level-specific duration, both whole hours. Rows are soft-deleted through IS_DELETED, so a
 * removed configuration stays in the table but drops out of MyBatis-Plus generated queries. Both
 * timestamps are set by the fill handler.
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
 * 事件处置时间限制配置
 * </p>
 */
@Data
@TableName("serv_event_time_limit")
@ApiModel(value = "EventTimeLimit对象", description = "事件处置时间限制配置表")
public class EventTimeLimit implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "事件等级 1：一般 2：紧急")
    @TableField("LEVEL")
    private Integer level;

    /**
     * Whole hours as an Integer, so fractions of an hour cannot be stored. For example, 24 spans
     * one full day and 2 spans two hours. A null means the value is unset.
     */
    @ApiModelProperty(value = "默认处置时长（小时）")
    @TableField("DURATION")
    private Integer duration;

    /**
     * This field has the same unit and nullability as DURATION. The two values sit side by side,
     * so code reading this row decides which one applies.
     */
    @ApiModelProperty(value = "等级时限（小时）")
    @TableField("LEVEL_DURATION")
    private Integer levelDuration;

    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
