/*
 * Maps the integer post types 1 to 3 to display names, with the lookup hard-coded for each value
 * rather than scanned from the constants.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 岗位枚举
 */
public enum PostTypeEnum {

    CLEANING(1, "作业人员"),
    MAINTENANCE(2, "班组负责人"),
    PROFESSIONAL(3, "内业人员");

    private Integer type;

    private String name;

    PostTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Compares type against the literals 1, 2 and 3, so a new constant also needs a branch here.
     * Any other value returns null, and a null argument throws NullPointerException when it is
     * unboxed for the first comparison.
     */
    public static String getNameByType(Integer type) {
        if (type == 1) {
            return CLEANING.getName();
        } else if (type == 2) {
            return MAINTENANCE.getName();
        } else if (type == 3) {
            return PROFESSIONAL.getName();
        }
        return null;
    }
}
