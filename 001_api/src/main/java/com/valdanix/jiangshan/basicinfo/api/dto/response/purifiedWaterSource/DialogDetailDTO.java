/*
 * Response payload for a facility pop-up dialog, with one slot per facility kind, each typed by
 * its own dialog DTO.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("弹窗数据")
@Data
public class DialogDetailDTO {

    /**
     * No defaults are set, so any facility slot the caller does not assign stays null, and nothing
     * in this class ties the seven slots together.
     */
    @ApiModelProperty("水源地")
    private WaterSourceDialogDTO waterSource;

    @ApiModelProperty("供水泵站")
    private WaterSupplyStationDialogDTO waterSupplyStation;

    @ApiModelProperty("供水厂")
    private WaterSupplyFactoryDialogDTO waterSupplyFactory;

    @ApiModelProperty("供水站")
    private WaterSupplyDialogDTO waterSupply;

    @ApiModelProperty("消防栓")
    private HydrantDialogDTO hydrant;

    @ApiModelProperty("节水企业")
    private WaterConservationEnterpriseDialog waterConservationEnterprise;

    @ApiModelProperty("水源地水质站")
    private WaterSourceQualityDialog waterSourceQuality;



}
