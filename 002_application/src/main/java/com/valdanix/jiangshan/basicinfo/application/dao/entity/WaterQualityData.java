/*
 * Describes a MongoDB document holding one factor value from a water-source quality station,
 * stored in the water_quality_data collection, with shared fields inherited from
 * CollectionBaseData.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 *
 * 水源地水质站水质数据实体类
 *
 */
@ApiModel("水质数据")
@Document(WaterQualityData.COLLECTION)
@Data
public class WaterQualityData extends CollectionBaseData {

    public static final String COLLECTION = "water_quality_data";

    @ApiModelProperty(value = "因子值")
    private Double factorVal;

    @ApiModelProperty(value = "因子编号-对接数据用")
    private String factorCode;
}
