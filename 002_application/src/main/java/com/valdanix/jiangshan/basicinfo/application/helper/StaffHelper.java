/*
 * Looks up a staff member by username in two service calls, first the login record and then the
 * detail record keyed by that record's id, and passes login confirmation by id to the same
 * service.
 */
package com.valdanix.jiangshan.basicinfo.application.helper;

import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginDTO;
import com.valdanix.jiangshan.basicinfo.application.exception.UserDetailNotFoundException;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import javax.annotation.Resource;

import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

@Component
public class StaffHelper {
    public static final String ASE_KEY = "AES_KEY_16_CHARS";

    @Resource
    private OrgStaffService staffFeignApi;


    /**
     * Returns only a non-null detail: a missing login record throws UsernameNotFoundException, and
     * a missing detail for an existing login throws UserDetailNotFoundException.
     */
    public StaffInfoDTO getStaff(String username) {
        StaffInfoDTO staffInfoDTO = null;
        StaffLoginDTO staffLoginDTOResult = staffFeignApi.loginInfo(username);
        if (staffLoginDTOResult == null) {
            // 找不到用户则抛出异常。
            throw new UsernameNotFoundException("the user is not found");
        } else {
            StaffInfoDTO staffInfoDTOResult = staffFeignApi.info(staffLoginDTOResult.getId());
            if (staffInfoDTOResult == null) {
                throw new UserDetailNotFoundException("the user detail not found");
            } else {
                staffInfoDTO = staffInfoDTOResult;
            }
        }
        return staffInfoDTO;
    }

    /**
     * Hands the id to the service with no check of its own.
     */
    public void loginConfirm(long id) {
        staffFeignApi.loginConfirm(id);
    }
}
