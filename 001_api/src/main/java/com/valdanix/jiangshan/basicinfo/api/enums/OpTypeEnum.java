/*
 * Defines the two move operations, up 1 and down 2, used to reorder items.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

public enum  OpTypeEnum {

    UP(1,"上移"),

    DOWN(2,"下移");

    OpTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    private final int type;
    private final String desc;


    /**
     * Returns null for any code other than 1 or 2, so callers must handle null.
     */
    public static OpTypeEnum fromType(int type) {
        for (OpTypeEnum opTypeEnum : values()) {
            if (opTypeEnum.getType() == type) {
                return opTypeEnum;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
