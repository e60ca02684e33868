/*
 * Describes one pump-station alarm. It records the alarm, reference and normal values, start and
 * end times as text, and whether the alarm has recovered.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@ApiModel("泵站实时报警数据")
public class RealWarningDataDTO {
    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("供水泵站编码")
    private String code;
    @ApiModelProperty("供水泵站名称")
    private String name;
    @ApiModelProperty("数据时间")
    private String dataTime;
    /**
     * 1 means not yet recovered and 0 recovered. statusName carries the matching label.
     */
    @ApiModelProperty("状态 1:未恢复 0:已恢复")
    private Integer status;
    @ApiModelProperty("状态名称")
    private String statusName;
    @ApiModelProperty("报警开始时间")
    private String startTime;
    /**
     * Presumably empty while status is 1, since the alarm has not ended.
     */
    @ApiModelProperty("报警结束时间")
    private String endTime;
    @ApiModelProperty("报警值")
    private Double warningVal;
    @ApiModelProperty("参考值")
    private Double referenceVal;
    @ApiModelProperty("正常值")
    private Double normalVal;
    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
