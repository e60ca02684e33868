/*
 * Response record for a pipe network liquid-level reading, tied to a pipe segment and an
 * inspection well; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PipeNetworkLiquidDataDTO {

    @ApiModelProperty(value = "编号")
    private String code;

    @ApiModelProperty(value = "数据时间")
    private String dataTime;

    @ApiModelProperty(value = "在线状态")
    private Integer onlineStatus;

    /**
     * Level difference as a nullable Double.
     */
    @ApiModelProperty(value = "液位差")
    private Double liquidLevelDifference;

    @ApiModelProperty(value = "管段编号")
    private String pipeCode;

    @ApiModelProperty(value = "窨井编号")
    private String inspectionWellCode;
}
