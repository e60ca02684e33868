/*
 * Counts alarms per hour for one day, giving one LineValDTO series per date.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("预警时段分析")
public class WarnSectionAnalysisDTO {
    @ApiModelProperty("日期 yyyy-MM-dd")
    private String dateTime;
    /**
     * Each element's dateTime holds an hour from 00 to 23 rather than a full time. For example,
     * dateTime 08 with value 3 means three alarms in that hour.
     */
    @ApiModelProperty("各小时预警次数（dateTime为小时 00-23）")
    private List<LineValDTO> dataList;
}
