/*
 * Holds the fields a client sends to save an organization node, with Bean Validation constraints,
 * Swagger descriptions, and Lombok-generated accessors, equals, hashCode and toString. The name,
 * the sort order (1 to 999), the parent id, the parent path and the first-level sign are required,
 * and the phone, contact name and remark have length limits.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * @Description 组织机构保存
 */
@Data
@ApiModel("组织机构保存信息")
public class OrgSaveRequest {

    /**
     * No constraint applies here, so the id may be null.
     */
    @ApiModelProperty(value = "ID")
    private Long id;

    @NotBlank(message = "名称不能为空")
    @ApiModelProperty(value = "名称")
    private String name;

    /**
     * One organization may carry several type codes; nothing restricts which values appear or
     * whether the list is empty.
     */
    @ApiModelProperty(value = "类型 4管理单位，5养护单位,6建设单位")
    private List<Integer> types;

    @Size(max = 11, message = "联系电话长度不超过11位")
    @ApiModelProperty(value = "联系电话")
    private String contractPhone;

    /**
     * Null passes; a name of up to 10 characters is accepted.
     */
    @Size(max = 10, message = "联系人姓名长度不超过10字")
    @ApiModelProperty(value = "联系人名称")
    private String contractName;

    /**
     * Null passes; a remark of up to 50 characters is accepted.
     */
    @Size(max = 50, message = "备注长度不超过50字")
    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * 排序，取值范围1~999
     */
    @Max(value = 999L, message = "显示排序取值范围1~999")
    @Min(value = 1L, message = "显示排序取值范围1~999")
    @NotNull(message = "显示排序不能为空")
    @ApiModelProperty(value = "排序")
    private Long orderIndex;

    /**
     * 机构、部门的父级id
     */
    @NotNull(message = "上级部门不能为空")
    @ApiModelProperty(value = "上级部门")
    private Long parentId;

    /**
     * 父级部门路径
     */
    @NotNull(message = "父部门路径不能为空")
    @ApiModelProperty(value = "父级部门路径")
    private String parentIdPath;

    /**
     * 标明是否为一级机构
     */
    @NotNull(message = "标明是否为一级机构")
    @ApiModelProperty(value = "1.一级机构 2.非一级")
    private Integer sign;

    /**
     * 类型为养护单位时填写监理单位
     */
    @ApiModelProperty(value = "类型为养护单位时填写监理单位")
    private Long supervisionId;

    /**
     * 中标养护公司
     */
    @ApiModelProperty(value = "中标养护公司")
    private String companyName;

    /**
     * 区域等级
     */
    @ApiModelProperty(value = "区域等级")
    private Integer areaLevel;

    /**
     * 区域id
     */
    @ApiModelProperty(value = "区域id")
    private Integer areaId;

}
