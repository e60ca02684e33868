/*
 * Four catalog kinds, each holding a lowercase type string that getType returns.
 */
package com.valdanix.jiangshan.common.enums;

public enum CatalogEnum {
    IMAGE("image"),
    MEDIA("media"),
    OFFICE("office"),
    FILE("file");

    private String type;

    CatalogEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
