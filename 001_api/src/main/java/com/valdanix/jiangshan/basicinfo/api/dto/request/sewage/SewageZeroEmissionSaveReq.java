/*
 * Creates or updates the value of one indicator item for one park, where a null id means create.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 污水零排（园区指标值）新增或修改
 */
@Data
@ApiModel("污水零排新增或修改")
public class SewageZeroEmissionSaveReq {

    @ApiModelProperty(value = "id，为空时新增")
    private Long id;

    @ApiModelProperty(value = "园区id")
    private Long parkId;

    @ApiModelProperty(value = "指标项id")
    private Long indicatorItemId;

    /**
     * Kept as text because item types include numbers and percentages.
     */
    @ApiModelProperty(value = "指标值")
    private String value;
}
