/*
 * Township option pairing an id with its name.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("乡镇")
public class TownshipDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("乡镇名称")
    private String name;
}
