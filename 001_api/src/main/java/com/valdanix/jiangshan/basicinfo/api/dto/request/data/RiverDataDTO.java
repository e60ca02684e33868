/*
 * Carries a river's basic information as received, such as its name, code, start and end points,
 * length, level and time fields. Lombok @Data generates the accessors, equals, hashCode and
 * toString over all ten fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("河道接收基础信息数据")
@Data
public class RiverDataDTO {

    /**
     * Boxed types leave any field null when the incoming data omits it.
     */
    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("数据时间")
    private Long dataTime;

    @ApiModelProperty("传输类型")
    private Long opTime;

    @ApiModelProperty("数据类型")
    private String opType;

    @ApiModelProperty("终点")
    private String endPoint;

    @ApiModelProperty("河道长度")
    private Double riverLength;

    @ApiModelProperty("起点")
    private String startPoint;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("编码")
    private String dataCode;

    @ApiModelProperty("河道级别")
    private String riverLevel;
}
