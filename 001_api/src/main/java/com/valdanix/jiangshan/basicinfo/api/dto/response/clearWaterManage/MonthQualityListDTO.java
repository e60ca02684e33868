/*
 * Pairs an Integer river figure, labelled 河流, with a month's water quality held as a String.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MonthQualityListDTO {

    @ApiModelProperty(value = "河流")
    private Integer riverNum;

    @ApiModelProperty(value = "月份水质")
    private String monthQuality;
}
