/*
 * Holds one flow reading for a pipe segment and its inspection well: the flow, the flow speed, and
 * the codes and names that say where the reading belongs, on top of whatever BaseDataDTO carries.
 * Values move in and out only through the getters and setters. Equals, hashCode and toString read
 * the fields through those getters in declaration order. Equality and hashing cover just the six
 * fields declared here, because super.equals and super.hashCode are never called.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 管网流量数据信息.
 */
@ApiModel("管网流量数据信息")
public class PipeNetworkFlowDataDTO extends BaseDataDTO{

    /**
     * 流量.
     */
    @ApiModelProperty("流量")
    private Double flow;

    /**
     * 流速.
     */
    @ApiModelProperty("流速")
    private Double flowSpeed;

    /**
     * 管网编号.
     */
    @ApiModelProperty("管网编号")
    private String pipeCode;

    /**
     * Name paired with pipeCode; it takes part in equality, so two readings with the same code but
     * different names are not equal.
     */
    @ApiModelProperty("管段名称")
    private String pipeName;

    /**
     * 窨井编号.
     */
    @ApiModelProperty("窨井编号")
    private String inspectionWellCode;

    @ApiModelProperty("窨井名称")
    private String inspectionWellName;


    public Double getFlow() {
        return flow;
    }

    public Double getFlowSpeed() {
        return flowSpeed;
    }

    public String getPipeCode() {
        return pipeCode;
    }

    public String getPipeName() {
        return pipeName;
    }

    public String getInspectionWellCode() {
        return inspectionWellCode;
    }

    public String getInspectionWellName() {
        return inspectionWellName;
    }

    public void setFlow(Double flow) {
        this.flow = flow;
    }

    public void setFlowSpeed(Double flowSpeed) {
        this.flowSpeed = flowSpeed;
    }

    public void setPipeCode(String pipeCode) {
        this.pipeCode = pipeCode;
    }

    public void setPipeName(String pipeName) {
        this.pipeName = pipeName;
    }

    public void setInspectionWellCode(String inspectionWellCode) {
        this.inspectionWellCode = inspectionWellCode;
    }

    public void setInspectionWellName(String inspectionWellName) {
        this.inspectionWellName = inspectionWellName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PipeNetworkFlowDataDTO)) return false;
        PipeNetworkFlowDataDTO other = (PipeNetworkFlowDataDTO) o;
        // canEqual is called on the other object, so when that object's class overrides canEqual
        // to reject this class, the comparison fails from either side.
        if (!other.canEqual((Object) this)) return false;
        Object this$flow = this.getFlow();
        Object other$flow = other.getFlow();
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while two NaN
        // readings are equal.
        if (this$flow == null ? other$flow != null : !this$flow.equals(other$flow)) return false;
        Object this$flowSpeed = this.getFlowSpeed();
        Object other$flowSpeed = other.getFlowSpeed();
        if (this$flowSpeed == null ? other$flowSpeed != null : !this$flowSpeed.equals(other$flowSpeed)) return false;
        Object this$pipeCode = this.getPipeCode();
        Object other$pipeCode = other.getPipeCode();
        if (this$pipeCode == null ? other$pipeCode != null : !this$pipeCode.equals(other$pipeCode)) return false;
        Object this$pipeName = this.getPipeName();
        Object other$pipeName = other.getPipeName();
        if (this$pipeName == null ? other$pipeName != null : !this$pipeName.equals(other$pipeName)) return false;
        Object this$inspectionWellCode = this.getInspectionWellCode();
        Object other$inspectionWellCode = other.getInspectionWellCode();
        if (this$inspectionWellCode == null ? other$inspectionWellCode != null : !this$inspectionWellCode.equals(other$inspectionWellCode))
            return false;
        Object this$inspectionWellName = this.getInspectionWellName();
        Object other$inspectionWellName = other.getInspectionWellName();
        if (this$inspectionWellName == null ? other$inspectionWellName != null : !this$inspectionWellName.equals(other$inspectionWellName))
            return false;
        // Reached only when every field matched, or when both sides held null for it.
        return true;
    }

    /**
     * Replaces the BaseDataDTO test so that only instances of this class or its subclasses pass.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PipeNetworkFlowDataDTO;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, or plus 43 when it is null; with all six
        // fields null the running value passes the int range at the last step and wraps without
        // error.
        final int PRIME = 59;
        int result = 1;
        Object $flow = this.getFlow();
        result = result * PRIME + ($flow == null ? 43 : $flow.hashCode());
        Object $flowSpeed = this.getFlowSpeed();
        result = result * PRIME + ($flowSpeed == null ? 43 : $flowSpeed.hashCode());
        Object $pipeCode = this.getPipeCode();
        result = result * PRIME + ($pipeCode == null ? 43 : $pipeCode.hashCode());
        Object $pipeName = this.getPipeName();
        result = result * PRIME + ($pipeName == null ? 43 : $pipeName.hashCode());
        Object $inspectionWellCode = this.getInspectionWellCode();
        result = result * PRIME + ($inspectionWellCode == null ? 43 : $inspectionWellCode.hashCode());
        Object $inspectionWellName = this.getInspectionWellName();
        result = result * PRIME + ($inspectionWellName == null ? 43 : $inspectionWellName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists only the six fields declared here and none from BaseDataDTO; a null field appears
        // as the word null.
        return "PipeNetworkFlowDataDTO(flow=" + this.getFlow() + ", flowSpeed=" + this.getFlowSpeed() + ", pipeCode=" + this.getPipeCode() + ", pipeName=" + this.getPipeName() + ", inspectionWellCode=" + this.getInspectionWellCode() + ", inspectionWellName=" + this.getInspectionWellName() + ")";
    }
}
