/*
 * One month's rainfall in millimetres, as a month number paired with a Double.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RainRateDTO {
    @ApiModelProperty("月")
    private Integer month;
    @ApiModelProperty("降雨量（mm）")
    private Double pr;
}
