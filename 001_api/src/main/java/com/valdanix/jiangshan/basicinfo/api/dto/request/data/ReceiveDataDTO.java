/*
 * Basic site information (name and coordinates) received from an external system for several site
 * kinds, extending the shared receive fields; equals and hashCode ignore the inherited fields
 * because callSuper is false.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @Description: 接收外部系统站点基础信息（供水厂、单村水站、供水泵站、消防栓、水质站、污水设施）
 */
@ApiModel("站点接收基础信息数据")
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Data
public class ReceiveDataDTO extends ReceiveDataField {

    @ApiModelProperty("名称")
    private String name;

    /**
     * Coordinates are kept as text, as received.
     */
    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;
}
