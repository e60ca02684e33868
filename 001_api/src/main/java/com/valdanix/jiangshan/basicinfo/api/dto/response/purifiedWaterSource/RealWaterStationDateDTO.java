/*
 * Describes the live monitoring readings of one water station as a Lombok data class with Swagger
 * field descriptions.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("实时水站监控")
public class RealWaterStationDateDTO {
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("时间")
    private String dataTime;
    /**
     * Readings are boxed Doubles, so a missing value stays null rather than becoming zero.
     */
    @ApiModelProperty("今日流量")
    private Double todayFlow;
    @ApiModelProperty("瞬时流量")
    private Double flow;
    @ApiModelProperty("余氯")
    private Double residualChlorine;
    @ApiModelProperty("浊度")
    private Double tub;
    @ApiModelProperty("PH")
    private Double ph;
}
