/*
 * Holds one time-stamped reading for a device. What value means depends on the device kind: a
 * level difference for a level gauge, a flow for a flowmeter. dataTime is kept as unparsed text.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 污水零直排综合分析数据（液位计液位差或流量计流量）
 */
@Data
@ApiModel("污水零直排综合分析数据")
public class PipeNetworkDataDTO {

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("数据时间")
    private String dataTime;

    @ApiModelProperty("值 液位计:液位差 流量计:流量")
    private Double value;
}
