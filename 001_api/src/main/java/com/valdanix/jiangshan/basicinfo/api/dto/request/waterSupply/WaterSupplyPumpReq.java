/*
 * Paged pump query by keyword over code or name.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "供水泵查询")
public class WaterSupplyPumpReq extends SearchBase {

    @ApiModelProperty(value = "关键字（编码/名称）")
    private String keywords;
}
