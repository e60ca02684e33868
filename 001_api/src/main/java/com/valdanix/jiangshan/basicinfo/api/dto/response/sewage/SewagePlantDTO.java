/*
 * Describes a sewage plant: identity, location, design capacity and pictures, plus live popup
 * readings. Unlike the pipe DTOs, dataTime here is a LocalDateTime rather than text.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 污水厂信息
 */
@Data
@ApiModel("污水厂信息")
public class SewagePlantDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    /**
     * Design capacity in tonnes per day, stored as a whole number.
     */
    @ApiModelProperty("设计规模吨/天")
    private Long designScale;

    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    /* 以下为弹窗实时数据 */

    @ApiModelProperty("数据时间")
    private LocalDateTime dataTime;

    /**
     * 1 means online and 0 offline, following the convention of the export DTO.
     */
    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

    /**
     * Sewage treated so far today.
     */
    @ApiModelProperty("今日处理污水量")
    private Double daySewage;

    @ApiModelProperty("进水cod")
    private Double cod;

    @ApiModelProperty("浊度")
    private Double zd;

    @ApiModelProperty("ph")
    private Double ph;
}
