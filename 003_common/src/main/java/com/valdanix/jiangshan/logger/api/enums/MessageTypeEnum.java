/*
 * Three message kinds, each carrying a string code, an integer type and a Chinese label: 1
 * operation log, 2 alarm, 3 alarm lifted. Codes and numbers are distinct, but no lookup by either
 * is provided.
 */
package com.valdanix.jiangshan.logger.api.enums;

/**
 * 消息类型
 */
public enum MessageTypeEnum {
    LOGGER("logger", 1, "操作日志"),
    ALARM("alarm", 2, "预警消息"),
    LIFT_ALARM("liftAlarm", 3, "预警解除消息");

    private final String code;
    private final Integer type;
    private final String desc;

    MessageTypeEnum(String code, Integer type, String desc) {
        this.code = code;
        this.type = type;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
