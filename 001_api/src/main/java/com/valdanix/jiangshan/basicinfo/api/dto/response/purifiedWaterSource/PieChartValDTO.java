/*
 * One pie-chart slice: a name, a type code and a value held as text.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("饼图数据")
public class PieChartValDTO {
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("类型")
    private Integer type;
    @ApiModelProperty("值")
    private String value;
}
