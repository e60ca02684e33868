/*
 * Carries a reporter's answer on how an event was handled at one dispatch link, identified by link
 * ID and event ID. The meaning of handleResult depends on who reported: a maintenance unit answers
 * 1 solved or 2 unsolved, while a management unit answers 1 solved and closed, 2 unsolved and
 * dispatched again, or 3 unsolved and closed. When the object is validated, only linkId, eventId
 * and handleResult are required. The media lists, the redispatch unit and time limit, and the
 * level are optional. equals, hashCode and toString cover all ten fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel(value = "上报人确认请求实体")
public class ReporterConfirmDTO {
    @ApiModelProperty("派发环节ID")
    @NotNull
    private Long linkId;

    @ApiModelProperty("事件ID")
    @NotNull
    private Long eventId;

    @ApiModelProperty("处置结果上报人为养护单位- 1：已解决 2：未解决 " +
            "上报人为管理单位-1:已解决，结案;2:未解决，重新派发;3:未解决，结案")
    @NotNull
    private Integer handleResult;

    @ApiModelProperty(value = "反馈内容/处置要求/结案说明")
    private String handleExplain;
    @ApiModelProperty(value = "图片")
    private List<String> pic;
    @ApiModelProperty(value = "视频")
    private List<String> video;
    @ApiModelProperty(value = "语音")
    private List<String> voice;
    @ApiModelProperty(value = "未解决重新派发-处置单位")
    private Long handleUnit;
    @ApiModelProperty(value = "未解决重新派发-处置时限")
    private LocalDateTime handleTimeLimit;
    @ApiModelProperty(value = "等级")
    private Integer level;

    public Long getLinkId() {
        return linkId;
    }

    public Long getEventId() {
        return eventId;
    }

    public Integer getHandleResult() {
        return handleResult;
    }

    public String getHandleExplain() {
        return handleExplain;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<String> getVideo() {
        return video;
    }

    public List<String> getVoice() {
        return voice;
    }

    public Long getHandleUnit() {
        return handleUnit;
    }

    public LocalDateTime getHandleTimeLimit() {
        return handleTimeLimit;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setHandleResult(Integer handleResult) {
        this.handleResult = handleResult;
    }

    public void setHandleExplain(String handleExplain) {
        this.handleExplain = handleExplain;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public void setVoice(List<String> voice) {
        this.voice = voice;
    }

    public void setHandleUnit(Long handleUnit) {
        this.handleUnit = handleUnit;
    }

    public void setHandleTimeLimit(LocalDateTime handleTimeLimit) {
        this.handleTimeLimit = handleTimeLimit;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReporterConfirmDTO)) return false;
        ReporterConfirmDTO other = (ReporterConfirmDTO) o;
        // canEqual lets a subclass refuse equality, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        Object this$linkId = getLinkId(), other$linkId = other.getLinkId();
        if (this$linkId == null ? other$linkId != null : !this$linkId.equals(other$linkId)) return false;
        Object this$eventId = getEventId(), other$eventId = other.getEventId();
        if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) return false;
        Object this$handleResult = getHandleResult(), other$handleResult = other.getHandleResult();
        if (this$handleResult == null ? other$handleResult != null : !this$handleResult.equals(other$handleResult))
            return false;
        Object this$handleExplain = getHandleExplain(), other$handleExplain = other.getHandleExplain();
        if (this$handleExplain == null ? other$handleExplain != null : !this$handleExplain.equals(other$handleExplain))
            return false;
        Object this$pic = getPic(), other$pic = other.getPic();
        // List equality compares elements in order, so the same pictures listed in a different
        // order make two requests unequal.
        if (this$pic == null ? other$pic != null : !this$pic.equals(other$pic)) return false;
        Object this$video = getVideo(), other$video = other.getVideo();
        if (this$video == null ? other$video != null : !this$video.equals(other$video)) return false;
        Object this$voice = getVoice(), other$voice = other.getVoice();
        if (this$voice == null ? other$voice != null : !this$voice.equals(other$voice)) return false;
        Object this$handleUnit = getHandleUnit(), other$handleUnit = other.getHandleUnit();
        if (this$handleUnit == null ? other$handleUnit != null : !this$handleUnit.equals(other$handleUnit))
            return false;
        Object this$handleTimeLimit = getHandleTimeLimit(), other$handleTimeLimit = other.getHandleTimeLimit();
        if (this$handleTimeLimit == null ? other$handleTimeLimit != null : !this$handleTimeLimit.equals(other$handleTimeLimit))
            return false;
        Object this$level = getLevel(), other$level = other.getLevel();
        return this$level == null ? other$level == null : this$level.equals(other$level);
    }

    protected boolean canEqual(Object other) {
        return other instanceof ReporterConfirmDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $linkId = getLinkId();
        // Each field folds in as result*59 plus its hash, or 43 for null; a linkId of 5 gives
        // 1*59+5 = 64 after this step.
        result = result * PRIME + ($linkId == null ? 43 : $linkId.hashCode());
        Object $eventId = getEventId();
        result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
        Object $handleResult = getHandleResult();
        result = result * PRIME + ($handleResult == null ? 43 : $handleResult.hashCode());
        Object $handleExplain = getHandleExplain();
        result = result * PRIME + ($handleExplain == null ? 43 : $handleExplain.hashCode());
        Object $pic = getPic();
        result = result * PRIME + ($pic == null ? 43 : $pic.hashCode());
        Object $video = getVideo();
        result = result * PRIME + ($video == null ? 43 : $video.hashCode());
        Object $voice = getVoice();
        result = result * PRIME + ($voice == null ? 43 : $voice.hashCode());
        Object $handleUnit = getHandleUnit();
        result = result * PRIME + ($handleUnit == null ? 43 : $handleUnit.hashCode());
        Object $handleTimeLimit = getHandleTimeLimit();
        // LocalDateTime hashes its date and time, so deadlines differing only by nanoseconds
        // usually hash differently.
        result = result * PRIME + ($handleTimeLimit == null ? 43 : $handleTimeLimit.hashCode());
        Object $level = getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Whole lists and the explanation text are printed, so the string grows with the number of
        // attachments.
        return "ReporterConfirmDTO(linkId=" + getLinkId() + ", eventId=" + getEventId() + ", handleResult=" + getHandleResult() + ", handleExplain=" + getHandleExplain() + ", pic=" + getPic() + ", video=" + getVideo() + ", voice=" + getVoice() + ", handleUnit=" + getHandleUnit() + ", handleTimeLimit=" + getHandleTimeLimit() + ", level=" + getLevel() + ")";
    }
}
