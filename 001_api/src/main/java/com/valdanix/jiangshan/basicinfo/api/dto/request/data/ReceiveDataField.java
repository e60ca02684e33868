/*
 * Common fields shared by the receive payloads that extend this class.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 接收外部系统实时数据公共字段
 */
@ApiModel("接收实时数据公共字段")
@Data
public class ReceiveDataField {

    /**
     * Epoch milliseconds in a boxed Long, so an absent time is null rather than 0.
     */
    @ApiModelProperty("数据时间（毫秒时间戳）")
    private Long dataTime;

    @ApiModelProperty("传输时间（毫秒时间戳）")
    private Long opTime;

    @ApiModelProperty("操作类型")
    private String opType;

    @ApiModelProperty("设备编码")
    private String dataCode;
}
