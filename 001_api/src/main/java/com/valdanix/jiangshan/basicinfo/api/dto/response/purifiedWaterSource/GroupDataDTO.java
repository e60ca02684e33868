/*
 * Response payload that pairs a device code and a factor code with the line-chart points for that
 * pair.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("分组数据")
@Data
public class GroupDataDTO {
    @ApiModelProperty("设备编码")
    private String deviceCode;

    @ApiModelProperty("因子编码")
    private String factorCode;

    @ApiModelProperty("值")
    private List<LineValDTO> dataList;
}
