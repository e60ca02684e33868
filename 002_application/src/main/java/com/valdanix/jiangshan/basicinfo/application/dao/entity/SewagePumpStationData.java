/*
 * Maps one pump station reading, with its liquid level and flows, onto a MongoDB collection.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

@Data
@ApiModel("污水泵站数据")
@Document(SewagePumpStationData.COLLECTION)
public class SewagePumpStationData extends BaseData {

    public static final String COLLECTION = "sewage_pump_station_data";

    @ApiModelProperty("液位")
    private Double liquidLevel;
    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;
    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;
}
