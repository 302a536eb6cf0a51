/*
 * Maps each payment or collection button kind to a string code from "1" to "7", which getValue
 * reads back.
 */
package com.ralnetra.enumtype;

public enum OrderPayBtEnum {
    // 微信付款
    pay_wx_fu("1"),
    // 其他支付
    pay_more_fu("2"),
    // 微信收款
    pay_wx_shou("3"),
    // 其他收款
    pay_more_shou("4"),
    // 余额支付
    pay_balance_fu("5"),
    // 支付宝收款
    pay_zfb_shou("6"),
    // 转账收款
    pay_zhuan_shou("7");

    String value;

    OrderPayBtEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
