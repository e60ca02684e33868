/*
 * Maps a township from basic_township as just an id and a name. There is no delete flag and there
 * are no timestamps, so deletes remove rows outright. The township fields on SewagePumpStation and
 * WaterQualityStation hold these ids.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 乡镇
 * </p>
 *
 */
@Data
@TableName("basic_township")
@ApiModel(value = "Township对象", description = "乡镇")
public class Township implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, and the value other entities store to refer to a township.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "乡镇名称")
    @TableField("NAME")
    private String name;
}
