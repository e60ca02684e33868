/*
 * Lists device kinds by int code with display labels; fromType turns a code back into its
 * constant.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

import com.valdanix.jiangshan.common.exception.UnifiedException;

/**
 * 设备类型
 *
 */
public enum DeviceTypeEnum {

    FLOW(1, "流量"),
    LIQUID_LEVEL(2, "液位"),
    PIPE_NETWORK(3, "管网");

    DeviceTypeEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }
    private final int type;
    private final String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans constants in declaration order; a code outside 1 to 3 throws UnifiedException rather
     * than returning null.
     */
    public static DeviceTypeEnum fromType(int type) {
        for (DeviceTypeEnum earlyWarnThresholdEnum : values()) {
            if (earlyWarnThresholdEnum.getType() == type) {
               return earlyWarnThresholdEnum;
            }
        }
        throw new UnifiedException("不存在该类型");
    }
}
