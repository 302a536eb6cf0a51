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
 * Stand-in backend: the orders the rider screens list and act on. They live in {@link Store#orders}
 * beside the ones the order-entry form saves (EntryEndpoints), seeded from the seed's "orders" key
 * (its "_comment" says what the fields mean). One OrderStore per {@link Store}, got with {@link #of}.
 * Orders are the JSON the app parses as ReceivingOrderBean; keys starting with "_" are the
 * stand-in's own and are not sent. A saved order is sorted by its "kind" and orderType (see
 * {@link #kind}); one that names a customer's order (userOrderId, bigbOrderId or orderId) marks
 * that order received, and a sale naming a received order marks it sold. Orders under audit are
 * left out until approved. Methods lock the Store, as the server does around each request.
 */
public final class OrderStore {
    public static final String USER = "user", RIDER = "rider", SELL = "sell", BOARDING = "boarding", TRANSFER = "transfer";
    private static final Map<Store, OrderStore> STORES = new IdentityHashMap<>();
    private static final String[] SEED_LISTS = {"userOrders", USER, "riderOrders", RIDER, "sellOrders", SELL,
            "boardingOrders", BOARDING, "transferOrders", TRANSFER};

    private final Store store;
    private final List<JSONObject> orders;
    private final Map<String, JSONObject> trades = new LinkedHashMap<>(); // combined-payment trade no -> {orderIds}
    private int serial = 1;

    private OrderStore(Store store) {
        this.store = store;
        this.orders = store.orders;
        reset();
    }

    public static OrderStore of(Store store) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(store, OrderStore::new);
        }
    }

    /**
     * Back to the seed's orders (tests call it to start from a known state): seeded
     * orders get their seed content again, orders added by {@link #addRiderOrder} go.
     */
    public void reset() {
        synchronized (store) {
            orders.removeIf(o -> o.getBooleanValue("_added"));
            trades.clear();
            JSONObject seed = copy(store.object("orders"));
            for (int i = 0; i < SEED_LISTS.length; i += 2) {
                JSONArray list = seed.getJSONArray(SEED_LISTS[i]);
                if (list == null) continue;
                for (Object o : list) {
                    JSONObject order = (JSONObject) o;
                    order.put("_kind", SEED_LISTS[i + 1]);
                    JSONObject old = orders.stream().filter(x -> order.getString("id").equals(x.getString("id"))).findFirst().orElse(null);
                    if (old == null) {
                        orders.add(order);
                    } else {
                        old.clear();
                        old.putAll(order);
                    }
                }
            }
        }
    }

    // ---- lookups ----

    /** The order with this id (a customer's big-B order also by its bigbOrderId), or null. */
    public JSONObject find(String id) {
        synchronized (store) {
            if (id == null) return null;
            sync();
            for (JSONObject o : orders) if (id.equals(o.getString("id"))) return o;
            for (JSONObject o : orders) if (id.equals(o.getString("bigbOrderId")) && USER.equals(kind(o))) return o;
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
            sync();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders) if (kind.equals(kind(o)) && filter.test(o)) found.add(o);
            found.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createDate"))).reversed());
            return found;
        }
    }

    /**
     * USER, RIDER, SELL, BOARDING or TRANSFER; null for an order under audit. A saved order's
     * "kind" is "bigB" (a customer's big-B order), "transfer", or "rider" with orderType 1 a sale,
     * 3 a boarding order and any other a received order.
     */
    public static String kind(JSONObject order) {
        String kind = order.getString("_kind");
        if (kind != null) return kind;
        if (order.get("audit") != null && order.getIntValue("auditStatus") != 2) return null;
        switch (String.valueOf(order.getString("kind"))) {
            case "bigB":
                return USER;
            case "transfer":
                return TRANSFER;
            default:
                int type = order.getIntValue("orderType");
                return type == 1 ? SELL : type == 3 ? BOARDING : RIDER;
        }
    }

    /** Links each newly seen order to the order it fulfils or sells. */
    private void sync() {
        for (int i = 0; i < orders.size(); i++) {
            JSONObject o = orders.get(i);
            String kind = kind(o);
            if (o.getBooleanValue("_seen") || kind == null) continue;
            o.put("_seen", true);
            if (RIDER.equals(kind)) {
                for (String f : new String[]{"userOrderId", "bigbOrderId", "orderId"}) {
                    JSONObject source = userOrder(o.getString(f));
                    if (source == null) continue;
                    source.put("orderStatus", o.getIntValue("status") == 2 ? 3 : o.getIntValue("status") == 1 ? 6 : 5);
                    source.put("riderOrderId", o.getString("id"));
                    JSONObject rider = store.riders.get(o.getString("riderId"));
                    if (rider != null) log(source, rider, "收货", null);
                    copyCustomer(source, o);
                    break;
                }
            } else if (SELL.equals(kind)) {
                JSONObject source = orders.stream().filter(x -> same(x.getString("id"), o.getString("orderId")) && RIDER.equals(kind(x))).findFirst().orElse(null);
                if (source != null) source.put("_sold", true);
            }
        }
    }

    private JSONObject userOrder(String id) {
        if (id == null) return null;
        for (JSONObject o : orders) {
            if (USER.equals(kind(o)) && (id.equals(o.getString("id")) || id.equals(o.getString("bigbOrderId")))) return o;
        }
        return null;
    }

    // ---- orders added by tests ----

    /**
     * Adds an order as the order-entry form saves one (EntryEndpoints keeps those): the fields
     * of the bean (categoryItems, orderPrice, feeType 1 收费 / 2 付费, shopId, customerName...),
     * orderType 1 a sale, 3 a boarding order, any other a received order, waiting to be paid
     * (feeType 2) or collected (1). It goes again on {@link #reset}.
     */
    public JSONObject addRiderOrder(JSONObject rider, JSONObject fields) {
        synchronized (store) {
            JSONObject o = copy(fields);
            int orderType = o.getIntValue("orderType");
            String prefix = orderType == 1 ? "SO" : orderType == 3 ? "BO" : "RO";
            String id;
            do {
                id = prefix + (9000 + serial++);
            } while (find(id) != null);
            o.put("id", id);
            o.put("kind", "rider");
            o.put("_added", true);
            o.put("riderId", rider.getString("id"));
            if (o.getIntValue("feeType") == 0) o.put("feeType", 2);
            o.put("status", o.getIntValue("feeType") == 1 ? 1 : 0);
            if (o.getString("createDate") == null) o.put("createDate", now());
            if (o.getString("placedTime") == null) o.put("placedTime", o.getString("createDate"));
            orders.add(o);
            return o;
        }
    }

    // ---- pay-by-balance ----

    /**
     * Pays an order the rider owes from his wallet (WalletEndpoints' account): 16003 without a
     * bound card, 16002 when the balance is short; the payment is a row of the statement.
     */
    void payByBalance(JSONObject order, JSONObject rider) {
        if (order.getIntValue("status") != 0) throw new ApiError(ApiError.BAD_REQUEST, "该订单无需付款");
        JSONObject account = WalletEndpoints.account(store, rider.getString("id"));
        if (account.getJSONArray("cards").isEmpty()) throw new ApiError(16003, "还未绑定银行卡，请绑卡");
        BigDecimal price = money(order.getString("orderPrice"));
        BigDecimal balance = money(account.getString("amount")).subtract(price).setScale(2, RoundingMode.HALF_UP);
        if (balance.signum() < 0) throw new ApiError(16002, "账户余额不足，请充值");
        account.put("amount", balance.toPlainString());
        JSONObject row = new JSONObject(true);
        row.put("reason", "订单付款-" + order.getString("orderNo"));
        row.put("createDate", now());
        row.put("value", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("paymentType", 2);
        row.put("balance", balance.toPlainString());
        account.getJSONArray("statement").add(0, row);
        settle(order, rider, "余额支付");
    }

    /** Marks the order settled (paid or collected) and its customer's order completed. */
    void settle(JSONObject order, JSONObject rider, String how) {
        order.put("status", 2);
        order.put("payType", how);
        for (String f : new String[]{"userOrderId", "bigbOrderId", "orderId"}) {
            JSONObject source = userOrder(order.getString(f));
            if (source == null) continue;
            source.put("orderStatus", 3);
            log(source, rider, "完成", how);
            break;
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
