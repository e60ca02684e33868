/*
 * Names the condition kinds for water saving enterprise info queries, type 1 and township 2, with
 * lookups between the Integer code and the label that return null on no match.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 节水管理企业信息条件枚举
 */
public enum EnterpriseInfoEnum {
    TYPE(1,"类型"),
    TOWNSHIP(2,"所属乡镇"),
    ;

    private Integer type;
    private String value;

    EnterpriseInfoEnum(Integer type,String value) {
        this.type = type;
        this.value = value;
    }

    public Integer getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear scan over both constants; because equals is called on the constant's label, a null
     * argument yields null without an exception.
     */
    public static Integer getTypeByVal(String value){
        Integer result = null;
        EnterpriseInfoEnum[] directionEnums = EnterpriseInfoEnum.values();
        for(int i=0;i<directionEnums.length;i++){
            EnterpriseInfoEnum directionEnum = directionEnums[i];
            if(directionEnum.getValue().equals(value)){
                result = directionEnum.getType();
                break;
            }
        }
        return result;
    }

    /**
     * For example, getValueByType(2) returns the township label, while getValueByType(3) or a null
     * code returns null.
     */
    public static String getValueByType(Integer type){
        String result = null;
        EnterpriseInfoEnum[] directionEnums = EnterpriseInfoEnum.values();
        for(int i=0;i<directionEnums.length;i++){
            EnterpriseInfoEnum directionEnum = directionEnums[i];
            if(directionEnum.getType().equals(type)){
                result = directionEnum.getValue();
                break;
            }
        }
        return result;
    }
}
