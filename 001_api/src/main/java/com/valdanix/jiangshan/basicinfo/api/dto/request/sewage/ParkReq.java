/*
 * Creates or updates a park by name, where a null id means create.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 园区新增或修改
 */
@Data
@ApiModel("园区新增或修改")
public class ParkReq {

    @ApiModelProperty(value = "id，为空时新增")
    private Long id;

    @ApiModelProperty(value = "园区名称")
    private String name;
}
