/*
 * MyBatis-Plus entity for table operate_log, one row per recorded user operation, with each field
 * bound to an upper-case column. OperateLogServiceImpl reads it through its base mapper and copies
 * it into OperateLogResponseDTO by property name, so renaming a field here must be mirrored there.
 */
package com.valdanix.jiangshan.logger.dao.entity;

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
 * 用户操作日志
 * </p>
 */
@Data
@TableName("operate_log")
@ApiModel(value = "OperateLog对象", description = "用户操作日志表")
public class OperateLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database auto-increment. After an insert, MyBatis-Plus
     * writes the generated key back into id.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "操作人id")
    @TableField("STAFF_ID")
    private Long staffId;

    @ApiModelProperty(value = "操作人账号")
    @TableField("ACCOUNT")
    private String account;

    /**
     * Text column. Integer filters are converted to their decimal string before comparing.
     */
    @ApiModelProperty(value = "模块类型")
    @TableField("TYPE")
    private String type;

    @ApiModelProperty(value = "操作")
    @TableField("ACTION")
    private String action;

    @ApiModelProperty(value = "操作时间，由数据库写入")
    @TableField("CREATE_TIME")
    private LocalDateTime createTime;
}
