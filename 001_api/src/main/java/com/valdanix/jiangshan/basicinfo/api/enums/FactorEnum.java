/*
 * Maps water quality factors between a short field code and a display name, with lookups each way
 * that return null when no constant matches.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 因子枚举
 */
public enum FactorEnum{

    /**
     * Codes are case-sensitive and need not match the constant name: YL carries residualChlorine,
     * so a lookup by code must pass that exact string.
     */
    YL("residualChlorine", "余氯"),
    TUB("tub", "浊度"),
    PH("ph", "PH"),
    NH("nh", "氨氮"),
    ZL("zl", "总磷"),
    TN("tn", "总氮"),
    COD("cod", "COD");
    ;

    private String code;
    private String name;

    FactorEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, getNameByCode("tub") returns the turbidity name, but "TUB" returns null because
     * equals is exact.
     */
    public static String getNameByCode(String code) {
        String result = null;
        FactorEnum[] factorEnums = FactorEnum.values();
        for (int i = 0; i < factorEnums.length; i++) {
            FactorEnum factorEnum = factorEnums[i];
            if (factorEnum.getCode().equals(code)) {
                result = factorEnum.getName();
                break;
            }
        }
        return result;
    }

    /**
     * A null name returns null, since equals is called on each constant's name.
     */
    public static String getCodeByName(String name) {
        String result = null;
        FactorEnum[] factorEnums = FactorEnum.values();
        for (int i = 0; i < factorEnums.length; i++) {
            FactorEnum factorEnum = factorEnums[i];
            if (factorEnum.getName().equals(name)) {
                result = factorEnum.getCode();
                break;
            }
        }
        return result;
    }
}
