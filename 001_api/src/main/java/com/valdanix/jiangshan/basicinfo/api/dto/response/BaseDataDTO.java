/*
 * Common fields of a device monitoring data row, returning both the numeric online status and its
 * display name.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 设备监测数据公共信息.
 */
@Data
@ApiModel("设备监测数据公共信息")
public class BaseDataDTO {

    @ApiModelProperty("设备编码")
    private String code;

    @ApiModelProperty("设备名称")
    private String name;

    /**
     * Already formatted text, not a time type.
     */
    @ApiModelProperty("数据时间")
    private String dataTime;

    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

    @ApiModelProperty("在线状态名称")
    private String onlineStatusName;
}
