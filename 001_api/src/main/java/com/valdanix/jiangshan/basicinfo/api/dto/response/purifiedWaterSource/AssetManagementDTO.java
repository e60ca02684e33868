/*
 * Response payload for the asset-management panel, holding a count for each kind of water-supply
 * facility; Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("资产管理")
@Data
public class AssetManagementDTO {

    @ApiModelProperty("水源地数量")
    private Long waterSourceNum;

    @ApiModelProperty("供水泵站数量")
    private Long waterSupplyStationNum;

    @ApiModelProperty("供水厂数量")
    private Long waterSupplyFactorNum;

    @ApiModelProperty("节水企业数量")
    private Long WaterConservationEnterpriseNum;

    @ApiModelProperty("单村水站数量")
    private Long waterStationNum;

    /**
     * This is the only Double field here, so unlike the other counts it can carry a fractional
     * amount.
     */
    @ApiModelProperty("供水管网数量")
    private Double pipeNetworkNum;

    @ApiModelProperty("消防栓数量")
    private Long hydrantNum;


}
