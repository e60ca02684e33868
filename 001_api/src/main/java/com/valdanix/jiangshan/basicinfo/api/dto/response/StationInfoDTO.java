/*
 * Minimal station reference used in responses, with id, name, code and a numeric type.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 站点信息
 */
@Data
@ApiModel("站点信息")
public class StationInfoDTO {

    @ApiModelProperty("站点id")
    private Long id;

    @ApiModelProperty("站点名称")
    private String name;

    @ApiModelProperty("站点编码")
    private String code;

    @ApiModelProperty("站点类型")
    private Integer type;
}
