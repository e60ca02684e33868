/*
 * Supplies one row of the water-source list: control level as both a code and a name, capacity and
 * catchment area as integers, and location as plotted layers, plus pictures and remark.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 水源地列表信息
 */
@Data
@ApiModel("水源地列表信息")
public class WaterSourcePageDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("控制级别 1:省控 2:国控 3:市控")
    private Integer controlLevel;

    /**
     * Display text for controlLevel, so code 2 pairs with the national-control name.
     */
    @ApiModelProperty("控制级别名称")
    private String controlLevelName;

    /**
     * Integer, so only whole numbers are held; this class fixes no unit.
     */
    @ApiModelProperty("总库容")
    private Integer totalStorageCapacity;

    @ApiModelProperty("控制流域面积")
    private Integer watershedArea;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("位置（标绘图层）")
    private List<LayerDTO> shape;

    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    @ApiModelProperty("备注")
    private String remark;
}
