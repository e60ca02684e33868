/*
 * Holds the real-time readings of a single-village water station as a MyBatis-Plus row in
 * serv_water_station_real, with each field bound to an upper-case column by @TableField. Lombok
 * supplies the accessors, a builder, an all-argument constructor that the builder uses and a
 * no-argument constructor for creating empty instances.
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
 * 水站实时数据
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@TableName("serv_water_station_real")
@ApiModel(value = "WaterStationReal对象", description = "水站实时数据")
public class WaterStationReal implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Left for the database's auto-increment to assign on insert.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("单村水站编码")
    @TableField("CODE")
    private String code;

    /**
     * Kept as a plain String rather than a date type, so its format and ordering depend on
     * whatever writes it.
     */
    @ApiModelProperty("时间")
    @TableField("DATA_TIME")
    private String dataTime;

    @ApiModelProperty("膜池液位")
    @TableField("MEMBRANE_CISTERNA_LEVEL")
    private Double membraneCisternaLevel;

    @ApiModelProperty("出水余氯")
    @TableField("RESIDUAL_CHLORINE")
    private Double residualChlorine;

    @ApiModelProperty("出水PH")
    @TableField("PH")
    private Double ph;

    @ApiModelProperty("出水浊度")
    @TableField("TUB")
    private Double tub;

    @ApiModelProperty("清水液位")
    @TableField("RINSING_LEVEL")
    private Double rinsingLevel;

    @ApiModelProperty("出水流量")
    @TableField("FLOW")
    private Double flow;

    @ApiModelProperty("今日流量")
    @TableField("TODAY_FLOW")
    private Double todayFlow;

    /**
     * FieldFill.INSERT_UPDATE lets a MyBatis-Plus meta-object handler set this column on both
     * insert and update, instead of the caller.
     */
    @ApiModelProperty("更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
