/*
 * Describes one rain station with its location and township, plus the latest reading for a popup.
 * The reading fields start at time below and may be empty when no reading is attached.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 雨量站（自动站）信息，带最新一条实时数据
 */
@Data
@ApiModel("雨量站信息")
public class RainStationDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("站号")
    private String code;

    @ApiModelProperty("站名")
    private String name;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    /**
     * The township id, with townshipName below as its display text.
     */
    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    /* 以下为弹窗实时数据 */

    @ApiModelProperty("时次")
    private LocalDateTime time;

    @ApiModelProperty("降雨量（mm）")
    private Double pr;

    @ApiModelProperty("风向角度")
    private Double wd;

    @ApiModelProperty("风速（m/s）")
    private Double ws;
}
