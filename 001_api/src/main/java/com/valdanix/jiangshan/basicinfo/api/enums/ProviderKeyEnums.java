/*
 * Lists the sources that a unit record can come from, each with a code and a display name, and
 * resolves a code to its name.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 单位来源枚举
 *
 */
public enum ProviderKeyEnums {

    XS_CITYBRAIN("xsCityBrain", "萧山城市大脑"),
    DING_TALK("dingtalk", "钉钉"),
    XS_DIGITAL_CITY_MANAGEMENT("xsDigitalCityManagement", "萧山数字成城管"),
    GOV_DING_TALK("govDingTalk", "浙政钉");

    private String code;
    private String name;

    ProviderKeyEnums(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans the constants for the first whose code equals the argument and returns that constant's
     * name. When nothing matches, including for null, it throws a RuntimeException with the
     * message "不存在". The constant it is called on does not affect the result.
     */
    public String getNameByCode(String code) {
        ProviderKeyEnums nameE = null;
        for (ProviderKeyEnums e : ProviderKeyEnums.values()) {
            if (e.getCode().equals(code)) {
                nameE = e;
                break;
            }
        }
        if (nameE == null) {
            throw new RuntimeException("不存在");
        }
        return nameE.getName();
    }

    public String getCode() {
        return code;
    }

    /**
     * The setters write to the single shared enum constant, so a change is seen by every user of
     * that constant and by getNameByCode.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
