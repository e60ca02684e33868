/*
 * Maps one row of serv_sewage_terminal_real_data, a reading from a rural sewage terminal, to a
 * MyBatis-Plus entity with Lombok-generated accessors, builder and constructors. Each reading
 * carries the terminal code, its online status, the sample time, three flow values and three
 * equipment running states. It also has bookkeeping columns that MyBatis-Plus manages: a
 * logical-delete flag and creation and update timestamps marked for automatic fill.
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
 * 农污终端数据
 * </p>
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@TableName("serv_sewage_terminal_real_data")
@ApiModel(value = "SewageTerminalRealData对象", description = "农污终端数据")
public class SewageTerminalRealData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key through auto-increment, so it is left null when building a new
     * row.
     */
    @ApiModelProperty("主键")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("编号")
    @TableField("CODE")
    private String code;

    @ApiModelProperty("在线状态")
    @TableField("ONLINE_STATUS")
    private Integer onlineStatus;

    @ApiModelProperty("数据采集时间")
    @TableField("DATA_TIME")
    private LocalDateTime dataTime;

    @ApiModelProperty("瞬时流量")
    @TableField("INSTANTANEOUS_FLOW")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    @TableField("CUMULATIVE_FLOW")
    private Double cumulativeFlow;

    @ApiModelProperty("当日流量")
    @TableField("DAY_FLOW")
    private Double dayFlow;

    @ApiModelProperty("提升泵运行状态")
    @TableField("LIFT_PUMP_RUNNING_STATUS")
    private Integer liftPumpRunningStatus;

    @ApiModelProperty("风机运行状态")
    @TableField("FAN_RUNNING_STATUS")
    private Integer fanRunningStatus;

    @ApiModelProperty("回流泵运行状态")
    @TableField("REFLUX_PUMP_RUNNING_STATUS")
    private Integer refluxPumpRunningStatus;

    /**
     * Logical-delete flag: MyBatis-Plus turns deletes made through its mappers into updates of
     * this column and adds a not-deleted condition to its generated queries; the value is marked
     * for fill on insert.
     */
    @ApiModelProperty("是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty("创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Marked for auto-fill on both insert and update, unlike CREATE_TIME, which is filled only on
     * insert.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
