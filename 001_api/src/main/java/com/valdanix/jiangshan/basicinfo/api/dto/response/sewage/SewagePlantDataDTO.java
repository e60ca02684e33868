/*
 * Response DTO for sewage-plant readings: treated volume today, inflow COD, turbidity and pH, each
 * a nullable Double, added to BaseDataDTO's fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, Lombok's equals and hashCode compare only these four fields, ignoring
 * inherited ones.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("污水厂数据信息")
public class SewagePlantDataDTO extends BaseDataDTO {

    @ApiModelProperty("今日处理污水量")
    private Double daySewage;

    @ApiModelProperty("进水cod")
    private Double cod;

    @ApiModelProperty("浊度")
    private Double zd;

    @ApiModelProperty("ph")
    private Double ph;

}
