package com.ralnetra.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in backend: the audit of risk orders, of over-distance ("beyond", E) orders and of sort
 * (dispatch) orders, and the creation of sort orders (ExamineOrderJiaFragment, ExamineOrderEFragment,
 * DispatchOrderFragment, ExamineOrderDetailsActivity, DispatchOrderDetailsActivity, SortActivity;
 * beans ReceivingOrderBean, AuditLogBean, AddSortReq, AppealReq).
 *
 * State lives in the seed under "audit": "orders" (risk), "beyondOrders", "sortOrders", each an
 * order as ReceivingOrderBean plus riderId/shopId (riderName and shopName are looked up on each
 * answer); the risk and beyond orders the app enters (Store.orders, audit "price"/"beyond") join
 * them. The audit state is "auditStatus", answered as status: 0 pending, 1 refused,
 * 2 approved. A risk order is audited by an admin of its shop or a super rider (a shop of
 * groupType 6); a beyond order by the riders of its auditLogList (operator = rider id), one after
 * the other; a sort order by a super or reclaim (groupType 5) rider. Nobody audits his own order.
 */
final class AuditEndpoints {
    static final int NO_RIGHT = 1101;
    static final int DONE = 1102;
    static final int NOT_YOUR_TURN = 1103;
    static final int BAD_SORT = 1104;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        Store store = server.store();

        // Pages of ReceivingOrderBean under data.list; query page (from 1), limit, optional status.
        server.riderRoute("GET", "/api/audit/order/page", call ->
                page(call, orders(store, "orders"), o -> canSee(store, o, call.riderId()), o -> riskView(store, o)));
        server.riderRoute("GET", "/api/beyond/audit/order/page", call ->
                page(call, orders(store, "beyondOrders"), o -> isRider(o, call.riderId()) || approval(o, call.riderId()) != null,
                        o -> beyondView(store, o, call.riderId())));
        server.riderRoute("GET", "/api/sort-order/page", call ->
                page(call, orders(store, "sortOrders"), o -> isRider(o, call.riderId()) || sorter(store, call.riderId()),
                        o -> view(store, o)));

        // The details (ReceivingOrderBean); the same rights as the lists.
        server.riderRoute("GET", "/api/audit/order/{id}", call -> {
            JSONObject o = find(orders(store, "orders"), call.pathVar("id"));
            if (!canSee(store, o, call.riderId())) throw new ApiError(NO_RIGHT, "无权查看该订单");
            return riskView(store, o);
        });
        server.riderRoute("GET", "/api/beyond/audit/order/{id}", call -> {
            JSONObject o = find(orders(store, "beyondOrders"), call.pathVar("id"));
            if (!isRider(o, call.riderId()) && approval(o, call.riderId()) == null) throw new ApiError(NO_RIGHT, "无权查看该订单");
            return beyondView(store, o, call.riderId());
        });
        server.riderRoute("GET", "/api/sort-order/{id}", call -> {
            JSONObject o = find(orders(store, "sortOrders"), call.pathVar("id"));
            if (!isRider(o, call.riderId()) && !sorter(store, call.riderId())) throw new ApiError(NO_RIGHT, "无权查看该订单");
            return view(store, o);
        });

        // Body AppealReq {orderId} to approve, {orderId, reason} to refuse.
        server.riderRoute("POST", "/api/audit/order/pass", call -> decideRisk(store, call, 2));
        server.riderRoute("POST", "/api/audit/order/refuse", call -> decideRisk(store, call, 1));
        server.riderRoute("POST", "/api/beyond/audit/order/pass", call -> decideBeyond(call, orders(store, "beyondOrders"), 2));
        server.riderRoute("POST", "/api/beyond/audit/order/refuse", call -> decideBeyond(call, orders(store, "beyondOrders"), 1));
        server.riderRoute("POST", "/api/sort-order/pass", call -> decideSort(store, call, 2));
        server.riderRoute("POST", "/api/sort-order/refuse", call -> decideSort(store, call, 1));

