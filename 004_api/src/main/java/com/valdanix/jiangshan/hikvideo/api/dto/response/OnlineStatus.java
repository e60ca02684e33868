/*
 * Response bean for one camera's online state, keyed by the camera's index code, with hand-written
 * accessors instead of Lombok.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "监控点在线状态", description = "监控点在线状态")
public class OnlineStatus {

    @ApiModelProperty("监控点编号（通用唯一识别码UUID）")
    private String indexCode;

    /**
     * Boxed, so a missing state stays null rather than reading as offline.
     */
    @ApiModelProperty("在线状态，0:离线，1:在线")
    private Integer online;

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }
}
