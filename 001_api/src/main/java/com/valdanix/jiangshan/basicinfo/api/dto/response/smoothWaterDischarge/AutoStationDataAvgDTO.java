/*
 * Pairs one time slot with an average across stations, held as an already formatted String.
 * Rounding happens before this object is filled.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 自动站某一时次各站的平均风速（风力预报）
 */
@Data
@ApiModel("自动站平均风速")
public class AutoStationDataAvgDTO {

    @ApiModelProperty("时次")
    private LocalDateTime time;

    @ApiModelProperty("平均风速（m/s），保留两位小数")
    private String ws;
}
