/*
 * Holds one real-time reading from a rural sewage terminal. It adds flow figures and three
 * equipment running states to the fields inherited from ReceiveDataField, and the generated equals
 * and hashCode ignore those inherited fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 农污终端实时信息数据对象
 */
@ApiModel("农污终端实时信息数据模型")
@EqualsAndHashCode(callSuper = false)
@Data
public class SewageArgTerReceiveData extends ReceiveDataField {

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;

    @ApiModelProperty("当日流量")
    private Double dayFlow;

    /**
     * Running states stay strings exactly as received.
     */
    @ApiModelProperty("提升泵运行状态")
    private String liftPumpRunningStatus;

    @ApiModelProperty("风机运行状态")
    private String fanRunningStatus;

    @ApiModelProperty("回流泵运行状态")
    private String refluxPumpRunningStatus;
}
