/*
 * Carries the text and comma-separated picture file ids for adding or editing a water culture
 * entry.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 功能描述: 水文化新增或修改
 *
 */
@Data
@ApiModel("水文化新增或修改")
public class WaterCultureReq {

    /**
     * Left null when adding; set to the existing record's id when modifying.
     */
    @ApiModelProperty("id，修改时传")
    private Long id;

    /**
     * 文字
     */
    @ApiModelProperty("文字")
    private String word;

    /**
     * 图片，逗号分隔的文件id
     */
    @ApiModelProperty("图片，逗号分隔的文件id")
    private String pics;
}
