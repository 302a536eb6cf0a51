/*
 * Holds the Chinese display texts as literal constants, so the code-built form needs no string
 * resources.
 */
package com.garlevel.securepay.token.model;

/**
 * Texts of the code-built bind-card form.
 */
public class StringRes {

    public static final String phoneHint = "请输入银行预留手机号";
    public static final String smallButtonText = "获取验证码";
    public static final String submitText = "确定";
    public static final String agreeText = "同意协议并继续";
    public static final String leftText = "上一步";
}
