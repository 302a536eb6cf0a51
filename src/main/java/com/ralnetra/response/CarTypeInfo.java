/*
 * One van type choice: vanType holds the type value and desc its description, both Strings taken
 * as the server sends them.
 */
package com.ralnetra.response;

/**
 * 车型：a van type offered for big-B orders (/api/basic/van/select).
 */
public class CarTypeInfo {

    private String desc;
    private String vanType;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVanType() {
        return vanType;
    }

    public void setVanType(String vanType) {
        this.vanType = vanType;
    }
}
