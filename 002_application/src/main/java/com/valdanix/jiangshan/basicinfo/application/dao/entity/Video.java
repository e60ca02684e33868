/*
 * Maps one video surveillance point from basic_video to a Lombok-backed MyBatis-Plus entity. The
 * entity holds its code, name, position, address and online state, with logical delete and
 * automatic timestamps.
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
 * 视频监控点
 * </p>
 *
 */
@Data
@TableName("basic_video")
@ApiModel(value = "Video对象", description = "视频监控点表")
public class Video implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the insert returns it.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "视频监控点编号")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "视频监控点名称")
    @TableField("NAME")
    private String name;

    /**
     * Longitude and latitude are Strings and have to be parsed before any numeric use.
     */
    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    /**
     * Labelled as the address but mapped to NVR_ADDRESS. WaterCultureVideo reuses the same column
     * name for a file id.
     */
    @ApiModelProperty(value = "地址")
    @TableField("NVR_ADDRESS")
    private String nvrAddress;

    /**
     * 1 means online and 0 offline. Only these two codes are defined, and nothing here checks the
     * value.
     */
    @ApiModelProperty(value = "通讯状态 1:在线 0:离线")
    @TableField("IS_ONLINE")
    private Integer isOnline;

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
