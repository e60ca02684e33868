/*
 * Maps one row of basic_resource, a permission resource such as a system, menu or function, to a
 * MyBatis-Plus entity whose getters, setters, equals, hashCode and toString come from Lombok's
 * @Data. Resources form a tree through parentId and parentIdPath. Roles are granted resources
 * through RoleResource rows that point back here by resourceId.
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
 * 功能权限（资源）
 * </p>
 *
 */
@Data
@TableName("basic_resource")
@ApiModel(value = "Resource对象", description = "资源表")
public class Resource implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so id is null on a new object
     * until MyBatis-Plus writes the generated key back after insert.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    @ApiModelProperty(value = "编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "地址")
    @TableField("URL")
    private String url;

    /**
     * Codes per the annotation: 1 system, 2 menu, 3 function, 4 sub-function or hidden function.
     * Nothing here checks the range, so any Integer is stored as given.
     */
    @ApiModelProperty(value = "类型 1:系统 2:菜单 3:功能 4:子功能(或者隐藏功能)")
    @TableField("TYPE")
    private Integer type;

    @ApiModelProperty(value = "权限类型 1web 2app")
    @TableField("AUTH_TYPE")
    private Integer authType;

    /**
     * Zero rather than null marks a top-level resource, so a tree walk starts from rows whose
     * parentId is 0.
     */
    @ApiModelProperty(value = "上级id，顶级为0")
    @TableField("PARENT_ID")
    private Long parentId;

    /**
     * Describes the same position in the tree as parentId, so moving a node means updating both
     * fields together.
     */
    @ApiModelProperty(value = "父级路径，如 /0/1/")
    @TableField("PARENT_ID_PATH")
    private String parentIdPath;

    @ApiModelProperty(value = "排序")
    @TableField("ORDER_INDEX")
    private Long orderIndex;

    @ApiModelProperty(value = "是否开放 1:是 0:否")
    @TableField("IS_OPEN")
    private Integer isOpen;

    @ApiModelProperty(value = "是否订阅 1:是 0:否")
    @TableField("IS_SUBSCRIBE")
    private Integer isSubscribe;

    @ApiModelProperty(value = "是否内部 1:是 0:否")
    @TableField("IS_INNER")
    private Integer isInner;

    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * Filled on insert only. updateTime below is filled on insert and again on each update.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
