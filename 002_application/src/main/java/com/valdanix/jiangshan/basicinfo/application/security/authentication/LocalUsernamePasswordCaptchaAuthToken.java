/*
 * Separate token type for captcha login, so an authentication provider can pick it by class.
 * Otherwise it behaves exactly like UsernamePasswordAuthenticationToken.
 */
package com.valdanix.jiangshan.basicinfo.application.security.authentication;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 本地用户名密码加验证码登录，details 为 CaptchaAuthenticationDetails
 */
public class LocalUsernamePasswordCaptchaAuthToken extends UsernamePasswordAuthenticationToken {

    public LocalUsernamePasswordCaptchaAuthToken(Object principal, Object credentials) {
        // Unauthenticated request token built by the captcha filter.
        super(principal, credentials);
    }

    public LocalUsernamePasswordCaptchaAuthToken(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities) {
        // Authenticated result that carries authorities.
        super(principal, credentials, authorities);
    }
}
