/*
 * Login filter for POST requests to a configurable URL, /authentication/login by default. It
 * builds a token from the request, attaches details, and hands the token to the
 * AuthenticationManager. On success it stores the result in the security context and continues the
 * chain, so the login endpoint can issue a token. On failure it clears the context and delegates
 * to the entry point.
 */
package com.valdanix.jiangshan.basicinfo.application.security.filter;

import com.valdanix.jiangshan.basicinfo.application.security.authentication.LocalUsernamePasswordAuthToken;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
 * 用户名密码登录：认证通过后放行到登录接口，由接口生成 token；失败交给认证入口
 */
public class UsernamePasswordAuthenticationFilter extends AbstractAuthenticationProcessingFilter {

    /**
     * Must be set through setAuthenticationEntryPoint before any login fails, because
     * unsuccessfulAuthentication calls it directly.
     */
    private AuthenticationEntryPoint authenticationEntryPoint;

    public UsernamePasswordAuthenticationFilter() {
        this("/authentication/login");
    }

    protected UsernamePasswordAuthenticationFilter(String loginUrl) {
        // Subclasses pass their own URL, and the matcher accepts only POST.
        super(new AntPathRequestMatcher(loginUrl, "POST"));
    }

    @Override
    public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException {
        String username = request.getParameter("username");
        // A missing username becomes an empty string and surrounding spaces are trimmed. The
        // password is passed on unchanged.
        return authenticate(request, new LocalUsernamePasswordAuthToken(username == null ? "" : username.trim(), request.getParameter("password")));
    }

    protected Authentication authenticate(HttpServletRequest request, AbstractAuthenticationToken token) {
        // authenticationDetailsSource is the parent's field, so a subclass that calls
        // setAuthenticationDetailsSource changes the details on every token it builds.
        token.setDetails(authenticationDetailsSource.buildDetails(request));
        return getAuthenticationManager().authenticate(token);
    }

    @Override
    protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response, FilterChain chain,
                                            Authentication authResult) throws IOException, ServletException {
        SecurityContextHolder.getContext().setAuthentication(authResult);
        // Continuing the chain instead of redirecting lets the controller at the login URL write
        // the response.
        chain.doFilter(request, response);
    }

    @Override
    protected void unsuccessfulAuthentication(HttpServletRequest request, HttpServletResponse response,
                                              AuthenticationException failed) throws IOException, ServletException {
        // Clearing the context drops any partial authentication before the entry point writes the
        // error response.
        SecurityContextHolder.clearContext();
        authenticationEntryPoint.commence(request, response, failed);
    }

    public void setAuthenticationEntryPoint(AuthenticationEntryPoint authenticationEntryPoint) {
        this.authenticationEntryPoint = authenticationEntryPoint;
    }
}
