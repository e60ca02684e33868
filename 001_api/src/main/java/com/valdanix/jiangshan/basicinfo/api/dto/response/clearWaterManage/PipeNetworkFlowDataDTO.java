/*
 * Response record for one pipe network flow reading; Lombok @Data generates accessors, equals,
 * hashCode and toString, and the Swagger annotations label each field in the API docs.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 管网流量数据
 */
@Data
public class PipeNetworkFlowDataDTO {

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "数据时间")
    private String dataTime;

    @ApiModelProperty(value = "在线状态")
    private Integer onlineStatus;

    /**
     * Boxed Double, so a missing reading stays null instead of becoming 0.0.
     */
    @ApiModelProperty(value = "流量")
    private Double flow;

    @ApiModelProperty(value = "流速")
    private Double flowSpeed;

    @ApiModelProperty(value = "管网编号")
    private String pipeCode;

    @ApiModelProperty(value = "窨井编号")
    private String inspectionWellCode;

}
