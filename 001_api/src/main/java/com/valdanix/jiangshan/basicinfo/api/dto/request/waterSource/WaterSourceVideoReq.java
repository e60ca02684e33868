/*
 * Query filter for water source videos. It adds a keyword for the source name or code and an
 * online-status flag to the search fields it inherits from SearchBase.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 水源地视频查询类
 */
@Data
@ApiModel( "水源地视频查询" )
public class WaterSourceVideoReq extends SearchBase {

    @ApiModelProperty( "水源地名称或编号" )
    private String keywords;

    @ApiModelProperty( "通讯状态 1:在线 0:离线" )
    private Integer isOnline;
}
