/*
 * Holds six nullable Long counts for the township platform's asset overview. Going by the Swagger
 * labels, these are water supply pump stations, water-saving enterprises, single-village water
 * stations, sewage pump stations, rural sewage terminals and rain stations. Only the default
 * constructor exists, so every count is null until its setter runs. equals, hashCode and toString
 * walk the six counts in declaration order through the getters, so adding or removing a field
 * means updating all three together.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("镇街平台资产管理")
public class TownshipAssetManagementDTO {

    /**
     * Each count is a boxed Long, so null means not set and stays distinct from zero: in hashCode
     * null adds 43 while 0L adds 0.
     */
    @ApiModelProperty("供水泵站数量")
    private Long waterSupplyStationNum;

    /**
     * The field name starts with an upper-case letter, and toString prints it that way. The getter
     * and setter names follow the same pattern as the other fields.
     */
    @ApiModelProperty("节水企业数量")
    private Long WaterConservationEnterpriseNum;

    @ApiModelProperty("单村水站数量")
    private Long waterStationNum;

    @ApiModelProperty("污水泵站")
    private Long sewagePumpStationNum;

    @ApiModelProperty("农污终端数量")
    private Long sewageAgricultureTerminalNum;

    @ApiModelProperty("雨量站数量")
    private Long rainStationNum;

    public Long getWaterSupplyStationNum() {
        return waterSupplyStationNum;
    }

    public Long getWaterConservationEnterpriseNum() {
        return WaterConservationEnterpriseNum;
    }

    public Long getWaterStationNum() {
        return waterStationNum;
    }

    public Long getSewagePumpStationNum() {
        return sewagePumpStationNum;
    }

    public Long getSewageAgricultureTerminalNum() {
        return sewageAgricultureTerminalNum;
    }

    public Long getRainStationNum() {
        return rainStationNum;
    }

    public void setWaterSupplyStationNum(final Long waterSupplyStationNum) {
        this.waterSupplyStationNum = waterSupplyStationNum;
    }

    /**
     * The parameter has the same upper-case name as the field, so the this. prefix is what makes
     * the assignment reach the field instead of the parameter.
     */
    public void setWaterConservationEnterpriseNum(final Long WaterConservationEnterpriseNum) {
        this.WaterConservationEnterpriseNum = WaterConservationEnterpriseNum;
    }

    public void setWaterStationNum(final Long waterStationNum) {
        this.waterStationNum = waterStationNum;
    }

    public void setSewagePumpStationNum(final Long sewagePumpStationNum) {
        this.sewagePumpStationNum = sewagePumpStationNum;
    }

    public void setSewageAgricultureTerminalNum(final Long sewageAgricultureTerminalNum) {
        this.sewageAgricultureTerminalNum = sewageAgricultureTerminalNum;
    }

    public void setRainStationNum(final Long rainStationNum) {
        this.rainStationNum = rainStationNum;
    }

    /**
     * Checks the other side's canEqual first, then compares the six counts in order and stops at
     * the first pair that is neither both null nor equal. Long.equals compares values, so two
     * distinct Long objects holding 5 count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TownshipAssetManagementDTO)) return false;
        final TownshipAssetManagementDTO other = (TownshipAssetManagementDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$waterSupplyStationNum = this.getWaterSupplyStationNum();
        final Object other$waterSupplyStationNum = other.getWaterSupplyStationNum();
        if (this$waterSupplyStationNum == null ? other$waterSupplyStationNum != null : !this$waterSupplyStationNum.equals(other$waterSupplyStationNum))
            return false;
        final Object this$WaterConservationEnterpriseNum = this.getWaterConservationEnterpriseNum();
        final Object other$WaterConservationEnterpriseNum = other.getWaterConservationEnterpriseNum();
        if (this$WaterConservationEnterpriseNum == null ? other$WaterConservationEnterpriseNum != null : !this$WaterConservationEnterpriseNum.equals(other$WaterConservationEnterpriseNum))
            return false;
        final Object this$waterStationNum = this.getWaterStationNum();
        final Object other$waterStationNum = other.getWaterStationNum();
        if (this$waterStationNum == null ? other$waterStationNum != null : !this$waterStationNum.equals(other$waterStationNum))
            return false;
        final Object this$sewagePumpStationNum = this.getSewagePumpStationNum();
        final Object other$sewagePumpStationNum = other.getSewagePumpStationNum();
        if (this$sewagePumpStationNum == null ? other$sewagePumpStationNum != null : !this$sewagePumpStationNum.equals(other$sewagePumpStationNum))
            return false;
        final Object this$sewageAgricultureTerminalNum = this.getSewageAgricultureTerminalNum();
        final Object other$sewageAgricultureTerminalNum = other.getSewageAgricultureTerminalNum();
        if (this$sewageAgricultureTerminalNum == null ? other$sewageAgricultureTerminalNum != null : !this$sewageAgricultureTerminalNum.equals(other$sewageAgricultureTerminalNum))
            return false;
        final Object this$rainStationNum = this.getRainStationNum();
        final Object other$rainStationNum = other.getRainStationNum();
        if (this$rainStationNum == null ? other$rainStationNum != null : !this$rainStationNum.equals(other$rainStationNum))
            return false;
        return true;
    }

    /**
     * Subclasses can override this to refuse plain TownshipAssetManagementDTO objects and keep
     * equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TownshipAssetManagementDTO;
    }

    /**
     * With all six counts null the steps run 102, 6061, 357642, 21100921 and 1244954382. The next
     * multiply by 59 overflows int and wraps to 437864506, and adding 43 gives 437864549, since
     * int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $waterSupplyStationNum = this.getWaterSupplyStationNum();
        result = result * PRIME + ($waterSupplyStationNum == null ? 43 : $waterSupplyStationNum.hashCode());
        final Object $WaterConservationEnterpriseNum = this.getWaterConservationEnterpriseNum();
        result = result * PRIME + ($WaterConservationEnterpriseNum == null ? 43 : $WaterConservationEnterpriseNum.hashCode());
        final Object $waterStationNum = this.getWaterStationNum();
        result = result * PRIME + ($waterStationNum == null ? 43 : $waterStationNum.hashCode());
        final Object $sewagePumpStationNum = this.getSewagePumpStationNum();
        result = result * PRIME + ($sewagePumpStationNum == null ? 43 : $sewagePumpStationNum.hashCode());
        final Object $sewageAgricultureTerminalNum = this.getSewageAgricultureTerminalNum();
        result = result * PRIME + ($sewageAgricultureTerminalNum == null ? 43 : $sewageAgricultureTerminalNum.hashCode());
        final Object $rainStationNum = this.getRainStationNum();
        result = result * PRIME + ($rainStationNum == null ? 43 : $rainStationNum.hashCode());
        return result;
    }

    /**
     * Counts are printed through the getters, so an unset count appears as null.
     */
    @Override
    public String toString() {
        return "TownshipAssetManagementDTO(waterSupplyStationNum=" + this.getWaterSupplyStationNum() + ", WaterConservationEnterpriseNum=" + this.getWaterConservationEnterpriseNum() + ", waterStationNum=" + this.getWaterStationNum() + ", sewagePumpStationNum=" + this.getSewagePumpStationNum() + ", sewageAgricultureTerminalNum=" + this.getSewageAgricultureTerminalNum() + ", rainStationNum=" + this.getRainStationNum() + ")";
    }
}
