/*
 * A generic name-value pair for charts. Value is held as a String, so any number in it arrives
 * already formatted.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("图表数据")
public class ChartValDTO {
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("值")
    private String value;
}
