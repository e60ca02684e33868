package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * @Description 水源地查询
 */
@Data
@ApiModel( "水源地查询" )
public class WaterSourceReq extends SearchBase {


}
