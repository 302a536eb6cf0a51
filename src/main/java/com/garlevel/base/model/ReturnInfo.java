package com.garlevel.base.model;

/**
 * 返回码: the SDK's own result codes for the merchant.
 */
public enum ReturnInfo {

    /** 参数错误; the bad parameter is appended. */
    CODE1004("LE1004", "商户请求参数校验错误"),
    /** 用户取消. */
    CODE1006("LE1006", "用户中途取消支付操作"),
    /** 网络或服务器错误; the HTTP status may be appended. */
    CODE1007("LE1007", "网络连接异常"),
    /** 权限不足; the permission is appended. */
    CODE2102("LE2102", "缺少必要的权限");

    public final String retCode;
    public final String retMsg;

    ReturnInfo(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }
}
