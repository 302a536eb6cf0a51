package com.ralnetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in backend: one request as a handler sees it: path variables, query, body (as UTF-8 text
 * and as the bytes sent), the token sent (header or query "token") and the rider it belongs to
 * (never null on a rider route).
 */
public record Call(String method, String path, Map<String, String> pathVars, Map<String, String> query,
                   String rawBody, byte[] bodyBytes, String token, JSONObject rider) {

    /** The value of a {name} segment of the route's path. */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public int queryInt(String name, int fallback) {
        String v = query.get(name);
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数格式错误: " + name);
        }
    }

    /** The JSON body, parsed on each call; {} when empty. */
    public JSONObject body() {
        try {
            JSONObject body = rawBody.isBlank() ? null : JSON.parseObject(rawBody);
            return body == null ? new JSONObject() : body;
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求格式错误");
        }
    }

    /** A body field as trimmed text, "" when absent. */
    public String bodyString(String field) {
        String v = body().getString(field);
        return v == null ? "" : v.trim();
    }

    public String riderId() {
        return rider == null ? null : rider.getString("id");
    }
}