        // Body AddSortReq {origOrderId, remark, categoryItems[...sortItems], mediaFiles}; check only, then create.
        server.riderRoute("POST", "/api/sort-order/check", call -> {
            checkSort(store, call.body());
            return new JSONObject();
        });
        server.riderRoute("POST", "/api/sort-order", call -> {
            JSONObject req = checkSort(store, call.body());
            JSONArray sortOrders = store.object("audit").getJSONArray("sortOrders");
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(sortOrders.stream().mapToInt(x -> ((JSONObject) x).getIntValue("id")).max().orElse(5200) + 1));
            o.put("origOrderId", req.getString("origOrderId"));
            o.put("riderId", call.riderId());
            List<JSONObject> shops = store.shopsOf(call.riderId());
            o.put("shopId", shops.isEmpty() ? null : shops.get(0).getString("id"));
            o.put("createDate", LocalDateTime.now().format(TIME));
            o.put("auditStatus", 0);
            o.put("remark", req.getString("remark"));
            JSONArray items = req.getJSONArray("categoryItems");
            for (Object i : items) ((JSONObject) i).getJSONArray("sortItems").removeIf(s -> blank(((JSONObject) s).getString("categoryId")));
            o.put("categoryItems", items);
            o.put("mediaFiles", req.getJSONArray("mediaFiles") == null ? new JSONArray() : req.getJSONArray("mediaFiles"));
            sortOrders.add(0, o);
            sorted(store, o, 1);
            JSONObject data = new JSONObject(true);
            data.put("id", o.getString("id"));
            return data;
        });
    }

    /**
     * The orders of a kind, newest first: the seed's, and for "orders" and "beyondOrders" also those
     * the app entered for audit (EntryEndpoints: audit "price" or "beyond", auditStatus 0), which
     * get their audit log on first sight.
     */
    private static List<JSONObject> orders(Store store, String kind) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.object("audit").getJSONArray(kind)) all.add((JSONObject) o);
        String entered = kind.equals("orders") ? "price" : kind.equals("beyondOrders") ? "beyond" : null;
        for (JSONObject o : store.orders) {
            if (entered == null || !entered.equals(o.getString("audit"))) continue;
            if (o.getJSONArray("auditLogList") == null) o.put("auditLogList", firstLog(store, o, entered.equals("beyond")));
            all.add(o);
        }
        all.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createDate"))).reversed());
        return all;
    }

    /**
     * A risk order's log starts with its rider's submission; a beyond order's chain is the admins
     * of its shop, then the super riders (the rider not among them).
     */
    private static JSONArray firstLog(Store store, JSONObject o, boolean beyond) {
        List<String> who = new ArrayList<>();
        if (!beyond) {
            who.add(o.getString("riderId"));
        } else {
            store.shops.stream().filter(s -> s.getString("id").equals(o.getString("shopId")) && s.getJSONArray("admins") != null)
                    .forEach(s -> s.getJSONArray("admins").forEach(a -> who.add(String.valueOf(a))));
            store.riders.keySet().stream().filter(r -> superRider(store, r)).forEach(who::add);
            who.removeIf(r -> r.equals(o.getString("riderId")));
        }
        JSONArray log = new JSONArray();
        for (String r : who.stream().distinct().toList()) {
            JSONObject l = new JSONObject(true);
            l.put("status", 0);
            l.put("operator", r);
            l.put("createDate", o.getString("createDate"));
            l.put("updateDate", beyond ? "" : o.getString("createDate"));
            l.put("remark", "");
            log.add(l);
        }
        return log;
    }

    private static JSONObject find(List<JSONObject> orders, String id) {
        for (JSONObject o : orders) if (o.getString("id").equals(id)) return o;
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    private static JSONObject page(Call call, List<JSONObject> orders, Predicate<JSONObject> visible,
                                   Function<JSONObject, JSONObject> view) {
        int page = Math.max(1, call.queryInt("page", 1)), limit = Math.max(1, call.queryInt("limit", 20));
        String status = call.query("status");
        JSONArray list = new JSONArray();
        orders.stream().filter(visible).map(view)
                .filter(v -> blank(status) || String.valueOf(v.getIntValue("mineStatus")).equals(status))
                .skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    /**
     * The stored order plus riderName, shopName, status = mineStatus = auditStatus (the beyond view
     * sets mineStatus) and each item's limit.
     */
    private static JSONObject view(Store store, JSONObject o) {
        JSONObject v = (JSONObject) JSON.parse(o.toJSONString());
        JSONObject rider = store.riders.get(o.getString("riderId"));
        v.put("riderName", rider == null ? "" : rider.getString("name"));
        v.put("shopName", store.shops.stream().filter(s -> s.getString("id").equals(o.getString("shopId")))
                .map(s -> s.getString("name")).findFirst().orElse(""));
        v.put("status", o.getIntValue("auditStatus"));
        v.put("mineStatus", o.getIntValue("auditStatus"));
        for (Object i : v.getJSONArray("categoryItems")) {
            JSONObject item = (JSONObject) i;
            if (item.containsKey("limit")) continue;
            // An entered item carries its category's price range: a price outside it is the limit shown.
            String price = item.getString("unitPrice"), max = item.getString("maxPrice"), min = item.getString("minPrice");
            String limit = above(price, max) ? max : above(min, price) ? min : null;
            item.put("limit", limit != null);
            item.put("limitPrice", limit);
        }
        return v;
    }

    /** auditLogList [{status, operator (a rider id in the seed, shown by name), createDate, updateDate, remark}]. */
    private static JSONObject riskView(Store store, JSONObject o) {
        JSONObject v = view(store, o);
        for (Object l : v.getJSONArray("auditLogList")) named(store, (JSONObject) l);
        return v;
    }

    /** The approvers' chain as auditLogList; mineStatus is the viewer's own decision (the order's status for its rider). */
    private static JSONObject beyondView(Store store, JSONObject o, String viewer) {
        JSONObject v = view(store, o);
        JSONObject mine = approval(o, viewer);
        if (mine != null) v.put("mineStatus", mine.getIntValue("status"));
        for (Object l : v.getJSONArray("auditLogList")) named(store, (JSONObject) l);
        return v;
    }

    private static void named(Store store, JSONObject log) {
        JSONObject r = store.riders.get(log.getString("operator"));
        if (r != null) log.put("operator", r.getString("name"));
    }

    private static boolean isRider(JSONObject o, String riderId) {
        return riderId.equals(o.getString("riderId"));
    }

    private static boolean superRider(Store store, String riderId) {
        return store.shopsOf(riderId).stream().anyMatch(s -> s.getIntValue("groupType") == 6);
    }

    private static boolean sorter(Store store, String riderId) {
        return store.shopsOf(riderId).stream().anyMatch(s -> s.getIntValue("groupType") == 6 || s.getIntValue("groupType") == 5);
    }

    private static boolean auditor(Store store, JSONObject o, String riderId) {
        return superRider(store, riderId) || store.shops.stream().anyMatch(s -> s.getString("id").equals(o.getString("shopId"))
                && s.getJSONArray("admins") != null && s.getJSONArray("admins").contains(riderId));
    }

    private static boolean canSee(Store store, JSONObject o, String riderId) {
        return isRider(o, riderId) || auditor(store, o, riderId);
    }

    /** The viewer's entry in a beyond order's chain, or null. */
    private static JSONObject approval(JSONObject o, String riderId) {
        for (Object l : o.getJSONArray("auditLogList")) if (riderId.equals(((JSONObject) l).getString("operator"))) return (JSONObject) l;
        return null;
    }

    private static JSONObject pending(Call call, List<JSONObject> orders, int decision) {
        JSONObject o = find(orders, call.bodyString("orderId"));
        if (isRider(o, call.riderId())) throw new ApiError(NO_RIGHT, "不能审核自己的订单");
        if (o.getIntValue("auditStatus") != 0) throw new ApiError(DONE, "该订单已审核");
        if (decision == 1 && call.bodyString("reason").isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "请输入拒绝原因");
        return o;
    }

    private static JSONObject decideRisk(Store store, Call call, int decision) {
        JSONObject o = pending(call, orders(store, "orders"), decision);
        if (!auditor(store, o, call.riderId())) throw new ApiError(NO_RIGHT, "无审核权限");
        o.put("auditStatus", decision);
        JSONObject log = new JSONObject(true);
        String now = LocalDateTime.now().format(TIME);
        log.put("status", decision);
        log.put("operator", call.riderId());
        log.put("createDate", now);
        log.put("updateDate", now);
        log.put("remark", decision == 1 ? call.bodyString("reason") : "");
        o.getJSONArray("auditLogList").add(log);
        return new JSONObject();
    }

    /** Approvers decide in chain order; one refusal refuses the order, the last approval approves it. */
    private static JSONObject decideBeyond(Call call, List<JSONObject> orders, int decision) {
        JSONObject o = pending(call, orders, decision);
        JSONObject mine = approval(o, call.riderId());
        if (mine == null) throw new ApiError(NO_RIGHT, "无审批权限");
        JSONObject first = o.getJSONArray("auditLogList").stream().map(l -> (JSONObject) l)
                .filter(l -> l.getIntValue("status") == 0).findFirst().orElse(null);
        if (mine.getIntValue("status") != 0) throw new ApiError(DONE, "您已审批该订单");
        if (first != mine) throw new ApiError(NOT_YOUR_TURN, "请等待上一位审批人审批");
        mine.put("status", decision);
        mine.put("updateDate", LocalDateTime.now().format(TIME));
        mine.put("remark", decision == 1 ? call.bodyString("reason") : "");
        boolean allPassed = o.getJSONArray("auditLogList").stream().allMatch(l -> ((JSONObject) l).getIntValue("status") == 2);
        if (decision == 1 || allPassed) o.put("auditStatus", decision);
        return new JSONObject();
    }

    private static JSONObject decideSort(Store store, Call call, int decision) {
        JSONObject o = pending(call, orders(store, "sortOrders"), decision);
        if (!sorter(store, call.riderId())) throw new ApiError(NO_RIGHT, "无审核权限");
        o.put("auditStatus", decision);
        o.put("auditRemark", decision == 1 ? call.bodyString("reason") : "");
        if (decision == 1) sorted(store, o, 0);
        return new JSONObject();
    }

    /** The original order's sortStatus (OrderStore: 0 offers 分拣, else its sort code): 1 once sorted, 0 again when refused. */
    private static void sorted(Store store, JSONObject sortOrder, int sortStatus) {
        JSONObject orig = OrderStore.of(store).find(sortOrder.getString("origOrderId"));
        if (orig != null) orig.put("sortStatus", sortStatus);
    }

    /**
     * An original order not already sorted (pending or approved), and in each category at least
     * one sorted item with a category and a quantity above 0; in the category's own unit the
     * sorted quantities add up to no more than the category's.
     */
    private static JSONObject checkSort(Store store, JSONObject req) {
        String orig = req.getString("origOrderId");
        if (blank(orig)) throw new ApiError(BAD_SORT, "缺少原订单");
        boolean sorted = orders(store, "sortOrders").stream()
                .anyMatch(o -> orig.equals(o.getString("origOrderId")) && o.getIntValue("auditStatus") != 1);
        if (sorted) throw new ApiError(BAD_SORT, "该订单已分拣");
        JSONArray items = req.getJSONArray("categoryItems");
        if (items == null || items.isEmpty()) throw new ApiError(BAD_SORT, "至少添加一条品类");
        for (Object i : items) {
            JSONObject item = (JSONObject) i;
            JSONArray sortItems = item.getJSONArray("sortItems");
            BigDecimal sum = BigDecimal.ZERO;
            boolean any = false;
            for (Object s : sortItems == null ? new JSONArray() : sortItems) {
                JSONObject sort = (JSONObject) s;
                if (blank(sort.getString("categoryId"))) continue;
                any = true;
                BigDecimal q = number(sort.getString("quantity"));
                if (q.signum() <= 0) throw new ApiError(BAD_SORT, "请填写" + sort.getString("name") + "的数量");
                if (same(sort.getString("quantityUnits"), item.getString("quantityUnits"))) sum = sum.add(q);
            }
            if (!any) throw new ApiError(BAD_SORT, "每个类别至少添加一条品类");
            if (!blank(item.getString("quantity")) && sum.compareTo(number(item.getString("quantity"))) > 0) {
                throw new ApiError(BAD_SORT, item.getString("name") + "的分拣数量超过原订单");
            }
        }
        return req;
    }

    private static BigDecimal number(String s) {
        try {
            return blank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_SORT, "数量格式错误: " + s);
        }
    }

    private static boolean above(String a, String b) {
        return !blank(a) && !blank(b) && number(a).compareTo(number(b)) > 0;
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
