/*
 * Maps one river of basic_river to a Lombok-backed MyBatis-Plus entity. Per the class comment, its
 * basic data is synced from an external platform rather than edited here.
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
 * 河道（基础信息由外部平台同步）
 * </p>
 *
 */
@Data
@TableName("basic_river")
@ApiModel(value = "River对象", description = "河道")
public class River implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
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
     * A Double rather than a primitive, so a missing length stays null instead of turning into 0.
     * No unit is stated.
     */
    @ApiModelProperty(value = "河道长度")
    @TableField("RIVER_LENGTH")
    private Double riverLength;

    /**
     * Held as free text, not a numeric code.
     */
    @ApiModelProperty(value = "河道级别")
    @TableField("RIVER_LEVEL")
    private String riverLevel;

    @ApiModelProperty(value = "起点")
    @TableField("START_POINT")
    private String startPoint;

    @ApiModelProperty(value = "终点")
    @TableField("END_POINT")
    private String endPoint;

    /**
     * Logical-delete flag, typed Boolean and named deleted, unlike the Integer isDeleted of the
     * other entities. It has no insert fill, so the value written on insert is whatever the caller
     * put in the field.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField("IS_DELETED")
    @TableLogic
    private Boolean deleted;

    /**
     * Filled automatically on insert. updateTime below is filled on insert and on each update.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
