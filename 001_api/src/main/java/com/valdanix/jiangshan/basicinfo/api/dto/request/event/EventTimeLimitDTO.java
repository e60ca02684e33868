/*
 * Holds the two default time limits for event handling, a default handling duration and a
 * per-level duration, as a Swagger-documented request body checked by Bean Validation. When the
 * object is validated, both values must be present and lie between 0 and 720 inclusive. Equality
 * and hashing use both values.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel("事件超时配置信息")
public class EventTimeLimitDTO {

    @ApiModelProperty("默认处置时长")
    @NotNull(message = "处置时限不能为空")
    @Min(0)
    @Max(720)
    private Integer duration;

    @ApiModelProperty("等级时限")
    @NotNull(message = "等级时限不能为空")
    @Min(0)
    @Max(720)
    private Integer levelDuration;

    public Integer getDuration() {
        return duration;
    }

    public Integer getLevelDuration() {
        return levelDuration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setLevelDuration(Integer levelDuration) {
        this.levelDuration = levelDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EventTimeLimitDTO)) return false;
        EventTimeLimitDTO other = (EventTimeLimitDTO) o;
        // canEqual lets a subclass decline equality, which keeps equals symmetric across the
        // hierarchy.
        if (!other.canEqual(this)) return false;
        Object this$duration = getDuration(), other$duration = other.getDuration();
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration)) return false;
        Object this$levelDuration = getLevelDuration(), other$levelDuration = other.getLevelDuration();
        return this$levelDuration == null ? other$levelDuration == null : this$levelDuration.equals(other$levelDuration);
    }

    protected boolean canEqual(Object other) {
        return other instanceof EventTimeLimitDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $duration = getDuration();
        // A null field adds 43; for duration 24 and levelDuration 48 the result is (1*59+24)*59+48
        // = 4945.
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        Object $levelDuration = getLevelDuration();
        result = result * PRIME + ($levelDuration == null ? 43 : $levelDuration.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EventTimeLimitDTO(duration=" + getDuration() + ", levelDuration=" + getLevelDuration() + ")";
    }
}
