/*
 * Carries a water supply plant's contact details and latest readings for a popup view; Lombok
 * @Data generates getters, setters, equals, hashCode and toString, and the Swagger annotations
 * label each field in the API docs.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 供水厂弹窗
 **/
@ApiModel("供水厂弹窗")
@Data
public class WaterSupplyFactoryDialogDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("负责人")
    private String principal;

    @ApiModelProperty("联系方式")
    private String contact;

    /**
     * The update time is held as text, so any date formatting happens before it is set here.
     */
    @ApiModelProperty("数据更新时间")
    private String dataTime;

    @ApiModelProperty("瞬时流量")
    private Double flowRate;

    @ApiModelProperty("今日供水量")
    private Double todayYield;

    @ApiModelProperty("储罐液位")
    private Double storageTankLevel;

    @ApiModelProperty("清水池液位")
    private Double cleanWaterTankLevel;

    @ApiModelProperty("出水余氯")
    private Double residualChlorine;

    @ApiModelProperty("出水PH")
    private Double ph;

    @ApiModelProperty("出水浊度")
    private Double tub;
}
