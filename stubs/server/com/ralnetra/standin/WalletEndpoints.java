package com.ralnetra.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.UUID;

/**
 * Stand-in backend: the rider's wallet (WalletActivity, WalletBalanceActivity, WalletDetailsInfoActivity,
 * WalletBindingCardActivity, WalletBankDetailActivity, WalletRechargeActivity, PayWebActivity; beans
 * WalletInfoResp, WalletBankInfo, WalletDetailsInfoResp, WalletRechargeResp, RechargeResult).
 * Each rider's account lives in memory, seeded from the seed's "wallet" key: amount, bound cards,
 * statement rows (newest first), the SMS codes last sent (6 digits, the length of the app's code
 * box) and recharge orders.
 *
 * Recharging is billing: this stand-in takes no payment, so an order stays unpaid and its result
 * poll answers failure (3). Only a test may mark an order paid (its "paid" field, reached through
 * {@link #account}); the poll then answers success (1) and credits the amount once.
 */
public final class WalletEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] ICON_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");
    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store();
        JSONObject wallet = store.object("wallet"); // a seed without the key gets an empty wallet
        store.seed.put("wallet", wallet);
        if (!wallet.containsKey("accounts")) wallet.put("accounts", new JSONObject(true));
        if (!wallet.containsKey("banks")) wallet.put("banks", new JSONArray());

        // WalletInfoResp {amount, isBankCard (1 = a card is bound), bankList[WalletBankInfo]}.
        server.riderRoute("GET", "/api/wallet/info", call -> {
            JSONObject account = account(store, call.riderId());
            JSONObject data = new JSONObject(true);
            data.put("amount", account.getString("amount"));
            data.put("isBankCard", account.getJSONArray("cards").isEmpty() ? 0 : 1);
            data.put("bankList", new JSONArray(new ArrayList<>(account.getJSONArray("cards"))));
            return data;
        });

        // WalletDetailsInfoResp {list[WalletDetailsInfo]}: one page of the statement.
        server.riderRoute("GET", "/api/wallet/detailPage", call -> {
            JSONArray rows = account(store, call.riderId()).getJSONArray("statement");
            int limit = Math.max(1, call.queryInt("limit", 20));
            int from = Math.min(rows.size(), (Math.max(1, call.queryInt("page", 1)) - 1) * limit);
            JSONObject data = new JSONObject(true);
            data.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)))));
            return data;
        });

        // The code for binding a card; the app sends no phone, so it goes to the rider's own mobile.
        server.riderRoute("GET", "/api/wallet/sendMsgCode", call -> sendCode(store, call, "bindCard"));

        // WalletBankInfo of the card number's bank {bankCode, bankName, background, bankIcon, quotaMessage}.
        server.riderRoute("GET", "/api/wallet/checkBankNo", call -> bankOf(store, call.query("bankNo")));

        // Body WalletBindingCardReq {name, identityNo, bankNo, mobile, msgCode, bankCode}.
        server.riderRoute("POST", "/api/wallet/bindCard", call -> {
            JSONObject account = account(store, call.riderId());
            if (call.bodyString("name").isEmpty()) throw new ApiError(ApiError.BAD_REQUEST, "请输入持卡人姓名");
            if (!call.bodyString("identityNo").matches("\\d{17}[\\dXx]")) throw new ApiError(ApiError.BAD_REQUEST, "身份证号格式不正确");
            if (!call.bodyString("mobile").matches("1\\d{10}")) throw new ApiError(ApiError.BAD_MOBILE, "手机号格式不正确");
            String bankNo = call.bodyString("bankNo");
            JSONObject card = bankOf(store, bankNo);
            if (!card.getString("bankCode").equals(call.bodyString("bankCode"))) throw new ApiError(ApiError.BAD_REQUEST, "银行卡号与所属银行不符");
            for (Object c : account.getJSONArray("cards")) {
                if (bankNo.equals(((JSONObject) c).getString("bankNo"))) throw new ApiError(ApiError.BAD_REQUEST, "该银行卡已绑定");
            }
            takeCode(account, "bindCard", call.bodyString("msgCode"));
            addCard(store, call.riderId(), bankNo);
            return null;
        });

        server.riderRoute("GET", "/api/wallet/bankInfo", call -> card(account(store, call.riderId()), call.query("id")));

        server.riderRoute("GET", "/api/wallet/unbindCard", call -> {
            JSONObject account = account(store, call.riderId());
            account.getJSONArray("cards").remove(card(account, call.query("cardId")));
            return null;
        });

        server.riderRoute("GET", "/api/wallet/withdraw/code", call -> sendCode(store, call, "withdraw"));

        // Body WalletWithdrawReq {amount, cardId, code}: the balance falls at once and a row is added.
        server.riderRoute("POST", "/api/wallet/withdraw", call -> {
            JSONObject account = account(store, call.riderId());
            JSONObject card = card(account, call.bodyString("cardId"));
            BigDecimal amount = amount(call.bodyString("amount"));
            if (amount.compareTo(account.getBigDecimal("amount")) > 0) throw new ApiError(ApiError.BAD_REQUEST, "余额不足");
            takeCode(account, "withdraw", call.bodyString("code"));
            move(account, amount.negate(), "提现-" + cardName(card));
            return null;
        });

        // Body WalletRechargeReq {amount, cardId}; WalletRechargeResp {rechargeUrl, outTradeNo, amount}.
        server.riderRoute("POST", "/api/wallet/recharge", call -> {
            JSONObject account = account(store, call.riderId());
            JSONObject order = new JSONObject(true);
            order.put("outTradeNo", "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            order.put("amount", amount(call.bodyString("amount")).setScale(2).toPlainString());
            order.put("cardId", card(account, call.bodyString("cardId")).getString("id"));
            order.put("paid", false);
            account.getJSONObject("recharges").put(order.getString("outTradeNo"), order);
            JSONObject data = new JSONObject(true);
            data.put("rechargeUrl", "${host}/pay/recharge/" + order.getString("outTradeNo"));
            data.put("outTradeNo", order.getString("outTradeNo"));
            data.put("amount", order.getString("amount"));
            return data;
        });

        // RechargeResult {result}: 3 (failed) while unpaid, which it stays unless a test pays it; 1 once paid.
        server.riderRoute("GET", "/api/wallet/rechargeResult/{outTradeNo}", call -> {
            JSONObject account = account(store, call.riderId());
            JSONObject order = account.getJSONObject("recharges").getJSONObject(call.pathVar("outTradeNo"));
            if (order == null) throw new ApiError(ApiError.NOT_FOUND, "充值订单不存在");
            if (order.getBooleanValue("paid") && !order.getBooleanValue("credited")) {
                order.put("credited", true);
                move(account, order.getBigDecimal("amount"), "充值-" + cardName(card(account, order.getString("cardId"))));
            }
            JSONObject data = new JSONObject(true);
            data.put("result", order.getBooleanValue("paid") ? 1 : 3);
            return data;
        });

        // The payment page a recharge's rechargeUrl names: it shows the order and takes no payment.
        server.openRoute("GET", "/pay/recharge/{outTradeNo}", call -> {
            String no = call.pathVar("outTradeNo");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                    + "<h1>收银台</h1><p>订单号 " + no.replaceAll("[^0-9A-Za-z]", "")
                    + "</p><p>本服务不收款，订单保持未支付。</p></body></html>";
            return new BackendServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // Every card's bankIcon.icon2x.
        server.openRoute("GET", "/static/bank/{name}", call -> new BackendServer.Raw("image/png", ICON_PNG));
    }

    /**
     * The rider's live account {amount, cards, statement, smsCodes, recharges}, made on first use
     * from the seed's wallet.accounts entry; tests read and arrange the stand-in's state through it.
     */
    public static JSONObject account(Store store, String riderId) {
        synchronized (store) {
            JSONObject accounts = store.seed.getJSONObject("wallet").getJSONObject("accounts");
            JSONObject account = accounts.getJSONObject(riderId);
            if (account == null) {
                account = new JSONObject(true);
                accounts.put(riderId, account);
            }
            if (!account.containsKey("amount")) account.put("amount", "0.00");
            for (String list : new String[]{"cards", "statement"}) {
                if (account.getJSONArray(list) == null) account.put(list, new JSONArray());
            }
            for (String map : new String[]{"smsCodes", "recharges"}) {
                if (account.getJSONObject(map) == null) account.put(map, new JSONObject(true));
            }
            return account;
        }
    }

    /** Binds a card of a known bank to the rider, as bindCard does once its checks pass; returns it. */
    public static JSONObject addCard(Store store, String riderId, String bankNo) {
        synchronized (store) {
            JSONObject card = new JSONObject(true);
            card.put("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            card.put("bankNo", bankNo);
            card.putAll(bankOf(store, bankNo));
            account(store, riderId).getJSONArray("cards").add(card);
            return card;
        }
    }

    /** The seed bank whose BIN starts the card number, as a WalletBankInfo without an id. */
    private static JSONObject bankOf(Store store, String bankNo) {
        if (bankNo == null || !bankNo.matches("\\d{16,19}")) throw new ApiError(ApiError.BAD_REQUEST, "银行卡号格式不正确");
        for (Object b : store.object("wallet").getJSONArray("banks")) {
            JSONObject bank = (JSONObject) b;
            if (bank.getJSONArray("bins").stream().anyMatch(bin -> bankNo.startsWith(String.valueOf(bin)))) {
                JSONObject info = new JSONObject(true);
                for (String f : new String[]{"bankCode", "bankName", "background", "quotaMessage"}) info.put(f, bank.getString(f));
                JSONObject icon = new JSONObject(true);
                icon.put("icon2x", "${host}/static/bank/" + bank.getString("bankCode") + ".png");
                info.put("bankIcon", icon);
                return info;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "暂不支持该银行的银行卡");
    }

    private static JSONObject card(JSONObject account, String id) {
        for (Object c : account.getJSONArray("cards")) {
            if (((JSONObject) c).getString("id").equals(id)) return (JSONObject) c;
        }
        throw new ApiError(ApiError.NOT_FOUND, "银行卡不存在");
    }

    private static String cardName(JSONObject card) {
        String no = card.getString("bankNo");
        return card.getString("bankName") + "(" + no.substring(no.length() - 4) + ")";
    }

    /** A positive amount with at most two decimals. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0 && amount.scale() <= 2) return amount;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的金额");
    }

    /** Changes the balance and adds the statement row {reason, createDate, value, paymentType 1 in / 2 out, balance}. */
    private static void move(JSONObject account, BigDecimal change, String reason) {
        BigDecimal balance = account.getBigDecimal("amount").add(change).setScale(2);
        account.put("amount", balance.toPlainString());
        JSONObject row = new JSONObject(true);
        row.put("reason", reason);
        row.put("createDate", LocalDateTime.now().format(TIME));
        row.put("value", change.abs().setScale(2).toPlainString());
        row.put("paymentType", change.signum() > 0 ? 1 : 2);
        row.put("balance", balance.toPlainString());
        account.getJSONArray("statement").add(0, row);
    }

    private static Object sendCode(Store store, Call call, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        account(store, call.riderId()).getJSONObject("smsCodes").put(purpose, code);
        System.out.println("SMS code (" + purpose + ") for " + call.rider().getString("mobile") + ": " + code);
        return null;
    }

    /** Uses up the purpose's code if it matches; a wrong code keeps it. */
    private static void takeCode(JSONObject account, String purpose, String code) {
        JSONObject codes = account.getJSONObject("smsCodes");
        if (code.isEmpty() || !code.equals(codes.getString(purpose))) throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        codes.remove(purpose);
    }
}
