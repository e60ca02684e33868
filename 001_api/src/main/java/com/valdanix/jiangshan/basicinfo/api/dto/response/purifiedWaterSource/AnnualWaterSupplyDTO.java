/*
 * Response payload for the annual water-supply share chart, holding two pie-chart series: one
 * split by plant versus station, one split by town versus village.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("年度供水量占比分布图")
@Data
public class AnnualWaterSupplyDTO {
    @ApiModelProperty("水厂 水站数据")
    private List<PieChartValDTO> stationData;

    @ApiModelProperty("城镇 农村数据")
    private List<PieChartValDTO> typeData;
}
