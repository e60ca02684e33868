/*
 * Holds one liquid-level reading, a level difference plus the codes and names of the pipe segment
 * and inspection well it belongs to, on top of what BaseDataDTO carries. Fields are reached only
 * through getters and setters. Equals, hashCode and toString go through the getters in the order
 * liquidLevelDifference, pipeCode, inspectionWellCode, pipeName, inspectionWellName. State in
 * BaseDataDTO never enters equality or hashing, since no super method is called.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 管网液位数据信息.
 */
@ApiModel("管网液位数据信息")
public class PipeNetworkLiquidDataDTO extends BaseDataDTO {

    /**
     * 液位差.
     */
    @ApiModelProperty("液位差")
    private Double liquidLevelDifference;

    /**
     * 管段编号.
     */
    @ApiModelProperty("管段编号")
    private String pipeCode;


    /**
     * 窨井编号.
     */
    @ApiModelProperty("窨井编号")
    private String inspectionWellCode;

    /**
     * 管段名称.
     */
    @ApiModelProperty("管段名称")
    private String pipeName;

    /**
     * 窨井名称.
     */
    @ApiModelProperty("窨井名称")
    private String inspectionWellName;

    public Double getLiquidLevelDifference() {
        return liquidLevelDifference;
    }

    public String getPipeCode() {
        return pipeCode;
    }

    public String getInspectionWellCode() {
        return inspectionWellCode;
    }

    public String getPipeName() {
        return pipeName;
    }

    public String getInspectionWellName() {
        return inspectionWellName;
    }

    public void setLiquidLevelDifference(Double liquidLevelDifference) {
        this.liquidLevelDifference = liquidLevelDifference;
    }

    public void setPipeCode(String pipeCode) {
        this.pipeCode = pipeCode;
    }

    public void setInspectionWellCode(String inspectionWellCode) {
        this.inspectionWellCode = inspectionWellCode;
    }

    public void setPipeName(String pipeName) {
        this.pipeName = pipeName;
    }

    public void setInspectionWellName(String inspectionWellName) {
        this.inspectionWellName = inspectionWellName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PipeNetworkLiquidDataDTO)) return false;
        PipeNetworkLiquidDataDTO other = (PipeNetworkLiquidDataDTO) o;
        // Checking canEqual on the other side keeps equals symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        Object this$liquidLevelDifference = this.getLiquidLevelDifference();
        Object other$liquidLevelDifference = other.getLiquidLevelDifference();
        // Compared with Double.equals, so a difference of 0.0 does not equal one of -0.0, and NaN
        // equals NaN; a null value equals only another null.
        if (this$liquidLevelDifference == null ? other$liquidLevelDifference != null : !this$liquidLevelDifference.equals(other$liquidLevelDifference))
            return false;
        Object this$pipeCode = this.getPipeCode();
        Object other$pipeCode = other.getPipeCode();
        // A reading with the same pipeCode but a different inspectionWellCode, or the other way
        // round, still returns false at one of these two checks.
        if (this$pipeCode == null ? other$pipeCode != null : !this$pipeCode.equals(other$pipeCode)) return false;
        Object this$inspectionWellCode = this.getInspectionWellCode();
        Object other$inspectionWellCode = other.getInspectionWellCode();
        if (this$inspectionWellCode == null ? other$inspectionWellCode != null : !this$inspectionWellCode.equals(other$inspectionWellCode))
            return false;
        Object this$pipeName = this.getPipeName();
        Object other$pipeName = other.getPipeName();
        if (this$pipeName == null ? other$pipeName != null : !this$pipeName.equals(other$pipeName)) return false;
        Object this$inspectionWellName = this.getInspectionWellName();
        Object other$inspectionWellName = other.getInspectionWellName();
        if (this$inspectionWellName == null ? other$inspectionWellName != null : !this$inspectionWellName.equals(other$inspectionWellName))
            return false;
        return true;
    }

    /**
     * Lets only this class and its subclasses pass, replacing the BaseDataDTO test.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PipeNetworkLiquidDataDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1, and for each field multiplies by 59 and adds the field's hash, or 43 for
        // null; with all five fields null this gives 1244954382, still inside the int range.
        int result = 1;
        Object $liquidLevelDifference = this.getLiquidLevelDifference();
        result = result * PRIME + ($liquidLevelDifference == null ? 43 : $liquidLevelDifference.hashCode());
        Object $pipeCode = this.getPipeCode();
        result = result * PRIME + ($pipeCode == null ? 43 : $pipeCode.hashCode());
        Object $inspectionWellCode = this.getInspectionWellCode();
        result = result * PRIME + ($inspectionWellCode == null ? 43 : $inspectionWellCode.hashCode());
        Object $pipeName = this.getPipeName();
        result = result * PRIME + ($pipeName == null ? 43 : $pipeName.hashCode());
        Object $inspectionWellName = this.getInspectionWellName();
        result = result * PRIME + ($inspectionWellName == null ? 43 : $inspectionWellName.hashCode());
        // Equal objects get equal results because the same five fields feed both this method and
        // equals.
        return result;
    }

    @Override
    public String toString() {
        // Prints only the five fields declared here, with null printed as the word null.
        return "PipeNetworkLiquidDataDTO(liquidLevelDifference=" + this.getLiquidLevelDifference() + ", pipeCode=" + this.getPipeCode() + ", inspectionWellCode=" + this.getInspectionWellCode() + ", pipeName=" + this.getPipeName() + ", inspectionWellName=" + this.getInspectionWellName() + ")";
    }
}
