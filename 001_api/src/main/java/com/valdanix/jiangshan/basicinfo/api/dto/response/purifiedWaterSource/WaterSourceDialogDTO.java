/*
 * Carries the data for a water-source popup: name, address, capacity and area figures plus five
 * quality readings, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 水源地弹窗数据
 * @ClassName WaterSourceDialogDTO
 */
@Data
@ApiModel("水源地弹窗数据")
public class WaterSourceDialogDTO {
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "水源地名称")
    private String name;
    @ApiModelProperty(value = "地址")
    private String address;
    /**
     * Integer rather than a decimal type, so capacity and area hold whole numbers only; boxed
     * types let a missing value stay null instead of defaulting to zero.
     */
    @ApiModelProperty(value = "总库容")
    private Integer totalStorageCapacity;
    @ApiModelProperty(value = "控制流域面积")
    private Integer watershedArea;
    @ApiModelProperty(value = "总磷")
    private Double zl;
    @ApiModelProperty(value = "总氮")
    private Double tn;
    @ApiModelProperty(value = "COD")
    private Double cod;
    @ApiModelProperty(value = "氨氮")
    private Double nh;
    @ApiModelProperty(value = "ph")
    private Double ph;
}
