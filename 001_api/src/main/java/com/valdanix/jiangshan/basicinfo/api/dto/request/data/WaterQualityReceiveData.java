/*
 * Holds one water quality reading, with a generic factor value alongside five named measurements,
 * layered on ReceiveDataField. Lombok equality covers only the six fields declared here.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("水质接收数据模型")
@EqualsAndHashCode(callSuper = false)
@Data
public class WaterQualityReceiveData extends ReceiveDataField {

    @ApiModelProperty("因子值")
    private Double factorVal;

    @ApiModelProperty("氨氮")
    private Double nh;

    @ApiModelProperty("总磷")
    private Double zl;

    @ApiModelProperty("总氮")
    private Double tn;

    @ApiModelProperty("COD")
    private Double cod;

    @ApiModelProperty("PH")
    private Double ph;
}
