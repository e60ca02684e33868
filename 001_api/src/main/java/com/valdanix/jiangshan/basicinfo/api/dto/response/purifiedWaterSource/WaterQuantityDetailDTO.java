/*
 * One row of supply-volume detail: an id, a name, the volume, and its month-on-month change, all
 * as text.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("供水量明细")
public class WaterQuantityDetailDTO {
    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("供水量")
    private String value;
    /**
     * The month-on-month comparison, held as a String so its formatting is already applied.
     */
    @ApiModelProperty("环比")
    private String mom;
}
