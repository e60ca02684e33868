/*
 * Create-or-update payload for a water-saving enterprise that adds its own fields to those of
 * WaterSupplyExtendSaveReq. Name, township and type are required. Code and name are capped at 50
 * characters, and each coordinate at 20.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * callSuper = true includes the parent's fields in equals and hashCode.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "节水企业新增或修改")
public class WaterConservationEnSaveReq extends WaterSupplyExtendSaveReq {

    @ApiModelProperty(value = "id 新增不传，修改必传")
    private Long id;

    @ApiModelProperty(value = "企业编码")
    @Size(max = 50, message = "企业编码不超过50字！")
    private String code;

    @ApiModelProperty(value = "企业名称", required = true)
    @NotBlank(message = "企业名称不能为空")
    @Size(max = 50, message = "企业名称不超过50字！")
    private String name;

    /**
     * Township and type are ids of enterprise dropdown options, not names.
     */
    @ApiModelProperty(value = "所属乡镇/街道/园区（企业信息下拉框id）", required = true)
    @NotNull(message = "所属乡镇/街道/园区不能为空")
    private Long township;

    @ApiModelProperty(value = "企业类型（企业信息下拉框id）", required = true)
    @NotNull(message = "企业类型不能为空")
    private Long type;

    @ApiModelProperty(value = "经度")
    @Size(max = 20, message = "经度不超过20字！")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    @Size(max = 20, message = "纬度不超过20字！")
    private String latitude;
}
