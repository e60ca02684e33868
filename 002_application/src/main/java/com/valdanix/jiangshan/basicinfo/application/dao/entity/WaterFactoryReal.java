/*
 * Maps one row of the serv_water_factory_real table for MyBatis-Plus, holding a supply plant's
 * readings: daily supply, outflow rate, outflow water-quality measures, tank levels and online
 * status. Lombok supplies accessors, equals/hashCode, a builder and both constructors, so a row
 * can be filled field by field or built in one expression.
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
 * WaterFactoryReal对象
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_water_factory_real")
@ApiModel(value="WaterFactoryReal对象", description="")
public class WaterFactoryReal implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Left null on new objects and assigned by the database's auto-increment when the row is
     * inserted.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;


    @ApiModelProperty(value = "供水厂编码")
    @TableField("CODE")
    private String code;


    /**
     * Kept as a String rather than a date type, so any parsing or ordering by time depends on the
     * text format that callers write.
     */
    @ApiModelProperty(value = "时间")
    @TableField("DATA_TIME")
    private String dataTime;


    @ApiModelProperty(value = "今日供水量")
    @TableField("TODAY_YIELD")
    private Double todayYield;


    @ApiModelProperty(value = "出水瞬时流量")
    @TableField("FLOW_RATE")
    private Double flowRate;


    @ApiModelProperty(value = "出水余氯")
    @TableField("RESIDUAL_CHLORINE")
    private Double residualChlorine;


    @ApiModelProperty(value = "出水PH")
    @TableField("PH")
    private Double ph;


    @ApiModelProperty(value = "出水浊度")
    @TableField("TUB")
    private Double tub;


    @ApiModelProperty(value = "储罐液位")
    @TableField("STORAGE_TANK_LEVEL")
    private Double storageTankLevel;


    @ApiModelProperty(value = "清水池液位")
    @TableField("CLEAN_WATER_TANK_LEVEL")
    private Double cleanWaterTankLevel;


    @ApiModelProperty(value = "在线状态 1在线 0离线")
    @TableField("ONLINE_STATUS")
    private Integer onlineStatus;


    /**
     * Marked for automatic fill on both insert and update, so it records the last write to the row
     * rather than the reading time held in dataTime.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;


}
