package com.ralnetra.standin;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in backend: app configuration and the reference lists the home screen caches
 * (ConfigInfo, CustomerTypeInfo, CategoryInfoBean, UpdateVersionBean), plus the H5 pages and
 * banner images the config points at, so nothing leaves the machine.
 */
final class ConfigEndpoints {
    private static final byte[] BANNER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4f2MDAAVhAohKLTM4AAAAAElFTkSuQmCC");

    static void register(BackendServer server) {
        Store store = server.store();

        // ConfigInfo: bannerList[{imageUrl, title, url}], warehouseReportH5, riderReportH5, bankLimitDetailH5.
        server.openRoute("GET", "/api/config/get", call -> store.object("config"));

        // UpdateVersionBean: MainActivity reads versionCode, forceUpdate, downloadUrl, title and content.
        server.openRoute("GET", "/api/app_version/latest", call -> store.object("appVersion"));

        // Lists of CustomerTypeInfo {appColour, desc, value}: customer types and 星火 (contract sale) types.
        server.riderRoute("GET", "/api/customer/select", call -> store.list("customerTypes"));
        server.riderRoute("GET", "/api/contract_sale/contract_category", call -> store.list("contractSaleTypes"));

        // CategoryInfoBean list for CategorySelDialog: id, name, path, unit, unitPrice, maxPrice, minPrice, children.
        server.riderRoute("GET", "/api/category/contract/list", call -> store.list("contractCategories"));

        // The H5 pages named in the config; the app appends ?token=.
        server.openRoute("GET", "/h5/{page}", call -> {
            String title = store.object("h5Pages").getString(call.pathVar("page"));
            if (title == null) throw new ApiError(ApiError.NOT_FOUND, "页面不存在");
            JSONObject rider = store.riderByToken(call.query(BackendServer.TOKEN));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>"
                    + (rider == null ? "未登录" : rider.getString("name")) + "</p></body></html>";
            return new BackendServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // A one-pixel orange PNG for every banner imageUrl (Glide crops it to the banner).
        server.openRoute("GET", "/static/banner/{name}", call -> new BackendServer.Raw("image/png", BANNER_PNG));
    }
}
