/*
 * Groups permission data into three lists: data permissions, web function permissions and app
 * function permissions; the web and app lists share the ResourceDTO element type. It implements
 * Serializable with a fixed serialVersionUID, so the lists it holds and their elements must also
 * be serializable when it is written. equals and hashCode compare the three lists by content
 * through the getters.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import com.valdanix.jiangshan.basicinfo.api.dto.response.role.DataPermissionDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("权限信息")
public class PermissionDTO implements Serializable {

    /**
     * Fixed version id that Java serialization checks on read. Changing it makes instances written
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3015903049218253174L;

    @ApiModelProperty("数据权限")
    private List<DataPermissionDTO> dataPermissions;

    /**
     * Web and app function permissions have the same element type, so only the field they sit in
     * tells them apart.
     */
    @ApiModelProperty("web功能权限")
    private List<ResourceDTO> functionPermissions;

    @ApiModelProperty("App功能权限")
    private List<ResourceDTO> appFunctionPermissions;

    public List<DataPermissionDTO> getDataPermissions() {
        return dataPermissions;
    }

    public List<ResourceDTO> getFunctionPermissions() {
        return functionPermissions;
    }

    public List<ResourceDTO> getAppFunctionPermissions() {
        return appFunctionPermissions;
    }

    public void setDataPermissions(final List<DataPermissionDTO> dataPermissions) {
        this.dataPermissions = dataPermissions;
    }

    public void setFunctionPermissions(final List<ResourceDTO> functionPermissions) {
        this.functionPermissions = functionPermissions;
    }

    public void setAppFunctionPermissions(final List<ResourceDTO> appFunctionPermissions) {
        this.appFunctionPermissions = appFunctionPermissions;
    }

    /**
     * Compares the data, web and app lists in that order. List.equals is order-sensitive, so the
     * same permissions in a different order make two objects unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PermissionDTO)) return false;
        final PermissionDTO other = (PermissionDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$dataPermissions = this.getDataPermissions();
        final Object other$dataPermissions = other.getDataPermissions();
        if (this$dataPermissions == null ? other$dataPermissions != null : !this$dataPermissions.equals(other$dataPermissions))
            return false;
        final Object this$functionPermissions = this.getFunctionPermissions();
        final Object other$functionPermissions = other.getFunctionPermissions();
        if (this$functionPermissions == null ? other$functionPermissions != null : !this$functionPermissions.equals(other$functionPermissions))
            return false;
        final Object this$appFunctionPermissions = this.getAppFunctionPermissions();
        final Object other$appFunctionPermissions = other.getAppFunctionPermissions();
        if (this$appFunctionPermissions == null ? other$appFunctionPermissions != null : !this$appFunctionPermissions.equals(other$appFunctionPermissions))
            return false;
        return true;
    }

    /**
     * A subclass that overrides canEqual can refuse equality with plain PermissionDTO objects,
     * which keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PermissionDTO;
    }

    /**
     * An empty list hashes to 1 under List.hashCode, so three empty lists give
     * ((1*59+1)*59+1)*59+1 = 208920. Three null lists give 357642, so empty and null lists hash
     * differently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $dataPermissions = this.getDataPermissions();
        result = result * PRIME + ($dataPermissions == null ? 43 : $dataPermissions.hashCode());
        final Object $functionPermissions = this.getFunctionPermissions();
        result = result * PRIME + ($functionPermissions == null ? 43 : $functionPermissions.hashCode());
        final Object $appFunctionPermissions = this.getAppFunctionPermissions();
        result = result * PRIME + ($appFunctionPermissions == null ? 43 : $appFunctionPermissions.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PermissionDTO(dataPermissions=" + this.getDataPermissions() + ", functionPermissions=" + this.getFunctionPermissions() + ", appFunctionPermissions=" + this.getAppFunctionPermissions() + ")";
    }

}
