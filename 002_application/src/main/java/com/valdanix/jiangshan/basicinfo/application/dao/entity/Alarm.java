/*
 * Maps one row of basic_alarm, a flow or level meter warning from raise to lift. The database
 * assigns ID by auto-increment, and MyBatis-Plus writes it back after insert. The fill handler in
 * MybatisPlusConfig sets createTime and updateTime. With no @TableLogic field, a delete removes
 * the row.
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
 * 预警（流量计、液位计的阈值/离线预警；持续时长为空表示未解除）
 * </p>
 *
 */
@Data
@TableName("basic_alarm")
@ApiModel(value = "Alarm对象", description = "预警表")
public class Alarm implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "设备编码")
    @TableField("CODE")
    private String code;

    /**
     * The numbering differs from alarmType: 1 means a flow device here but a level warning there,
     * so never compare the two codes.
     */
    @ApiModelProperty(value = "设备类型 1:流量 2:液位（DeviceTypeEnum）")
    @TableField("DEVICE_TYPE")
    private Integer deviceType;

    @ApiModelProperty(value = "预警类型 1:液位 2:流量 3:离线 4:故障（AlarmEnum）")
    @TableField("ALARM_TYPE")
    private Integer alarmType;

    @ApiModelProperty(value = "监测值")
    @TableField("VALUE")
    private Double value;

    @ApiModelProperty(value = "预警描述")
    @TableField("ALARM_DESC")
    private String alarmDesc;

    @ApiModelProperty(value = "预警时间")
    @TableField("ALARM_TIME")
    private LocalDateTime alarmTime;

    @ApiModelProperty(value = "解除时间")
    @TableField("ALARM_END_TIME")
    private LocalDateTime alarmEndTime;

    @ApiModelProperty(value = "持续时长（分钟），为空表示未解除")
    @TableField("DURATION")
    private Long duration;

    /**
     * The Boolean wrapper keeps null distinct from false.
     */
    @ApiModelProperty(value = "是否已生成消息，为空表示未生成")
    @TableField("IS_SEND_MESSAGE")
    private Boolean isSendMessage;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * The fill handler refreshes this on every entity update, so it tracks the last change to the
     * row, not the alarm's own times.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
