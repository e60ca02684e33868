/*
 * Carries the river office's decision on an event at one dispatch link. Its handleResult codes are
 * 1 solved and closed, 2 unsolved and dispatched again, and 3 unsolved and closed, matching the
 * management-unit codes of ReporterConfirmDTO, but without media lists. When the object is
 * validated, linkId, eventId and handleResult are required. Handling unit, time limit, explanation
 * and level are all optional, so validation alone does not demand a unit or deadline for a
 * redispatch. equals, hashCode and toString cover all seven fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import javax.validation.constraints.NotNull;

@ApiModel(value = "河道处确认请求实体")
public class RiverConfirmDTO {

    @ApiModelProperty("派发环节ID")
    @NotNull
    private Long linkId;

    @ApiModelProperty("事件ID")
    @NotNull
    private Long eventId;

    @ApiModelProperty("处置意见 1:已解决，结案 2:未解决，重新派发 3.未解决，结案")
    @NotNull
    private Integer handleResult;

    @ApiModelProperty("处置单位")
    private Long handleUnit;

    @ApiModelProperty("处置时限")
    private LocalDateTime handleTimeLimit;

    @ApiModelProperty("处置要求/结案说明")
    private String handleExplain;

    @ApiModelProperty("事件等级")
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

    public Long getHandleUnit() {
        return handleUnit;
    }

    public LocalDateTime getHandleTimeLimit() {
        return handleTimeLimit;
    }

    public String getHandleExplain() {
        return handleExplain;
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

    public void setHandleUnit(Long handleUnit) {
        this.handleUnit = handleUnit;
    }

    public void setHandleTimeLimit(LocalDateTime handleTimeLimit) {
        this.handleTimeLimit = handleTimeLimit;
    }

    public void setHandleExplain(String handleExplain) {
        this.handleExplain = handleExplain;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RiverConfirmDTO)) return false;
        RiverConfirmDTO other = (RiverConfirmDTO) o;
        // canEqual lets a subclass refuse equality, so comparisons agree in both directions.
        if (!other.canEqual(this)) return false;
        Object this$linkId = getLinkId(), other$linkId = other.getLinkId();
        if (this$linkId == null ? other$linkId != null : !this$linkId.equals(other$linkId)) return false;
        Object this$eventId = getEventId(), other$eventId = other.getEventId();
        if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) return false;
        Object this$handleResult = getHandleResult(), other$handleResult = other.getHandleResult();
        if (this$handleResult == null ? other$handleResult != null : !this$handleResult.equals(other$handleResult))
            return false;
        Object this$handleUnit = getHandleUnit(), other$handleUnit = other.getHandleUnit();
        if (this$handleUnit == null ? other$handleUnit != null : !this$handleUnit.equals(other$handleUnit))
            return false;
        Object this$handleTimeLimit = getHandleTimeLimit(), other$handleTimeLimit = other.getHandleTimeLimit();
        // LocalDateTime equality compares date and time down to the nanosecond, so deadlines a
        // fraction of a second apart are unequal.
        if (this$handleTimeLimit == null ? other$handleTimeLimit != null : !this$handleTimeLimit.equals(other$handleTimeLimit))
            return false;
        Object this$handleExplain = getHandleExplain(), other$handleExplain = other.getHandleExplain();
        if (this$handleExplain == null ? other$handleExplain != null : !this$handleExplain.equals(other$handleExplain))
            return false;
        Object this$level = getLevel(), other$level = other.getLevel();
        return this$level == null ? other$level == null : this$level.equals(other$level);
    }

    protected boolean canEqual(Object other) {
        return other instanceof RiverConfirmDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $linkId = getLinkId();
        // With linkId 1 and eventId 2 the running result is 1*59+1 = 60 and then 60*59+2 = 3542
        // before the other five fields. Later multiplications may overflow int and wrap, which
        // still yields a usable hash.
        result = result * PRIME + ($linkId == null ? 43 : $linkId.hashCode());
        Object $eventId = getEventId();
        result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
        Object $handleResult = getHandleResult();
        result = result * PRIME + ($handleResult == null ? 43 : $handleResult.hashCode());
        Object $handleUnit = getHandleUnit();
        result = result * PRIME + ($handleUnit == null ? 43 : $handleUnit.hashCode());
        Object $handleTimeLimit = getHandleTimeLimit();
        result = result * PRIME + ($handleTimeLimit == null ? 43 : $handleTimeLimit.hashCode());
        Object $handleExplain = getHandleExplain();
        result = result * PRIME + ($handleExplain == null ? 43 : $handleExplain.hashCode());
        Object $level = getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed as is, including a null shown as "null" and the full explanation
        // text.
        return "RiverConfirmDTO(linkId=" + getLinkId() + ", eventId=" + getEventId() + ", handleResult=" + getHandleResult() + ", handleUnit=" + getHandleUnit() + ", handleTimeLimit=" + getHandleTimeLimit() + ", handleExplain=" + getHandleExplain() + ", level=" + getLevel() + ")";
    }
}
