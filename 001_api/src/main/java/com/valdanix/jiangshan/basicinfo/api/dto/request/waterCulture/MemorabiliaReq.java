/*
 * Creates or updates a yearly memorabilia entry, with id sent only on update.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 功能描述: 大事记新增或修改
 *
 */
@Data
@ApiModel("大事记新增或修改")
public class MemorabiliaReq {

    /**
     * A null id means the request carries no existing entry to modify.
     */
    @ApiModelProperty("id，修改时传")
    private Long id;

    /**
     * 年份，不可重复
     */
    @ApiModelProperty("年份")
    private Integer year;

    /**
     * 大事记内容
     */
    @ApiModelProperty("内容")
    private String content;
}
