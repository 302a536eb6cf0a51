package com.ralnetra.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in backend: the order lists and the actions on one order (WaitReceivingOrderFragment,
 * OrderCompletedFragment, WaitPayFragment, ReceivingOrderActivity, SuperReceivingOrderActivity,
 * ReceivingOrderDetailsActivity, SellGoodsListActivity, GoCarListActivity, the ZhongZhuan
 * screens, PayMoneyActivity, TransferAccountsActivity, OrderSuccessActivity), over
 * {@link OrderStore}. Lists answer ReceivingOrderResultBean {list}; a rider sees the orders of
 * his own shops, his own or, in a shop he runs (permission 1), his staff's too. Money moved by a
 * QR code or a bank transfer is billing: nobody ever scans or pays, so the polls answer unpaid;
 * pay-by-balance draws on the rider's wallet (16002 short, 16003 no bank card).
 */
final class OrderEndpoints {
    static final int NOT_YOURS = 2001, WRONG_STATE = 2002, NO_REASON = 2003, NOT_SCANNED = 2004;

    static void register(BackendServer server) {
        Store store = server.store();
        OrderStore orders = OrderStore.of(store);

        // showType 1 待接单 (the shops' waiting orders), 2 待上门 (taken by the rider), 3 已完成
        // (settled received orders and closed customer orders), 4 待付款 (received, not yet settled);
        // orderByType 1 nearest first, 2 dearest first; riderId and shopId narrow the list.
        server.riderRoute("GET", "/api/user/order/orderPage", call -> {
            JSONObject rider = call.rider();
            int showType = call.queryInt("showType", 1);
            String shopId = call.query("shopId"), riderId = call.query("riderId");
            Predicate<JSONObject> where = o -> (shopId == null || shopId.equals(o.getString("shopId")))
                    && (riderId == null || riderId.equals(o.getString("riderId")));
            List<JSONObject> found = new ArrayList<>();
            if (showType == 1 || showType == 2) {
                // A waiting order dispatched to one rider (a big-B order may be) waits for him and the shop's managers.
                found.addAll(orders.list(OrderStore.USER, o -> where.test(o) && inShops(store, rider, o)
                        && o.getIntValue("orderStatus") == showType && (o.getString("riderId") == null
                        ? showType == 1 : sees(store, rider, o) && (showType == 1 || OrderStore.same(call.riderId(), o.getString("riderId"))))));
                int orderBy = call.queryInt("orderByType", 0);
                if (orderBy == 1) found.sort(Comparator.comparing(o -> OrderStore.money(o.getString("distance").replaceAll("[^0-9.]", ""))));
                if (orderBy == 2) found.sort(Comparator.comparing((JSONObject o) -> OrderStore.money(o.getString("orderPrice"))).reversed());
            } else if (showType == 3) {
                found.addAll(orders.list(OrderStore.RIDER, o -> where.test(o) && sees(store, rider, o) && o.getIntValue("status") == 2));
                found.addAll(orders.list(OrderStore.USER, o -> where.test(o) && inShops(store, rider, o) && o.getIntValue("orderStatus") == 4));
                found.sort(Comparator.comparing((JSONObject o) -> o.getString("createDate")).reversed());
            } else {
                found.addAll(orders.list(OrderStore.RIDER, o -> where.test(o) && sees(store, rider, o) && o.getIntValue("status") != 2));
            }
            return page(store, call, found);
        });

        // Badge of the wait-pay tab: OrderUnReadCountResp {noTradedTotal}.
        server.riderRoute("GET", "/api/user/order/statistics", call -> {
            JSONObject data = new JSONObject(true);
            data.put("noTradedTotal", orders.list(OrderStore.RIDER, o -> sees(store, call.rider(), o) && o.getIntValue("status") != 2).size());
            return data;
        });

        // TakeOrderReq {orderId (bigbOrderId for a big-B order), preDate, preTime, orderUserType}.
        server.riderRoute("POST", "/api/user/order/take", call -> {
            JSONObject o = customerOrder(store, orders, call, false);
            if (o.getIntValue("orderStatus") != 1) throw new ApiError(WRONG_STATE, "该订单已被接单");
            o.put("orderStatus", 2);
            o.put("riderId", call.riderId());
            o.put("riderName", call.rider().getString("name"));
            o.put("preDate", call.body().getString("preDate"));
            o.put("preTime", call.body().getString("preTime"));
            orders.log(o, call.rider(), "接单", null);
            return null;
        });

        // TransferOrderReq {orderId, shopId}: a shop's manager hands a waiting, taken or closed
        // order to another shop, where it waits to be taken again.
        server.riderRoute("POST", "/api/user/order/transfer", call -> {
            JSONObject o = customerOrder(store, orders, call, true);
            String shopId = call.bodyString("shopId");
            JSONObject shop = store.shops.stream().filter(s -> shopId.equals(s.getString("id"))).findFirst()
                    .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "门店不存在"));
            if (shopId.equals(o.getString("shopId"))) throw new ApiError(WRONG_STATE, "订单已在该门店");
            if (o.getIntValue("orderStatus") == 3) throw new ApiError(WRONG_STATE, "订单已完成，不能转单");
            o.put("shopId", shopId);
            OrderStore.release(o);
            orders.log(o, call.rider(), "转单至" + shop.getString("name"), null);
            return null;
        });

        // TakeOrderReq {orderId, remark}: a shop's manager closes a waiting or taken order.
        server.riderRoute("POST", "/api/user/order/close", call -> {
            JSONObject o = customerOrder(store, orders, call, true);
            if (o.getIntValue("orderStatus") > 2) throw new ApiError(WRONG_STATE, "订单不能关闭");
            o.put("orderStatus", 4);
            o.put("remark", call.bodyString("remark"));
            orders.log(o, call.rider(), "关闭订单", call.bodyString("remark"));
            return null;
        });

        // TakeOrderReq {orderId, remark}: the rider gives a taken order back, with the reason the
        // waiting list shows.
        server.riderRoute("POST", "/api/user/order/refuse", call -> {
            JSONObject o = takenOrder(orders, call);
            if (call.bodyString("remark").isEmpty()) throw new ApiError(NO_REASON, "请输入拒绝原因");
            OrderStore.release(o);
            o.put("refuse", "拒绝原因：" + call.bodyString("remark"));
            orders.log(o, call.rider(), "拒绝订单", call.bodyString("remark"));
            return null;
        });

        // TakeOrderReq {orderId, preDate, preTime} of a taken order (null date: not contacted yet).
        server.riderRoute("POST", "/api/user/order/pre-date", call -> {
            JSONObject o = takenOrder(orders, call);
            o.put("preDate", call.body().getString("preDate"));
            o.put("preTime", call.body().getString("preTime"));
            return null;
        });

        // AddRemarkReq {id, riderRemark} on a customer's or a rider's order.
        server.riderRoute("PUT", "/api/user/order", call -> {
            JSONObject o = orders.require(call.bodyString("id"), OrderStore.USER, OrderStore.RIDER);
            o.put("riderRemark", call.bodyString("riderRemark"));
            return null;
        });

        // Details of a customer's order (id, or bigbOrderId with orderUserType 1) and of any other order.
        server.riderRoute("GET", "/api/user/order/info", call ->
                view(store, orders, orders.require(call.query("id"), OrderStore.USER), call.rider()));
        server.riderRoute("GET", "/api/order/{id}", call ->
                view(store, orders, orders.require(call.pathVar("id"), OrderStore.RIDER, OrderStore.SELL,
                        OrderStore.BOARDING, OrderStore.TRANSFER), call.rider()));

        // Every shop, ShopInfoResp {id, name}: the transfer picker's list.
        server.riderRoute("GET", "/api/shop/list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : store.shops) {
                JSONObject shop = new JSONObject(true);
                shop.put("id", s.getString("id"));
                shop.put("name", s.getString("name"));
                list.add(shop);
            }
            return list;
        });

        // The header of the completed list (showType 0) and of the sales list (1): RiderStatisticsBean {title, data}.
        server.riderRoute("GET", "/api/order/riderStatistics", call -> statistics(store, orders, call.rider(), call.queryInt("showType", 0)));

        // Sales (卖货) and boarding (上车) orders; showType 0 all, 1 未收款, 2 已收款.
        server.riderRoute("GET", "/api/order/sell/page", call -> {
            String shopId = call.query("shopId"), riderId = call.query("riderId");
            return page(store, call, orders.list(OrderStore.SELL, o -> sees(store, call.rider(), o) && settled(o, call.queryInt("showType", 0))
                    && (shopId == null || shopId.equals(o.getString("shopId"))) && (riderId == null || riderId.equals(o.getString("riderId")))));
        });
        server.riderRoute("GET", "/api/order/page", call -> page(store, call, orders.list(
                call.queryInt("orderType", 3) == 3 ? OrderStore.BOARDING : OrderStore.SELL,
                o -> sees(store, call.rider(), o) && settled(o, call.queryInt("showType", 0)))));

        // Transfer orders (中转单) the rider took over or handed on.
        server.riderRoute("GET", "/api/order/transfer/page", call -> page(store, call, orders.list(OrderStore.TRANSFER,
                o -> OrderStore.same(call.riderId(), o.getString("riderId")) || OrderStore.same(call.riderId(), o.getString("sellId")))));

        // AppealReq {orderId}: the rider who handed the goods on confirms the transfer order.
        server.riderRoute("POST", "/api/order/transfer/confirm", call -> {
            sellersOpenTransfer(orders, call).put("status", 5);
            return null;
        });

        // AppealReq {orderId, reason}: ... or appeals it.
        server.riderRoute("POST", "/api/order/transfer/appeal", call -> {
            JSONObject o = sellersOpenTransfer(orders, call);
            if (call.bodyString("reason").isEmpty()) throw new ApiError(NO_REASON, "请输入申诉原因");
            o.put("status", 4);
            o.put("appealReason", call.bodyString("reason"));
            return null;
        });

        // TakeOrderReq {orderId}: pays an order the rider owes from his wallet; answers the sales statistics.
        server.riderRoute("POST", "/api/order/confirm/sellOrderWithhold", call -> {
            JSONObject o = orders.require(call.bodyString("orderId"), OrderStore.RIDER, OrderStore.SELL, OrderStore.BOARDING);
            if (!sees(store, call.rider(), o)) throw new ApiError(NOT_YOURS, "无权操作该订单");
            orders.payByBalance(o, call.rider());
            return statistics(store, orders, call.rider(), 1);
        });

        // Combined payment: one trade over every order the rider still owes (OrderIdByHeDanResp {tradeNo}).
        server.riderRoute("POST", "/api/order/combine/payment/trade-no", call -> {
            List<JSONObject> owed = orders.list(OrderStore.RIDER, o -> sees(store, call.rider(), o) && o.getIntValue("status") == 0);
            if (owed.isEmpty()) throw new ApiError(WRONG_STATE, "暂无待支付订单");
            JSONObject data = new JSONObject(true);
            data.put("tradeNo", orders.addTrade(owed));
            return data;
        });

        // The code the rider shows to pay (PayMoneyBeanResp {codeUrl, orderCount, orderAmount}), for
        // one order or a combined trade; then polls who scanned it (ShouPeopleInfoResp {mobile,
        // orderAmount}: nobody) and may drop the payee. confirm/payment fails: nobody scanned.
        server.riderRoute("POST", "/api/order/payment/code/id/{id}", call -> {
            List<JSONObject> owed = orders.ordersOf(call.pathVar("id"));
            for (JSONObject o : owed) if (o.getIntValue("status") != 0) throw new ApiError(WRONG_STATE, "订单无需付款");
            JSONObject data = code(call.pathVar("id"), "pay", owed);
            data.put("orderCount", owed.size());
            return data;
        });
        server.riderRoute("GET", "/api/order/payee/id/{id}", call -> {
            JSONObject data = new JSONObject(true);
            data.put("mobile", null);
            data.put("orderAmount", total(orders.ordersOf(call.pathVar("id"))).toPlainString());
            return data;
        });
        server.riderRoute("DELETE", "/api/order/payee/id/{id}", call -> null);
        server.riderRoute("POST", "/api/order/confirm/payment", call -> {
            orders.ordersOf(call.bodyString("orderId"));
            throw new ApiError(NOT_SCANNED, "收款方尚未扫码，付款未完成");
        });

        // The code the customer scans to pay the rider (GetShouCodeReq {receiveType 1 WeChat,
        // 2 Alipay}); the status poll answers 1, unpaid (2 would be paid).
        server.riderRoute("POST", "/api/order/receive/code/id/{id}", call -> {
            List<JSONObject> due = orders.ordersOf(call.pathVar("id"));
            for (JSONObject o : due) if (o.getIntValue("status") != 1) throw new ApiError(WRONG_STATE, "订单无需收款");
            return code(call.pathVar("id"), call.body().getIntValue("receiveType") == 2 ? "alipay" : "wechat", due);
        });
        server.riderRoute("GET", "/api/order/receive/status/id/{id}", call -> {
            JSONObject data = new JSONObject(true);
            data.put("status", 1);
            data.put("orderAmount", total(orders.ordersOf(call.pathVar("id"))).toPlainString());
            return data;
        });

        // RechargeAccountsReq {orderId, realName, cardNo}: a bank transfer is asked for; the bank
        // never answers, so the result poll stays 0 (1 paid, 2 refunded, 3 failed).
        server.riderRoute("POST", "/api/order/confirm/receiveTransfer", call -> {
            JSONObject o = orders.ordersOf(call.bodyString("orderId")).get(0);
            if (o.getIntValue("status") == 2) throw new ApiError(WRONG_STATE, "订单已结清");
            if (call.bodyString("realName").isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "请输入收款人姓名");
            if (!call.bodyString("cardNo").matches("\\d{12,19}")) throw new ApiError(ApiError.BAD_REQUEST, "银行卡号格式不正确");
            JSONObject transfer = new JSONObject(true);
            transfer.put("realName", call.bodyString("realName"));
            transfer.put("cardNo", call.bodyString("cardNo"));
            transfer.put("requested", OrderStore.now());
            o.put("_bankTransfer", transfer);
            return new JSONObject();
        });
        server.riderRoute("POST", "/api/order/receiveTransferResult", call -> {
            orders.ordersOf(call.bodyString("orderId"));
            JSONObject data = new JSONObject(true);
            data.put("result", 0);
            return data;
        });

        // Where the buyer of a sale transfers the money: ReceiveInfoBean {realName, cardNo, bankName}.
        server.riderRoute("GET", "/api/order/sell/transfer/collection/{id}", call -> {
            JSONObject o = orders.require(call.pathVar("id"), OrderStore.RIDER, OrderStore.SELL, OrderStore.BOARDING);
            JSONObject account = store.object("orders").getJSONObject("collectionAccounts").getJSONObject(o.getString("shopId"));
            if (account == null) throw new ApiError(ApiError.NOT_FOUND, "门店未设置收款账户");
            return account;
        });
    }

    // ---- who sees what ----

    private static boolean inShops(Store store, JSONObject rider, JSONObject o) {
        return store.shopsOf(rider.getString("id")).stream().anyMatch(s -> s.getString("id").equals(o.getString("shopId")));
    }

    private static boolean manages(Store store, JSONObject rider, String shopId) {
        return store.shops.stream().anyMatch(s -> s.getString("id").equals(shopId)
                && s.getJSONArray("admins") != null && s.getJSONArray("admins").contains(rider.getString("id")));
    }

    /** The rider's own order, or one of his staff's in a shop he runs. */
    private static boolean sees(Store store, JSONObject rider, JSONObject o) {
        return OrderStore.same(rider.getString("id"), o.getString("riderId")) || manages(store, rider, o.getString("shopId"));
    }

    private static boolean settled(JSONObject o, int showType) {
        return showType == 0 || (showType == 2) == (o.getIntValue("status") == 2);
    }

    /** The customer's order the body names, in one of the rider's shops (and run by him if asked). */
    private static JSONObject customerOrder(Store store, OrderStore orders, Call call, boolean manager) {
        JSONObject o = orders.require(call.bodyString("orderId"), OrderStore.USER);
        if (!inShops(store, call.rider(), o) || (manager && !manages(store, call.rider(), o.getString("shopId")))) {
            throw new ApiError(NOT_YOURS, "无权操作该订单");
        }
        return o;
    }

    private static JSONObject takenOrder(OrderStore orders, Call call) {
        JSONObject o = orders.require(call.bodyString("orderId"), OrderStore.USER);
        if (o.getIntValue("orderStatus") != 2 || !OrderStore.same(call.riderId(), o.getString("riderId"))) {
            throw new ApiError(WRONG_STATE, "订单不在待上门状态");
        }
        return o;
    }

    private static JSONObject sellersOpenTransfer(OrderStore orders, Call call) {
        JSONObject o = orders.require(call.bodyString("orderId"), OrderStore.TRANSFER);
        if (!OrderStore.same(call.riderId(), o.getString("sellId"))) throw new ApiError(NOT_YOURS, "无权操作该订单");
        if (o.getIntValue("status") != 3) throw new ApiError(WRONG_STATE, "该中转单已处理");
        return o;
    }

    // ---- what the app reads ----

    /** One page (page from 1, limit rows) of the orders as the app sees them: {list}. */
    private static JSONObject page(Store store, Call call, List<JSONObject> all) {
        int limit = Math.max(1, call.queryInt("limit", 20));
        int from = (Math.max(1, call.queryInt("page", 1)) - 1) * limit;
        OrderStore orders = OrderStore.of(store);
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) list.add(view(store, orders, all.get(i), call.rider()));
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("total", all.size());
        return data;
    }

    /** The ReceivingOrderBean of an order as this rider sees it. */
    static JSONObject view(Store store, OrderStore orders, JSONObject order, JSONObject rider) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : OrderStore.copy(order).entrySet()) {
            if (!e.getKey().startsWith("_")) v.put(e.getKey(), e.getValue());
        }
        String kind = OrderStore.kind(order);
        v.put("shopName", shopName(store, order.getString("shopId")));
        JSONObject owner = store.riders.get(order.getString("riderId"));
        if (owner != null) v.put("riderName", owner.getString("name"));
        if (OrderStore.USER.equals(kind)) {
            v.put("orderId", order.getString("id"));
            v.put("skipType", 0);
        } else {
            v.put("riderOrderId", order.getString("id"));
            v.put("skipType", 1);
        }
        int status = order.getIntValue("status");
        if (!OrderStore.USER.equals(kind) && !OrderStore.TRANSFER.equals(kind)) {
            v.put("orderStatus", status == 2 ? 3 : status == 1 ? 6 : 5);
            // A sale or boarding order may also be paid into the shop's account ("7"); a received one not.
            v.put("tradeButtonType", status == 0 ? List.of("1", "5", "2") : status == 2 ? List.of()
                    : OrderStore.RIDER.equals(kind) ? List.of("3", "6") : List.of("3", "6", "7"));
        }
        boolean sold = order.getBooleanValue("_sold");
        if (OrderStore.RIDER.equals(kind)) {
            v.put("buttons", status != 2 || sold ? List.of() : order.getIntValue("sortStatus") == 0 ? List.of("1", "2") : List.of("1", "4"));
        } else if (OrderStore.TRANSFER.equals(kind)) {
            JSONObject seller = store.riders.get(order.getString("sellId"));
            if (seller != null) {
                JSONObject s = new JSONObject(true);
                s.put("id", seller.getString("id"));
                s.put("name", seller.getString("name"));
                s.put("mobile", seller.getString("mobile"));
                List<JSONObject> shops = store.shopsOf(seller.getString("id"));
                s.put("shopName", shops.isEmpty() ? null : shops.get(0).getString("name"));
                v.put("seller", s);
            }
            boolean buyer = OrderStore.same(rider.getString("id"), order.getString("riderId"));
            v.put("buttons", !buyer || sold ? List.of() : status == 5
                    ? (order.getIntValue("sortStatus") == 0 ? List.of("1", "2") : List.of("1")) : List.of("3"));
        } else {
            v.put("buttons", List.of());
        }
        return v;
    }

    private static String shopName(Store store, String shopId) {
        return store.shops.stream().filter(s -> s.getString("id").equals(shopId)).map(s -> s.getString("name")).findFirst().orElse(null);
    }

    private static BigDecimal total(List<JSONObject> list) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JSONObject o : list) sum = sum.add(OrderStore.money(o.getString("orderPrice")));
        return sum;
    }

    private static JSONObject code(String id, String channel, List<JSONObject> list) {
        JSONObject data = new JSONObject(true);
        data.put("codeUrl", "${host}/pay/" + channel + "/" + id);
        data.put("orderAmount", total(list).toPlainString());
        return data;
    }

    /**
     * The list headers. showType 0, the rider's settled received orders: 24小时/合约/普通 amounts,
     * 计重 (kg), 计件, 今日 (count); 1, his sales: 总金额, 计重, 计件, 回收 (count).
     */
    private static JSONArray statistics(Store store, OrderStore orders, JSONObject rider, int showType) {
        List<JSONObject> list = showType == 1
                ? orders.list(OrderStore.SELL, o -> OrderStore.same(rider.getString("id"), o.getString("riderId")))
                : orders.list(OrderStore.RIDER, o -> OrderStore.same(rider.getString("id"), o.getString("riderId")) && o.getIntValue("status") == 2);
        BigDecimal contract = BigDecimal.ZERO.setScale(2), kg = BigDecimal.ZERO.setScale(2), pieces = BigDecimal.ZERO;
        for (JSONObject o : list) {
            if (o.getIntValue("customerType") == 4) contract = contract.add(OrderStore.money(o.getString("orderPrice")));
            JSONArray items = o.getJSONArray("categoryItems");
            if (items == null) continue;
            for (Object i : items) {
                JSONObject item = (JSONObject) i;
                if ("件".equals(item.getString("quantityUnits"))) pieces = pieces.add(OrderStore.money(item.getString("quantity")));
                else kg = kg.add(OrderStore.money(item.getString("quantity")));
            }
        }
        BigDecimal all = total(list);
        JSONArray stats = new JSONArray();
        if (showType == 1) {
            stat(stats, "总金额(元)", all.toPlainString());
            stat(stats, "计重(公斤)", kg.toPlainString());
            stat(stats, "计件(件)", pieces.toPlainString());
            stat(stats, "回收(单)", String.valueOf(list.size()));
        } else {
            stat(stats, "24小时回收金额(元)", all.toPlainString());
            stat(stats, "合约客户(元)", contract.toPlainString());
            stat(stats, "普通客户(元)", all.subtract(contract).toPlainString());
            stat(stats, "计重(公斤)", kg.toPlainString());
            stat(stats, "计件(件)", pieces.toPlainString());
            stat(stats, "今日回收(单)", String.valueOf(list.size()));
        }
        return stats;
    }

    private static void stat(JSONArray stats, String title, String data) {
        JSONObject s = new JSONObject(true);
        s.put("title", title);
        s.put("data", data);
        stats.add(s);
    }
}
