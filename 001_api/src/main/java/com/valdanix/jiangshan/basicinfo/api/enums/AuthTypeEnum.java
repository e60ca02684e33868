/*
 * Maps each client side to the integer code stored for a function permission and a display name;
 * nothing here looks a constant up by code.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/***
 * 权限类型（功能权限所属端）
 */
public enum AuthTypeEnum {

    WEB(1, "web端"),
    APP(2, "app端");

    private Integer type;
    private String  name;

    private AuthTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }
}
