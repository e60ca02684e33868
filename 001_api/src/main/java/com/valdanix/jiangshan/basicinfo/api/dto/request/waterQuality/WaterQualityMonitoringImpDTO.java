/*
 * One row of a water-quality monitoring spreadsheet import, bound by easypoi: @Excel maps each
 * column title to a field, and @ExcelCollection gathers the indicator sub-columns into a list.
 * Through IExcelModel and IExcelDataModel the importer writes back the row number and the error
 * message of each row it handles. The date field has no @Excel mapping, so a caller must set it
 * after import. @NotNull on river leader and river name takes effect only when the import or
 * caller runs validation. Equality and hashing cover all ten fields, including the import row
 * number and error text.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelCollection;
import cn.afterturn.easypoi.handler.inter.IExcelDataModel;
import cn.afterturn.easypoi.handler.inter.IExcelModel;

import com.valdanix.jiangshan.basicinfo.api.dto.response.waterQuality.MonitoringIndicatorDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @Description 水质监测导入DTO
 */
@ApiModel(value = "水质监测导入DTO")
public class WaterQualityMonitoringImpDTO implements IExcelModel, IExcelDataModel {

    /**
     * 错误行
     */
    private int rowNum;

    /**
     * 错误属性
     */
    private String errorMsg;

    /**
     * 时间
     */
   private String date;

    /**
     * 河长
     */
    @Excel(name = "河长")
    @ApiModelProperty(value = "河长")
    @NotNull(message = "河厂不可为空")
    private String riverLeader;

    /**
     * 河流名称
     */
    @Excel(name = "河流名称")
    @ApiModelProperty(value = "河流名称")
    @NotNull(message = "河流名称不可为空")
    private String riverName;

    /**
     * 年度目标水质
     */
    @Excel(name = "年度目标水质")
    @ApiModelProperty(value = "年度目标水质")
    private String yearTargetQuality;

    /**
     * 月份水质
     */
    @Excel(name = "当月水质")
    @ApiModelProperty(value = "月份水质")
    private String monthQuality;

    /**
     * easypoi fills this list from the columns under the 监测指标 header; each sub-row that belongs to
     * this record becomes one MonitoringIndicatorDTO.
     */
    @ExcelCollection(name = "监测指标")
    @ApiModelProperty(value = "监测指标")
    private List<MonitoringIndicatorDTO> monitoringIndicatorDTOList;
    /**
     * 超标因子
     */
    @Excel(name = "超标因子")
    @ApiModelProperty(value = "超标因子")
    private String excessiveFactor;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * Boxes the primitive field; a row whose number was never set reports 0, not null.
     */
    @Override
    public Integer getRowNum() {
        return this.rowNum;
    }

    /**
     * Holds the text that easypoi's IExcelModel hook writes when this row fails verification; it
     * is null for rows that passed.
     */
    public String getErrorMsg() {
        return this.errorMsg;
    }

    /**
     * Not mapped to a column, so after import this is null until the caller sets it.
     */
    public String getDate() {
        return this.date;
    }

    public String getRiverLeader() {
        return this.riverLeader;
    }

    public String getRiverName() {
        return this.riverName;
    }

    public String getYearTargetQuality() {
        return this.yearTargetQuality;
    }

    public String getMonthQuality() {
        return this.monthQuality;
    }

    /**
     * Null if the importer or caller never set it; elements come from the grouped indicator
     * columns.
     */
    public List<MonitoringIndicatorDTO> getMonitoringIndicatorDTOList() {
        return this.monitoringIndicatorDTOList;
    }

