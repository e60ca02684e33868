/*
 * Maps a link between one device, identified by code and device type, and one staff member who
 * receives its warning messages. A device with several receivers has several rows. Only an insert
 * time is filled, with no update time or logical delete, so removing a receiver deletes its row.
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
 * 消息接收人（设备的预警消息发给谁）
 * </p>
 *
 */
@Data
@TableName("basic_message_receive")
@ApiModel(value = "MessageReceive对象", description = "消息接收人")
public class MessageReceive implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * The device type sits beside the code, so a lookup keyed only on CODE would mix flowmeter and
     * level-gauge links whenever their codes coincide.
     */
    @ApiModelProperty(value = "设备编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "设备类型 1:流量 2:液位")
    @TableField("DEVICE_TYPE")
    private Integer deviceType;

    /**
     * This is the staff id that a message's receiver field would carry.
     */
    @ApiModelProperty(value = "接收人id")
    @TableField("RECEIVE_STAFF_ID")
    private Long receiveStaffId;

    /**
     * This is filled once on insert and never refreshed, because the class has no update-time
     * column.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
