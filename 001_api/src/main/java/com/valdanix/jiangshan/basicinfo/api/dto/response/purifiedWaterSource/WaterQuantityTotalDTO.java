/*
 * Pairs the day's total water supply with the per-plant WaterQuantityDetailDTO rows behind it.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("当日供水量统计-供水量统计信息")
public class WaterQuantityTotalDTO {
    /**
     * The total is held as a String rather than a number.
     */
    @ApiModelProperty("当日供水量的和")
    private String waterSupplyQuantity;

    @ApiModelProperty("各水厂数据")
    private List<WaterQuantityDetailDTO> dataList;
}
