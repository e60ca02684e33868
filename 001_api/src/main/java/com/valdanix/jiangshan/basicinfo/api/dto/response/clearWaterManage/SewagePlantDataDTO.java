/*
 * Response record for a sewage plant's daily operating data: the day's treated sewage volume and
 * its period-over-period ratio, both nullable Doubles.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 污水处理厂运营数据
 */
@Data
public class SewagePlantDataDTO {

    @ApiModelProperty(value = "数据时间")
    private String dataTime;

    @ApiModelProperty(value = "今日处理污水量")
    private Double daySewage;

    @ApiModelProperty(value = "环比")
    private Double dayRatio;
}
