/*
 * Response bean pairing a camera's index code with its name, as listed by getAllVideo and printed
 * by HikVideoApiExample.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "监控点资源", description = "监控点资源")
public class VideoResource {

    /**
     * Described like OnlineStatus.indexCode as the camera UUID, so it can be matched against
     * status entries.
     */
    @ApiModelProperty("监控点编号（通用唯一识别码UUID）")
    private String cameraIndexCode;

    @ApiModelProperty("监控点名称")
    private String cameraName;

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }
}
