package com.ralnetra.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend: order entry (ReceivingGoodsActivity, ReceivingOrderBigBActivity,
 * EditTransitActivity) and the file upload behind UploadAllFileService.
 * <p>
 * Every saved order goes into {@link Store#orders}, shaped as the app's ReceivingOrderBean so the
 * order lists can hand it on as they are: id, orderNo, kind ("rider" for 收货/卖货/门店收货/上车,
 * "transfer" for 中转, "bigB" for a big-B dispatch order), orderType (the form's mode, 0-4),
 * riderId/riderName (who entered it), shopId/shopName, address and customerAddress
 * (CustomerAddressBean), customerName, customerTel, categoryItems (RecoveryOrderCategoryItemBean:
 * categoryId, name, path, quantity, quantityUnits, unitPrice, totalPrice, feeType 1 收 / 0 付),
 * orderPrice (the net amount, 2 decimals), feeType (1 the rider collects, 2 the rider pays),
 * status (rider orders: 0 待付款, 1 待收款; transfer orders: 3 待确认, 4 已申诉, 5 已确认), audit
 * (null, "price" for /api/audit/order, "beyond" for /api/beyond/audit/order) with auditStatus
 * 0 待审核, mediaFiles and riderOrderMediaFiles (OrderMediaFilesBean url/type/duration), remark
 * and riderRemark, orderUserType (0, or 1 for big-B), userOrderId / bigbOrderId (the order the
 * entry fulfils, as sent), tradeButtonType (OrderPayBtEnum codes), seller (SellerInfo, transfer
 * orders), createDate and placedTime ("yyyy-MM-dd HH:mm:ss"). Big-B orders also carry category
 * (comma-joined names), estimatedGrossProfit, needForklift, vanType/vanTypeName and orderStatus 1.
 * <p>
 * Rules: a category must be a leaf of the tree with a quantity above 0; on 收货 (modes 0 and 2)
 * a unit price above the category's maxPrice needs an audit (17001), on 卖货 (mode 1) one below
 * its minPrice too (17002), and a 收货 the rider pays for beyond the remaining credit needs an
 * over-limit audit (17003). /api/order/check answers those codes; /api/order/save refuses with
 * them. A saved 收货 the rider pays for uses up credit (seed "orderEntry".credit, per rider id;
 * a rider without one has the credit line disabled).
 */
final class EntryEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int NEEDS_AUDIT_HIGH = 17001;
    private static final int NEEDS_AUDIT_LOW = 17002;
    private static final int OVER_CREDIT = 17003;

    private EntryEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        JSONObject seed = store.object("orderEntry");
        Map<String, BackendServer.Raw> uploads = new HashMap<>(); // stored name -> content type and bytes

        // CategoryInfoBean tree (three levels): id, name, path, unit, unitPrice, maxPrice, minPrice, children.
        server.riderRoute("GET", "/api/category/tree", call -> seed.getJSONArray("categoryTree"));

        // RemainingAmountBean {disabled, remainingAmount}.
        server.riderRoute("GET", "/api/rider/remainingAmount", call -> {
            BigDecimal left = credit(seed, call.rider());
            return obj("disabled", left == null, "remainingAmount", left == null ? null : money(left));
        });

        // AddReceivingGoodsReq in, ReceivingGoodsInfoResp {orderId, status, orderPrice, tradeButtonType} out.
        server.riderRoute("POST", "/api/order/check", call -> {
            JSONObject order = riderOrder(store, seed, call, "rider");
            checkRules(seed, call.rider(), order);
            JSONObject data = result(order);
            data.remove("orderId"); // not saved yet
            return data;
        });
        server.riderRoute("POST", "/api/order/save", call -> {
            JSONObject order = riderOrder(store, seed, call, "rider");
            checkRules(seed, call.rider(), order);
            if (usesCredit(order)) {
                BigDecimal left = credit(seed, call.rider());
                if (left != null) call.rider().put("remainingAmount", money(left.subtract(order.getBigDecimal("orderPrice"))));
            }
            store.orders.add(order);
            return result(order);
        });
        server.riderRoute("POST", "/api/audit/order", call -> {
            JSONObject order = riderOrder(store, seed, call, "rider");
            order.put("audit", "price");
            order.put("auditStatus", 0);
            store.orders.add(order);
            return null;
        });
        server.riderRoute("POST", "/api/beyond/audit/order", call -> {
            JSONObject order = riderOrder(store, seed, call, "rider");
            order.put("audit", "beyond");
            order.put("auditStatus", 0);
            store.orders.add(order);
            return null;
        });

        // 中转: sellId is the rider whose transfer code was scanned; the order waits for that rider's confirmation.
        server.riderRoute("POST", "/api/order/transfer", call -> {
            JSONObject order = riderOrder(store, seed, call, "transfer");
            String sellId = call.bodyString("sellId");
            JSONObject seller = store.riders.get(sellId);
            if (seller == null) throw new ApiError(ApiError.NOT_FOUND, "中转对象不存在");
            if (sellId.equals(call.riderId())) throw new ApiError(ApiError.BAD_REQUEST, "不能中转给自己");
            order.put("seller", seller(store, seller));
            order.put("sellId", sellId);
            order.put("status", 3);
            store.orders.add(order);
            return result(order);
        });

        // Edit of one's own transfer order (id = the order's id) before the seller has confirmed it.
        server.riderRoute("POST", "/api/order/transfer/edit", call -> {
            String id = call.bodyString("id");
            JSONObject old = store.orders.stream().filter(o -> id.equals(o.getString("id"))
                    && OrderStore.TRANSFER.equals(OrderStore.kind(o))).findFirst().orElse(null);
            if (old == null) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
            if (!call.riderId().equals(old.getString("riderId"))) throw new ApiError(ApiError.BAD_REQUEST, "只能修改自己录入的中转单");
            if (old.getIntValue("status") == 5) throw new ApiError(ApiError.BAD_REQUEST, "订单已确认，不能修改");
            JSONObject edit = riderOrder(store, seed, call, "transfer");
            for (String f : new String[]{"categoryItems", "orderPrice", "feeType", "remark", "riderRemark"}) old.put(f, edit.get(f));
            if (edit.get("mediaFiles") != null) { // sent only when files were added
                old.put("mediaFiles", edit.get("mediaFiles"));
                old.put("riderOrderMediaFiles", edit.get("mediaFiles"));
            }
            if (edit.getString("shopId") != null) {
                old.put("shopId", edit.getString("shopId"));
                old.put("shopName", edit.getString("shopName"));
            }
            old.put("status", 3);
            old.put("editDate", now());
            return result(old);
        });

        // CarTypeInfo list {desc, vanType}.
        server.riderRoute("GET", "/api/basic/van/select", call -> seed.getJSONArray("vanTypes"));

        // ShopInfoBean list {shopId, shopName, riders: RiderInfo {id, name, mobile, riderNo}}.
        server.riderRoute("GET", "/api/shop/shopRiders/list", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : store.shops) {
                JSONArray riders = RiderEndpoints.shop(store, s, call.riderId()).getJSONArray("riders");
                list.add(obj("shopId", s.getString("id"), "shopName", s.getString("name"), "riders", riders));
            }
            return list;
        });

        // AddBigReceivingGoodsReq: a big-B order dispatched to a grid (and maybe one of its riders).
        server.riderRoute("POST", "/api/order/save/BigBOrder", call -> {
            JSONObject b = call.body();
            String category = b.getString("category");
            if (category == null || category.isBlank()) throw new ApiError(ApiError.BAD_REQUEST, "请选择品类");
            BigDecimal profit = decimal(b.getString("estimatedGrossProfit"));
            if (profit == null) throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的预估毛利");
            JSONObject order = base(store, call, "bigB", 0);
            order.put("orderUserType", 1);
            order.put("bigbOrderId", order.getString("id"));
            order.put("orderStatus", 1);
            order.put("category", category);
            order.put("estimatedGrossProfit", money(profit));
            order.put("needForklift", b.getIntValue("needForklift"));
            customer(order, b.getJSONObject("address"));
            shop(store, order, b.getString("shopId"));
            String riderId = b.getString("riderId");
            if (riderId != null && !riderId.isEmpty()) {
                JSONObject shop = store.shops.stream().filter(s -> s.getString("id").equals(order.getString("shopId"))).findFirst().orElse(null);
                if (shop == null || !shop.getJSONArray("riders").contains(riderId)) throw new ApiError(ApiError.BAD_REQUEST, "所选员工不属于该网格");
                order.put("riderId", riderId);
                order.put("riderName", store.riders.get(riderId).getString("name"));
            } else {
                order.put("riderId", null);
                order.put("riderName", null);
            }
            String vanType = b.getString("vanType");
            if (vanType != null && !vanType.isEmpty()) {
                JSONObject van = seed.getJSONArray("vanTypes").stream().map(v -> (JSONObject) v)
                        .filter(v -> vanType.equals(v.getString("vanType"))).findFirst().orElse(null);
                if (van == null) throw new ApiError(ApiError.BAD_REQUEST, "货车类型不存在");
                order.put("vanType", Integer.parseInt(vanType));
                order.put("vanTypeName", van.getString("desc"));
            }
            order.put("mediaFiles", b.getJSONArray("mediaFiles"));
            order.put("orderMediaFiles", b.getJSONArray("mediaFiles"));
            order.put("remark", b.getString("remark"));
            store.orders.add(order);
            return null;
        });

        // Multipart "file" (an image or a video) in, {src} out: src is where the file is served, with
        // the bytes and content type uploaded.
        server.riderRoute("POST", "/api/oss/upload", call -> {
            String[] part = filePart(new String(call.bodyBytes(), StandardCharsets.ISO_8859_1));
            if (part == null) throw new ApiError(ApiError.BAD_REQUEST, "请选择要上传的文件");
            String type = part[1].toLowerCase(Locale.ROOT);
            if (!type.startsWith("image/") && !type.startsWith("video/")) throw new ApiError(ApiError.BAD_REQUEST, "只能上传图片或视频");
            if (part[2].isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "文件为空，请重新选择");
            int dot = part[0].lastIndexOf('.');
            String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? part[0].substring(dot).toLowerCase(Locale.ROOT) : "");
            uploads.put(name, new BackendServer.Raw(part[1], part[2].getBytes(StandardCharsets.ISO_8859_1)));
            return obj("src", "${host}/files/" + name);
        });
        server.openRoute("GET", "/files/{name}", call -> {
            BackendServer.Raw file = uploads.get(call.pathVar("name"));
            if (file == null) throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            return file;
        });
    }

    /** A rider order from an AddReceivingGoodsReq body, checked for its categories (not yet stored). */
    private static JSONObject riderOrder(Store store, JSONObject seed, Call call, String kind) {
        JSONObject b = call.body();
        JSONArray items = b.getJSONArray("categoryItems");
        if (items == null || items.isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "请输入品类");
        JSONArray lines = new JSONArray();
        BigDecimal net = BigDecimal.ZERO;
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject category = leaf(seed.getJSONArray("categoryTree"), item.getString("categoryId"));
            if (category == null) throw new ApiError(ApiError.BAD_REQUEST, "品类不存在");
            String name = category.getString("name");
            BigDecimal quantity = decimal(item.getString("quantity"));
            if (quantity == null || quantity.signum() <= 0) throw new ApiError(ApiError.BAD_REQUEST, "请输入" + name + "的数量");
            BigDecimal total = decimal(item.getString("totalPrice"));
            if (total == null || total.signum() < 0) total = BigDecimal.ZERO;
            int feeType = item.getIntValue("feeType") == 1 ? 1 : 0;
            net = feeType == 1 ? net.add(total) : net.subtract(total);
            lines.add(obj("id", UUID.randomUUID().toString().replace("-", ""), "categoryId", category.getString("id"),
                    "name", name, "path", category.getString("path"), "quantity", quantity.stripTrailingZeros().toPlainString(),
                    "quantityUnits", category.getString("unit"), "unitPrice", item.getString("unitPrice"),
                    "totalPrice", money(total), "feeType", feeType,
                    "maxPrice", category.getString("maxPrice"), "minPrice", category.getString("minPrice")));
        }
        JSONObject order = base(store, call, kind, b.getIntValue("orderType"));
        order.put("categoryItems", lines);
        order.put("orderPrice", money(net.abs()));
        order.put("feeType", net.signum() > 0 ? 1 : 2);
        order.put("status", net.signum() > 0 ? 1 : 0);
        order.put("tradeButtonType", net.signum() > 0 ? strings("3", "6", "4") : strings("1", "5", "2"));
        customer(order, b.getJSONObject("address"));
        order.put("addressType", b.getIntValue("addressType"));
        if (b.getJSONObject("location") != null) order.put("location", b.getJSONObject("location"));
        shop(store, order, b.getString("shopId"));
        order.put("mediaFiles", b.getJSONArray("mediaFiles"));
        order.put("riderOrderMediaFiles", b.getJSONArray("mediaFiles"));
        order.put("remark", b.getString("remark"));
        order.put("riderRemark", b.getString("remark"));
        order.put("orderUserType", "1".equals(b.getString("orderUserType")) ? 1 : 0);
        order.put("userOrderId", b.getString("userOrderId"));
        order.put("bigbOrderId", b.getString("bigbOrderId"));
        order.put("orderId", b.getString("orderId"));
        return order;
    }

    /** The fields every saved order has; the id is the next free number. */
    private static JSONObject base(Store store, Call call, String kind, int orderType) {
        long id = store.orders.stream().map(o -> o.getString("id")).filter(s -> s != null && s.matches("\\d{1,18}"))
                .mapToLong(Long::parseLong).max().orElse(60000) + 1;
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(id));
        o.put("riderOrderId", String.valueOf(id));
        o.put("orderNo", ("bigB".equals(kind) ? "BB" : "transfer".equals(kind) ? "ZZ" : "RO")
                + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        o.put("kind", kind);
        o.put("orderType", orderType);
        o.put("riderId", call.riderId());
        o.put("riderName", call.rider().getString("name"));
        o.put("createDate", now());
        o.put("placedTime", o.getString("createDate"));
        return o;
    }

    /** The 17001/17002/17003 rules of a rider order. */
    private static void checkRules(JSONObject seed, JSONObject rider, JSONObject order) {
        int type = order.getIntValue("orderType");
        for (Object o : order.getJSONArray("categoryItems")) {
            JSONObject item = (JSONObject) o;
            BigDecimal price = decimal(item.getString("unitPrice"));
            BigDecimal max = decimal(item.getString("maxPrice")), min = decimal(item.getString("minPrice"));
            if (price == null) continue;
            if ((type == 0 || type == 2) && max != null && price.compareTo(max) > 0) {
                throw new ApiError(NEEDS_AUDIT_HIGH, item.getString("name") + "单价高于最高收购价" + money(max) + "元，需提交审核，是否继续？");
            }
            if (type == 1 && min != null && price.compareTo(min) < 0) {
                throw new ApiError(NEEDS_AUDIT_LOW, item.getString("name") + "单价低于最低售价" + money(min) + "元，需提交审核，是否继续？");
            }
        }
        BigDecimal left = credit(seed, rider);
        if (usesCredit(order) && left != null && order.getBigDecimal("orderPrice").compareTo(left) > 0) {
            throw new ApiError(OVER_CREDIT, "本单需付费" + order.getString("orderPrice") + "元，超出剩余额度" + money(left) + "元，需提交超额审核，是否继续？");
        }
    }

    /** A 收货 (mode 0 or 2) the rider pays for. */
    private static boolean usesCredit(JSONObject order) {
        int type = order.getIntValue("orderType");
        return (type == 0 || type == 2) && order.getIntValue("feeType") == 2;
    }

    /** The rider's remaining credit, or null when the rider has no credit line. */
    private static BigDecimal credit(JSONObject seed, JSONObject rider) {
        if (!rider.containsKey("remainingAmount")) {
            JSONObject credit = seed.getJSONObject("credit");
            rider.put("remainingAmount", credit == null ? null : credit.getString(rider.getString("id")));
        }
        return decimal(rider.getString("remainingAmount"));
    }

    private static JSONObject result(JSONObject order) {
        return obj("orderId", order.getString("id"), "status", order.getIntValue("feeType") == 1 ? 1 : 0,
                "orderPrice", order.getString("orderPrice"), "tradeButtonType", order.get("tradeButtonType"));
    }

    /** address and customerAddress (CustomerAddressBean as sent), customerName and customerTel. */
    private static void customer(JSONObject order, JSONObject address) {
        order.put("address", address);
        order.put("customerAddress", address);
        order.put("customerName", address == null ? null : address.getString("contactName"));
        order.put("customerTel", address == null ? null : address.getString("mobile"));
        order.put("customerType", address == null ? 0 : address.getIntValue("customerType"));
    }

    private static void shop(Store store, JSONObject order, String shopId) {
        if (shopId == null || shopId.isEmpty()) return;
        JSONObject shop = store.shops.stream().filter(s -> shopId.equals(s.getString("id"))).findFirst().orElse(null);
        if (shop == null) throw new ApiError(ApiError.BAD_REQUEST, "网格不存在");
        order.put("shopId", shopId);
        order.put("shopName", shop.getString("name"));
    }

    /** SellerInfo {id, name, mobile, shopName}: the rider and the first of the rider's shops. */
    private static JSONObject seller(Store store, JSONObject rider) {
        String shopName = store.shopsOf(rider.getString("id")).stream().map(s -> s.getString("name")).findFirst().orElse("");
        return obj("id", rider.getString("id"), "name", rider.getString("name"), "mobile", rider.getString("mobile"), "shopName", shopName);
    }

    /** The leaf category with the id, anywhere in the tree. */
    private static JSONObject leaf(JSONArray nodes, String id) {
        if (nodes == null || id == null) return null;
        for (Object o : nodes) {
            JSONObject node = (JSONObject) o;
            JSONArray children = node.getJSONArray("children");
            if (children == null || children.isEmpty()) {
                if (id.equals(node.getString("id"))) return node;
            } else {
                JSONObject found = leaf(children, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * {name of the "file" part, its content type, its content}, or null when absent. The body is
     * read as ISO-8859-1, one char per byte, so the content turns back into the bytes sent.
     */
    private static String[] filePart(String body) {
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) return null;
        String boundary = body.substring(0, eol);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            if (!headers.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"file\".*")) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return new String[]{file.find() ? file.group(1) : "", type.find() ? type.group(1).trim() : "", content};
        }
        return null;
    }

    private static BigDecimal decimal(String s) {
        try {
            return s == null || s.isBlank() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JSONArray strings(String... values) {
        JSONArray a = new JSONArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        return o;
    }
}
