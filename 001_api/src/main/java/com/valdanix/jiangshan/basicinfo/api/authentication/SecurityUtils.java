/*
 * Reads the staff that the token filter placed in the Spring Security context for the current
 * request thread.
 */
package com.valdanix.jiangshan.basicinfo.api.authentication;

import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 当前登录人员
 */
public class SecurityUtils {

    /**
     * @return 当前请求的登录人员，未登录返回 null
     */
    public static StaffInfoDTO getUserDetails() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // The principal type is checked because other authentications carry a different principal;
        // those yield null, as no authentication does.
        if (authentication != null && authentication.getPrincipal() instanceof StaffInfoDTO) {
            return (StaffInfoDTO) authentication.getPrincipal();
        }
        return null;
    }
}
