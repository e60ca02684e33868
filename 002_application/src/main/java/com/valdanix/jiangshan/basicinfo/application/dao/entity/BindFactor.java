/*
 * Maps basic_bind_factor, which links a station type to a factor code and name that its pages
 * show. The database auto-increments the id, MybatisPlusConfig's handler fills the timestamps, and
 * isDeleted makes deletes logical.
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
 * 绑定监测因子（某类站点的哪些监测因子参与页面展示，类型见 FactorBindTypeEnum，因子编码见 FactorEnum）
 * </p>
 *
 */
@Data
@TableName("basic_bind_factor")
@ApiModel(value = "BindFactor对象", description = "绑定监测因子表")
public class BindFactor implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "站点类型（FactorBindTypeEnum）")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "因子编码（FactorEnum）")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "因子名称")
    @TableField("NAME")
    private String name;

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
