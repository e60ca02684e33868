/*
 * Maps a baseline water volume per supply station from basic_water_quantity_base, covering supply
 * from before the station joined the system. Per the class comment, a station's yearly supply
 * share adds this base to the running total kept in WaterQuantityTotal.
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
 * 基础水量（接入系统前的供水量基数，年度供水量占比按 站点累计供水量 + 基数 统计）
 * </p>
 *
 */
@Data
@TableName("basic_water_quantity_base")
@ApiModel(value = "WaterQuantityBase对象", description = "基础水量数据表")
public class WaterQuantityBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * 3 marks a water plant and 4 a water station, the same numbers WaterQuantityTotal.type uses.
     */
    @ApiModelProperty(value = "站点类型（DialogTypeEnum：3供水厂 4供水站）")
    @TableField("TYPE")
    private Integer type;

    /**
     * Water plants are matched by this name, while WaterQuantityTotal is keyed by code, so the
     * name must match exactly for the base to be added.
     */
    @ApiModelProperty(value = "站点名称（供水厂按名称对应）")
    @TableField("STATION_NAME")
    private String stationName;

    /**
     * Whole tonnes. For example, a station with a running total of 1200 and a base of 800 counts
     * as 2000 tonnes.
     */
    @ApiModelProperty(value = "水量基数（吨）")
    @TableField("BASE_VAL")
    private Integer baseVal;

    /**
     * Deletes become an update of this flag, and queries skip flagged rows.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
