/*
 * Pump-station response DTO that adds design capacity, township id and name, a creation timestamp
 * and the live popup readings (level, instantaneous and cumulative flow) to SewagePlantDTO's
 * fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/**
 * Equality ignores inherited fields and compares only those declared below.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("污水泵站信息")
public class SewagePumpStationDTO extends  SewagePlantDTO{
    @ApiModelProperty("设计规模吨/天")
    private Long designScale;

    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    @ApiModelProperty("乡镇名称")
    private LocalDateTime createTime;

    /* 以下为弹窗实时数据 */

    @ApiModelProperty("液位")
    private Double liquidLevel;

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;
}
