/*
 * List query for indicator items by optional fuzzy name; unlike the paged requests it does not
 * extend SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 指标项列表查询
 */
@Data
@ApiModel("指标项列表查询")
public class IndicatorItemReq {

    @ApiModelProperty(value = "指标项名称（模糊查询）")
    private String name;
}
