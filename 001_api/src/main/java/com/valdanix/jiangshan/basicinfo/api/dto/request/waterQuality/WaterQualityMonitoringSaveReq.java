/*
 * Carries one edit to a water quality monitoring record: the permanganate, ammonia nitrogen and
 * total phosphorus readings as strings, plus the exceeding factor and a remark.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 水质监测内容修改同高锰酸盐/氨氮/总磷内容
 */
@Data
@ApiModel( "水质监测修改" )
public class WaterQualityMonitoringSaveReq {
    /**
     * id has no annotation, so it has no Swagger description and no null check.
     */
    private Long id;
    @ApiModelProperty(value = "高锰酸盐")
    private String permanganate;

    @ApiModelProperty(value = "氨氮")
    private String ammoniaNitrogen;

    @ApiModelProperty(value = "总磷")
    private String phosphorus;

    @ApiModelProperty(value = "超标因子")
    private String excessiveFactor;

    @ApiModelProperty(value = "备注")
    private String remark;
}
