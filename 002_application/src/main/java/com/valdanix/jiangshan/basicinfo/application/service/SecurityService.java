package com.valdanix.jiangshan.basicinfo.application.service;

/**
 * 登录安全
 */
public interface SecurityService {

    /**
     * 退出登录，token 失效
     */
    void logout(String token);
}
