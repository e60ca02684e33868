/*
 * Paged query for sewage facilities (sewage pumping stations and rural sewage terminals) by
 * keyword over code or name and by township id, with paging from SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 污水设施分页查询（污水泵站、农污终端）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("污水设施分页查询")
public class SewageReq extends SearchBase {

    @ApiModelProperty(value = "关键字（编码/名称）")
    private String keywords;

    @ApiModelProperty(value = "所属乡镇")
    private Long township;
}
