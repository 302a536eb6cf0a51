package com.ralnetra.standin;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in backend: sign-in by SMS code and sign-out (LoginViewModule, ApiService login/sendCode/logout).
 */
final class AuthEndpoints {
    static void register(BackendServer server) {
        Store store = server.store();

        // Body SendBean {mobile, code:"0"}; the app reads nothing from data, but it must not be null.
        server.openRoute("POST", "/api/sms/by/login", call -> {
            String mobile = knownMobile(store, call.bodyString("mobile"));
            String code = store.issueSmsCode(mobile);
            System.out.println("SMS code for " + mobile + ": " + code);
            return new JSONObject();
        });

        // Body LoginBean {code, mobile}; the app stores data.token.
        server.openRoute("POST", "/api/login/by/mobile", call -> {
            String mobile = knownMobile(store, call.bodyString("mobile"));
            if (!store.takeSmsCode(mobile, call.bodyString("code"))) {
                throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
            }
            JSONObject data = new JSONObject(true);
            data.put("token", store.issueToken(store.riderByMobile(mobile).getString("id")));
            return data;
        });

        // Ends the token's session, if any; answers {} either way.
        server.openRoute("POST", "/api/logout", call -> {
            store.dropToken(call.token());
            return new JSONObject();
        });
    }

    private static String knownMobile(Store store, String mobile) {
        if (mobile.isEmpty()) throw new ApiError(ApiError.NO_MOBILE, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(ApiError.BAD_MOBILE, "手机号格式不正确");
        if (store.riderByMobile(mobile) == null) throw new ApiError(ApiError.UNKNOWN_RIDER, "该手机号未开通骑手账号");
        return mobile;
    }
}