    public String getExcessiveFactor() {
        return this.excessiveFactor;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException.
     */
    @Override
    public void setRowNum(final Integer rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * IExcelModel hook; after import, callers read the reason a row was rejected back through
     * getErrorMsg.
     */
    @Override
    public void setErrorMsg(final String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setRiverLeader(final String riverLeader) {
        this.riverLeader = riverLeader;
    }

    public void setRiverName(final String riverName) {
        this.riverName = riverName;
    }

    public void setYearTargetQuality(final String yearTargetQuality) {
        this.yearTargetQuality = yearTargetQuality;
    }

    public void setMonthQuality(final String monthQuality) {
        this.monthQuality = monthQuality;
    }

    public void setMonitoringIndicatorDTOList(final List<MonitoringIndicatorDTO> monitoringIndicatorDTOList) {
        this.monitoringIndicatorDTOList = monitoringIndicatorDTOList;
    }

    public void setExcessiveFactor(final String excessiveFactor) {
        this.excessiveFactor = excessiveFactor;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    /**
     * Two rows with the same cell values but different row numbers or error texts are not equal,
     * because those import fields are compared too.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterQualityMonitoringImpDTO)) return false;
        final WaterQualityMonitoringImpDTO other = (WaterQualityMonitoringImpDTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getRowNum() != other.getRowNum()) return false;
        final Object this$errorMsg = this.getErrorMsg();
        final Object other$errorMsg = other.getErrorMsg();
        // Each object field below uses the same null-safe rule: both null match, one null does
        // not.
        if (this$errorMsg == null ? other$errorMsg != null : !this$errorMsg.equals(other$errorMsg)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$riverLeader = this.getRiverLeader();
        final Object other$riverLeader = other.getRiverLeader();
        if (this$riverLeader == null ? other$riverLeader != null : !this$riverLeader.equals(other$riverLeader))
            return false;
        final Object this$riverName = this.getRiverName();
        final Object other$riverName = other.getRiverName();
        if (this$riverName == null ? other$riverName != null : !this$riverName.equals(other$riverName)) return false;
        final Object this$yearTargetQuality = this.getYearTargetQuality();
        final Object other$yearTargetQuality = other.getYearTargetQuality();
        if (this$yearTargetQuality == null ? other$yearTargetQuality != null : !this$yearTargetQuality.equals(other$yearTargetQuality))
            return false;
        final Object this$monthQuality = this.getMonthQuality();
        final Object other$monthQuality = other.getMonthQuality();
        if (this$monthQuality == null ? other$monthQuality != null : !this$monthQuality.equals(other$monthQuality))
            return false;
        final Object this$monitoringIndicatorDTOList = this.getMonitoringIndicatorDTOList();
        final Object other$monitoringIndicatorDTOList = other.getMonitoringIndicatorDTOList();
        // List equality is element by element in order, so it relies on MonitoringIndicatorDTO's
        // own equals.
        if (this$monitoringIndicatorDTOList == null ? other$monitoringIndicatorDTOList != null : !this$monitoringIndicatorDTOList.equals(other$monitoringIndicatorDTOList))
            return false;
        final Object this$excessiveFactor = this.getExcessiveFactor();
        final Object other$excessiveFactor = other.getExcessiveFactor();
        if (this$excessiveFactor == null ? other$excessiveFactor != null : !this$excessiveFactor.equals(other$excessiveFactor))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        return true;
    }

    /**
     * Lets a subclass narrow equality; equals asks the other object so the check stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WaterQualityMonitoringImpDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The row number enters the hash directly; row 5 starts the result at 1*59+5 = 64.
        result = result * PRIME + this.getRowNum();
        final Object $errorMsg = this.getErrorMsg();
        result = result * PRIME + ($errorMsg == null ? 43 : $errorMsg.hashCode());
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
        final Object $monitoringIndicatorDTOList = this.getMonitoringIndicatorDTOList();
        // List.hashCode mixes the element hashes in order, so changing an indicator changes this
        // hash.
        result = result * PRIME + ($monitoringIndicatorDTOList == null ? 43 : $monitoringIndicatorDTOList.hashCode());
        final Object $excessiveFactor = this.getExcessiveFactor();
        result = result * PRIME + ($excessiveFactor == null ? 43 : $excessiveFactor.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes the row number and error text, which makes this text usable in import failure
        // logs.
        return "WaterQualityMonitoringImpDTO(rowNum=" + this.getRowNum() + ", errorMsg=" + this.getErrorMsg() + ", date=" + this.getDate() + ", riverLeader=" + this.getRiverLeader() + ", riverName=" + this.getRiverName() + ", yearTargetQuality=" + this.getYearTargetQuality() + ", monthQuality=" + this.getMonthQuality() + ", monitoringIndicatorDTOList=" + this.getMonitoringIndicatorDTOList() + ", excessiveFactor=" + this.getExcessiveFactor() + ", remark=" + this.getRemark() + ")";
    }
}
