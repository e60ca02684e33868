/*
 * Response model for a single-village water station's readings (membrane and clear-water tank
 * levels, outlet water quality and flow) added to BaseDataDTO's fields, with Lombok generating the
 * accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("单村水站数据信息")
@Data
public class WaterStationDataDTO extends BaseDataDTO {
    /**
     * Every reading is a boxed Double, so it may be null instead of a primitive default of 0.0.
     */
    @ApiModelProperty("膜池液位（m）")
    private Double membraneCisternaLevel;
    @ApiModelProperty("出水余氯（mg/L）")
    private Double residualChlorine;
    @ApiModelProperty("出水浊度（NTU）")
    private Double tub;
    @ApiModelProperty("出水PH")
    private Double ph;
    @ApiModelProperty("清水液位（m）")
    private Double rinsingLevel;
    @ApiModelProperty("出水流量（m3/h）")
    private Double flow;
}
