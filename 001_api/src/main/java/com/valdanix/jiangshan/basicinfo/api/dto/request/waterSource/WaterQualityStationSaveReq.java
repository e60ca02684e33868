/*
 * Request body for editing a water-source quality station. It inherits the
 * WaterSupplyExtendSaveReq fields and adds the station id, the bound water source id and the
 * township id.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource;

import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyExtendSaveReq;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel( "水源地水质站修改" )
public class WaterQualityStationSaveReq extends WaterSupplyExtendSaveReq {
    @ApiModelProperty( "id 修改为必传" )
    private Long id;

    @ApiModelProperty( "绑定水源地" )
    private Long waterSourceId;

    @ApiModelProperty( "所在园区/乡镇/街道" )
    private Long township;
}
