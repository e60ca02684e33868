/*
 * Token type for local username and password login. It adds no fields to
 * UsernamePasswordAuthenticationToken and only lets a provider recognise local login by class.
 */
package com.valdanix.jiangshan.basicinfo.application.security.authentication;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 本地用户名密码登录
 */
public class LocalUsernamePasswordAuthToken extends UsernamePasswordAuthenticationToken {

    /**
     * 未认证：用户名、加密后的密码
     */
    public LocalUsernamePasswordAuthToken(Object principal, Object credentials) {
        // The two-argument form leaves the token unauthenticated.
        super(principal, credentials);
    }

    /**
     * 已认证：人员信息
     */
    public LocalUsernamePasswordAuthToken(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities) {
        // The form with authorities marks the token authenticated, as the superclass does.
        super(principal, credentials, authorities);
    }
}
