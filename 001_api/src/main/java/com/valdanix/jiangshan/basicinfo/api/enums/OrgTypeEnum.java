/*
 * Names organisation kinds with Integer codes 4 to 7; getNameByType maps a code to its name.
 */
package com.valdanix.jiangshan.basicinfo.api.enums;

public enum OrgTypeEnum {
    ORG_MANAGER(4, "管理单位"),
    ORG_MAINTENANCE(5, "养护单位") ,
    ORG_OPERATE(6, "运维单位"),
    ORG_SUPERVISION(7, "监理单位"),;

    private Integer type;

    private String name;

     OrgTypeEnum(Integer type, String name) {
         this.type = type;
         this.name = name;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public static String getNameByType(Integer type) {
        // The comparison type==4 unboxes the Integer, so a null type throws NullPointerException,
        // while a code outside 4 to 7 returns null.
        if (type==4){
            return ORG_MANAGER.getName();
        }else if (type==5){
            return ORG_MAINTENANCE.getName();
        }else if (type==6){
            return ORG_OPERATE.getName();
        }else if(type==7){
            return ORG_SUPERVISION.getName();
        }
        return null;

    }
}
