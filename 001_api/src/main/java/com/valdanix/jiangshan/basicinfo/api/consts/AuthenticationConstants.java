package com.valdanix.jiangshan.basicinfo.api.consts;

/**
 * 认证相关常量
 */
public interface AuthenticationConstants {

    /**
     * redis 中登录用户信息的 key 前缀，后接 token
     */
    String ACCESS_TOKEN_INFO = "access_token_info:";

    /**
     * web 端
     */
    String WEB_SCOPE = "web";

    /**
     * app 端
     */
    String APP_SCOPE = "app";
}
