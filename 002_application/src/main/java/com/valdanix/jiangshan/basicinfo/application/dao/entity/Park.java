/*
 * Maps basic_park through MyBatis-Plus: a park is only a named record with an id, a logical-delete
 * flag and automatic timestamps.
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
 * 园区表
 * </p>
 *
 */
@Data
@TableName("basic_park")
@ApiModel(value = "Park对象", description = "园区")
public class Park implements Serializable {

    /**
     * Pins the serialization version of this entity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database auto-increment id, copied back into the entity after insert.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * The park's display name, its only business field.
     */
    @ApiModelProperty(value = "园区名称")
    @TableField("NAME")
    private String name;

    /**
     * Deleting a park through MyBatis-Plus sets this flag instead of removing the row, and its
     * generated selects leave flagged parks out.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * Populated on insert by the field-fill handler, not by callers.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Populated on insert and again on each update by the field-fill handler.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
