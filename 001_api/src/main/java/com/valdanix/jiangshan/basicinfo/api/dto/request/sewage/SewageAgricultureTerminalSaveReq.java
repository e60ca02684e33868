/*
 * Request body for saving an agricultural sewage terminal; it adds a township id to the fields
 * inherited from SewageExtensionAttrSaveReq. Equality, hashing and the text form cover only
 * township, so inherited fields play no part in them.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("农污终端信息保存")
public class SewageAgricultureTerminalSaveReq extends  SewageExtensionAttrSaveReq{
    @ApiModelProperty(value = "乡镇")
    private Long township;

    public Long getTownship() {
        return this.township;
    }

    public void setTownship(final Long township) {
        this.township = township;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SewageAgricultureTerminalSaveReq)) return false;
        final SewageAgricultureTerminalSaveReq other = (SewageAgricultureTerminalSaveReq) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$township = this.getTownship();
        final Object other$township = other.getTownship();
        // Null-safe check: two null townships count as equal, while a null and a non-null township
        // do not.
        if (this$township == null ? other$township != null : !this$township.equals(other$township)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SewageAgricultureTerminalSaveReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $township = this.getTownship();
        // A null township adds 43 instead of a hash; for township 7 the result is 1*59+7=66.
        result = result * PRIME + ($township == null ? 43 : $township.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SewageAgricultureTerminalSaveReq(township=" + this.getTownship() + ")";
    }
}
