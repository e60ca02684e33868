/*
 * Maps one sewage plant reading onto the sewage_plant_data collection, adding the daily volume and
 * water-quality values to the BaseData fields.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

@Data
@ApiModel("污水厂数据")
@Document(SewagePlantData.COLLECTION)
public class SewagePlantData extends BaseData {
    public static final String COLLECTION = "sewage_plant_data";

    /**
     * These are boxed Doubles, so a missing value stays null instead of reading as 0.0.
     */
    @ApiModelProperty("今日处理污水量")
    private Double daySewage;
    @ApiModelProperty("进水cod")
    private Double cod;
    @ApiModelProperty("浊度")
    private Double zd;
    @ApiModelProperty("ph")
    private Double ph;
}
