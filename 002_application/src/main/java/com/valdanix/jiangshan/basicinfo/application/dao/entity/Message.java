/*
 * Maps one message for a single staff member, holding a type code, text, a read flag and a message
 * time. Because there is one receiver field, a message meant for several people takes one row per
 * receiver. There is no logical-delete column, so a MyBatis-Plus delete removes rows.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 消息表（预警消息、预警解除消息）
 * </p>
 *
 */
@Data
@TableName("basic_message")
@ApiModel(value = "Message对象", description = "消息表")
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "接收人id")
    @TableField("RECEIVE_STAFF_ID")
    private Long receiveStaffId;

    /**
     * The documented codes are 2 and 3. They are stored as a plain Integer, so this class does not
     * reject other values.
     */
    @ApiModelProperty(value = "消息类型 2:预警消息 3:预警解除消息（MessageTypeEnum）")
    @TableField("MESSAGE_TYPE")
    private Integer messageType;

    @ApiModelProperty(value = "消息内容")
    @TableField("MESSAGE_DESC")
    private String messageDesc;

    /**
     * This is a Boolean, unlike the 0/1 Integer flags used elsewhere. Because it is boxed, null is
     * possible and counts as neither read nor unread.
     */
    @ApiModelProperty(value = "是否已读")
    @TableField("IS_READ")
    private Boolean isRead;

    /**
     * This field has no fill strategy, unlike CREATE_TIME, so it stays null unless the caller
     * assigns it.
     */
    @ApiModelProperty(value = "消息时间")
    @TableField("TIME")
    private LocalDateTime time;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
