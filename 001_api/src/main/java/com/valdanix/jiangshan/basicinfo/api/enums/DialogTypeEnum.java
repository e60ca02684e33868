/*
 * Identifies popup dialog kinds by Integer code 1 to 7, each paired with a label; two static
 * lookups translate between code and label and return null when no constant matches.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 弹窗类型
 */
public enum DialogTypeEnum {
    WATER_SOURCE(1,"水源地"),
    WATER_SUPPLY_PUMP(2,"供水泵站"),
    WATER_SUPPLY_FACTOR(3,"供水厂"),
    WATER_STATION(4,"供水站"),
    HYDRANT(5,"消防栓"),
    WATER_CONSERVATION_ENTERPRISE(6, "节水企业"),
    WATER_QUALITY(7, "水源地水质站"),
    /**
     * The lone semicolon ends the constant list, so a new constant can be added above it with a
     * trailing comma.
     */
    ;

    private Integer type;
    private String value;

    DialogTypeEnum(Integer type,String value) {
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
     * Returns the code of the first constant whose label equals value; a null or unknown label
     * gives null.
     */
    public static Integer getTypeByVal(String value){
        Integer result = null;
        DialogTypeEnum[] directionEnums = DialogTypeEnum.values();
        for(int i=0;i<directionEnums.length;i++){
            DialogTypeEnum directionEnum = directionEnums[i];
            if(directionEnum.getValue().equals(value)){
                result = directionEnum.getType();
                break;
            }
        }
        return result;
    }

    /**
     * Compares with Integer.equals rather than ==, so boxed codes match by value; for example, 5
     * yields the hydrant label and 8 yields null.
     */
    public static String getValueByType(Integer type){
        String result = null;
        DialogTypeEnum[] directionEnums = DialogTypeEnum.values();
        for(int i=0;i<directionEnums.length;i++){
            DialogTypeEnum directionEnum = directionEnums[i];
            if(directionEnum.getType().equals(type)){
                result = directionEnum.getValue();
                break;
            }
        }
        return result;
    }
}
