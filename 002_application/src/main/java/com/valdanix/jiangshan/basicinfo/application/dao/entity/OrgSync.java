/*
 * Maps a sync log entry that records only when an organisation and staff sync ran, as an
 * auto-increment id and an insert-filled time. Because the id and the create time both grow with
 * each insert, the latest run is the row with the greatest of either.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 组织同步日志（浙政钉组织架构和人员同步）
 * </p>
 *
 */
@Data
@TableName("basic_org_sync")
@ApiModel(value = "OrgSync对象", description = "组织同步日志")
public class OrgSync implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * This is the only value field, and the fill handler sets it on insert, so inserting an
     * otherwise empty object is enough to log a run.
     */
    @ApiModelProperty(value = "同步时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;
}
