/*
 * Maps one fire hydrant reading, stored as a MongoDB document in the collection named by
 * COLLECTION. It adds signal, voltage, pressure and alarm values to the fields inherited from
 * CollectionBaseData. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 消防栓数据
 */
@ApiModel(value = "消防栓数据")
@Document(collection = HydrantData.COLLECTION)
@Data
public class HydrantData extends CollectionBaseData
{

    public static final String COLLECTION = "hydrant_warning_data";

    @ApiModelProperty(value = "在线信号（db）")
    private Integer onlineSignal;

    @ApiModelProperty(value = "电压（mv）")
    private Integer voltage;

    @ApiModelProperty(value = "水压（kpa）")
    private Integer hydraulicPressure;

    /**
     * The alarm flags are Integer rather than int, so a value missing from a document stays null
     * instead of becoming zero.
     */
    @ApiModelProperty(value = "偷盗报警")
    private Integer theftAlarm;

    @ApiModelProperty(value = "倾倒报警")
    private Integer dumpAlarm;

    @ApiModelProperty(value = "水压报警")
    private Integer hydraulicPressureAlarm;

    @ApiModelProperty(value = "出水报警")
    private Integer effluentAlarm;

    @ApiModelProperty(value = "积水报警")
    private Integer poundingAlarm;

    @ApiModelProperty(value = "震动报警")
    private Integer shockAlarm;

    @ApiModelProperty(value = "开盖报警")
    private Integer uncapAlarm;

    @ApiModelProperty(value = "阀门疑似关闭")
    private Integer valveCloseDown;

    @ApiModelProperty(value = "应急恢复")
    private Integer crashRecovery;

    @ApiModelProperty(value = "应急开锁")
    private Integer emergencyUnlocking;

}
