/*
 * Extends the SelDTO option type with an isAuth flag for the township platform drop-down. Per its
 * Swagger label, 1 means the user has permission and 0 means they do not.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform;

import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.SelDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("镇街平台下拉框")
public class TownshipSelDTO extends SelDTO {

    /**
     * Stored as an Integer with no check, so null or values other than 1 and 0 are accepted as
     * given.
     */
    @ApiModelProperty("是否有权限 1:有 0:否")
    private Integer isAuth;

    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(final Integer isAuth) {
        this.isAuth = isAuth;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TownshipSelDTO)) return false;
        final TownshipSelDTO other = (TownshipSelDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$isAuth = this.getIsAuth();
        final Object other$isAuth = other.getIsAuth();
        if (this$isAuth == null ? other$isAuth != null : !this$isAuth.equals(other$isAuth)) return false;
        return true;
    }

    /**
     * Returns false for any object that is not a TownshipSelDTO, including a plain SelDTO.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof TownshipSelDTO;
    }

    /**
     * isAuth 1 gives 1*59+1 = 60, 0 gives 59, and null gives 1*59+43 = 102.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $isAuth = this.getIsAuth();
        result = result * PRIME + ($isAuth == null ? 43 : $isAuth.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TownshipSelDTO(isAuth=" + this.getIsAuth() + ")";
    }
}
