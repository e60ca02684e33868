/*
 * Query parameters for listing water-conservation enterprises, adding a keyword and a township
 * filter to the fields inherited from SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "节水企业查询")
public class WaterConservationReq extends SearchBase {

    @ApiModelProperty(value = "关键字")
    private String keywords;

    @ApiModelProperty(value = "所属乡镇/街道/园区")
    private Long township;
}
