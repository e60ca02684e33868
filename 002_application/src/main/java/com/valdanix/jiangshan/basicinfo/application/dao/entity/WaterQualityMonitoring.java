/*
 * Maps one monthly river water-quality record from basic_water_quality_monitoring. Per the
 * annotation, these records are imported month by month. Every measurement, grade and name is held
 * as a String, so imported values keep their original text, and any numeric comparison must parse
 * them first. The entity has logical delete and automatic timestamps.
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
 * 水质监测
 * </p>
 *
 */
@Data
@TableName("basic_water_quality_monitoring")
@ApiModel(value = "WaterQualityMonitoring对象", description = "水质监测表（按月导入的河道水质）")
public class WaterQualityMonitoring implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * A year-month string in yyyy-MM form. Because the year leads and the month is two digits,
     * plain text sorting and range comparison follow calendar order.
     */
    @ApiModelProperty(value = "时间（年月，yyyy-MM）")
    @TableField("DATE")
    private String date;

    /**
     * The responsible river chief, kept as imported text.
     */
    @ApiModelProperty(value = "河长")
    @TableField("RIVER_LEADER")
    private String riverLeader;

    /**
     * The river is kept by name, not by River id, so matching a record to a River row goes by
     * exact name.
     */
    @ApiModelProperty(value = "河流名称")
    @TableField("RIVER_NAME")
    private String riverName;

    /**
     * The annual target grade. Comparing it with monthQuality shows whether the month met the
     * target.
     */
    @ApiModelProperty(value = "年度目标水质")
    @TableField("YEAR_TARGET_QUALITY")
    private String yearTargetQuality;

    @ApiModelProperty(value = "当月水质")
    @TableField("MONTH_QUALITY")
    private String monthQuality;

    /**
     * Each measured value is paired with a grade field after it, so permanganate, ammonia nitrogen
     * and total phosphorus each take a value column and a level column.
     */
    @ApiModelProperty(value = "高锰酸盐指数")
    @TableField("PERMANGANATE")
    private String permanganate;

    /**
     * The grade assigned to the permanganate value, as imported text.
     */
    @ApiModelProperty(value = "高锰酸盐判定等级")
    @TableField("PERMANGANATE_LEVEL")
    private String permanganateLevel;

    @ApiModelProperty(value = "氨氮")
    @TableField("AMMONIA_NITROGEN")
    private String ammoniaNitrogen;

    @ApiModelProperty(value = "氨氮判定等级")
    @TableField("AMMONIA_NITROGEN_LEVEL")
    private String ammoniaNitrogenLevel;

    @ApiModelProperty(value = "总磷")
    @TableField("PHOSPHORUS")
    private String phosphorus;

    @ApiModelProperty(value = "总磷判定等级")
    @TableField("PHOSPHORUS_LEVEL")
    private String phosphorusLevel;

    /**
     * The factors that exceeded limits, as imported text.
     */
    @ApiModelProperty(value = "超标因子")
    @TableField("EXCESSIVE_FACTOR")
    private String excessiveFactor;

    /**
     * A free-text remark.
     */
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
