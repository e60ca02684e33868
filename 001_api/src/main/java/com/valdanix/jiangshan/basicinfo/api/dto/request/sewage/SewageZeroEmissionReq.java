/*
 * Search filter for sewage zero-discharge data: it narrows a SearchBase query by park id and
 * indicator item name. Value equality, hashing and toString use these two fields only, so two
 * requests that differ only in inherited search fields compare equal.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("污水零排")
public class SewageZeroEmissionReq extends SearchBase {
    /**
     * A null park id leaves nothing set to filter on here; how a null is used depends on the query
     * that reads this request.
     */
    @ApiModelProperty(value = "园区id")
    private Long parkId;

    @ApiModelProperty(value = "指标项名称")
    private String indicatorItemName;

    public Long getParkId() {
        return this.parkId;
    }

    public String getIndicatorItemName() {
        return this.indicatorItemName;
    }

    public void setParkId(final Long parkId) {
        this.parkId = parkId;
    }

    public void setIndicatorItemName(final String indicatorItemName) {
        this.indicatorItemName = indicatorItemName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SewageZeroEmissionReq)) return false;
        final SewageZeroEmissionReq other = (SewageZeroEmissionReq) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$parkId = this.getParkId();
        final Object other$parkId = other.getParkId();
        // Null-safe: both ids null counts as a match, and one null counts as a mismatch.
        if (this$parkId == null ? other$parkId != null : !this$parkId.equals(other$parkId)) return false;
        final Object this$indicatorItemName = this.getIndicatorItemName();
        final Object other$indicatorItemName = other.getIndicatorItemName();
        // The name is compared with String.equals, so case and surrounding spaces matter.
        if (this$indicatorItemName == null ? other$indicatorItemName != null : !this$indicatorItemName.equals(other$indicatorItemName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SewageZeroEmissionReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $parkId = this.getParkId();
        // Park id 3 with a null name gives (1*59+3)*59+43 = 62*59+43 = 3701; Long hashes 3 as 3.
        result = result * PRIME + ($parkId == null ? 43 : $parkId.hashCode());
        final Object $indicatorItemName = this.getIndicatorItemName();
        result = result * PRIME + ($indicatorItemName == null ? 43 : $indicatorItemName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Inherited SearchBase fields do not show in this text.
        return "SewageZeroEmissionReq(parkId=" + this.getParkId() + ", indicatorItemName=" + this.getIndicatorItemName() + ")";
    }
}
