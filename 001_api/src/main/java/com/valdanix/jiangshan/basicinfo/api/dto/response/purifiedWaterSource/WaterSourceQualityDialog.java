/*
 * Holds what a water-quality station popup shows: the station address, the reservoir it sits in,
 * and five readings whose Swagger labels give mg/L units, except pH.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 水源地水质站弹窗
 * @ClassName WaterSourceQualityDialog
 */
@Data
@ApiModel("水源地水质站弹窗")
public class WaterSourceQualityDialog {
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "水质站地址")
    private String address;
    /**
     * Reservoir is held as a plain string, so nothing here ties it to a reservoir record's id.
     */
    @ApiModelProperty(value = "水质站所在水库")
    private String reservoir;
    @ApiModelProperty(value = "总磷（mg/L）")
    private Double zl;
    @ApiModelProperty(value = "总氮（mg/L）")
    private Double tn;
    @ApiModelProperty(value = "COD（mg/L）")
    private Double cod;
    @ApiModelProperty(value = "氨氮（mg/L）")
    private Double nh;
    @ApiModelProperty(value = "PH")
    private Double ph;
}
