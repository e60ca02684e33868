/*
 * Holds the summary returned for reservoir asset management: a reservoir count, a total length and
 * the list of ReservoirDTO entries, each labelled for the Swagger API docs. Callers fill it
 * through the setters and read it through the getters. equals, hashCode and toString all read the
 * fields through those getters, so a subclass that overrides a getter changes all three.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 水库资产管理
 */
public class ReservoirAssetManagementListDTO {

    /**
     * Count of reservoirs as a nullable Long. Nothing in this class keeps it equal to the size of
     * reservoirList.
     */
    @ApiModelProperty("水库条数")
    private Long reservoirNum;

    /**
     * Total length as a nullable Double. equals compares it with Double.equals, so 0.0 and -0.0
     * are unequal while NaN equals NaN.
     */
    @ApiModelProperty("水库总长度")
    private Double reservoirLength;

    @ApiModelProperty("水库列表")
    private List<ReservoirDTO> reservoirList;

    public Long getReservoirNum() {
        return reservoirNum;
    }

    public Double getReservoirLength() {
        return reservoirLength;
    }

    public List<ReservoirDTO> getReservoirList() {
        return reservoirList;
    }

    public void setReservoirNum(final Long reservoirNum) {
        this.reservoirNum = reservoirNum;
    }

    public void setReservoirLength(final Double reservoirLength) {
        this.reservoirLength = reservoirLength;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here and
     * in hashCode.
     */
    public void setReservoirList(final List<ReservoirDTO> reservoirList) {
        this.reservoirList = reservoirList;
    }

    /**
     * Two objects are equal when the other side's canEqual accepts this one and each field pair is
     * either both null or equal by its own equals. The list compares element by element, in order,
     * through ReservoirDTO.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ReservoirAssetManagementListDTO)) return false;
        final ReservoirAssetManagementListDTO other = (ReservoirAssetManagementListDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$reservoirNum = this.getReservoirNum();
        final Object other$reservoirNum = other.getReservoirNum();
        if (this$reservoirNum == null ? other$reservoirNum != null : !this$reservoirNum.equals(other$reservoirNum))
            return false;
        final Object this$reservoirLength = this.getReservoirLength();
        final Object other$reservoirLength = other.getReservoirLength();
        if (this$reservoirLength == null ? other$reservoirLength != null : !this$reservoirLength.equals(other$reservoirLength))
            return false;
        final Object this$reservoirList = this.getReservoirList();
        final Object other$reservoirList = other.getReservoirList();
        if (this$reservoirList == null ? other$reservoirList != null : !this$reservoirList.equals(other$reservoirList))
            return false;
        return true;
    }

    /**
     * A subclass can override this to refuse plain ReservoirAssetManagementListDTO objects, which
     * keeps equals symmetric across the hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ReservoirAssetManagementListDTO;
    }

    /**
     * Folds the fields in order as result*59 plus the field's hash, using 43 for null. With all
     * three fields null it gives ((1*59+43)*59+43)*59+43 = 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $reservoirNum = this.getReservoirNum();
        result = result * PRIME + ($reservoirNum == null ? 43 : $reservoirNum.hashCode());
        final Object $reservoirLength = this.getReservoirLength();
        result = result * PRIME + ($reservoirLength == null ? 43 : $reservoirLength.hashCode());
        final Object $reservoirList = this.getReservoirList();
        result = result * PRIME + ($reservoirList == null ? 43 : $reservoirList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ReservoirAssetManagementListDTO(reservoirNum=" + this.getReservoirNum() + ", reservoirLength=" + this.getReservoirLength() + ", reservoirList=" + this.getReservoirList() + ")";
    }
}
