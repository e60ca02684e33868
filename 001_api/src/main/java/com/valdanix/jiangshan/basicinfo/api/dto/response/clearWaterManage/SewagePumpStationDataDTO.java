/*
 * Carries one sewage pump station reading as a response object: its code, reading time, online
 * status, liquid level and instantaneous flow, with accessors generated by Lombok.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/*
 * 污水泵站数据
 */

@Data
public class SewagePumpStationDataDTO {
    @ApiModelProperty("编码")
    private String code;

    /**
     * The time is kept as a plain string, so this class enforces no date format.
     */
    @ApiModelProperty("数据时间")
    private String dataTime;

    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

    @ApiModelProperty("液位")
    private Double liquidLevel;

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;
}
