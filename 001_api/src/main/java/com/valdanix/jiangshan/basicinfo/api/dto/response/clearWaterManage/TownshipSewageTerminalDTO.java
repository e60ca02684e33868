/*
 * A township name paired with a terminal count in a simple name-value shape. The boxed Integer
 * lets the count be null rather than 0.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 各乡镇农污终端数量
 */
@Data
@ApiModel("各乡镇农污终端数量")
public class TownshipSewageTerminalDTO {

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    @ApiModelProperty("农污终端数量")
    private Integer value;
}
