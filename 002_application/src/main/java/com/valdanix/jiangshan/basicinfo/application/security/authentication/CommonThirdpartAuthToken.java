/*
 * Already-authenticated token for third-party login. It stores the principal and credentials as
 * given and marks itself authenticated in the constructor.
 */
package com.valdanix.jiangshan.basicinfo.application.security.authentication;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * 第三方认证通过后的认证信息，principal 为本系统用户名
 */
public class CommonThirdpartAuthToken extends AbstractThirtpartAuthToken {

    private final Object principal;

    private final Object credentials;

    public CommonThirdpartAuthToken(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.principal = principal;
        this.credentials = credentials;
        // Because the constructor marks the token authenticated, it must only be built after the
        // third-party check has passed.
        setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return credentials;
    }

    @Override
    public Object getPrincipal() {
        return principal;
    }
}
