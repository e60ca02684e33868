/*
 * Maps device online state codes, 0 and 1, to their display labels.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 设备在线状态枚举
 */
public enum OnlineStatusEnum {
    OFFLINE(0, "离线"),
    ONLINE(1, "在线"),
    ;

    private Integer type;
    private String desc;

    OnlineStatusEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans every constant and compares with equals, so boxed codes of any size match; null input
     * or an unmatched code such as 2 returns null rather than throwing.
     */
    public static String getDescByType(Integer type) {
        if (type == null) {
            return null;
        }
        for (OnlineStatusEnum e : OnlineStatusEnum.values()) {
            if (e.getType().equals(type)) {
                return e.getDesc();
            }
        }
        return null;
    }
}
