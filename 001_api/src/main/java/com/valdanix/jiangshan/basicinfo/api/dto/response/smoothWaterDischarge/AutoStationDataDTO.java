/*
 * Plain Lombok DTO for one automatic weather station's reading at one time step: station identity
 * and location, plus wind direction, rainfall in mm and wind speed in m/s.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class AutoStationDataDTO {
      private Long id;

    @ApiModelProperty("站号")
    private String stid;

    @ApiModelProperty("站名")
    private String stationName;

    @ApiModelProperty("所属乡镇")
    private String town;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("风向角度")
    private Double wd;

    @ApiModelProperty("降雨量（mm）")
    private Double pr;

    @ApiModelProperty("风速（m/s）")
    private Double ws;

    @ApiModelProperty("时次")
    private LocalDateTime time;
}
