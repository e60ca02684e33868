/*
 * Maps a rain gauge station with its station number as the code, plus a name, address, coordinates
 * and township. Rows are soft-deleted through IS_DELETED, so a removed station stays in the table
 * but drops out of generated queries. The fill handler sets both timestamps.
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
 * 雨量站（自动站，编码即自动站站号 STID；随自动站实时数据同步）
 * </p>
 *
 */
@Data
@TableName("basic_rain_station")
@ApiModel(value = "RainStation对象", description = "雨量站")
public class RainStation implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * The code is a string, so station numbers with leading zeros or letters keep their exact
     * form, which a numeric column would lose.
     */
    @ApiModelProperty(value = "编码（站号）")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "名称（站名）")
    @TableField("NAME")
    private String name;

    @ApiModelProperty(value = "地址")
    @TableField("ADDRESS")
    private String address;

    /**
     * Longitude and latitude are strings and need parsing before any numeric use. A null or
     * malformed value must be handled.
     */
    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    /**
     * This is a numeric township id, so showing the township's name needs a separate lookup.
     */
    @ApiModelProperty(value = "所属乡镇")
    @TableField("TOWNSHIP")
    private Long township;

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
