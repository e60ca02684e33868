/*
 * Holds one real-time sewage plant reading, with the day's treated volume, inlet COD, turbidity
 * and pH, on top of ReceiveDataField. The generated equals and hashCode compare only these four
 * fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("污水厂实时信息数据模型")
@EqualsAndHashCode(callSuper = false)
@Data
public class SewagePlantReceiveData extends ReceiveDataField {

    @ApiModelProperty("今日处理污水量")
    private Double daySewage;

    @ApiModelProperty("进水cod")
    private Double cod;

    @ApiModelProperty("浊度")
    private Double zd;

    @ApiModelProperty("ph")
    private Double ph;
}
