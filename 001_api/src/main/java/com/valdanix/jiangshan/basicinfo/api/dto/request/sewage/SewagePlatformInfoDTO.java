/*
 * Sewage facility record pushed by a platform, identified by code, with name and coordinates as
 * text; opType separates delete records from the others.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 平台同步的污水设施基础信息
 */
@Data
@ApiModel("污水设施平台基础信息")
public class SewagePlatformInfoDTO {

    @ApiModelProperty(value = "操作类型，delete 为删除")
    private String opType;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "经度")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    private String latitude;
}
