/*
 * Lists the steps of an event, coded 1 to 8, from reporting and dispatch through handling and
 * confirmation to closing, plus revocation by the reporter, with lookups between step code and
 * name that return null on no match.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 事件环节枚举
 *
 */
public enum EventLinkEnum {

    CREATED(1,"上报事件"),
    TO_BE_DISTRIBUTED(2,"治水办中心派发"),
    MAINTAIN_HANDLE(3,"事件处置"),
    RIVER_HANDLE(4,"治水办处置"),
    REPORTER_CONFIRM(5,"上报人确认"),
    RIVER_CONFIRM(6,"治水办确认"),
    CLOSE(7,"结案"),
    REVOKE(8, "上报人撤销");

    private Integer type;
    private String name;

    EventLinkEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * These setters mutate the shared constant, which changes what getTypeByName and getNameByType
     * return everywhere afterwards.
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
     * Returns the code of the first constant whose name equals the argument, or null if none does,
     * including for a null name.
     */
    public static Integer getTypeByName(String name){
        Integer result = null;
        EventLinkEnum[] enums = EventLinkEnum.values();
        for(int i=0;i<enums.length;i++){
            EventLinkEnum d = enums[i];
            if(d.getName().equals(name)){
                result = d.getType();
                break;
            }
        }
        return result;
    }

    /**
     * For example, 8 returns the revocation label, while 0 or 9 return null.
     */
    public static String getNameByType(Integer type){
        String result = null;
        EventLinkEnum[] enums = EventLinkEnum.values();
        for(int i=0;i<enums.length;i++){
            EventLinkEnum d = enums[i];
            if(d.getType().equals(type)){
                result = d.getName();
                break;
            }
        }
        return result;
    }
}
