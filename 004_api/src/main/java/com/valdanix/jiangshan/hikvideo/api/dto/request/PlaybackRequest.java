/*
 * Body for requesting playback stream URLs for one camera over a time window; getRequestUrl
 * returns the fixed playback endpoint path. Only cameraIndexCode, beginTime and endTime are
 * documented as required, and every field is a plain value with no checks, so validity is left to
 * the caller and the receiving service. The int fields are always serialized because they cannot
 * be null, while the String and Boolean fields stay null until set.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("获取监控点回放取流URL请求")
public class PlaybackRequest extends HikRequest {
    private static final String PLAY_BACK_URL = "/api/video/v2/cameras/playbackURLs";

    @Override
    public String getRequestUrl() {
        return PLAY_BACK_URL;
    }

    @ApiModelProperty(value = "监控点编号", example = "90ad77d8057c43dab140b77361606927",required = true)
    private String cameraIndexCode;

    /**
     * Kept as a String, so neither the ISO 8601 format nor the rule that begin and end differ by
     * at most three days is enforced here; the two examples sit exactly three days apart.
     */
    @ApiModelProperty(value = "开始查询时间（IOS8601格式yyyy-MM-dd’T’HH:mm:ss.SSSzzz，和结束时间相差不超过三天）", example = "2020-08-07T00:00:00.000+08:00",required = true)
    private String beginTime;

    @ApiModelProperty(value = "结束查询时间（IOS8601格式yyyy-MM-dd’T’HH:mm:ss.SSSzzz，和开始时间相差不超过三天）", example = "2020-08-10T00:00:00.000+08:00",required = true)
    private String endTime;

    /**
     * Null unless set; the doc text says central storage (0) is then assumed.
     */
    @ApiModelProperty(value = "录像存储位置（0-中心存储，1-设备存储）,默认中心存储", example = "0")
    private String recordLocation;

    @ApiModelProperty(value = "协议类型（rtsp-rtsp协议,rtmp-rtmp协议,hLS-hLS协议，默认为rtsp）", example = "rtsp")
    private String protocol;

    /**
     * Boxed Boolean, so it can stay null rather than defaulting to false.
     */
    @ApiModelProperty(value = "是否返回录像片段详细信息（默认false。当需要展示该时间段的录像片段信息时，需要填写true）", example = "true")
    private Boolean needReturnClipInfo;

    /**
     * Set to the uuid from a previous response to continue fetching the remaining clips of the
     * same query.
     */
    @ApiModelProperty(value = "上一次查询返回的uuid，用于继续查询剩余片段，默认为空字符串", example = "4750e3a4a5bbad3cda5bbad3cd4af9ed5101")
    private String uuid;

    @ApiModelProperty(value = "拓展字段（标准协议取流不需要扩展字段信息 ）", example = "transCode=0")
    private String expand;

    /**
     * Initialised to 1, TCP; the doc text says it only applies when protocol is rtsp or rtmp.
     */
    @ApiModelProperty(value = "传输协议（传输层协议）0:UDP\n" +
            "1:TCP\n" +
            "默认为TCP，在protocol设置为rtsp或者rtmp时有效\n" +
            "注：EHOME设备回放只支持TCP传输\n" +
            "GB28181 2011及以前版本只支持UDP传输")
    private int transmode = 1;

    @ApiModelProperty(value = "输出码流转封装格式，“ps”:PS封装格式、“rtp”:RTP封装协议。当protocol=rtsp时生效，且不传值时默认为RTP封装协议")
    private String streamform;

    /**
     * Primitive, so it is sent as 0, meaning all recordings, when never set.
     */
    @ApiModelProperty(value = "查询录像的锁定类型，0-查询全部录像；1-查询未锁定录像；2-查询已锁定录像，不传默认值为0。通过录像锁定与解锁接口来进行录像锁定与解锁。")
    private int lockType;

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRecordLocation() {
        return recordLocation;
    }

    public void setRecordLocation(String recordLocation) {
        this.recordLocation = recordLocation;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Boolean getNeedReturnClipInfo() {
        return needReturnClipInfo;
    }

    public void setNeedReturnClipInfo(Boolean needReturnClipInfo) {
        this.needReturnClipInfo = needReturnClipInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public int getTransmode() {
        return transmode;
    }

    public void setTransmode(int transmode) {
        this.transmode = transmode;
    }

    public String getStreamform() {
        return streamform;
    }

    public void setStreamform(String streamform) {
        this.streamform = streamform;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }
}
