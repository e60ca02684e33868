/*
 * Ties the distribute and dispose steps of event handling to fixed resource code strings; getName
 * returns the code to compare and getDesc returns the label.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 事件功能权限（功能权限资源编码，角色分配后人员才可在待办中看到对应环节）
 *
 */
public enum EventFuncPermissionEnum {

    DISTRIBUTE("EVENT_DISTRIBUTE", "事件派发"),
    DISPOSE("EVENT_DISPOSE", "事件处置");

    /**
     * 资源编码（basic_resource.CODE）
     */
    private String name;
    private String desc;

    EventFuncPermissionEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return this.name;
    }

    public String getDesc() {
        return this.desc;
    }
}
