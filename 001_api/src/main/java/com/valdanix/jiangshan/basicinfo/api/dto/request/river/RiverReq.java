/*
 * Paged river list query with a fuzzy name filter; paging comes from SearchBase, whose fields are
 * included in equals and hashCode through callSuper.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.river;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 河道分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("河道分页查询")
public class RiverReq extends SearchBase {

    @ApiModelProperty(value = "河道名称（模糊）")
    private String name;
}
