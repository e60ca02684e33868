/*
 * MongoDB document for one pump station reading of pressures, flow and pump status, stored in the
 * collection named by COLLECTION; Lombok's equals and hashCode leave out inherited
 * CollectionBaseData fields.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 供水泵站数据
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("供水泵站数据")
@Document(WaterSupplyPumpStationData.COLLECTION)
public class WaterSupplyPumpStationData extends CollectionBaseData {

    public final static String COLLECTION="water_supply_pump_station_data";

    @ApiModelProperty("出水压力（Mpa）")
    private Double outletPressure;

    @ApiModelProperty("进水压力（Mpa）")
    private Double inletPressure;

    @ApiModelProperty("瞬时流量(m3/h)")
    private Double flowRate;

    @ApiModelProperty("泵运行状态-多个子泵的总运行状态")
    private String pumpStatus;

}
