/*
 * Pairs a satellite cloud image's observation time with its file details for one frame; Lombok
 * @Data supplies the accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 卫星云图
 */
@Data
@ApiModel("卫星云图")
public class SatelliteDataDTO {

    @ApiModelProperty("云图时次")
    private LocalDateTime time;

    @ApiModelProperty("云图图片")
    private FileDetailDTO pic;
}
