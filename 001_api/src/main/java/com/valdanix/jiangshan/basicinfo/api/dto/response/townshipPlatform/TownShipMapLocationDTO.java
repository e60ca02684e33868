/*
 * Places one station on the township platform map by id, name, coordinates and type code.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 镇街平台地图站点定位
 */
@Data
@ApiModel("镇街平台站点定位")
public class TownShipMapLocationDTO {

    @ApiModelProperty("站点id")
    private Long id;

    @ApiModelProperty("站点名称")
    private String name;

    /**
     * Coordinates are strings, so parse them before any numeric use.
     */
    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("站点类型 2:供水泵站,4:单村水站,6:节水企业,8:雨量站,9:污水泵站,10:农污终端,11:流量计,12:液位计")
    private Integer type;
}
