/*
 * MongoDB document for one water supply plant reading of outlet water and tank levels, stored in
 * the collection named by COLLECTION; Lombok builds accessors, equals and hashCode over the fields
 * declared here only, since callSuper is false.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 供水厂数据
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("供水厂数据")
@Document(WaterSupplyFactoryData.COLLECTION)
public class WaterSupplyFactoryData  extends CollectionBaseData {
    public final static String COLLECTION="water_supply_factory_data";

    @ApiModelProperty("今日供水量（m3）")
    private Double todayYield;

    @ApiModelProperty("出水瞬时流量（m3/h）")
    private Double flowRate;

    @ApiModelProperty("出水余氯（mg/L）")
    private Double residualChlorine;

    @ApiModelProperty("出水PH")
    private Double ph;

    @ApiModelProperty("出水浊度（NTU）")
    private Double tub;

    @ApiModelProperty("储罐液位（m）")
    private Double storageTankLevel;
    @ApiModelProperty("清水池液位（m）")
    private Double cleanWaterTankLevel;

    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

}
