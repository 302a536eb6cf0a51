package com.ralnetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in backend: the address book of contract customers (KH, /api/contract_shop) and sellers
 * (销货商, /api/contract_sale), their details, advance payments, assigned riders and histories
 * (MailCustomerFragment, MailXhsFragment, AddKhActivity, AddXHSActivity, CustomerDetailsActivity), and
 * two views of the orders in {@link OrderStore}: a customer phone's recent transactions
 * (RecentTransactionsActivity) and the waiting orders on the rider's map (RiderMapActivity).
 * <p>
 * The state ({@link Customers}, one per {@link Store}) is seeded from the seed's "customers" key,
 * whose "_comment" says what the fields mean. Customers and sellers are kept in the stand-in's own
 * shape and answered as the beans the app parses: MailShopBean in the lists, CustomerDetailsResp
 * for details, PayHistoryInfo for the histories, RiderInfo for the rider picker.
 * <p>
 * Rules: a customer needs a type, a contact name, an 11-digit mobile starting with 1 and a shop
 * (网格) among the shops of the rider adding it; types 3 and 4 a shop name, type 4 an address and an
 * advance payment. A business customer (showType 1) needs a name, a contact name and a mobile and
 * joins the rider's first shop. A seller needs a type, a name, a contact name, a mobile and a point
 * on the map. An advance payment is an amount above 0 and adds to the period's prepayment; riders
 * are assigned from the riders of the customer's shop, and the list sent replaces the earlier one.
 */
