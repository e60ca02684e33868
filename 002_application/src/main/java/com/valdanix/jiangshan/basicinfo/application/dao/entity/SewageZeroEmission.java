/*
 * Maps one indicator value for one industrial park in basic_sewage_zero_emission. Per the class
 * comment, there is one row per park and indicator item. The entity uses Lombok accessors, logical
 * delete and automatic timestamps.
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
 * 污水零排：园区的指标项取值（一个园区一个指标项一行）
 * </p>
 *
 */
@Data
@TableName("basic_sewage_zero_emission")
@ApiModel(value = "SewageZeroEmission对象", description = "污水零排")
public class SewageZeroEmission implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * parkId and indicatorItemId together identify the row. Nothing here enforces that pair as
     * unique, so writers should look up an existing row before inserting.
     */
    @ApiModelProperty(value = "园区id")
    @TableField("PARK_ID")
    private Long parkId;

    @ApiModelProperty(value = "指标项id")
    @TableField("INDICATOR_ITEM_ID")
    private Long indicatorItemId;

    /**
     * Held as text, so numeric and non-numeric indicator values share one column, and anything
     * that computes with the value has to parse it.
     */
    @ApiModelProperty(value = "指标值")
    @TableField("VALUE")
    private String value;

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
