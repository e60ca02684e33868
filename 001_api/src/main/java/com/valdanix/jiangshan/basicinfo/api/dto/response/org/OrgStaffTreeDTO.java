/*
 * Carries one organization together with the staff listed under it, as a response body described
 * for Swagger. The two fields are set and read through plain accessors. Equals, hashCode and
 * toString are all built from those accessors, so two trees compare equal only when both the
 * organization and the staff list match.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.org;

import io.swagger.annotations.ApiModel;

import java.util.List;

/**
 * 人员组织树信息.
 */
@ApiModel("人员组织树信息")
public class OrgStaffTreeDTO {

       /**
        * 组织详情.
       */
       private OrgDTO orgDTO;

       /**
        *组织下的人员信息.
       */
       private List<OrgStaffDTO> users;

       public OrgDTO getOrgDTO() {
              return orgDTO;
       }

       public List<OrgStaffDTO> getUsers() {
              return users;
       }

       public void setOrgDTO(OrgDTO orgDTO) {
              this.orgDTO = orgDTO;
       }

       public void setUsers(List<OrgStaffDTO> users) {
              this.users = users;
       }

       @Override
       public boolean equals(Object o) {
              if (o == this) return true;
              if (!(o instanceof OrgStaffTreeDTO)) return false;
              OrgStaffTreeDTO other = (OrgStaffTreeDTO) o;
              // Asking the other object as well lets a subclass that overrides canEqual refuse to
              // equal a plain OrgStaffTreeDTO, which keeps equals symmetric.
              if (!other.canEqual((Object) this)) return false;
              Object this$orgDTO = this.getOrgDTO();
              Object other$orgDTO = other.getOrgDTO();
              if (this$orgDTO == null ? other$orgDTO != null : !this$orgDTO.equals(other$orgDTO)) return false;
              Object this$users = this.getUsers();
              Object other$users = other.getUsers();
              // List equality goes element by element in order, so the same staff in a different
              // order makes the trees unequal.
              if (this$users == null ? other$users != null : !this$users.equals(other$users)) return false;
              return true;
       }

       protected boolean canEqual(Object other) {
              return other instanceof OrgStaffTreeDTO;
       }

       @Override
       public int hashCode() {
              final int PRIME = 59;
              int result = 1;
              Object $orgDTO = this.getOrgDTO();
              // A null field adds 43 instead of a hash, so with both fields null the result is
              // (1*59+43)*59+43 = 6061.
              result = result * PRIME + ($orgDTO == null ? 43 : $orgDTO.hashCode());
              Object $users = this.getUsers();
              result = result * PRIME + ($users == null ? 43 : $users.hashCode());
              return result;
       }

       @Override
       public String toString() {
              return "OrgStaffTreeDTO(orgDTO=" + this.getOrgDTO() + ", users=" + this.getUsers() + ")";
       }
}
