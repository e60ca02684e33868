/*
 * Request body for fetching one camera's details by its index code; getRequestUrl supplies the
 * fixed endpoint path and cameraIndexCode is the only serialized field.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "根据编号获取监控点详细信息请求", description = "根据编号获取监控点详细信息请求")
public class CameraDetailRequest extends HikRequest {
    private static final String CAMERA_DETAIL_URL = "/api/resource/v1/cameras/indexCode";

    @Override
    public String getRequestUrl() {
        return CAMERA_DETAIL_URL;
    }

    /**
     * Marked required only in the API docs; nothing here rejects a null.
     */
    @ApiModelProperty(value = "监控点编号", required = true)
    private String cameraIndexCode;

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }
}
