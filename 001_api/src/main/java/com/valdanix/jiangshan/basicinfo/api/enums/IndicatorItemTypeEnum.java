/*
 * Lists indicator item value kinds, number 1, percentage 2 and integer 3; fromType resolves a code
 * to its constant.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

public enum  IndicatorItemTypeEnum {

    NUMBER(1,"数字"),
    PERCENTAGE(2,"百分比"),
    INTEGER(3,"整数");
    IndicatorItemTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    private final int type;
    private final String desc;

    /**
     * An unknown code returns null here rather than throwing, so callers must check the result.
     */
    public static IndicatorItemTypeEnum fromType(int type){
        for (IndicatorItemTypeEnum indicatorItemTypeEnum : values()) {
            if(indicatorItemTypeEnum.getType() == type){
                return indicatorItemTypeEnum;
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
