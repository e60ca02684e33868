/*
 * Carries a request to revoke an event: an event ID, which is required when validated, and an
 * optional reason. Equality, hashing and toString use both fields, and a null field counts as a
 * value of its own.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel("撤销请求实体")
public class RevokeEventDTO {

    @ApiModelProperty(value = "事件ID")
    @NotNull
    private Long eventId;

    @ApiModelProperty(value = "撤销原因")
    private String handleExplain;

    public Long getEventId() {
        return eventId;
    }

    public String getHandleExplain() {
        return handleExplain;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setHandleExplain(String handleExplain) {
        this.handleExplain = handleExplain;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RevokeEventDTO)) return false;
        RevokeEventDTO other = (RevokeEventDTO) o;
        // canEqual lets a subclass refuse equality, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$eventId = getEventId(), other$eventId = other.getEventId();
        if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) return false;
        Object this$handleExplain = getHandleExplain(), other$handleExplain = other.getHandleExplain();
        return this$handleExplain == null ? other$handleExplain == null : this$handleExplain.equals(other$handleExplain);
    }

    protected boolean canEqual(Object other) {
        return other instanceof RevokeEventDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $eventId = getEventId();
        // With eventId 7 and a null reason, the hash is (1*59+7)*59+43 = 66*59+43 = 3937.
        result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
        Object $handleExplain = getHandleExplain();
        result = result * PRIME + ($handleExplain == null ? 43 : $handleExplain.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RevokeEventDTO(eventId=" + getEventId() + ", handleExplain=" + getHandleExplain() + ")";
    }
}
