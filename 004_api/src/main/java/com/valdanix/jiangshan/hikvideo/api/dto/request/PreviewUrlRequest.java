/*
 * Body for requesting a live preview stream URL for one camera; getRequestUrl returns the fixed
 * preview endpoint path, and the fields choose the stream, protocol and transport.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "监控点预览取流请求", description = "监控点预览取流请求")
public class PreviewUrlRequest extends HikRequest {
    private static final String URL = "/api/video/v2/cameras/previewURLs";
    @ApiModelProperty(value = "监控点编号（通用唯一识别码UUID）", required = true)
    private String cameraIndexCode;

    /**
     * Primitive int, so it defaults to 0, the main stream, and is always present.
     */
    @ApiModelProperty(value = "码流类型，0:主码流\n" +
            "1:子码流\n" +
            "2:第三码流\n" +
            "参数不填，默认为主码流")
    private int streamType;

    /**
     * Defaults to "hls" here, although the doc text lists hik, rtsp, rtmp and hls as the choices.
     */
    @ApiModelProperty(value = "取流协议（应用层协议）\n" +
            "“hik”:HIK私有协议，使用视频SDK进行播放时，传入此类型;\n" +
            "“rtsp”:RTSP协议；\n" +
            "“rtmp”:RTMP协议；\n" +
            "“hls”:HLS协议;")
    private String protocol = "hls";

    /**
     * Boxed and initialised to 1 (TCP); calling setTransmode(null) clears it.
     */
    @ApiModelProperty(value = "传输协议（传输层协议），0:UDP;\n" +
            "1:TCP;默认是TCP")
    private Integer transmode = 1;

    /**
     * Several key=value pairs are joined with &, for example a=1&b=2.
     */
    @ApiModelProperty(value = "标识扩展内容，格式：key=value;\n" +
            "调用方根据其播放控件支持的解码格式选择相应的封装类型；\n" +
            "多个扩展时，以“&”隔开；")
    private String expand;

    /**
     * The only constructor; it sets nothing beyond the field initialisers.
     */
    public PreviewUrlRequest() {
    }

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Integer getTransmode() {
        return transmode;
    }

    public void setTransmode(Integer transmode) {
        this.transmode = transmode;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public String getRequestUrl() {
        return URL;
    }
}
