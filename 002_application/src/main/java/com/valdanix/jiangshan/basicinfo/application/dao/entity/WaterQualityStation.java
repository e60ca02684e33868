/*
 * Maps one water-quality station at a drinking-water source from basic_water_quality_station. The
 * entity holds its location, the source it is bound to, its township, contacts and pictures, with
 * logical delete and automatic timestamps.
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
 * 水源地水质站
 * </p>
 *
 */
@Data
@TableName("basic_water_quality_station")
@ApiModel(value = "WaterQualityStation对象", description = "水源地水质站表")
public class WaterQualityStation implements Serializable {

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
     * Longitude and latitude are Strings and have to be parsed before any numeric use.
     */
    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    /**
     * Holds a WaterSource id. WaterSource has no field pointing back, so the stations of a source
     * are found by querying this column.
     */
    @ApiModelProperty(value = "绑定水源地id")
    @TableField("WATER_SOURCE_ID")
    private Long waterSourceId;

    /**
     * The id of the park, township or street the station belongs to. The field is named township
     * like SewagePumpStation's.
     */
    @ApiModelProperty(value = "所在园区/乡镇/街道id")
    @TableField("TOWNSHIP")
    private Long township;

    @ApiModelProperty(value = "地址")
    @TableField("ADDRESS")
    private String address;

    /**
     * Contact person and contact details are free text with no format check.
     */
    @ApiModelProperty(value = "负责人/联系人")
    @TableField("PRINCIPAL")
    private String principal;

    @ApiModelProperty(value = "联系方式")
    @TableField("CONTACT")
    private String contact;

    /**
     * A comma-separated list of file-service ids. For example, ids a and b are stored as "a,b".
     */
    @ApiModelProperty(value = "图片（文件id，逗号分隔）")
    @TableField("PICS")
    private String pics;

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
