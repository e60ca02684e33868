package com.valdanix.jiangshan.common.context;

/**
 * Holds the authentication information associated with the current context.
 */
public interface AppContext {
    /**
     * Return the currently authenticated principal, or an authentication request token.
     *
     * @return the <code>Authentication</code> or <code>null</code> if no authentication
     * information is available
     */
    Authentication getAuthentication();

    /**
     * Changes the currently authenticated principal, or removes the authentication
     * information.
     *
     * @param authentication the new <code>Authentication</code> token, or
     *                       <code>null</code> if no further <code>Authentication</code>
     *                       information should be stored
     */
    void setAuthentication(Authentication authentication);
}
