/*
 * Real-time rain-station reading received from an external system, adding station details and
 * three measurements to the shared receive fields; equals and hashCode ignore the inherited fields
 * because callSuper is false.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.data;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @Description: 雨量站（自动站）实时信息数据对象，时次取 opTime
 */
@ApiModel("雨量站接收数据模型")
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Data
public class AutoStationReceiveData extends ReceiveDataField {

    @ApiModelProperty("站名")
    private String stationName;

    @ApiModelProperty("所属乡镇")
    private String town;

    @ApiModelProperty("地址")
    private String address;

    /**
     * Measurements are strings rather than numbers because a missing value arrives as literal text
     * that a numeric type could not hold.
     */
    @ApiModelProperty("降雨量（mm），无值时为 \"null\"")
    private String pr;

    @ApiModelProperty("风速（m/s），无值时为 \"null\"")
    private String ws;

    @ApiModelProperty("风向角度，无值时为 \"null\"")
    private String wd;
}
