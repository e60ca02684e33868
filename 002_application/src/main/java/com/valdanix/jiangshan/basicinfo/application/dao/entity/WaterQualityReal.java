/*
 * Maps one row of serv_water_quality_real through MyBatis-Plus, with Lombok providing accessors, a
 * builder and both constructors. Unlike the factory table, which has one column per measure, each
 * row here holds a single factor value, so a station reading at one time spreads over one row per
 * factor, told apart by factorCode.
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
 * WaterQualityReal对象
 * </p>
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_water_quality_real")
@ApiModel(value = "WaterQualityReal对象", description = "水源地水质站实时数据表")
public class WaterQualityReal implements Serializable {

    private static final long serialVersionUID=1L;

    /**
     * Null until insert, when the database's auto-increment assigns it.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;


    @ApiModelProperty(value = "水源地水质站编码")
    @TableField("CODE")
    private String code;


    @ApiModelProperty(value = "时间")
    @TableField("DATA_TIME")
    private String dataTime;


    @ApiModelProperty(value = "因子编码")
    @TableField("FACTOR_CODE")
    private String factorCode;


    @ApiModelProperty(value = "因子值")
    @TableField("FACTOR_VAL")
    private Double factorVal;


    /**
     * Filled automatically on insert and update, separate from dataTime, which carries the reading
     * time as text.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;


}
