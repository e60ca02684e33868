/*
 * Search filter for water-quality monitoring records: it narrows a SearchBase query by a date
 * string and a river name. Value equality, hashing and toString consider only these two fields,
 * not the inherited search fields.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality;

import com.valdanix.jiangshan.common.dto.SearchBase;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 水质监测查询
 */
@ApiModel(value = "水质监测查询")
public class WaterQualityMonitoringReq extends SearchBase {

    /**
     * 日期
     */
    @ApiModelProperty(value = "日期")
    private String date;
    /**
     * 河道名称
     */
    @ApiModelProperty(value = "河道名称")
    private String riverName;

    /**
     * The date is kept as the raw string the client sent; nothing here parses or checks its
     * format.
     */
    public String getDate() {
        return this.date;
    }

    public String getRiverName() {
        return this.riverName;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setRiverName(final String riverName) {
        this.riverName = riverName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterQualityMonitoringReq)) return false;
        final WaterQualityMonitoringReq other = (WaterQualityMonitoringReq) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        // Null-safe: two null dates match, and a null date does not match a set one.
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$riverName = this.getRiverName();
        final Object other$riverName = other.getRiverName();
        // River names are compared exactly with String.equals.
        if (this$riverName == null ? other$riverName != null : !this$riverName.equals(other$riverName)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WaterQualityMonitoringReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $date = this.getDate();
        // With both fields null the hash is (1*59+43)*59+43 = 102*59+43 = 6061.
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        final Object $riverName = this.getRiverName();
        result = result * PRIME + ($riverName == null ? 43 : $riverName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only date and river name appear; inherited search fields are left out.
        return "WaterQualityMonitoringReq(date=" + this.getDate() + ", riverName=" + this.getRiverName() + ")";
    }
}
