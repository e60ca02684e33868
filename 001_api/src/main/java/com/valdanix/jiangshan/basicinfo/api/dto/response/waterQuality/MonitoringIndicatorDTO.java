/*
 * Holds three water-quality readings as text: the permanganate index, ammonia nitrogen and total
 * phosphorus. It is used both for API responses described by Swagger and for easypoi spreadsheet
 * export, where each @Excel field becomes a column under its header name. Callers set the values
 * through the setters, and the getters read them back for callers and for equals, hashCode and
 * toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterQuality;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("监测指标")
public class MonitoringIndicatorDTO {
    @Excel(name = "高锰酸盐指数")
    @ApiModelProperty("高锰酸盐指数")
    private String permanganate;

    @Excel(name = "氨氮")
    @ApiModelProperty("氨氮")
    private String ammoniaNitrogen;

    @Excel(name = "总磷")
    @ApiModelProperty("总磷")
    private String phosphorus;

    public String getPermanganate() {
        return permanganate;
    }

    public String getAmmoniaNitrogen() {
        return ammoniaNitrogen;
    }

    public String getPhosphorus() {
        return phosphorus;
    }

    public void setPermanganate(String permanganate) {
        this.permanganate = permanganate;
    }

    public void setAmmoniaNitrogen(String ammoniaNitrogen) {
        this.ammoniaNitrogen = ammoniaNitrogen;
    }

    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }

    /**
     * Compares the three fields as strings, and a null equals only another null; since the values
     * are text, "0.5" and "0.50" are unequal. Asking the other object's canEqual keeps the test
     * symmetric if a subclass overrides canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MonitoringIndicatorDTO)) return false;
        final MonitoringIndicatorDTO other = (MonitoringIndicatorDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$permanganate = this.getPermanganate();
        final Object other$permanganate = other.getPermanganate();
        if (this$permanganate == null ? other$permanganate != null : !this$permanganate.equals(other$permanganate))
            return false;
        final Object this$ammoniaNitrogen = this.getAmmoniaNitrogen();
        final Object other$ammoniaNitrogen = other.getAmmoniaNitrogen();
        if (this$ammoniaNitrogen == null ? other$ammoniaNitrogen != null : !this$ammoniaNitrogen.equals(other$ammoniaNitrogen))
            return false;
        final Object this$phosphorus = this.getPhosphorus();
        final Object other$phosphorus = other.getPhosphorus();
        if (this$phosphorus == null ? other$phosphorus != null : !this$phosphorus.equals(other$phosphorus))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MonitoringIndicatorDTO;
    }

    /**
     * Folds the fields in declaration order as result*59 plus each hash, using 43 for null; with
     * all three null this gives 1*59+43=102, then 102*59+43=6061, then 6061*59+43=357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $permanganate = this.getPermanganate();
        result = result * PRIME + ($permanganate == null ? 43 : $permanganate.hashCode());
        final Object $ammoniaNitrogen = this.getAmmoniaNitrogen();
        result = result * PRIME + ($ammoniaNitrogen == null ? 43 : $ammoniaNitrogen.hashCode());
        final Object $phosphorus = this.getPhosphorus();
        result = result * PRIME + ($phosphorus == null ? 43 : $phosphorus.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MonitoringIndicatorDTO(permanganate=" + this.getPermanganate() + ", ammoniaNitrogen=" + this.getAmmoniaNitrogen() + ", phosphorus=" + this.getPhosphorus() + ")";
    }
}
