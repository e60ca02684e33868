/*
 * Maps one row of the serv_hydrant_warn_real table to a MyBatis-Plus entity that holds a hydrant's
 * latest sensor reading and alarm flags, keyed by the database-generated ID and identified by
 * CODE. Lombok generates the getters, setters, equals/hashCode, the builder and both constructors,
 * so callers can build an instance field by field or fill it through setters. Every reading is a
 * nullable Integer and DATA_TIME is kept as text, not a time type. Under MyBatis-Plus's default
 * field strategy, null fields are left out of the generated update, so a partial object changes
 * only the columns it sets. UPDATE_TIME is marked for automatic fill on insert and update, which
 * MyBatis-Plus performs through a registered meta-object handler.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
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
 * 消火栓最新状态表
 * </p>
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value="HydrantWarnReal对象", description="")
@TableName("serv_hydrant_warn_real")
public class HydrantWarnReal implements Serializable {

    /**
     * The fixed version number lets Java serialization read instances written by other builds of
     * this class. Changing it makes earlier serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  ID
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     *  code
     */
    @TableField(value = "CODE")
    private String code;

    /**
     *  dataTime
     */
    @TableField(value = "DATA_TIME")
    private String dataTime;

    /**
     *  在线信号
     */
    @ApiModelProperty(value = "在线信号")
    @TableField(value = "ONLINE_SIGNAL")
    private Integer onlineSignal;

    /**
     *  电压
     */
    @ApiModelProperty(value = "电压")
    @TableField(value = "VOLTAGE")
    private Integer voltage;

    /**
     *  水压
     */
    @ApiModelProperty(value = "水压")
    @TableField(value = "HYDRAULIC_PRESSURE")
    private Integer hydraulicPressure;

    /**
     *  偷盗报警
     */
    @ApiModelProperty(value = "偷盗报警")
    @TableField(value = "THEFT_ALARM")
    private Integer theftAlarm;

    /**
     *  倾倒报警
     */
    @ApiModelProperty(value = "倾倒报警")
    @TableField(value = "DUMP_ALARM")
    private Integer dumpAlarm;

    /**
     *  水压报警
     */
    @ApiModelProperty(value = "水压报警")
    @TableField(value = "HYDRAULIC_PRESSURE_ALARM")
    private Integer hydraulicPressureAlarm;

    /**
     *  出水报警
     */
    @ApiModelProperty(value = "出水报警")
    @TableField(value = "EFFLUENT_ALARM")
    private Integer effluentAlarm;

    /**
     *  积水报警
     */
    @ApiModelProperty(value = "积水报警")
    @TableField(value = "POUNDING_ALARM")
    private Integer poundingAlarm;

    /**
     *  震动报警
     */
    @ApiModelProperty(value = "震动报警")
    @TableField(value = "SHOCK_ALARM")
    private Integer shockAlarm;

    /**
     *  开盖报警
     */
    @ApiModelProperty(value = "开盖报警")
    @TableField(value = "UNCAP_ALARM")
    private Integer uncapAlarm;

    /**
     *  阀门疑似关闭
     */
    @ApiModelProperty(value = "阀门疑似关闭")
    @TableField(value = "VALVE_CLOSE_DOWN")
    private Integer valveCloseDown;

    /**
     *  应急恢复
     */
    @ApiModelProperty(value = "应急恢复")
    @TableField(value = "CRASH_RECOVERY")
    private Integer crashRecovery;

    /**
     *  应急开锁
     */
    @ApiModelProperty(value = "应急开锁")
    @TableField(value = "EMERGENCY_UNLOCKING")
    private Integer emergencyUnlocking;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
