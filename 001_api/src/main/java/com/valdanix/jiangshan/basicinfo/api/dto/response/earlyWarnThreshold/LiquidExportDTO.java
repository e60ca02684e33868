/*
 * Defines one row of the level-gauge Excel export. Easypoi's @Excel sets each column's header and
 * width, and the same fields are described for Swagger. dataTime is a String, so it is written
 * exactly as supplied.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("液位导出DTO")
public class LiquidExportDTO {

    /**
     * 设备编码
     */
    @Excel(name = "设备编码", width = 20)
    @ApiModelProperty("设备编码")
    private String code;

    /**
     * 时间
     */
    @Excel(name = "时间", width = 25)
    @ApiModelProperty("时间")
    private String dataTime;

    /**
     * 在线状态
     */
    @Excel(name = "在线状态", width = 12, replace = {"在线_1", "离线_0"})
    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

    /**
     * 液位差
     */
    @Excel(name = "液位差", width = 15)
    @ApiModelProperty("液位差")
    private Double liquidLevelDifference;

    /**
     * 管段编号
     */
    @Excel(name = "管段编号", width = 20)
    @ApiModelProperty("管段编号")
    private String pipeCode;

    /**
     * 窨井编号
     */
    @Excel(name = "窨井编号", width = 20)
    @ApiModelProperty("窨井编号")
    private String inspectionWellCode;
}
