package com.valdanix.jiangshan.basicinfo.application.security.authentication;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 第三方登录认证信息
 */
public abstract class AbstractThirtpartAuthToken extends AbstractAuthenticationToken {

    /**
     * @param authorities the collection of <tt>GrantedAuthority</tt>s for the principal represented
     */
    protected AbstractThirtpartAuthToken(Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
    }
}
