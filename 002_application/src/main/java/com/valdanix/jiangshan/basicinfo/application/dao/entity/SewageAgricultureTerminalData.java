/*
 * Maps one rural sewage terminal reading onto the MongoDB collection named by COLLECTION. It adds
 * flow values and equipment status codes to the fields inherited from BaseData, and Lombok's @Data
 * generates the accessors.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

@Data
@ApiModel("农污终端数据")
@Document(SewageAgricultureTerminalData.COLLECTION)
public class SewageAgricultureTerminalData extends BaseData {
    public static final String COLLECTION = "sewage_agriculture_terminal_data";

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;
    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;
    @ApiModelProperty("当日流量")
    private Double dayFlow;

    /**
     * The status codes are boxed Integers, so a stored document without a status loads it as null
     * rather than 0.
     */
    @ApiModelProperty("提升泵运行状态")
    private Integer liftPumpRunningStatus;
    @ApiModelProperty("风机运行状态")
    private Integer fanRunningStatus;
    @ApiModelProperty("回流泵运行状态")
    private Integer refluxPumpRunningStatus;
}
