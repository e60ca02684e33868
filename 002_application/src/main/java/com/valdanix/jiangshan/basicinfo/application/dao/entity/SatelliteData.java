/*
 * Maps one satellite cloud image per observation time in dts_satellite_data. Per the class
 * comment, a scheduled job fetches images every half hour and writes one row per time slot. The
 * picture itself lives in the file service, and only its file id is kept here.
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
 * 卫星云图（SatelliteDataQuartz 每半小时从气象网站拉取，每个时次一行，图片存文件服务）
 * </p>
 *
 */
@Data
@TableName("dts_satellite_data")
@ApiModel(value = "SatelliteData对象", description = "卫星云图")
public class SatelliteData implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * The observation slot the image belongs to. Lookups for a given slot should use this field,
     * not opTime, because the two differ.
     */
    @ApiModelProperty(value = "云图时次")
    @TableField("TIME")
    private LocalDateTime time;

    /**
     * A file-service id, not a URL, so display code must resolve it through the file service.
     */
    @ApiModelProperty(value = "云图图片（文件服务的文件id）")
    @TableField("PIC")
    private String pic;

    /**
     * When the image was fetched. This is later than time whenever the fetch lags the observation.
     */
    @ApiModelProperty(value = "拉取时间")
    @TableField("OP_TIME")
    private LocalDateTime opTime;

    /**
     * Logical delete with an insert fill, so removed images drop out of queries without losing the
     * row.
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
