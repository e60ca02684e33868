/*
 * Maps one sewage pump station from basic_sewage_pump_station to a Lombok-backed MyBatis-Plus
 * entity. The entity carries location, township, design capacity and pictures, with logical delete
 * and automatic timestamps.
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
 * 污水泵站
 * </p>
 *
 */
@Data
@TableName("basic_sewage_pump_station")
@ApiModel(value = "SewagePumpStation对象", description = "污水泵站")
public class SewagePumpStation implements Serializable {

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
     * Longitude and latitude are Strings, so any numeric check or distance calculation has to
     * parse them first.
     */
    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    /**
     * A Long key, not a name, so it holds the id of a township row such as Township.id. Showing
     * the name needs a lookup.
     */
    @ApiModelProperty(value = "所属乡镇")
    @TableField("TOWNSHIP")
    private Long township;

    /**
     * Design capacity in tonnes per day, stored as whole numbers.
     */
    @ApiModelProperty(value = "设计规模吨/天")
    @TableField("DESIGN_SCALE")
    private Long designScale;

    /**
     * A comma-separated list of file-service ids. For example, two pictures with ids a and b are
     * stored as "a,b", so readers split on commas to get each id.
     */
    @ApiModelProperty(value = "图片（文件id，逗号分隔）")
    @TableField("PICS")
    private String pics;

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
