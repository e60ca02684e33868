/*
 * Authenticates a staff login that carries a captcha. It first compares the captcha the user typed
 * with the saved one in the request details. It then loads the staff record through
 * OrgStaffService, lifts an expired lock, rejects a still-locked account, AES-decrypts the
 * submitted password and matches it against the stored hash. Each password failure is reported to
 * the service through addLoginFailureCount. On success the staff info and its roles become a new
 * authenticated token. The service, encoder and AES key arrive through setters and must all be set
 * before authenticate runs.
 */
package com.valdanix.jiangshan.basicinfo.application.security.provider;

import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.UserStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.security.authentication.LocalUsernamePasswordCaptchaAuthToken;
import com.valdanix.jiangshan.basicinfo.application.security.authentication.detail.CaptchaAuthenticationDetails;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.common.enums.ExceptionEnum;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class CaptchaUserProvider implements AuthenticationProvider {
    private static final Logger log = LoggerFactory.getLogger(CaptchaUserProvider.class);

    private OrgStaffService orgStaffService;

    private PasswordEncoder passwordEncoder;

    /**
     * Text form of the AES key; its bytes in the platform default charset become the key, so it
     * must encode to 16, 24 or 32 bytes as AES requires.
     */
    private String aesKey;

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        // Both casts assume the manager only passes tokens accepted by supports, with
        // CaptchaAuthenticationDetails attached; any other details type ends in a
        // ClassCastException.
        LocalUsernamePasswordCaptchaAuthToken token = (LocalUsernamePasswordCaptchaAuthToken) authentication;
        CaptchaAuthenticationDetails captchaAuthenticationDetails = (CaptchaAuthenticationDetails) token.getDetails();
        // Rejecting missing details or an empty code here keeps null out of the equalsIgnoreCase
        // compare below.
        if (captchaAuthenticationDetails == null || StringUtils.isEmpty(captchaAuthenticationDetails.getSavedCaptchaCode())
                || StringUtils.isEmpty(captchaAuthenticationDetails.getCaptchaCode())) {
            throw new BadCredentialsException("验证码异常！");
        }
        // Case is ignored, so a saved abc matches a typed ABC; captcha failures happen before the
        // staff lookup and never touch the login failure count.
        if (!captchaAuthenticationDetails.getSavedCaptchaCode().equalsIgnoreCase(captchaAuthenticationDetails.getCaptchaCode())) {
            throw new BadCredentialsException("验证码错误！");
        }
        String username = authentication.getName();
        String password = (String) authentication.getCredentials();
        StaffLoginDTO staffLoginDTO = orgStaffService.loginInfo(username);
        if(null == staffLoginDTO) {
            throw new BadCredentialsException(ExceptionEnum.user_not_exist.getMessage());
        }

        // 锁定超过1分钟则置为正常状态
        if (Objects.nonNull(staffLoginDTO.getLockTime()) && Math.abs(Duration.between(staffLoginDTO.getLockTime(), LocalDateTime.now()).toMinutes()) > 1) {
            // Setting the status on this copy lets the lock check below pass in the same call,
            // while unlock carries the change to the service.
            staffLoginDTO.setStatus(UserStatusEnum.NORMAL.getType());
            orgStaffService.unlock(staffLoginDTO);
        }
        // 判断状态是否锁定
        if (Objects.nonNull(staffLoginDTO.getStatus()) && UserStatusEnum.LOCK.getType() == staffLoginDTO.getStatus()) {
            throw new BadCredentialsException("用户已被锁定");
        }
        AES aes = new AES(Mode.ECB, Padding.PKCS5Padding, aesKey.getBytes());

        // 前端传来的密码经AES加密，解密失败视为认证失败
        String rawPassword = null;
        try {
            // Any exception, such as bad padding or malformed ciphertext, leaves rawPassword null
            // and is handled as a wrong password below.
            rawPassword = aes.decryptStr(password);
        } catch (Exception e) {
        }
        if(rawPassword == null) {
            log.debug("认证失败！");
            orgStaffService.addLoginFailureCount(staffLoginDTO);
            throw new BadCredentialsException("用户名或密码错误");
        }
        // The stored value is the encoder's hash, so the decrypted plain text is compared through
        // matches rather than by equality.
        if (!passwordEncoder.matches(rawPassword, staffLoginDTO.getPassword())) {
            orgStaffService.addLoginFailureCount(staffLoginDTO);
            throw new BadCredentialsException("用户名或密码错误");
        }
        StaffInfoDTO info = orgStaffService.info(staffLoginDTO.getId());
        List<SimpleGrantedAuthority> authorities = new ArrayList<>();
        if (!CollectionUtils.isEmpty(info.getRoles())) {
            final List<RoleDTO> roleDTOS = info.getRoles();
            // Each role becomes an authority named type-name, so type 2 with name admin yields
            // 2-admin; with no roles the list stays empty.
            roleDTOS.forEach(t -> authorities.add(new SimpleGrantedAuthority(t.getType() + "-" + t.getName())));
        }

        // The result carries the staff info as principal and the password exactly as submitted,
        // still encrypted, as credentials.
        LocalUsernamePasswordCaptchaAuthToken authenticationToken = new LocalUsernamePasswordCaptchaAuthToken(info,
                password, (Collection) authorities);
        return authenticationToken;
    }

    @Override
    public boolean supports(Class<?> authentication) {
        // Only this captcha token type and its subclasses are handled, which is what makes the
        // casts in authenticate hold.
        return LocalUsernamePasswordCaptchaAuthToken.class.isAssignableFrom(authentication);
    }

    public OrgStaffService getCommonUserDetailsService() {
        return orgStaffService;
    }

    /**
     * Despite its name, this setter supplies the OrgStaffService used for lookup, unlocking,
     * failure counting and role loading.
     */
    public void setCommonUserDetailsService(OrgStaffService commonUserDetailsService) {
        this.orgStaffService = commonUserDetailsService;
    }

    public PasswordEncoder getPasswordEncoder() {
        return this.passwordEncoder;
    }

    public void setPasswordEncoder(PasswordEncoder passwordEncoder) {
        this.passwordEncoder = passwordEncoder;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
