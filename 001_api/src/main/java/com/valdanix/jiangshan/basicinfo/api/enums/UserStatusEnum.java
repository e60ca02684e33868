/*
 * Defines account status codes as primitive ints, 1 normal and 2 locked, the same codes
 * StaffLoginDTO.status documents.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 用户状态
 */
public enum UserStatusEnum {
    NORMAL(1, "正常"),
    LOCK(2, "锁定");

    private final int type;
    private final String value;

    UserStatusEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
