/*
 * Extends the sewage plant record with the owning township and the live flow and pump or fan
 * status readings shown in a popup, carrying Integer status codes without display names.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 农污终端信息
 **/
@Data
@ApiModel("农污终端信息")
public class SewageAgricultureTerminalDTO extends SewagePlantDTO {

    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    /* 以下为弹窗实时数据 */

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;

    @ApiModelProperty("当日流量")
    private Double dayFlow;

    @ApiModelProperty("提升泵运行状态")
    private Integer liftPumpRunningStatus;

    @ApiModelProperty("风机运行状态")
    private Integer fanRunningStatus;

    @ApiModelProperty("回流泵运行状态")
    private Integer refluxPumpRunningStatus;
}
