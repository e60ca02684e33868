/*
 * Carries the data shown in a pump-station popup: contact details, plus the latest flow, inlet and
 * outlet pressures and pump state.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 供水泵站弹窗
 **/
@ApiModel("供水泵站弹窗")
@Data
public class WaterSupplyStationDialogDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("负责人")
    private String principal;

    @ApiModelProperty("联系方式")
    private String contact;

    /**
     * A plain String rather than a date type, so it is shown exactly as supplied.
     */
    @ApiModelProperty("数据更新时间")
    private String dataTime;

    @ApiModelProperty("瞬时流量")
    private Double flowRate;

    @ApiModelProperty("进水压力")
    private Double inletPressure;

    @ApiModelProperty("出水压力")
    private Double outletPressure;

    /**
     * Pump state held as free text rather than a code.
     */
    @ApiModelProperty("泵运行状态")
    private String pumpStatus;
}
