/*
 * Captcha login filter for POST /authentication/captchaLogin. It reuses the parent flow but uses
 * CaptchaAuthenticationDetailSource for token details and builds a
 * LocalUsernamePasswordCaptchaAuthToken.
 */
package com.valdanix.jiangshan.basicinfo.application.security.filter;

import com.valdanix.jiangshan.basicinfo.application.security.authentication.LocalUsernamePasswordCaptchaAuthToken;
import com.valdanix.jiangshan.basicinfo.application.security.authentication.detail.CaptchaAuthenticationDetailSource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

/**
 * 用户名密码加验证码登录，验证码取自会话（CaptchaAuthenticationDetails）
 */
public class UsernamePasswordCaptchaAuthenticationFilter extends UsernamePasswordAuthenticationFilter {

    public UsernamePasswordCaptchaAuthenticationFilter() {
        super("/authentication/captchaLogin");
        // Set in the constructor, so every token this filter builds gets captcha details before
        // authentication.
        setAuthenticationDetailsSource(new CaptchaAuthenticationDetailSource());
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
        String username = request.getParameter("username");
        // Username handling matches the parent: null becomes empty and the value is trimmed. Only
        // the token class differs.
        return authenticate(request, new LocalUsernamePasswordCaptchaAuthToken(username == null ? "" : username.trim(), request.getParameter("password")));
    }
}
