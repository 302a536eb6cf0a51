/*
 * One seller type option: value is the code and desc its readable label, both Strings stored as
 * received.
 */
package com.ralnetra.response;

/**
 * A 销货商 type option (/api/contract_sale/contract_category).
 */
public class CustomerTypeInfoBean {

    private String desc;
    private String value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
