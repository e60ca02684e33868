/*
 * Maps one sample of single-village water station readings to a MongoDB document in the collection
 * named by COLLECTION, adding the measured values to whatever fields CollectionBaseData supplies.
 * Lombok generates the accessors, and equals and hashCode compare only the fields declared here,
 * not the inherited ones.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * @Description mongo 水站数据
 */
@Data
@ApiModel("单村水站数据")
@Document(WaterStationData.COLLECTION)
@EqualsAndHashCode(callSuper = false)
public class WaterStationData extends CollectionBaseData{

    public static final String COLLECTION = "water_station_data";

    @ApiModelProperty("膜池液位（m）")
    private Double membraneCisternaLevel;

    @ApiModelProperty("出水余氯（mg/L）")
    private Double residualChlorine;

    /**
     * Turbidity in NTU; like every reading here it is a boxed Double, so a missing value stays
     * null rather than zero.
     */
    @ApiModelProperty("出水浊度（NTU）")
    private Double tub;

    @ApiModelProperty("出水PH")
    private Double ph;

    @ApiModelProperty("清水液位（m）")
    private Double rinsingLevel;

    @ApiModelProperty("出水流量（m3/h）")
    private Double flow;

    @ApiModelProperty("今日流量（m3）")
    private Double todayFlow;

}
