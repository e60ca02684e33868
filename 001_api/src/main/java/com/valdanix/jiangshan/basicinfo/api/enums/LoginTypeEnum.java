/*
 * Enumerates login channels by int code, PC 1, APP 2 and a third channel 3, each with a label.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

public enum LoginTypeEnum {

    PC(1, "PC登录"),
    APP(2, "APP登录"),
    ZZD(3, "浙征订登录");

    private final int type;
    private final String value;

    LoginTypeEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }
    public int getType() {
        return type;
    }
    public String getValue() {
        return value;
    }

    /**
     * An unmatched code throws a plain RuntimeException with a message instead of returning null.
     */
    public static LoginTypeEnum fromType(int type) {
        for (LoginTypeEnum loginTypeEnum : values()) {
            if (loginTypeEnum.getType() == type) {
                return loginTypeEnum;
            }
        }
        throw new RuntimeException("类型不存在");
    }
}
