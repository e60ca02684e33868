/*
 * Holds event statuses, to be dispatched 1, processing 2, finished 3 and revoked 4, with lookups
 * between code and name that return null when nothing matches.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

/**
 * 事件状态
 *
 */
public enum EventStatusEnum {

    TO_BE_DISTRIBUTED(1,"待派发"),
    PROCESSING(2,"处置中"),
    FINISHED(3,"已完成"),
    REVOKED(4, "已撤销");

    private Integer type;
    private String name;

    EventStatusEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * Setters write to the shared constant, so a change persists for the life of the JVM and
     * affects both lookups.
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
     * A null name returns null, since the comparison calls equals on each constant's name.
     */
    public static Integer getTypeByName(String name){
        Integer result = null;
        EventStatusEnum[] enums = EventStatusEnum.values();
        for(int i=0;i<enums.length;i++){
            EventStatusEnum d = enums[i];
            if(d.getName().equals(name)){
                result = d.getType();
                break;
            }
        }
        return result;
    }

    /**
     * For example, getNameByType(3) returns the finished label, and an unknown or null code
     * returns null.
     */
    public static String getNameByType(Integer type){
        String result = null;
        EventStatusEnum[] enums = EventStatusEnum.values();
        for(int i=0;i<enums.length;i++){
            EventStatusEnum d = enums[i];
            if(d.getType().equals(type)){
                result = d.getName();
                break;
            }
        }
        return result;
    }
}
