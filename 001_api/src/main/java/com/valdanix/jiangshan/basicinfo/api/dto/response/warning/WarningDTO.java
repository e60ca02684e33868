/*
 * Supplies one row of the pump-station pressure warning list, with the warning value shown next to
 * reference and normal values for comparison.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.warning;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 泵站压力预警
 */
@Data
@ApiModel("预警列表DTO")
public class WarningDTO {

    /**
     * A string here, unlike the Long ids in the other DTOs.
     */
    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("泵站编码")
    private String deviceCode;

    @ApiModelProperty("泵站名称")
    private String name;

    @ApiModelProperty("状态 1:未恢复 0:已恢复")
    private Integer status;

    /**
     * Times are already-formatted strings, so this class does no date handling.
     */
    @ApiModelProperty("预警开始时间")
    private String startTime;

    @ApiModelProperty("预警结束时间")
    private String endTime;

    @ApiModelProperty("预警值")
    private Double warningVal;

    @ApiModelProperty("参考值")
    private Double referenceVal;

    @ApiModelProperty("正常值")
    private Double normalVal;

    @ApiModelProperty("数据时间")
    private String dataTime;
}
