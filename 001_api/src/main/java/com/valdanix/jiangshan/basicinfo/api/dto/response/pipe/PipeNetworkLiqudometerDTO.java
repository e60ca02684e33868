/*
 * Adds no fields to PipeNetworkFlowmeterDTO and overrides equals so that any two instances are
 * equal whatever their inherited values. To stay consistent with that, hashCode is fixed at 1, and
 * toString prints no values.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import io.swagger.annotations.ApiModel;

/**
 * 管网液位计信息.
 */
@ApiModel("管网液位计信息")
public class PipeNetworkLiqudometerDTO extends PipeNetworkFlowmeterDTO {


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PipeNetworkLiqudometerDTO)) return false;
        PipeNetworkLiqudometerDTO other = (PipeNetworkLiqudometerDTO) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PipeNetworkLiqudometerDTO;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "PipeNetworkLiqudometerDTO()";
    }
}
