/*
 * Login filter for POST /thirdpart/access. It wraps the code parameter in a
 * GovDingTalkAuthenticationToken and authenticates it through the inherited flow, reusing the
 * parent's success and failure handling.
 */
package com.valdanix.jiangshan.basicinfo.application.security.filter;

import com.valdanix.jiangshan.basicinfo.application.security.authentication.GovDingTalkAuthenticationToken;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

/**
 * 第三方（浙政钉扫码）登录：参数 code 为授权码
 */
public class ThirdpartAuthenticationFilter extends UsernamePasswordAuthenticationFilter {

    public ThirdpartAuthenticationFilter() {
        super("/thirdpart/access");
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
        // A missing code parameter is passed on as null.
        return authenticate(request, new GovDingTalkAuthenticationToken(request.getParameter("code")));
    }
}
