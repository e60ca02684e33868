/*
 * Enumerates the levels of a system resource, from system through menu and function to child or
 * hidden function, each with an integer type and a display name.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/***
 * 系统资源类型
 */
public enum ResourceTypeEnum {

    RESOURCE_SYSTEM(1, "系统"),
    RESOURCE_MENU(2, "菜单"),
    RESOURCE_FUNCTION(3, "功能"),
    RESOURCE_CHILD_FUNCTION(4, "子功能(或者隐藏功能)");

    private Integer type;
    private String  name;

    private ResourceTypeEnum(Integer type, String name) {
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
