/*
 * Defines event severity levels, ordinary 1 and urgent 2, with lookups between code and name that
 * return null when nothing matches.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 事件等级
 *
 */
public enum EventLevelEnum {

    COMMONLY(1,"一般"),
    URGENT(2,"紧急");

    private Integer type;
    private String name;

    EventLevelEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * Setters change the fields of the single shared enum constant, so any change is seen by every
     * later lookup in the JVM.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Matches by exact name equality; a null name returns null because equals is called on the
     * constant's name.
     */
    public static Integer getTypeByName(String name){
        Integer result = null;
        EventLevelEnum[] enums = EventLevelEnum.values();
        for(int i=0;i<enums.length;i++){
            EventLevelEnum d = enums[i];
            if(d.getName().equals(name)){
                result = d.getType();
                break;
            }
        }
        return result;
    }

    /**
     * For example, getNameByType(2) gives the urgent label, and any other code gives null.
     */
    public static String getNameByType(Integer type){
        String result = null;
        EventLevelEnum[] enums = EventLevelEnum.values();
        for(int i=0;i<enums.length;i++){
            EventLevelEnum d = enums[i];
            if(d.getType().equals(type)){
                result = d.getName();
                break;
            }
        }
        return result;
    }
}
