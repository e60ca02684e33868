/*
 * Maps one drinking-water source from basic_water_source to a Lombok-backed MyBatis-Plus entity
 * with logical delete and automatic timestamps. WaterQualityStation.waterSourceId and
 * WaterSourceLayer.waterSourceId refer to its id, and the plotted shapes for a source live in
 * WaterSourceLayer.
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
 * 水源地
 * </p>
 *
 */
@Data
@TableName("basic_water_source")
@ApiModel(value = "WaterSource对象", description = "水源地信息表")
public class WaterSource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it, and the value the stations and layers
     * refer to.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    /**
     * 1 means provincial, 2 national and 3 city control. The numbers do not run in rank order, so
     * sorting by this code does not sort by level.
     */
    @ApiModelProperty(value = "控制级别 1:省控 2:国控 3:市控")
    @TableField("CONTROL_LEVEL")
    private Integer controlLevel;

    /**
     * Total storage capacity as a whole number. No unit is stated.
     */
    @ApiModelProperty(value = "总库容")
    @TableField("TOTAL_STORAGE_CAPACITY")
    private Integer totalStorageCapacity;

    /**
     * The controlled catchment area as a whole number. No unit is stated.
     */
    @ApiModelProperty(value = "控制流域面积")
    @TableField("WATERSHED_AREA")
    private Integer watershedArea;

    @ApiModelProperty(value = "地址")
    @TableField("ADDRESS")
    private String address;

    /**
     * A comma-separated list of file-service ids. For example, ids a and b are stored as "a,b".
     */
    @ApiModelProperty(value = "图片（文件id，逗号分隔）")
    @TableField("PICS")
    private String pics;

    @ApiModelProperty(value = "备注")
    @TableField("REMARK")
    private String remark;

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
