/*
 * Maps position-type codes, held as the strings "1" to "7", to display names, and resolves a code
 * to its name by scanning the constants in declaration order.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 岗位类型,1-主任  2-副主任 3-科长 4-副科长 5-科员 6-工作人员 7-外部单位人员
 */
public enum PositionTypeEnum {

    DIRECTOR("1", "主任"),
    DEPUTY_DIRECTOR("2", "副主任"),
    CHIEF("3", "科长"),
    DEPUTY_CHIEF("4", "副科长"),
    CLERK("5", "科员"),
    WORKER("6", "工作人员"),
    EXTERNAL_PERSONNEL("7", "外部单位人员");

    private String type;

    private String name;

    PositionTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the name of the first constant whose code equals type exactly. A null or empty type
     * returns null, and so does an unknown code; "3" gives "科长", while " 3" with a space gives
     * null.
     */
    public static String getNameByType(String type) {
        if (StringUtils.isEmpty(type)) {
            return null;
        }
        for (PositionTypeEnum positionTypeEnum : PositionTypeEnum.values()) {
            if (positionTypeEnum.getType().equals(type)) {
                return positionTypeEnum.getName();
            }
        }
        return null;
    }

}
