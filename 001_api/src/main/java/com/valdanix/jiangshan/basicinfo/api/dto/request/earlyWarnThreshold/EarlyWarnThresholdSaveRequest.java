/*
 * Updates one device's alarm threshold and on/off state, with type deciding whether id refers to a
 * flow meter or a level gauge.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 预警阈值更新
 */
@Data
@ApiModel("预警阈值更新")
public class EarlyWarnThresholdSaveRequest {

    @ApiModelProperty(value = "设备类型 1:流量 2:液位", required = true)
    @NotNull(message = "设备类型不能为空")
    private Integer type;

    @ApiModelProperty(value = "设备id", required = true)
    @NotNull(message = "设备id不能为空")
    private Long id;

    /**
     * Only type and id are validated as required, so threshold and state may both arrive as null.
     */
    @ApiModelProperty("预警阈值（流量计为流量，液位计为液位差）")
    private Double threshold;

    @ApiModelProperty("预警状态 1:启用 0:停用")
    private Integer state;
}
