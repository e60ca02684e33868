/*
 * Enumerates alarm kinds, each with an int type code, a category label and a description; fromType
 * maps a stored code back to its constant.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

import com.valdanix.jiangshan.common.exception.UnifiedException;

/**
 * 预警信息类型
 *
 */
public enum AlarmEnum {

    /**
     * LIQUID and FLOW share the same category label, so only the type code tells them apart.
     */
    LIQUID(1, "阈值预警", "发生液位预警"),
    FLOW(2, "阈值预警", "发生流量预警"),
    OFFLINE(3, "离线预警", "离线"),
    FAULT(4, "故障预警", "故障");

    AlarmEnum(int type, String value, String desc) {
        this.type = type;
        this.value = value;
        this.desc = desc;
    }
    private final int type;
    private final String value;
    private final String desc;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public static AlarmEnum fromType(int type) {
        for (AlarmEnum earlyWarnThresholdEnum : values()) {
            if (earlyWarnThresholdEnum.getType() == type) {
               return earlyWarnThresholdEnum;
            }
        }
        // A code that matches no constant, such as 0 or 5, throws UnifiedException instead of
        // returning null.
        throw new UnifiedException("不存在该类型");
    }
}
