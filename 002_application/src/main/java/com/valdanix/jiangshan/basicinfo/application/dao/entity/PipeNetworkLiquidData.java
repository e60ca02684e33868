/*
 * MongoDB document for pipe network liquid level readings, stored in the named collection, adding
 * level difference, pipe code and well code to BaseData.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * callSuper = false means equals and hashCode ignore inherited BaseData fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Document(collection = PipeNetworkLiquidData.COLLECTION)
@ApiModel("管网液位数据")
public class PipeNetworkLiquidData extends BaseData{
    public static final String COLLECTION = "pipe_network_liquid_data";

    /**
     * 液位差
     */
    @ApiModelProperty(value = "液位差")
    private Double liquidLevelDifference;

    /**
     * 管段编号
     */
    @ApiModelProperty(value = "管段编号")
    private String pipeCode;

    /**
     * 窨井编号
     */
    @ApiModelProperty(value = "窨井编号")
    private String inspectionWellCode;

}
