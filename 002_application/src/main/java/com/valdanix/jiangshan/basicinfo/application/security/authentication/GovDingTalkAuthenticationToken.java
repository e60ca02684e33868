package com.valdanix.jiangshan.basicinfo.application.security.authentication;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * Token for the DingTalk scan login: the scanned auth code is the credential and lastName is the
 * principal.
 */
public class GovDingTalkAuthenticationToken extends AbstractThirtpartAuthToken {
    private String code;
    private String lastName;

    /**
     * Creates a token with the supplied collection of authorities.
     * @param authorities the collection of <tt>GrantedAuthority</tt>s for the principal represented
     */
    public GovDingTalkAuthenticationToken(Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
    }

    /**
     * Creates an unauthenticated token holding the given auth code.
     *
     * @param code the auth code to use
     */
    public GovDingTalkAuthenticationToken(String code) {
        // No authorities and no setAuthenticated call, so this is the unverified token built from
        // the submitted code.
        super(null);

        setCode(code);
    }

    /**
     * Creates an authenticated token with the supplied collection of authorities.
     * @param code      the auth code to use
     * @param authorities the collection of <tt>GrantedAuthority</tt>s for the principal
     *                  represented by this authentication object.
     */
    public GovDingTalkAuthenticationToken(String code, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);

        setCode(code);
        // Only this constructor marks the token authenticated; the single-argument ones never call
        // setAuthenticated(true).
        setAuthenticated(true);
    }

    public Object getCredentials() {
        // 这个是使用钉钉 scan 扫码所得 auth code
        return getCode();
    }

    /**
     * No constructor sets lastName, so the principal is null until setLastName is called.
     */
    public Object getPrincipal() {
        // 放入 lastName
        return getLastName();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
