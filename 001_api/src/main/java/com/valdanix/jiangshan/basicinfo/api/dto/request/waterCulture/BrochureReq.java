/*
 * Request body for creating or editing a brochure entry, or for moving it up or down by opType.
 * Lombok @Data generates the accessors, equals, hashCode and toString over all seven fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 功能描述: 宣传册新增或修改
 *
 */
@ApiModel(value = "宣传册新增或修改")
@Data
public class BrochureReq {
    private Long id;
    /**
     * 标题
     */
    @ApiModelProperty(value = "标题")
    private String title;
    /**
     * 排序
     */
    @ApiModelProperty(value = "排序")
    private Integer px;

    /**
     * 标题id
     */
    @ApiModelProperty(value = "标题id")
    private Long titleId;

    /**
     * 文字描述
     */
    @ApiModelProperty(value = "文字描述")
    private String wordDescription;


    /**
     * 图片
     */
    @ApiModelProperty(value = "图片")
    private String pics;

    /**
     * 操作类型 1:上移，2:下移
     */
    @ApiModelProperty(value = "操作类型 1:上移，2:下移")
    private Integer opType;
}
