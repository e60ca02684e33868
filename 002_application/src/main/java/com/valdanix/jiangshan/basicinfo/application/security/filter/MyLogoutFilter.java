/*
 * Filter that first lets the request reach its endpoint. Then, for /authentication/logout only, it
 * clears the security context and invalidates any existing session.
 */
package com.valdanix.jiangshan.basicinfo.application.security.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 退出登录：接口使 token 失效后，清除认证信息和会话
 */
public class MyLogoutFilter extends OncePerRequestFilter {

    private final AntPathRequestMatcher logoutMatcher = new AntPathRequestMatcher("/authentication/logout");

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // The chain runs first, so the logout endpoint still sees the current authentication while
        // it invalidates the token.
        chain.doFilter(request, response);
        if (logoutMatcher.matches(request)) {
            SecurityContextHolder.clearContext();
            // getSession(false) avoids creating a session only to destroy it.
            HttpSession session = request.getSession(false);
            if (session != null) {
                session.invalidate();
            }
        }
    }
}
