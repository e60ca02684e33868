/*
 * Water-supply plant query that adds no fields of its own and relies entirely on SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "供水厂查询")
public class WaterSupplyFactoryReq extends SearchBase {
}
