/*
 * Maps one dropdown option. Each name belongs to one of two option lists, chosen by TYPE, so
 * reading a single list means filtering on that column. No logical-delete or timestamp columns are
 * mapped, so a MyBatis-Plus delete removes the row outright.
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
 * 节水型工业企业信息（下拉选项）
 * </p>
 *
 */
@Data
@TableName("basic_enterprise_info")
@ApiModel(value = "EnterpriseInfo对象", description = "节水型工业企业信息（下拉选项）")
public class EnterpriseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    @ApiModelProperty(value = "类型 1:企业类型 2:所属乡镇/街道/园区")
    @TableField("TYPE")
    private Integer type;
}
