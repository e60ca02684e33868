/*
 * Holds one generic drop-down option: an id and its display name.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("下拉框")
public class SelDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("名称")
    private String name;
}
