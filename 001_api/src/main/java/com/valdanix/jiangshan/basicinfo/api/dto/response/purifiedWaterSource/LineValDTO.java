/*
 * One point of a line chart: a time label and a value, both held as Strings.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("折线数据")
public class LineValDTO {
    @ApiModelProperty("时间")
    private String dateTime;
    @ApiModelProperty("值")
    private String value;
}
