/*
 * Holds one monthly rainfall total keyed by year and month, plus a timestamp, with accessors and
 * value equality over all four fields. It declares no superclass, so equals, hashCode and toString
 * cover its whole state. Each of them reads the fields through the getters in the order year,
 * month, rainfall, dataTime.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

/**
 * 雨量月统计.
 */
@ApiModel("雨量月统计")
public class RainfallMonthDTO {
    @ApiModelProperty("年份")
    private Integer year;

    /**
     * Nothing here checks the range of year or month; any Integer, including null, is stored as
     * given.
     */
    @ApiModelProperty("月份")
    private Integer month;

    @ApiModelProperty("降雨量")
    private Double rainfall;

    /**
     * Part of equality, so two entries for the same year and month with different timestamps are
     * not equal.
     */
    @ApiModelProperty("数据时间")
    private LocalDateTime dataTime;

    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Double getRainfall() {
        return rainfall;
    }

    public LocalDateTime getDataTime() {
        return dataTime;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setRainfall(Double rainfall) {
        this.rainfall = rainfall;
    }

    public void setDataTime(LocalDateTime dataTime) {
        this.dataTime = dataTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RainfallMonthDTO)) return false;
        RainfallMonthDTO other = (RainfallMonthDTO) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        Object this$year = this.getYear();
        Object other$year = other.getYear();
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
        Object this$month = this.getMonth();
        Object other$month = other.getMonth();
        if (this$month == null ? other$month != null : !this$month.equals(other$month)) return false;
        Object this$rainfall = this.getRainfall();
        Object other$rainfall = other.getRainfall();
        if (this$rainfall == null ? other$rainfall != null : !this$rainfall.equals(other$rainfall)) return false;
        Object this$dataTime = this.getDataTime();
        Object other$dataTime = other.getDataTime();
        // LocalDateTime.equals compares date and time down to the nanosecond, with no time zone
        // involved.
        if (this$dataTime == null ? other$dataTime != null : !this$dataTime.equals(other$dataTime)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RainfallMonthDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With all four fields null, the fold of result*59 plus 43 gives 21100921.
        int result = 1;
        Object $year = this.getYear();
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        Object $month = this.getMonth();
        result = result * PRIME + ($month == null ? 43 : $month.hashCode());
        Object $rainfall = this.getRainfall();
        result = result * PRIME + ($rainfall == null ? 43 : $rainfall.hashCode());
        Object $dataTime = this.getDataTime();
        result = result * PRIME + ($dataTime == null ? 43 : $dataTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RainfallMonthDTO(year=" + this.getYear() + ", month=" + this.getMonth() + ", rainfall=" + this.getRainfall() + ", dataTime=" + this.getDataTime() + ")";
    }
}
