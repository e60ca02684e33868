/*
 * A minimal park record holding an id and a name.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 园区信息
 */
@Data
@ApiModel("园区信息")
public class ParkDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("园区名称")
    private String name;
}
