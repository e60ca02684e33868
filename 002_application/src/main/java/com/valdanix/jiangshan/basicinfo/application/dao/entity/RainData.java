/*
 * Stores rain station readings (wind direction, rainfall and wind speed) as Spring Data MongoDB
 * documents, adding these fields to those inherited from BaseData.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * <p>
 * 雨量站实时数据
 * </p>
 *
 */
@ApiModel("雨量数据")
@Document(collection = RainData.COLLECTION)
@Data
public class RainData extends BaseData {

    public static final String COLLECTION = "rain_data";

    /**
     * 风向
     */
    @ApiModelProperty(value = "风向")
    private Double windDirection;

    /**
     * 降雨量
     */
    @ApiModelProperty(value = "降雨量")
    private Double rainfall;

    /**
     * 风速
     */
    @ApiModelProperty(value = "风速")
    private Double windSpeed;

}
