package com.valdanix.jiangshan.common.context;

/**
 * Authentication information of a user.
 */
public interface Authentication {
    /**
     * Authorization status
     *
     * @return Whether to authorize (authentication authorization)
     */
    boolean isAuthenticated();

    /**
     * Used to set the stored authorization state
     *
     * @param authenticated Whether to authorize (authentication authorization)
     */
    void setAuthenticated(boolean authenticated);

    /**
     * Additional information, such as name, email address, telephone, etc
     *
     * @return Additional information
     */
    Object getDetails();
}
