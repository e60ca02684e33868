/*
 * Maps one water-culture video from basic_water_culture_video. It keeps only the video's file id,
 * with logical delete and automatic timestamps.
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
 * 水文化视频
 * </p>
 *
 */
@Data
@TableName("basic_water_culture_video")
@ApiModel(value = "WaterCultureVideo对象", description = "水文化视频表")
public class WaterCultureVideo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * Despite the NVR_ADDRESS column name shared with Video, this holds a file-service file id of
     * the uploaded video, so it is resolved through the file service rather than opened as a
     * stream address.
     */
    @ApiModelProperty(value = "视频，文件id")
    @TableField("NVR_ADDRESS")
    private String nvrAddress;

    /**
     * Deletes become an update of this flag, and queries skip flagged rows.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * Filled on insert. updateTime below is filled on insert and on each update.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
