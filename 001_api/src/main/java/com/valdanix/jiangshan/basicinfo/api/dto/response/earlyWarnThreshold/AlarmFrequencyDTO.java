/*
 * Pairs an alarm type code with the number of alarms of that type, for frequency statistics.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("警情类型频次DTO")
public class AlarmFrequencyDTO {

    @ApiModelProperty("预警类型")
    private Integer alarmType;

    @ApiModelProperty("预警次数")
    private Integer alarmCount;

}
