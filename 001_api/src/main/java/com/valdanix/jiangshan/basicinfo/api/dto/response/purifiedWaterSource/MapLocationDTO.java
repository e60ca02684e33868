/*
 * Describes a site shown on the map. type tells the kind of site and layerType tells whether it is
 * drawn as a point or as a plotted area. For area layers, shape carries the LayerDTO drawing data.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.LayerDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("站点图例（地图点位）")
public class MapLocationDTO {
    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("名称")
    private String name;
    @ApiModelProperty("经度")
    private String longitude;
    @ApiModelProperty("纬度")
    private String latitude;
    @ApiModelProperty("类型 1:水源地,2:供水泵站,3:供水厂,4:供水站,5:消防栓,6:节水企业,7:水源地水质站")
    private Integer type;
    /**
     * 1 means an area drawn from shape and 2 a single point at longitude and latitude.
     */
    @ApiModelProperty("图层类型 1:面（标绘图形） 2:点")
    private Integer layerType;
    @ApiModelProperty("地图渲染图形")
    private List<LayerDTO> shape;
}
