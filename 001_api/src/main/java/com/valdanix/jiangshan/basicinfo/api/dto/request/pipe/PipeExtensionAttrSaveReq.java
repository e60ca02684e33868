package com.valdanix.jiangshan.basicinfo.api.dto.request.pipe;

import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageExtensionAttrSaveReq;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 管网扩展字段
 */
@Data
@ApiModel("管网扩展字段")
public class PipeExtensionAttrSaveReq extends SewageExtensionAttrSaveReq {
    /**
     * 乡镇
     */
    @ApiModelProperty("乡镇")
    private Long township;

    /**
     * 管段编号
     */
    @ApiModelProperty("管段编号")
    private String pipeCode;

    /**
     * 窨井编号
     */
    @ApiModelProperty("窨井编号")
    private String inspectionWellCode;
}
