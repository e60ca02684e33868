package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 水库资产信息（水库资产管理暂未接入数据）
 */
@Data
@ApiModel("水库资产信息")
public class ReservoirDTO {

}
