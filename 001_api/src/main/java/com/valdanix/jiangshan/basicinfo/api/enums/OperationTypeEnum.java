/*
 * Holds the three opType values as lowercase strings with labels; with no reverse lookup, callers
 * compare incoming values against getType.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 外部系统推送数据的操作类型（消息中 opType 的取值）
 */
public enum OperationTypeEnum {

    INSERT("insert", "新增"),

    UPDATE("update", "修改"),

    DELETE("delete", "删除");

    OperationTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    private final String type;
    private final String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
