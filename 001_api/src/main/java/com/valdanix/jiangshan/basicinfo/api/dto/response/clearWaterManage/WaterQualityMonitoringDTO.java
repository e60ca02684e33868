/*
 * Describes one river's water-quality monitoring record for a period: the river and its river
 * leader, the yearly target quality against the monthly quality, three measured indicators each
 * paired with its judged grade, and the factors that exceed limits.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class WaterQualityMonitoringDTO {
    /**
     * Only this identifier has no Swagger description.
     */
    private Long id;

    @ApiModelProperty("时间")
    private String date;

    @ApiModelProperty("河长")
    private String riverLeader;

    @ApiModelProperty("河流名称")
    private String riverName;

    @ApiModelProperty("年度目标水质")
    private String yearTargetQuality;

    @ApiModelProperty("月份水质")
    private String monthQuality;

    /**
     * Measured values are held as strings, not numbers, so they pass through as given, with no
     * numeric parsing or range check in this class.
     */
    @ApiModelProperty("高锰酸盐指数")
    private String permanganate;

    @ApiModelProperty("高锰酸盐判定等级")
    private String permanganateLevel;

    @ApiModelProperty("氨氮")
    private String ammoniaNitrogen;

    @ApiModelProperty("氨氮判定等级")
    private String ammoniaNitrogenLevel;

    @ApiModelProperty("总磷")
    private String phosphorus;

    @ApiModelProperty("总磷判定等级")
    private String phosphorusLevel;

    @ApiModelProperty("超标因子")
    private String excessiveFactor;

    @ApiModelProperty("备注")
    private String remark;
}
