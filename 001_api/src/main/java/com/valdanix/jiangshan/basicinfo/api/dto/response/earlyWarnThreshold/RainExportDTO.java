/*
 * Rainfall row used both as an API response and as an Excel export row, where each easypoi @Excel
 * annotation names a column and sets its width.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Time is stored as a preformatted string, and rainfall as a boxed Double in millimetres that can
 * be null.
 */
@Data
@ApiModel("雨量导出DTO")
public class RainExportDTO {

    /**
     * 设备编码
     */
    @Excel(name = "设备编码",width = 20)
    @ApiModelProperty("设备编码")
    private String stid;

    /**
     * 设备名称
     */
    @Excel(name = "设备名称",width = 20)
    @ApiModelProperty("设备名称")
    private String stationName;

    /**
     * 时间
     */
    @Excel(name = "时间",width = 25)
    @ApiModelProperty("时间")
    private String time;


    /**
     * 雨量（mm）
     */
    @Excel(name = "雨量（mm）",width = 20)
    @ApiModelProperty("雨量（mm）")
    private Double pr;

}
