/*
 * Maps one monthly rainfall total, keyed by year and month, together with the time it was last
 * recalculated. The row is updated in place as the month's total grows, so DATA_TIME shows how
 * fresh RAINFALL is, while UPDATE_TIME from the fill handler records the last write.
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
 * 月降雨量（RainfallMonthQuartz 按自动站数据每十分钟统计当月累计，每年每月一行）
 * </p>
 *
 */
@Data
@TableName("serv_rainfall_month")
@ApiModel(value = "RainfallMonth对象", description = "月降雨量")
public class RainfallMonth implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "年份")
    @TableField("YEAR")
    private Integer year;

    /**
     * The month is an Integer with no range check in this class, so a value outside 1 to 12 would
     * still persist.
     */
    @ApiModelProperty(value = "月份")
    @TableField("MONTH")
    private Integer month;

    /**
     * This is a running total in millimetres. For example, 12.5 after one rainy day becomes 30.0
     * once a second day adds 17.5.
     */
    @ApiModelProperty(value = "降雨量（mm）")
    @TableField("RAINFALL")
    private Double rainfall;

    /**
     * This field has no fill strategy, so it changes only when the writing code sets it, separate
     * from UPDATE_TIME.
     */
    @ApiModelProperty(value = "数据时间（最近一次统计时间）")
    @TableField("DATA_TIME")
    private LocalDateTime dataTime;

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
