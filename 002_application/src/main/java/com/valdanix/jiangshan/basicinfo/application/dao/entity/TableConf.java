/*
 * Maps a row of basic_table_conf to a MyBatis-Plus entity with Lombok accessors and a builder;
 * each row pairs an original table name with a mirror table name and an IS_CHANGE integer flag.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * <p>
 * 表配置
 * </p>
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@TableName("basic_table_conf")
@ApiModel(value = "TableConf对象", description = "表配置对象")
public class TableConf implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableField("ORIGINAL_TABLE")
    private String originalTable;

    @TableField("MIRROR_TABLE")
    private String mirrorTable;

    @TableField("IS_CHANGE")
    private Integer isChange;
}
