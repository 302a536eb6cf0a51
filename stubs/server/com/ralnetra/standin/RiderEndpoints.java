package com.ralnetra.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in backend: the signed-in rider's profile, shops and counts (MainViewModule,
 * SplashViewModule; beans PersonalInfoBean, ShopListBean, Shop, Rider).
 */
final class RiderEndpoints {
    /** The PersonalInfoBean counts, kept per rider under "counts" in the seed. */
    static final String[] COUNTS = {"distributionTotal", "noTradedTotal", "unallocatedTotal",
            "unReceiveOrderCount", "unauditedOrderCount", "unconfirmedOrderCount", "auditFailureCount"};

    static void register(BackendServer server) {
        Store store = server.store();

        server.riderRoute("GET", "/api/rider/riderInfo", call -> personalInfo(call.rider()));

        // MainViewModule.getPointInfo copies only the counts, but the shape is PersonalInfoBean.
        server.riderRoute("GET", "/api/rider/track-point", call -> personalInfo(call.rider()));

        // ShopListBean: the flags are ints, 1 meaning yes; each shop's groupType drives the home cards.
        server.riderRoute("GET", "/api/rider/shops", call -> {
            JSONObject rider = call.rider();
            JSONArray shops = new JSONArray();
            for (JSONObject s : store.shopsOf(call.riderId())) shops.add(shop(store, s, call.riderId()));
            JSONObject data = new JSONObject(true);
            data.put("shopList", shops);
            data.put("isBigB", rider.getIntValue("isBigB"));
            data.put("isCanSell", rider.getIntValue("isCanSell"));
            data.put("pointExchange", rider.getIntValue("pointExchange"));
            return data;
        });
    }

    /** PersonalInfoBean of a seed rider; the app masks mobile[3..7), so it must be 11 digits. */
    static JSONObject personalInfo(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("name", r.getString("name"));
        o.put("mobile", r.getString("mobile"));
        o.put("riderNo", r.getString("riderNo"));
        o.put("riderRole", r.getString("riderRole"));
        o.put("riderType", r.getIntValue("riderType"));
        o.put("isSelect", false);
        JSONObject counts = r.getJSONObject("counts");
        for (String c : COUNTS) o.put(c, counts == null ? 0 : counts.getIntValue(c));
        return o;
    }

    /** Shop {groupType, id, name, permission, riders}; permission 1 when the rider is one of its admins. */
    static JSONObject shop(Store store, JSONObject s, String riderId) {
        JSONObject o = new JSONObject(true);
        o.put("groupType", s.getIntValue("groupType"));
        o.put("id", s.getString("id"));
        o.put("name", s.getString("name"));
        JSONArray admins = s.getJSONArray("admins");
        o.put("permission", admins != null && admins.contains(riderId) ? 1 : 0);
        JSONArray riders = new JSONArray();
        for (Object id : s.getJSONArray("riders")) {
            JSONObject r = store.riders.get(String.valueOf(id));
            if (r == null) continue;
            JSONObject brief = new JSONObject(true);
            for (String f : new String[]{"id", "mobile", "name", "riderNo"}) brief.put(f, r.getString(f));
            riders.add(brief);
        }
        o.put("riders", riders);
        return o;
    }
}
