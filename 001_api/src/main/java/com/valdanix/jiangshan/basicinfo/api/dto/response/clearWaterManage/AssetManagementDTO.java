/*
 * Response with counts of sewage pump stations, rural sewage terminals, sewage plants and
 * pipe-network level and flow meters, plus the sewage pipe-network length.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 资产管理数量dto
 */
@Data
public class AssetManagementDTO {

    @ApiModelProperty(value = "污水泵站数量")
    private Long sewagePumpStationNum;

    @ApiModelProperty(value = "农污终端数量")
    private Long sewageAgricultureTerminalNum;

    @ApiModelProperty(value = "污水厂数量")
    private Long sewagePlantNum;

    /**
     * Unlike the Long counts, this length is a Double and may be fractional.
     */
    @ApiModelProperty(value = "污水管网长度")
    private Double sewagePumpLength;

    @ApiModelProperty(value = "液位计数量")
    private Long pipeNetworkLiquidometerNum;

    @ApiModelProperty(value = "流量计数量")
    private Long pipeNetworkFlowmeterNum;
}
