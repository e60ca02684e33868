/*
 * Carries one river channel's basic record in an API response; Lombok @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 河道信息
 */
@Data
@ApiModel("河道信息")
public class RiverDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    /**
     * A boxed Double, so it can be null; this class fixes no unit.
     */
    @ApiModelProperty("河道长度")
    private Double riverLength;

    @ApiModelProperty("河道级别")
    private String riverLevel;

    @ApiModelProperty("起点")
    private String startPoint;

    @ApiModelProperty("终点")
    private String endPoint;
}
