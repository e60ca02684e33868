/*
 * Carries a water-supply station popup: contact details, when the data was last updated, and live
 * operating readings such as flow, daily output, tank levels and outlet quality; Lombok @Data
 * supplies accessors, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 供水站弹窗
 * @ClassName WaterSupplyDialogDTO
 */
@Data
@ApiModel("供水站弹窗")
public class WaterSupplyDialogDTO {
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "地址")
    private String address;
    @ApiModelProperty(value = "负责人")
    private String principal;
    @ApiModelProperty(value = "联系方式")
    private String contact;
    /**
     * Update time is kept as a String, so its format is whatever the producer writes and no date
     * parsing or checking happens here.
     */
    @ApiModelProperty(value = "数据更新时间")
    private String dataTime;
    @ApiModelProperty(value = "瞬时流量")
    private Double flow;
    @ApiModelProperty(value = "今日供水量")
    private Double todayYield;
    @ApiModelProperty(value = "膜池液位")
    private Double membraneCisternaLevel;
    @ApiModelProperty(value = "清水液位")
    private Double rinsingLevel;
    @ApiModelProperty(value = "出水余氯")
    private Double residualChlorine;
    @ApiModelProperty(value = "出水PH")
    private Double ph;
    @ApiModelProperty(value = "出水浊度")
    private Double tub;
}
