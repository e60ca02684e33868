/*
 * Body for one pan-tilt-zoom command on a camera; getRequestUrl and the static getPtzControlUrl
 * return the same endpoint path, the static one needing no instance. Per the doc text action 0
 * starts and 1 stops a movement, and the default is 1, so a request that never calls setAction(0)
 * asks to stop.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "根据监控点编号进行云台操作", description = "根据监控点编号进行云台操作")
public class PtzControlRequest extends HikRequest {
    private static final String PTZ_CONTROL_URL = "/api/video/v1/ptzs/controlling";

    @ApiModelProperty(value = "监控点编号（通用唯一识别码UUID），通过【分页获取监控点资源】获取。", required = true)
    private String cameraIndexCode;

    @ApiModelProperty("开始或停止操作(0 开始 1 停止)")
    private int action = 1;

    /**
     * Matched case-insensitively by the receiver per the doc text; stored here exactly as given.
     */
    @ApiModelProperty(value = "控制命令(不区分大小写) 说明：" +
            " LEFT 左转" +
            " RIGHT 右转" +
            " UP 上转" +
            " DOWN 下转" +
            " ZOOM_IN 焦距变大" +
            " ZOOM_OUT 焦距变小" +
            " LEFT_UP 左上" +
            " LEFT_DOWN 左下" +
            " RIGHT_UP 右上" +
            " RIGHT_DOWN 右下" +
            " FOCUS_NEAR 焦点前移" +
            " FOCUS_FAR 焦点后移" +
            " IRIS_ENLARGE 光圈扩大" +
            " IRIS_REDUCE 光圈缩小" +
            " 以下命令presetIndex不可为空： " +
            "GOTO_PRESET到预置点",required = true)
    private String command;

    /**
     * Initialised to 40; the 1-100 range is not checked here.
     */
    @ApiModelProperty("云台速度(取值范围为1-100，默认40)")
    private int speed = 40;

    /**
     * Null unless set; the doc text requires it for GOTO_PRESET, and neither that nor the 1-128
     * range is enforced here.
     */
    @ApiModelProperty("预置点编号(取值范围为1-128)")
    private Integer presetIndex;

    @Override
    public String getRequestUrl() {
        return PTZ_CONTROL_URL;
    }

    public static String getPtzControlUrl() {
        return PTZ_CONTROL_URL;
    }

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public Integer getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(Integer presetIndex) {
        this.presetIndex = presetIndex;
    }
}
