/*
 * Maps basic_brochure_title, the headings a brochure groups text and pictures under; BrochureDTO
 * title nodes carry this id. The auto-increment id, filled timestamps and logical delete work as
 * in BindFactor.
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
 * 宣传册标题
 * </p>
 *
 */
@Data
@TableName("basic_brochure_title")
@ApiModel(value = "BrochureTitle对象", description = "宣传册标题表")
public class BrochureTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "标题")
    @TableField("TITLE")
    private String title;

    /**
     * Per its annotation, larger values come first: px 10 is listed before px 3.
     */
    @ApiModelProperty(value = "排序，越大越靠前")
    @TableField("PX")
    private Integer px;

    /**
     * The insert fill sets 0, and MyBatis-Plus deletes update this column instead of removing the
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
