/*
 * Carries the river asset management summary: a river count, a total length and the list of
 * RiverDTO entries, each described for the Swagger docs. It is filled through the setters and read
 * through the getters. equals, hashCode and toString read every field through those getters.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 河道资产管理
 */
public class RiverAssetManagementListDTO {


    /**
     * River count as a nullable Integer. Nothing here keeps it in step with the size of riverList.
     */
    @ApiModelProperty("河道条数")
    private Integer riverNum;

    @ApiModelProperty("河道总长度")
    private Double riverLength;

    @ApiModelProperty("河道列表")
    private List<RiverDTO> riverList;

    public Integer getRiverNum() {
        return riverNum;
    }

    public Double getRiverLength() {
        return riverLength;
    }

    public List<RiverDTO> getRiverList() {
        return riverList;
    }

    public void setRiverNum(final Integer riverNum) {
        this.riverNum = riverNum;
    }

    public void setRiverLength(final Double riverLength) {
        this.riverLength = riverLength;
    }

    /**
     * Keeps the given list reference, so a caller that changes that list later also changes this
     * object's equality and hash.
     */
    public void setRiverList(final List<RiverDTO> riverList) {
        this.riverList = riverList;
    }

    /**
     * Equality first requires the other object's canEqual to accept this one. It then checks
     * count, length and list in that order, and returns false at the first pair that is neither
     * both null nor equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RiverAssetManagementListDTO)) return false;
        final RiverAssetManagementListDTO other = (RiverAssetManagementListDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$riverNum = this.getRiverNum();
        final Object other$riverNum = other.getRiverNum();
        if (this$riverNum == null ? other$riverNum != null : !this$riverNum.equals(other$riverNum)) return false;
        final Object this$riverLength = this.getRiverLength();
        final Object other$riverLength = other.getRiverLength();
        if (this$riverLength == null ? other$riverLength != null : !this$riverLength.equals(other$riverLength))
            return false;
        final Object this$riverList = this.getRiverList();
        final Object other$riverList = other.getRiverList();
        if (this$riverList == null ? other$riverList != null : !this$riverList.equals(other$riverList)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RiverAssetManagementListDTO;
    }

    /**
     * With riverNum 2 and the other two fields null: 1*59+2 = 61, then 61*59+43 = 3642, then
     * 3642*59+43 = 214921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $riverNum = this.getRiverNum();
        result = result * PRIME + ($riverNum == null ? 43 : $riverNum.hashCode());
        final Object $riverLength = this.getRiverLength();
        result = result * PRIME + ($riverLength == null ? 43 : $riverLength.hashCode());
        final Object $riverList = this.getRiverList();
        result = result * PRIME + ($riverList == null ? 43 : $riverList.hashCode());
        return result;
    }

    /**
     * The list is printed through its own toString, so each RiverDTO appears as its toString
     * renders it.
     */
    @Override
    public String toString() {
        return "RiverAssetManagementListDTO(riverNum=" + this.getRiverNum() + ", riverLength=" + this.getRiverLength() + ", riverList=" + this.getRiverList() + ")";
    }

}
