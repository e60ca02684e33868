/*
 * Maps control levels between an Integer code and a label, with linear lookups in both directions
 * that return null when nothing matches.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

public enum ControlLevelEnum {

    /**
     * Codes 1 to 3 are the only ones getValueByType can resolve; any other code gives null.
     */
    CAR(1, "省控"),
    CAR_AND_PERSON(2, "国控"),
    PERSON(3, "市控");


    private Integer type;
    private String value;

    ControlLevelEnum(Integer type,String value) {
        this.type = type;
        this.value = value;
    }

    public Integer getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Calls equals on each constant's label, so a null argument matches nothing and returns null
     * instead of throwing.
     */
    public static Integer getTypeByVal(String value){
        Integer result = null;
        ControlLevelEnum[] directionEnums = ControlLevelEnum.values();
        for(int i=0;i<directionEnums.length;i++){
            ControlLevelEnum directionEnum = directionEnums[i];
            if(directionEnum.getValue().equals(value)){
                result = directionEnum.getType();
                break;
            }
        }
        return result;
    }

    /**
     * A null type also returns null because Integer.equals(null) is false; for example,
     * getValueByType(2) returns the second constant's label.
     */
    public static String getValueByType(Integer type){
        String result = null;
        ControlLevelEnum[] directionEnums = ControlLevelEnum.values();
        for(int i=0;i<directionEnums.length;i++){
            ControlLevelEnum directionEnum = directionEnums[i];
            if(directionEnum.getType().equals(type)){
                result = directionEnum.getValue();
                break;
            }
        }
        return result;
    }
}
