/*
 * Sets who receives alarms for one device, identified by its code together with its device type.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 设置预警接收人
 */
@Data
@ApiModel("设置预警接收人")
public class AlarmReceiveSaveRequest {

    @ApiModelProperty(value = "设备编码", required = true)
    @NotBlank(message = "设备编码不能为空")
    private String code;

    @ApiModelProperty(value = "设备类型 1:流量 2:液位", required = true)
    @NotNull(message = "设备类型不能为空")
    private Integer deviceType;

    @ApiModelProperty(value = "接收人id集合（覆盖该设备原有接收人）", required = true)
    @NotNull(message = "接收人不能为空")
    private List<Long> staffId;
}
