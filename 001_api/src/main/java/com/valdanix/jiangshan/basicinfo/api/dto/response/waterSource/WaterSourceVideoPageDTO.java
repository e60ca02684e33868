/*
 * Describes one row of a paged list linking a water source to a video monitoring point, with the
 * point's online status, NVR address and coordinates; Lombok's @Data generates the accessors and
 * Swagger annotations document each field.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("水源地视频列表信息")
public class WaterSourceVideoPageDTO {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("水源地ID")
    private Long waterSourceId;

    @ApiModelProperty("水源地编号")
    private String waterSourceCode;

    @ApiModelProperty("水源地名称")
    private String waterSourceName;

    @ApiModelProperty("视频监控点Id")
    private Long videoId;

    @ApiModelProperty("视频监控点编号")
    private String videoCode;

    @ApiModelProperty("视频监控点名称")
    private String videoName;

    /**
     * Boxed Integer where 1 is online and 0 is offline, and it may also be null.
     */
    @ApiModelProperty("通讯状态 1:在线 0:离线")
    private Integer isOnline;

    @ApiModelProperty("地址")
    private String nvrAddress;

    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use.
     */
    @ApiModelProperty("经度")
    private String longitude;//经度

    @ApiModelProperty("纬度")
    private String latitude;//纬度

}
