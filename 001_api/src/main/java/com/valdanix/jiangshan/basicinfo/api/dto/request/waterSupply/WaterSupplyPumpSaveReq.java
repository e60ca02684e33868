/*
 * Update-only payload for a water supply pump: id is required, waterSupplyStationId optionally
 * links the pump to a pumping station, and the other fields come from WaterSupplyExtendSaveReq.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotNull;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "供水泵修改")
public class WaterSupplyPumpSaveReq extends WaterSupplyExtendSaveReq {

    @ApiModelProperty(value = "id")
    @NotNull(message = "id不能为空")
    private Long id;

    @ApiModelProperty(value = "所属供水泵站id")
    private Long waterSupplyStationId;
}
