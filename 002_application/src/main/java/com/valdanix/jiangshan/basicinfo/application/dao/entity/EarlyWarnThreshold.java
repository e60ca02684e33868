/*
 * Maps one row of the warning-threshold table, which ties a device (a type code plus a device
 * code) to a numeric threshold and an on/off state. Lombok's @Data generates accessors, equals,
 * hashCode and toString. MyBatis-Plus sets the two timestamps through its field-fill mechanism,
 * and the database assigns the id.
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
 * 预警阈值（预警服务的基础表；流量计、液位计的阈值和预警状态维护在设备表的 THRESHOLD、STATE 上）
 * </p>
 *
 */
@Data
@TableName("basic_early_warn_threshold")
@ApiModel(value = "EarlyWarnThreshold对象", description = "预警阈值")
public class EarlyWarnThreshold implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the id stays null before insert and is read back from the database's
     * auto-increment column afterwards.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "设备类型 1:流量 2:液位")
    @TableField("DEVICE_TYPE")
    private Integer deviceType;

    @ApiModelProperty(value = "设备编码")
    @TableField("CODE")
    private String code;

    /**
     * This is a boxed Double, so a row with no threshold reads back as null, not 0, and unboxing
     * it without a check throws NullPointerException.
     */
    @ApiModelProperty(value = "预警阈值")
    @TableField("THRESHOLD")
    private Double threshold;

    @ApiModelProperty(value = "预警状态 1:启用 0:停用")
    @TableField("STATE")
    private Integer state;

    /**
     * FieldFill.INSERT marks this column for the registered meta-object handler to set on insert
     * only. UPDATE_TIME below uses INSERT_UPDATE, so it is set again on every MyBatis-Plus update.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
