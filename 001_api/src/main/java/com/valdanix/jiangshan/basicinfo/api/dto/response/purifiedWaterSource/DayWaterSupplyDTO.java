/*
 * Response payload for today's water-supply statistics, holding a single total alongside a list of
 * per-plant detail entries.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("当日供水量统计")
@Data
public class DayWaterSupplyDTO {
    @ApiModelProperty("总供水量")
    private Integer waterSupplyQuantitySum;

    @ApiModelProperty("各个水厂数值")
    private List<WaterQuantityDetailDTO> dataList;
}
