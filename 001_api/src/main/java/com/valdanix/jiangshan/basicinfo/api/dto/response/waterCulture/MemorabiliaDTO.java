/*
 * Holds one chronicle entry, with the year as a plain Integer instead of a date type and the text
 * content keyed by id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("大事记")
public class MemorabiliaDTO implements Serializable {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("年份")
    private Integer year;

    @ApiModelProperty("内容")
    private String content;
}
