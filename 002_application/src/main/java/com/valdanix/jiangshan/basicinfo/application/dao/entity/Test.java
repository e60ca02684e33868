/*
 * Maps table basic_test with just an auto-increment key and a name. Unlike the other entities here
 * it has no @TableLogic column or audit timestamps. As a result, MyBatis-Plus deletes on it remove
 * rows outright and no field is filled automatically.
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
 * 测试表（/test/ChangeMirrorStatus 切换镜像表时用）
 * </p>
 *
 */
@Data
@TableName("basic_test")
@ApiModel(value = "Test对象", description = "测试表")
public class Test implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;
}
