/*
 * Supplies one row of the water-quality station list. The bound water source and the township each
 * appear as an id with its resolved name, alongside location, address, contact, pictures and
 * remark.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 水源地水质站列表信息
 */
@Data
@ApiModel("水源地水质站列表信息")
public class WaterQualityStationPageDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    /**
     * Coordinates are strings, so parse them before arithmetic.
     */
    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("绑定水源地id")
    private Long waterSourceId;

    @ApiModelProperty("绑定水源地名称")
    private String waterSourceName;

    /**
     * Holds an id; townshipName carries the matching display name.
     */
    @ApiModelProperty("所在园区/乡镇/街道id")
    private Long township;

    @ApiModelProperty("所在园区/乡镇/街道名称")
    private String townshipName;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("负责人/联系人")
    private String principal;

    @ApiModelProperty("联系方式")
    private String contact;

    /**
     * Holds any number of images, each as a FileDetailDTO.
     */
    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    @ApiModelProperty("备注")
    private String remark;
}
