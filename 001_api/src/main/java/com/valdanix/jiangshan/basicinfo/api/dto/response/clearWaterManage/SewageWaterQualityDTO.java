/*
 * Carries one sewage water-quality reading for a monitoring point: total phosphorus, total
 * nitrogen, COD, ammonia nitrogen and pH, with accessors generated by Lombok.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/*
 * 污水水质监测
 */

@Data
public class SewageWaterQualityDTO {
    @ApiModelProperty("编号")
    private String code;

    @ApiModelProperty("数据时间")
    private String dataTime;

    /**
     * Concentrations are boxed Doubles, so a measurement that is missing can stay null rather than
     * read as zero.
     */
    @ApiModelProperty("总磷（mg/L）")
    private Double zl;

    @ApiModelProperty("总氮（mg/L）")
    private Double tn;

    @ApiModelProperty("COD（mg/L）")
    private Double cod;

    @ApiModelProperty("氨氮（mg/L）")
    private Double nh;

    @ApiModelProperty("ph")
    private Double ph;
}
