/*
 * Holds one real-time sewage pumping station reading, with liquid level and instantaneous and
 * cumulative flow, extending ReceiveDataField. The generated equals and hashCode skip the
 * inherited fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("污水泵站实时信息数据模型")
@EqualsAndHashCode(callSuper = false)
@Data
public class SewagePumpStaReceiveData extends ReceiveDataField {

    @ApiModelProperty("液位")
    private Double liquidLevel;

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;
}
