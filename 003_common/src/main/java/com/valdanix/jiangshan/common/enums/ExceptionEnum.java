/*
 * Fixed authentication outcomes, each pairing an HTTP-style status code with a Chinese message and
 * exposed through IEnum, so UnifiedException can take any constant.
 */
package com.valdanix.jiangshan.common.enums;

/**
 * 认证相关的提示信息
 */
public enum ExceptionEnum implements IEnum {
    /**
     * Codes are not unique: TOKEN_INVALID and NEED_LOGIN share 401, and TOKEN_ALLOW and
     * LOGOUT_SUCCESS share 200. A constant can't be recovered from its code alone.
     */
    TOKEN_INVALID(401, "token无效或已过期"),
    TOKEN_ALLOW(200, "token有效"),
    NEED_LOGIN(401, "请先登录"),
    ACCESS_FORBIDDEN(403, "没有访问权限"),
    LOGOUT_SUCCESS(200, "退出成功"),
    user_not_exist(404, "用户名或密码错误");

    private final Integer code;
    private final String message;

    ExceptionEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
