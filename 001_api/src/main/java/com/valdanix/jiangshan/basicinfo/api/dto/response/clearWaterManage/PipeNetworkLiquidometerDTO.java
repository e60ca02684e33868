/*
 * Extends PipeNetworkLiqudometerDTO with a single level-difference field. Because of
 * @EqualsAndHashCode(callSuper = false), equals and hashCode compare only liquidLevelDifference.
 * Two objects with different inherited fields but the same difference are therefore equal.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkLiqudometerDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 污水液位计信息（含弹窗实时数据）
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("污水液位计信息")
public class PipeNetworkLiquidometerDTO extends PipeNetworkLiqudometerDTO {

    @ApiModelProperty("液位差")
    private Double liquidLevelDifference;
}
