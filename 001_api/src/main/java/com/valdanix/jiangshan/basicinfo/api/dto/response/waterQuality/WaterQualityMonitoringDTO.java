/*
 * Carries one row of water-quality monitoring results as text, except for the Long id: the time,
 * river and river leader, the yearly target and monthly quality, the three readings each with a
 * grade, the exceeding factors and a remark. Fields marked @Excel become easypoi spreadsheet
 * columns under their header names, and Swagger documents the API fields. Four fields have no
 * @Excel annotation: id and the three grade fields. They travel in the object but do not appear as
 * export columns. equals, hashCode and toString all read the same fourteen fields through their
 * getters.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterQuality;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("水质监测DTO")
public class WaterQualityMonitoringDTO {
    private Long id;

    /**
     * Held as a String rather than a date type, so its format is whatever the producer writes, and
     * equals compares it character by character.
     */
    @Excel(name = "时间")
    @ApiModelProperty("时间")
    private String date;

    @Excel(name = "河长")
    @ApiModelProperty("河长")
    private String riverLeader;

    @Excel(name = "河流名称")
    @ApiModelProperty("河流名称")
    private String riverName;

    @Excel(name = "年度目标水质")
    @ApiModelProperty("年度目标水质")
    private String yearTargetQuality;

    /**
     * The spreadsheet header here differs from the Swagger description, so the exported column
     * title and the API label for this value are not the same text.
     */
    @Excel(name = "水质")
    @ApiModelProperty("月份水质")
    private String monthQuality;

    /**
     * The readings are Strings, so no numeric check happens here; a value such as "0.50" is
     * exported exactly as written and compared as text, not as a number.
     */
    @Excel(name = "高锰酸盐指数")
    @ApiModelProperty("高锰酸盐指数")
    private String permanganate;

    @ApiModelProperty("高锰酸盐判定等级")
    private String permanganateLevel;

    @Excel(name = "氨氮")
    @ApiModelProperty("氨氮")
    private String ammoniaNitrogen;

    @ApiModelProperty("氨氮判定等级")
    private String ammoniaNitrogenLevel;

    @Excel(name = "总磷")
    @ApiModelProperty("总磷")
    private String phosphorus;

    @ApiModelProperty("总磷判定等级")
    private String phosphorusLevel;

    @Excel(name = "超标因子")
    @ApiModelProperty("超标因子")
    private String excessiveFactor;

    @Excel(name = "备注")
    @ApiModelProperty("备注")
    private String remark;

    public Long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getRiverLeader() {
        return riverLeader;
    }

    public String getRiverName() {
        return riverName;
    }

    public String getYearTargetQuality() {
        return yearTargetQuality;
    }

    public String getMonthQuality() {
        return monthQuality;
    }

    public String getPermanganate() {
        return permanganate;
    }

    public String getPermanganateLevel() {
        return permanganateLevel;
    }

    public String getAmmoniaNitrogen() {
        return ammoniaNitrogen;
    }

    public String getAmmoniaNitrogenLevel() {
        return ammoniaNitrogenLevel;
    }

    public String getPhosphorus() {
        return phosphorus;
    }

    public String getPhosphorusLevel() {
        return phosphorusLevel;
    }

    public String getExcessiveFactor() {
        return excessiveFactor;
    }

    public String getRemark() {
        return remark;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRiverLeader(String riverLeader) {
        this.riverLeader = riverLeader;
    }

    public void setRiverName(String riverName) {
        this.riverName = riverName;
    }

    public void setYearTargetQuality(String yearTargetQuality) {
        this.yearTargetQuality = yearTargetQuality;
    }

    public void setMonthQuality(String monthQuality) {
        this.monthQuality = monthQuality;
    }

    public void setPermanganate(String permanganate) {
        this.permanganate = permanganate;
    }

    public void setPermanganateLevel(String permanganateLevel) {
        this.permanganateLevel = permanganateLevel;
    }

    public void setAmmoniaNitrogen(String ammoniaNitrogen) {
        this.ammoniaNitrogen = ammoniaNitrogen;
    }

    public void setAmmoniaNitrogenLevel(String ammoniaNitrogenLevel) {
        this.ammoniaNitrogenLevel = ammoniaNitrogenLevel;
    }

    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }

    public void setPhosphorusLevel(String phosphorusLevel) {
        this.phosphorusLevel = phosphorusLevel;
    }

    public void setExcessiveFactor(String excessiveFactor) {
        this.excessiveFactor = excessiveFactor;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Checks the type first, then asks the other object's canEqual, so a subclass that narrows
     * canEqual cannot be equal to a plain instance in only one direction. It then compares all
     * fourteen fields in declaration order, returns false at the first difference and treats two
     * nulls as equal. Because id is included, two rows with identical exported columns but
     * different ids are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterQualityMonitoringDTO)) return false;
        final WaterQualityMonitoringDTO other = (WaterQualityMonitoringDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Long.equals compares values, not references, so two separately boxed ids of 5L are
        // equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$riverLeader = this.getRiverLeader();
        final Object other$riverLeader = other.getRiverLeader();
        if (this$riverLeader == null ? other$riverLeader != null : !this$riverLeader.equals(other$riverLeader))
            return false;
        final Object this$riverName = this.getRiverName();
        final Object other$riverName = other.getRiverName();
        if (this$riverName == null ? other$riverName != null : !this$riverName.equals(other$riverName))
            return false;
        final Object this$yearTargetQuality = this.getYearTargetQuality();
        final Object other$yearTargetQuality = other.getYearTargetQuality();
        if (this$yearTargetQuality == null ? other$yearTargetQuality != null : !this$yearTargetQuality.equals(other$yearTargetQuality))
            return false;
        final Object this$monthQuality = this.getMonthQuality();
        final Object other$monthQuality = other.getMonthQuality();
        if (this$monthQuality == null ? other$monthQuality != null : !this$monthQuality.equals(other$monthQuality))
            return false;
        final Object this$permanganate = this.getPermanganate();
        final Object other$permanganate = other.getPermanganate();
        if (this$permanganate == null ? other$permanganate != null : !this$permanganate.equals(other$permanganate))
            return false;
        final Object this$permanganateLevel = this.getPermanganateLevel();
        final Object other$permanganateLevel = other.getPermanganateLevel();
        if (this$permanganateLevel == null ? other$permanganateLevel != null : !this$permanganateLevel.equals(other$permanganateLevel))
            return false;
        final Object this$ammoniaNitrogen = this.getAmmoniaNitrogen();
        final Object other$ammoniaNitrogen = other.getAmmoniaNitrogen();
        if (this$ammoniaNitrogen == null ? other$ammoniaNitrogen != null : !this$ammoniaNitrogen.equals(other$ammoniaNitrogen))
            return false;
        final Object this$ammoniaNitrogenLevel = this.getAmmoniaNitrogenLevel();
        final Object other$ammoniaNitrogenLevel = other.getAmmoniaNitrogenLevel();
        if (this$ammoniaNitrogenLevel == null ? other$ammoniaNitrogenLevel != null : !this$ammoniaNitrogenLevel.equals(other$ammoniaNitrogenLevel))
            return false;
        final Object this$phosphorus = this.getPhosphorus();
        final Object other$phosphorus = other.getPhosphorus();
        if (this$phosphorus == null ? other$phosphorus != null : !this$phosphorus.equals(other$phosphorus))
            return false;
        final Object this$phosphorusLevel = this.getPhosphorusLevel();
        final Object other$phosphorusLevel = other.getPhosphorusLevel();
        if (this$phosphorusLevel == null ? other$phosphorusLevel != null : !this$phosphorusLevel.equals(other$phosphorusLevel))
            return false;
        final Object this$excessiveFactor = this.getExcessiveFactor();
        final Object other$excessiveFactor = other.getExcessiveFactor();
        if (this$excessiveFactor == null ? other$excessiveFactor != null : !this$excessiveFactor.equals(other$excessiveFactor))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type; otherwise
     * equals could match it with a base instance that lacks those fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WaterQualityMonitoringDTO;
    }

    /**
     * Uses the same fourteen fields as equals, so equal objects get equal hashes. Every setter can
     * change the result, so an instance should not be changed while it is a HashMap key or a
     * HashSet element.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from 1, each step multiplies by 59 and adds the field's hash, or 43 for null;
        // with every field null the first two steps give 1*59+43=102 and 102*59+43=6061, and int
        // overflow simply wraps around.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        final Object $riverLeader = this.getRiverLeader();
        result = result * PRIME + ($riverLeader == null ? 43 : $riverLeader.hashCode());
        final Object $riverName = this.getRiverName();
        result = result * PRIME + ($riverName == null ? 43 : $riverName.hashCode());
        final Object $yearTargetQuality = this.getYearTargetQuality();
        result = result * PRIME + ($yearTargetQuality == null ? 43 : $yearTargetQuality.hashCode());
        final Object $monthQuality = this.getMonthQuality();
        result = result * PRIME + ($monthQuality == null ? 43 : $monthQuality.hashCode());
        final Object $permanganate = this.getPermanganate();
        result = result * PRIME + ($permanganate == null ? 43 : $permanganate.hashCode());
        final Object $permanganateLevel = this.getPermanganateLevel();
        result = result * PRIME + ($permanganateLevel == null ? 43 : $permanganateLevel.hashCode());
        final Object $ammoniaNitrogen = this.getAmmoniaNitrogen();
        result = result * PRIME + ($ammoniaNitrogen == null ? 43 : $ammoniaNitrogen.hashCode());
        final Object $ammoniaNitrogenLevel = this.getAmmoniaNitrogenLevel();
        result = result * PRIME + ($ammoniaNitrogenLevel == null ? 43 : $ammoniaNitrogenLevel.hashCode());
        final Object $phosphorus = this.getPhosphorus();
        result = result * PRIME + ($phosphorus == null ? 43 : $phosphorus.hashCode());
        final Object $phosphorusLevel = this.getPhosphorusLevel();
        result = result * PRIME + ($phosphorusLevel == null ? 43 : $phosphorusLevel.hashCode());
        final Object $excessiveFactor = this.getExcessiveFactor();
        result = result * PRIME + ($excessiveFactor == null ? 43 : $excessiveFactor.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        return result;
    }

    /**
     * Builds the text by string concatenation, so a null field prints as the word null; adding a
     * field means updating this method, equals and hashCode together, or the three drift apart.
     */
    @Override
    public String toString() {
        return "WaterQualityMonitoringDTO(id=" + this.getId() + ", date=" + this.getDate() + ", riverLeader=" + this.getRiverLeader() + ", riverName=" + this.getRiverName() + ", yearTargetQuality=" + this.getYearTargetQuality() + ", monthQuality=" + this.getMonthQuality() + ", permanganate=" + this.getPermanganate() + ", permanganateLevel=" + this.getPermanganateLevel() + ", ammoniaNitrogen=" + this.getAmmoniaNitrogen() + ", ammoniaNitrogenLevel=" + this.getAmmoniaNitrogenLevel() + ", phosphorus=" + this.getPhosphorus() + ", phosphorusLevel=" + this.getPhosphorusLevel() + ", excessiveFactor=" + this.getExcessiveFactor() + ", remark=" + this.getRemark() + ")";
    }
}
