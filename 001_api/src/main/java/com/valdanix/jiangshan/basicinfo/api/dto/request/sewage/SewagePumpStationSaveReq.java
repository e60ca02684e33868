/*
 * Request body for saving a sewage site with a daily design scale and a township id, on top of the
 * fields of SewageExtensionAttrSaveReq. Bean Validation bounds the scale. The scale accessors
 * override ones declared in the superclass, so code that holds the base type reads and writes this
 * class's field. Equality and hashing compare scale and then township, and ignore inherited
 * fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@ApiModel("污水厂信息保存")
public class SewagePumpStationSaveReq extends  SewageExtensionAttrSaveReq {
    @ApiModelProperty(value = "设计规模吨/天")
    @Min(value = 1,message = "设计规模取值范围1-100000")
    @Max(value = 100000,message = "设计规模取值范围1-100000")
    private Long designScale;
    @ApiModelProperty(value = "乡镇")
    private Long township;

    /**
     * Overrides the superclass getter, so callers that use the base type get this field, which
     * carries the range limits.
     */
    @Override
    public Long getDesignScale() {
        return this.designScale;
    }

    public Long getTownship() {
        return this.township;
    }

    @Override
    public void setDesignScale(final Long designScale) {
        this.designScale = designScale;
    }

    public void setTownship(final Long township) {
        this.township = township;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SewagePumpStationSaveReq)) return false;
        final SewagePumpStationSaveReq other = (SewagePumpStationSaveReq) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$designScale = this.getDesignScale();
        final Object other$designScale = other.getDesignScale();
        // Null-safe comparison; a mismatch on scale returns before township is read.
        if (this$designScale == null ? other$designScale != null : !this$designScale.equals(other$designScale))
            return false;
        final Object this$township = this.getTownship();
        final Object other$township = other.getTownship();
        if (this$township == null ? other$township != null : !this$township.equals(other$township)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SewagePumpStationSaveReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $designScale = this.getDesignScale();
        // Fields fold in declaration order; scale 500 with a null township gives (1*59+500)*59+43
        // = 559*59+43 = 33024.
        result = result * PRIME + ($designScale == null ? 43 : $designScale.hashCode());
        final Object $township = this.getTownship();
        result = result * PRIME + ($township == null ? 43 : $township.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The text form shows only this class's two fields.
        return "SewagePumpStationSaveReq(designScale=" + this.getDesignScale() + ", township=" + this.getTownship() + ")";
    }
}
