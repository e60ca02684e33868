/*
 * Authentication failure raised when user details cannot be found, handled by Spring Security's
 * normal failure path.
 */
package com.valdanix.jiangshan.basicinfo.application.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * 找不到用户详情
 */
@SuppressWarnings({ "serial"})
public class UserDetailNotFoundException extends AuthenticationException {

    public UserDetailNotFoundException(String msg) {
        super(msg);
    }
}