public final class CustomerEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<Store, Customers> STATES = new IdentityHashMap<>();

    private CustomerEndpoints() {
    }

    /** The customers, sellers and records of one store; tests read and reset it. */
    public static final class Customers {
        private final Store store;
        /** Contract customers (KH), newest first. */
        public final List<JSONObject> shops = new ArrayList<>();
        /** Sellers (销货商), newest first. */
        public final List<JSONObject> sales = new ArrayList<>();
        /** Advance payments {contractShopId, riderName, createDate, item, amount}, newest first. */
        public final List<JSONObject> prepayments = new ArrayList<>();
        /** Sellers' trades {contractSaleId, orderId, riderName, createDate, item, amount}, newest first. */
        public final List<JSONObject> saleHistory = new ArrayList<>();
        private int serial;

        private Customers(Store store) {
            this.store = store;
            reset();
        }

        /** Back to the seed (tests call it to start from a known state). */
        public void reset() {
            synchronized (store) {
                JSONObject seed = JSON.parseObject(store.object("customers").toJSONString(), Feature.OrderedField);
                fill(shops, seed.getJSONArray("contractShops"));
                fill(sales, seed.getJSONArray("contractSales"));
                fill(prepayments, seed.getJSONArray("prepayments"));
                fill(saleHistory, seed.getJSONArray("saleHistory"));
                serial = 1;
            }
        }

        private static void fill(List<JSONObject> list, JSONArray seed) {
            list.clear();
            if (seed != null) for (Object o : seed) list.add((JSONObject) o);
        }

        public JSONObject shop(String id) {
            return find(shops, c -> c.getString("id").equals(id), "客户不存在");
        }

        public JSONObject sale(String id) {
            return find(sales, c -> c.getString("id").equals(id), "销货商不存在");
        }

        private String newId(String prefix) {
            return prefix + String.format(Locale.ROOT, "%04d", 9000 + serial++);
        }
    }

    public static Customers of(Store store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, Customers::new);
        }
    }

    static void register(BackendServer server) {
        Store store = server.store();
        Customers state = of(store);

        // MailShopRep {list: MailShopBean[]}: customers of the rider's shops (or of shopId), filtered.
        server.riderRoute("GET", "/api/contract_shop/with_rider_shop/page", call -> {
            String shopId = call.query("shopId"), type = call.query("customerType"), keyword = call.query("keyword");
            List<String> shopIds = riderShopIds(store, call.riderId());
            return page(call, state.shops.stream()
                    .filter(c -> shopIds.contains(c.getString("shopId")))
                    .filter(c -> blank(shopId) || shopId.equals(c.getString("shopId")))
                    .filter(c -> blank(type) || type.equals(c.getString("customerType")))
                    .filter(c -> matches(c, keyword))
                    .map(c -> listItem(c, 0, 0)).toList());
        });

        // MailShopRep: sellers, filtered by type and keyword; orderByType 1 nearest first, 2 cheapest first.
        server.riderRoute("GET", "/api/contract_sale/seller/page", call -> {
            String type = call.query("contractSaleType"), keyword = call.query("keyword");
            double lat = coordinate(call.query("latitude")), lng = coordinate(call.query("longitude"));
            List<JSONObject> found = new ArrayList<>(state.sales.stream()
                    .filter(c -> blank(type) || type.equals(c.getString("saleType")))
                    .filter(c -> matches(c, keyword)).toList());
            int order = call.queryInt("orderByType", 0);
            if (order == 1 && (lat != 0 || lng != 0)) {
                found.sort(Comparator.comparingDouble(c -> metres(c, lat, lng)));
            } else if (order == 2) {
                found.sort(Comparator.comparing(CustomerEndpoints::lowestPrice));
            }
            return page(call, found.stream().map(c -> listItem(c, lat, lng)).toList());
        });

        // CustomerDetailsResp of a customer.
        server.riderRoute("GET", "/api/contract_shop/{id}", call -> details(store, state.shop(call.pathVar("id")), 0, 0));

        // CustomerDetailsResp of a seller, with its distance from the point sent.
        server.riderRoute("GET", "/api/contract_sale/{id}", call -> details(store, state.sale(call.pathVar("id")),
                coordinate(call.query("latitude")), coordinate(call.query("longitude"))));

        // AddCustomerReq in, MailShopBean of the new customer out.
        server.riderRoute("POST", "/api/contract_shop", call -> {
            JSONObject b = call.body();
            String type = text(b, "customerType");
            if (blank(type)) throw new ApiError(ApiError.BAD_REQUEST, "请选择客户类型");
            if (("3".equals(type) || "4".equals(type)) && blank(text(b, "name"))) throw new ApiError(ApiError.BAD_REQUEST, "请输入商铺名称");
            JSONObject c = contact(b, "请输入联系人姓名");
            String shopId = text(b, "shopId");
            if (!riderShopIds(store, call.riderId()).contains(shopId)) throw new ApiError(ApiError.BAD_REQUEST, "请选择关联网格");
            if ("4".equals(type)) {
                if (blank(text(b, "address"))) throw new ApiError(ApiError.BAD_REQUEST, "请输入收货地址");
                if (blank(text(b, "fullAddress"))) throw new ApiError(ApiError.BAD_REQUEST, "请输入详细的收货地址");
                if (amount(text(b, "prepay")) == null) throw new ApiError(ApiError.BAD_REQUEST, "请输入预付金");
            }
            c.put("id", state.newId("CS"));
            c.put("name", text(b, "name"));
            c.put("customerType", type);
            c.put("showType", 0);
            c.put("shopId", shopId);
            c.put("riderId", call.riderId());
            c.put("riderIds", new JSONArray());
            JSONArray items = new JSONArray();
            JSONArray sent = b.getJSONArray("categoryItems");
            if (sent != null) for (Object o : sent) {
                JSONObject i = (JSONObject) o;
                if (!blank(i.getString("id"))) items.add(obj("categoryId", i.getString("id"), "name", i.getString("name"), "unitPrice", i.getString("unitPrice")));
            }
            c.put("categoryItems", items);
            c.put("preRecoveryTime", text(b, "preRecoveryTime"));
            BigDecimal prepay = amount(text(b, "prepay"));
            c.put("prepay", prepay == null ? "0.00" : money(prepay));
            c.put("delivery", "0.00");
            c.put("assign", 1);
            c.put("createDate", now());
            state.shops.add(0, c);
            if (prepay != null) state.prepayments.add(0, prepayment(c, call.rider(), prepay));
            return listItem(c, 0, 0);
        });

        // AddBusinessCustomerReq in, MailShopBean out: a business customer (showType 1) of the rider's first shop.
        server.riderRoute("POST", "/api/contract_shop/add-business-customer", call -> {
            JSONObject b = call.body();
            if (blank(text(b, "name"))) throw new ApiError(ApiError.BAD_REQUEST, "请输入客户名称");
            JSONObject c = contact(b, "请输入姓名");
            List<String> shopIds = riderShopIds(store, call.riderId());
            c.put("id", state.newId("CS"));
            c.put("name", text(b, "name"));
            c.put("customerType", "0");
            c.put("showType", 1);
            c.put("shopId", shopIds.isEmpty() ? null : shopIds.get(0));
            c.put("riderId", call.riderId());
            c.put("riderIds", new JSONArray());
            for (String f : new String[]{"realName", "cardNo", "visitTime"}) c.put(f, text(b, f));
            c.put("assign", 1);
            c.put("createDate", now());
            state.shops.add(0, c);
            return listItem(c, 0, 0);
        });

        // AddCustomerReq in: a new seller, listed at once.
        server.riderRoute("POST", "/api/contract_sale/apply", call -> {
            JSONObject b = call.body();
            String type = text(b, "saleType");
            if (blank(type)) type = text(b, "customerType");
            if (blank(type)) throw new ApiError(ApiError.BAD_REQUEST, "请选择销货商类型");
            if (blank(text(b, "name"))) throw new ApiError(ApiError.BAD_REQUEST, "请输入销货商名称");
            JSONObject c = contact(b, "请输入姓名");
            if (blank(text(b, "address")) || coordinate(text(b, "latitude")) == 0) throw new ApiError(ApiError.BAD_REQUEST, "请在地图上选点");
            c.put("id", state.newId("XS"));
            c.put("name", text(b, "name"));
            c.put("saleType", type);
            c.put("grade", "暂无");
            c.put("riderId", call.riderId());
            c.put("quotationList", new JSONArray());
            c.put("createDate", now());
            state.sales.add(0, c);
            return null;
        });

        // SetAdvancePaymentInfoReq {contractShopId, prepay}: adds to the period's prepayment and records it.
        server.riderRoute("POST", "/api/contract_shop/prepayment", call -> {
            JSONObject c = state.shop(call.bodyString("contractShopId"));
            BigDecimal amount = amount(call.bodyString("prepay"));
            if (amount == null) throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的金额");
            c.put("prepay", money(amount.add(orZero(c.getString("prepay")))));
            state.prepayments.add(0, prepayment(c, call.rider(), amount));
            return null;
        });

        // PayHistoryInfoResp {list}: a customer's advance payments.
        server.riderRoute("GET", "/api/prepayment/record/page", call -> {
            String id = state.shop(call.query("contractShopId")).getString("id");
            return page(call, state.prepayments.stream().filter(r -> id.equals(r.getString("contractShopId"))).map(CustomerEndpoints::history).toList());
        });

        // PayHistoryInfoResp {list}: a seller's trades.
        server.riderRoute("GET", "/api/contract_sale/historyPage", call -> {
            String id = state.sale(call.query("id")).getString("id");
            return page(call, state.saleHistory.stream().filter(r -> id.equals(r.getString("contractSaleId"))).map(CustomerEndpoints::history).toList());
        });

        // RiderInfo list: the riders of the customer's shop, those assigned to it selected.
        server.riderRoute("GET", "/api/contract_shop/{id}/rider/list", call -> {
            JSONObject c = state.shop(call.pathVar("id"));
            JSONArray list = new JSONArray();
            for (JSONObject r : shopRiders(store, c)) {
                JSONObject info = rider(r);
                info.put("isSelect", c.getJSONArray("riderIds").contains(r.getString("id")));
                list.add(info);
            }
            return list;
        });

        // AssignRiderBeanReq {contractShopId, riderIdList}: the riders now assigned to the customer.
        server.riderRoute("POST", "/api/contract_shop/assign_rider", call -> {
            JSONObject c = state.shop(call.bodyString("contractShopId"));
            JSONArray ids = call.body().getJSONArray("riderIdList");
            if (ids == null || ids.isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "请选择骑手");
            List<String> allowed = shopRiders(store, c).stream().map(r -> r.getString("id")).toList();
            JSONArray assigned = new JSONArray();
            for (Object id : ids) {
                if (!allowed.contains(String.valueOf(id))) throw new ApiError(ApiError.BAD_REQUEST, "骑手不属于该客户的网格");
                if (!assigned.contains(String.valueOf(id))) assigned.add(String.valueOf(id));
            }
            c.put("riderIds", assigned);
            return null;
        });

        // RecentTransactionsRes {list}: the orders of a customer's phone in the rider's shops, newest
        // first; a customer's order opens by orderId (skipType 0), a rider's order by riderOrderId (1).
        server.riderRoute("GET", "/api/user/order/historyOrderPage", call -> {
            String mobile = call.query("mobile");
            if (blank(mobile)) throw new ApiError(ApiError.NO_MOBILE, "缺少手机号");
            List<String> shopIds = riderShopIds(store, call.riderId());
            OrderStore orders = OrderStore.of(store);
            List<JSONObject> found = new ArrayList<>();
            for (String kind : new String[]{OrderStore.USER, OrderStore.RIDER, OrderStore.SELL}) {
                found.addAll(orders.list(kind, o -> mobile.equals(o.getString("customerTel")) && shopIds.contains(o.getString("shopId"))));
            }
            found.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("placedTime"))).reversed());
            return page(call, found.stream().map(CustomerEndpoints::transaction).toList());
        });

        // MapOrderListBean list: the customers' orders waiting in the rider's shops that have a place,
        // with their distance from the rider's point.
        server.riderRoute("GET", "/api/user/order/map/list", call -> {
            double lat = coordinate(call.query("latitude")), lng = coordinate(call.query("longitude"));
            List<String> shopIds = riderShopIds(store, call.riderId());
            JSONArray list = new JSONArray();
            for (JSONObject o : OrderStore.of(store).list(OrderStore.USER, o -> o.getIntValue("orderStatus") == 1 && shopIds.contains(o.getString("shopId")))) {
                JSONObject place = o.getJSONObject("customerAddress");
                if (place == null || coordinate(place.getString("latitude")) == 0) continue;
                String distance = distance(place, lat, lng);
                list.add(obj("addressName", place.getString("addressName"), "distance", distance.isEmpty() ? o.getString("distance") : distance,
                        "latitude", coordinate(place.getString("latitude")), "longitude", coordinate(place.getString("longitude"))));
            }
            return list;
        });
    }

    // ---- answers ----

    /** MailShopBean: latitude/longitude as numbers; the name is the contact's when there is no shop name. */
    private static JSONObject listItem(JSONObject c, double lat, double lng) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("name", blank(c.getString("name")) ? c.getString("contactName") : c.getString("name"));
        for (String f : new String[]{"contactName", "mobile", "address", "addressName", "fullAddress", "lastRecoveryTime"}) o.put(f, c.getString(f));
        o.put("gender", c.getIntValue("gender"));
        o.put("latitude", coordinate(c.getString("latitude")));
        o.put("longitude", coordinate(c.getString("longitude")));
        o.put("customerType", c.getIntValue("customerType"));
        o.put("saleType", c.getIntValue("saleType"));
        o.put("assign", c.getIntValue("assign"));
        o.put("showType", c.getIntValue("showType"));
        o.put("distance", distance(c, lat, lng));
        o.put("quotationList", c.getJSONArray("quotationList"));
        return o;
    }

    /** CustomerDetailsResp: coordinates as text, the adding rider's name, the assigned riders. */
    private static JSONObject details(Store store, JSONObject c, double lat, double lng) {
        JSONObject o = new JSONObject(true);
        for (String f : new String[]{"id", "name", "grade", "contactName", "mobile", "address", "addressName", "fullAddress",
                "latitude", "longitude", "preRecoveryTime", "remark", "delivery", "prepay", "realName", "cardNo", "visitTime"}) {
            o.put(f, c.getString(f));
        }
        o.put("distance", distance(c, lat, lng));
        o.put("customerType", c.getIntValue("customerType"));
        o.put("saleType", c.getIntValue("saleType"));
        o.put("gender", c.getIntValue("gender"));
        JSONObject adder = store.riders.get(c.getString("riderId"));
        o.put("riderName", adder == null ? null : adder.getString("name"));
        JSONArray riders = new JSONArray();
        JSONArray ids = c.getJSONArray("riderIds");
        if (ids != null) for (Object id : ids) {
            JSONObject r = store.riders.get(String.valueOf(id));
            if (r != null) riders.add(rider(r));
        }
        o.put("riderList", riders);
        o.put("categoryItems", c.getJSONArray("categoryItems"));
        o.put("mediaFiles", c.getJSONArray("mediaFiles"));
        o.put("quotationList", c.getJSONArray("quotationList"));
        return o;
    }

    /** PayHistoryInfo {orderId, riderName, createDate, item, amount}. */
    private static JSONObject history(JSONObject r) {
        return obj("orderId", r.getString("orderId"), "riderName", r.getString("riderName"), "createDate", r.getString("createDate"),
                "item", r.getString("item"), "amount", r.getString("amount"));
    }

    /** RecentTransactionsBean: feeType 1 money in (收费), 0 money out. */
    private static JSONObject transaction(JSONObject o) {
        boolean customers = OrderStore.USER.equals(OrderStore.kind(o));
        List<String> names = new ArrayList<>();
        JSONArray items = o.getJSONArray("categoryItems");
        if (items != null) for (Object i : items) names.add(((JSONObject) i).getString("name"));
        JSONObject map = o.getJSONObject("categoryMap");
        if (map != null) names.addAll(map.keySet());
        return obj("categoryName", String.join("、", names), "placedTime", o.getString("placedTime"), "feeType", o.getIntValue("feeType") == 1 ? 1 : 0,
                "orderPrice", o.getString("orderPrice"), "skipType", customers ? 0 : 1, "orderId", customers ? o.getString("id") : null,
                "riderOrderId", customers ? null : o.getString("id"));
    }

    private static JSONObject rider(JSONObject r) {
        return obj("id", r.getString("id"), "name", r.getString("name"), "mobile", r.getString("mobile"), "riderNo", r.getString("riderNo"));
    }

    private static JSONObject prepayment(JSONObject c, JSONObject rider, BigDecimal amount) {
        return obj("contractShopId", c.getString("id"), "orderId", null, "riderName", rider.getString("name"),
                "createDate", now(), "item", "预付款", "amount", money(amount));
    }

    /** {list}: the rows of the page asked for (limit rows a page, pages from 1). */
    private static JSONObject page(Call call, List<JSONObject> rows) {
        int limit = Math.max(1, call.queryInt("limit", 20)), page = Math.max(1, call.queryInt("page", 1));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return obj("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)))));
    }

    // ---- rules and helpers ----

    /** The fields shared by customers and sellers, with the contact and mobile checked. */
    private static JSONObject contact(JSONObject b, String noContact) {
        if (blank(text(b, "contactName"))) throw new ApiError(ApiError.BAD_REQUEST, noContact);
        String mobile = text(b, "mobile");
        if (blank(mobile)) throw new ApiError(ApiError.NO_MOBILE, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(ApiError.BAD_MOBILE, "手机号格式不正确");
        JSONObject c = new JSONObject(true);
        for (String f : new String[]{"contactName", "mobile", "address", "addressName", "fullAddress", "latitude", "longitude", "remark"}) {
            c.put(f, text(b, f));
        }
        c.put("gender", b.getIntValue("gender"));
        JSONArray media = b.getJSONArray("mediaFiles");
        c.put("mediaFiles", media == null ? new JSONArray() : media);
        return c;
    }

    private static List<String> riderShopIds(Store store, String riderId) {
        return store.shopsOf(riderId).stream().map(s -> s.getString("id")).toList();
    }

    /** The riders of the customer's shop (of the adding rider's shops when it has none). */
    private static List<JSONObject> shopRiders(Store store, JSONObject c) {
        List<JSONObject> shops = store.shops.stream().filter(s -> s.getString("id").equals(c.getString("shopId"))).toList();
        if (shops.isEmpty()) shops = store.shopsOf(c.getString("riderId"));
        List<JSONObject> riders = new ArrayList<>();
        for (JSONObject s : shops) for (Object id : s.getJSONArray("riders")) {
            JSONObject r = store.riders.get(String.valueOf(id));
            if (r != null && !riders.contains(r)) riders.add(r);
        }
        return riders;
    }

    private static boolean matches(JSONObject c, String keyword) {
        if (blank(keyword)) return true;
        for (String f : new String[]{"name", "contactName", "mobile", "address", "addressName"}) {
            String v = c.getString(f);
            if (v != null && v.contains(keyword.trim())) return true;
        }
        return false;
    }

    private static BigDecimal lowestPrice(JSONObject c) {
        BigDecimal low = null;
        JSONArray quotes = c.getJSONArray("quotationList");
        if (quotes != null) for (Object q : quotes) {
            BigDecimal p = amount(((JSONObject) q).getString("unitPrice"));
            if (p != null && (low == null || p.compareTo(low) < 0)) low = p;
        }
        return low == null ? BigDecimal.valueOf(Long.MAX_VALUE) : low;
    }

    /** Metres from the point to the record's coordinates (great-circle). */
    private static double metres(JSONObject c, double lat, double lng) {
        double lat2 = coordinate(c.getString("latitude")), lng2 = coordinate(c.getString("longitude"));
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** "850m" or "1.2km" from the point; "" without a point or coordinates. */
    private static String distance(JSONObject c, double lat, double lng) {
        if ((lat == 0 && lng == 0) || coordinate(c.getString("latitude")) == 0) return "";
        double m = metres(c, lat, lng);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    private static double coordinate(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A positive amount of money, or null. */
    private static BigDecimal amount(String s) {
        try {
            BigDecimal v = blank(s) ? null : new BigDecimal(s.trim());
            return v == null || v.signum() <= 0 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal orZero(String s) {
        try {
            return blank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JSONObject b, String field) {
        String v = b.getString(field);
        return v == null ? null : v.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JSONObject find(List<JSONObject> list, Predicate<JSONObject> test, String missing) {
        for (JSONObject c : list) if (test.test(c)) return c;
        throw new ApiError(ApiError.NOT_FOUND, missing);
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }
}
