package com.ralnetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in backend: every order the rider screens list and act on, seeded from the seed's
 * "orders" key (its "_comment" says what the fields mean). One OrderStore per {@link Store}, got
 * with {@link #of}; other endpoint files add and change orders through its public methods, e.g.
 * the order-entry form's saved orders with {@link #addRiderOrder} and {@link #addTransferOrder},
 * so that they show in the order lists. Orders are the JSON the app parses as ReceivingOrderBean;
 * keys starting with "_" are the stand-in's own and are not sent. Methods lock the Store, as the
 * server does around each request.
 */
public final class OrderStore {
    public static final String USER = "user", RIDER = "rider", SELL = "sell", BOARDING = "boarding", TRANSFER = "transfer";
    private static final Map<Store, OrderStore> STORES = new IdentityHashMap<>();
    private static final String[] SEED_LISTS = {"userOrders", USER, "riderOrders", RIDER, "sellOrders", SELL,
            "boardingOrders", BOARDING, "transferOrders", TRANSFER};

    private final Store store;
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, JSONObject> wallets = new LinkedHashMap<>();
    private final Map<String, JSONObject> trades = new LinkedHashMap<>(); // combined-payment trade no -> {orderIds}
    private int serial = 1;

    private OrderStore(Store store) {
        this.store = store;
        reset();
    }

    public static OrderStore of(Store store) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(store, OrderStore::new);
        }
    }

    /** Back to the seed's orders and wallets (tests call it to start from a known state). */
    public void reset() {
        synchronized (store) {
            orders.clear();
            wallets.clear();
            trades.clear();
            JSONObject seed = copy(store.object("orders"));
            for (int i = 0; i < SEED_LISTS.length; i += 2) {
                JSONArray list = seed.getJSONArray(SEED_LISTS[i]);
                if (list == null) continue;
                for (Object o : list) {
                    JSONObject order = (JSONObject) o;
                    order.put("_kind", SEED_LISTS[i + 1]);
                    orders.add(order);
                }
            }
            JSONObject w = seed.getJSONObject("wallets");
            if (w != null) for (String id : w.keySet()) wallets.put(id, w.getJSONObject(id));
        }
    }

    // ---- lookups ----

    /** The order with this id (a big-B order also by its bigbOrderId), or null. */
    public JSONObject find(String id) {
        synchronized (store) {
            if (id == null) return null;
            for (JSONObject o : orders) {
                if (id.equals(o.getString("id")) || id.equals(o.getString("bigbOrderId"))) return o;
            }
            return null;
        }
    }

    /** The order with this id and kind, or an ApiError the app shows. */
    JSONObject require(String id, String... kinds) {
        JSONObject o = find(id);
        if (o == null || !List.of(kinds).contains(kind(o))) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        return o;
    }

    /** Every order of the kind matching the filter, newest first. */
    public List<JSONObject> list(String kind, Predicate<JSONObject> filter) {
        synchronized (store) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders) if (kind.equals(kind(o)) && filter.test(o)) found.add(o);
            found.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createDate"))).reversed());
            return found;
        }
    }

    public static String kind(JSONObject order) {
        return order.getString("_kind");
    }

    // ---- orders added by other screens ----

    /**
     * Adds the order a rider saved on the order-entry form. The fields are those of the bean
     * (categoryItems, orderPrice, feeType 1 收费 / 2 付费, shopId, customerName, customerTel,
     * customerAddress, remark, mediaFiles...); orderType 1 makes a sale (卖货), 3 a boarding order
     * (上车), anything else a received order (收货). An "orderId" naming a customer's order marks
     * that order received; on a sale it names the received order being sold. The new order waits
     * to be paid (status 0, feeType 2) or collected (status 1, feeType 1); id and dates are set here.
     */
    public JSONObject addRiderOrder(JSONObject rider, JSONObject fields) {
        synchronized (store) {
            JSONObject o = copy(fields);
            int orderType = o.getIntValue("orderType");
            String kind = orderType == 1 ? SELL : orderType == 3 ? BOARDING : RIDER;
            String prefix = orderType == 1 ? "SO" : orderType == 3 ? "BO" : "RO";
            stamp(o, kind, prefix);
            o.put("riderId", rider.getString("id"));
            if (o.getString("shopId") == null) {
                List<JSONObject> shops = store.shopsOf(rider.getString("id"));
                if (!shops.isEmpty()) o.put("shopId", shops.get(0).getString("id"));
            }
            if (o.getIntValue("feeType") == 0) o.put("feeType", 2);
            o.put("status", o.getIntValue("feeType") == 1 ? 1 : 0);
            o.put("sortStatus", 0);
            JSONObject source = find(o.getString("orderId"));
            if (source != null && USER.equals(kind(source)) && RIDER.equals(kind)) {
                source.put("orderStatus", o.getIntValue("status") == 1 ? 6 : 5);
                source.put("riderOrderId", o.getString("id"));
                log(source, rider, "收货", null);
                copyCustomer(source, o);
            } else if (source != null && RIDER.equals(kind(source)) && SELL.equals(kind)) {
                source.put("_sold", true);
            }
            orders.add(o);
            return o;
        }
    }

    /**
     * Adds a transfer order (中转单): the buyer took the goods the seller (the rider whose code was
     * scanned) handed on; it waits for the seller to confirm or appeal. Fields as in
     * {@link #addRiderOrder}.
     */
    public JSONObject addTransferOrder(JSONObject buyer, String sellerId, JSONObject fields) {
        synchronized (store) {
            JSONObject o = copy(fields);
            stamp(o, TRANSFER, "TO");
            o.put("riderId", buyer.getString("id"));
            o.put("riderName", buyer.getString("name"));
            o.put("sellerId", sellerId);
            o.put("status", 3);
            orders.add(o);
            return o;
        }
    }

    // ---- wallet side of pay-by-balance ----

    /** The rider's wallet balance (0 for a rider without a wallet). */
    public BigDecimal balance(String riderId) {
        synchronized (store) {
            JSONObject w = wallets.get(riderId);
            return w == null ? BigDecimal.ZERO : new BigDecimal(w.getString("balance"));
        }
    }

    public boolean bankCardBound(String riderId) {
        synchronized (store) {
            JSONObject w = wallets.get(riderId);
            return w != null && w.getBooleanValue("bankCardBound");
        }
    }

    /** Pays an order the rider owes from the wallet: 16003 without a bound card, 16002 when short. */
    void payByBalance(JSONObject order, JSONObject rider) {
        String riderId = rider.getString("id");
        if (order.getIntValue("status") != 0) throw new ApiError(ApiError.BAD_REQUEST, "该订单无需付款");
        if (!bankCardBound(riderId)) throw new ApiError(16003, "还未绑定银行卡，请绑卡");
        BigDecimal price = money(order.getString("orderPrice"));
        BigDecimal balance = balance(riderId);
        if (balance.compareTo(price) < 0) throw new ApiError(16002, "账户余额不足，请充值");
        wallets.get(riderId).put("balance", balance.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
        settle(order, rider, "余额支付");
    }

    /** Marks the order settled (paid or collected) and its customer's order completed. */
    void settle(JSONObject order, JSONObject rider, String how) {
        order.put("status", 2);
        order.put("payType", how);
        JSONObject source = find(order.getString("orderId"));
        if (source != null && USER.equals(kind(source))) {
            source.put("orderStatus", 3);
            log(source, rider, "完成", how);
        }
    }

    /** A combined-payment trade over the orders; its number pays them all through the pay code. */
    String addTrade(List<JSONObject> unpaid) {
        String tradeNo = "HD" + System.currentTimeMillis() + serial++;
        JSONArray ids = new JSONArray();
        for (JSONObject o : unpaid) ids.add(o.getString("id"));
        JSONObject trade = new JSONObject(true);
        trade.put("orderIds", ids);
        trades.put(tradeNo, trade);
        return tradeNo;
    }

    /** The orders behind an order id or a combined-payment trade number. */
    List<JSONObject> ordersOf(String idOrTradeNo) {
        JSONObject trade = trades.get(idOrTradeNo);
        List<JSONObject> found = new ArrayList<>();
        if (trade == null) {
            found.add(require(idOrTradeNo, RIDER, SELL, BOARDING));
        } else {
            for (Object id : trade.getJSONArray("orderIds")) found.add(require((String) id, RIDER, SELL, BOARDING));
        }
        return found;
    }

    // ---- customer orders ----

    void log(JSONObject order, JSONObject rider, String operation, String remark) {
        JSONArray log = order.getJSONArray("orderLog");
        if (log == null) order.put("orderLog", log = new JSONArray());
        JSONObject entry = new JSONObject(true);
        entry.put("status", order.getIntValue("orderStatus"));
        entry.put("operator", rider.getString("name"));
        entry.put("operation", operation);
        entry.put("remark", remark);
        entry.put("createDate", now());
        log.add(entry);
    }

    /** Back in the shop's waiting list, nobody's any more. */
    static void release(JSONObject order) {
        order.put("orderStatus", 1);
        order.remove("riderId");
        order.remove("riderName");
        order.remove("preDate");
        order.remove("preTime");
    }

    // ---- helpers ----

    private void stamp(JSONObject o, String kind, String prefix) {
        String id;
        do {
            id = prefix + (9000 + serial++);
        } while (find(id) != null);
        o.put("_kind", kind);
        o.put("id", id);
        if (o.getString("orderNo") == null) o.put("orderNo", prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        o.put("createDate", now());
        o.put("placedTime", now());
    }

    private static void copyCustomer(JSONObject from, JSONObject to) {
        for (String f : new String[]{"customerName", "customerTel", "customerType", "customerAddressName", "customerAddress"}) {
            if (to.get(f) == null && from.get(f) != null) to.put(f, from.get(f));
        }
    }

    static BigDecimal money(String s) {
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(JSON.toJSONString(o), Feature.OrderedField);
    }

    static boolean same(Object a, Object b) {
        return a != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
