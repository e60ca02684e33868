/*
 * Mongo document for one pressure alarm reported by a pump station, stored in
 * pump_station_warning_data along with the common reading fields inherited from
 * CollectionBaseData.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 供水泵站压力报警数据（泵站上报的标准报警，每次一条）
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("供水泵站报警数据")
@Document(WaterSupplyPumpStationWarnData.COLLECTION)
public class WaterSupplyPumpStationWarnData extends CollectionBaseData {

    public final static String COLLECTION = "pump_station_warning_data";

    @Id
    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("状态 1:未恢复 0:已恢复")
    private Integer status;

    /**
     * Start and end times are kept as strings in a fixed-width pattern, so they compare correctly
     * as text.
     */
    @ApiModelProperty("报警开始时间 yyyy-MM-dd HH:mm:ss")
    private String startTime;

    @ApiModelProperty("报警结束时间 yyyy-MM-dd HH:mm:ss")
    private String endTime;

    @ApiModelProperty("报警值（Mpa）")
    private Double warningVal;

    @ApiModelProperty("参考值（Mpa）")
    private Double referenceVal;

    @ApiModelProperty("正常值（Mpa）")
    private Double normalVal;
}
