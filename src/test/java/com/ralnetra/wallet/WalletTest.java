/*
 * Exercises the wallet screens under Robolectric against the account that Backend's store holds
 * for rider 1001. It covers balance and card display, the paged statement, binding and unbinding a
 * card, recharge through the payment page, and withdrawal with an SMS code. setUp signs the rider
 * in and empties both the stored cards and the cached card, so each test starts with none; tests
 * that need a card add it through WalletEndpoints.addCard. Each screen is built from the intent
 * the previous one queued, read through next once the asynchronous reply lands. Results are
 * checked on screen and in the account JSON, which the store updates in place.
 */
package com.ralnetra.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetra.Backend;
import com.ralnetra.MainActivity;
import com.ralnetra.R;
import com.ralnetra.response.WalletRechargeResp;
import com.ralnetra.standin.WalletEndpoints;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.PayWebActivity;
import com.ralnetra.view.activity.wallet.WalletActivity;
import com.ralnetra.view.activity.wallet.WalletBalanceActivity;
import com.ralnetra.view.activity.wallet.WalletBankDetailActivity;
import com.ralnetra.view.activity.wallet.WalletBindingCardActivity;
import com.ralnetra.view.activity.wallet.WalletBindingCardSuccessActivity;
import com.ralnetra.view.activity.wallet.WalletDetailsInfoActivity;
import com.ralnetra.view.activity.wallet.WalletRechargeActivity;
import com.ralnetra.view.activity.wallet.WalletRechargeSuccessActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBindingCardBinding;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletRechargeBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The wallet against the stand-in, as rider 张伟 (1001, riderType 1) reaches it. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String RIDER = "1001";
    private static final String CARD_NO = "6217001234567890"; // 中国建设银行 in the seed
    /**
     * The rider's account object, fetched once per test; later assertions read balance, cards,
     * statement, smsCodes and recharges from this same object after the screens act.
     */
    private JSONObject account;

    @Before
    public void setUp() {
        // The permissions are granted before any screen starts, so any request for them is
        // answered as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.signIn("13812340001");
        account = WalletEndpoints.account(Backend.get().store(), RIDER);
        // Cards are cleared both in the store and in the PersistentInMemory cache, so no test sees
        // a card left by an earlier one.
        account.getJSONArray("cards").clear();
        PersistentInMemory.getInstance().setWalletBankInfo(null);
    }

    @After
    public void tearDown() {
        // Screens started here are not tracked the way Screens tracks them, so only the app is
        // stopped.
        Backend.stopApp();
    }

    @Test
    public void profileOpensWalletWithBalanceAndCardThenBalanceScreen() {
        WalletEndpoints.addCard(Backend.get().store(), RIDER, CARD_NO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tv_mine).performClick();
        // The profile name appearing shows that rider info has loaded before the wallet entry is
        // tapped.
        Backend.waitFor(() -> "张伟".equals(text(main, R.id.am_tv_name)));
        main.findViewById(R.id.fl_money).performClick();
        WalletActivity wallet = start(WalletActivity.class, next(main));

        // One child in the bank layout means the card list reply has arrived and been inflated.
        Backend.waitFor(() -> wallet.getMBinding().awLlBankInfoLayout.getChildCount() == 1);
        assertEquals(account.getString("amount"), wallet.getMBinding().awBalanceValue.getText().toString());
        assertEquals("我的银行卡", wallet.getMBinding().awTvBankTitle.getText().toString());
        assertEquals("中国建设银行", text(wallet, R.id.iwb_tv_title));
        // Only the last four digits of CARD_NO are shown, after a masking prefix.
        assertEquals("****  7890", text(wallet, R.id.iwb_tv_bank_num));

        wallet.getMBinding().awRlBalanceLayout.performClick();
        WalletBalanceActivity balance = start(WalletBalanceActivity.class, next(wallet));
        assertEquals(account.getString("amount"), balance.getMBinding().awbTvBalanceValue.getText().toString());
        assertEquals("提现", balance.getMBinding().awbTvPayment.getText().toString());
        balance.getMBinding().awbTvPayment.performClick();
        Intent withdraw = next(balance);
        assertEquals(WalletRechargeActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(withdraw.getBooleanExtra("isWithdraw", false));
        balance.getMBinding().awbTvTitleDetails.performClick();
        assertEquals(WalletDetailsInfoActivity.class.getName(), next(balance).getComponent().getClassName());
    }

    @Test
    public void statementShowsRowsAndLoadsTheNextPage() {
        // The statement is replaced by 25 rows built from i = 25 down to 1; the first has value
        // 25.00, paymentType 1 (odd i) and balance 125.00.
        JSONArray rows = account.getJSONArray("statement");
        rows.clear();
        for (int i = 25; i > 0; i--) {
            rows.add(JSON.parseObject("{\"reason\":\"订单收款\",\"createDate\":\"2024-06-01 10:00:" + (10 + i)
                    + "\",\"value\":\"" + i + ".00\",\"paymentType\":" + (i % 2 == 1 ? 1 : 2) + ",\"balance\":\"" + (100 + i) + ".00\"}"));
        }
        WalletDetailsInfoActivity details = start(WalletDetailsInfoActivity.class, null);
        RecyclerView list = details.getMBinding().awdiRecyclerview;
        // The first page holds 20 rows; a child count above zero means rows are bound before they
        // are read.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        // Row 0 (i = 25, paymentType 1) shows +25.00 and row 1 (i = 24, paymentType 2) shows
        // -24.00, so the sign follows paymentType.
        assertEquals("+25.00", text(list.getChildAt(0), R.id.iwdi_tv_money));
        assertEquals("-24.00", text(list.getChildAt(1), R.id.iwdi_tv_money));
        assertEquals("余额125.00", text(list.getChildAt(0), R.id.iwdi_tv_balance));

        details.getMBinding().refreshLayout.autoLoadMore();
        // The footer animates on the main looper; idling one second lets it finish and fire the
        // load that brings the last 5 rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the footer's pull animation
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void bindCardWithSmsCodeThenSuccessScreen() {
        ActivityBindingCardBinding form = start(WalletBindingCardActivity.class, null).getMBinding();
        form.abcTvGetCode.performClick();
        waitToast("发送验证码成功");
        // The expected code is read from the account's smsCodes.bindCard, which is set only after
        // the code request above has succeeded.
        fill(form, CARD_NO, account.getJSONObject("smsCodes").getString("bindCard"));
        form.awrTvBinding.performClick();

        // The binding screen is reached through its binding's root context, because start's result
        // was not kept.
        Activity binding = (Activity) form.getRoot().getContext();
        Intent success = next(binding);
        assertEquals(WalletBindingCardSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(binding.isFinishing());
        assertEquals(CARD_NO, account.getJSONArray("cards").getJSONObject(0).getString("bankNo"));
        WalletBindingCardSuccessActivity done = start(WalletBindingCardSuccessActivity.class, success);
        done.getMBinding().awbFlRecharge.performClick();
        assertEquals(WalletRechargeActivity.class.getName(), next(done).getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeShowsServerMessageAndBindsNothing() {
        ActivityBindingCardBinding form = start(WalletBindingCardActivity.class, null).getMBinding();
        form.abcTvGetCode.performClick();
        waitToast("发送验证码成功");
        String code = account.getJSONObject("smsCodes").getString("bindCard");
        // The wrong code is chosen so that it always differs from the real one: 111111 if the real
        // code is 000000, otherwise 000000.
        fill(form, CARD_NO, code.equals("000000") ? "111111" : "000000");
        form.awrTvBinding.performClick();
        waitToast("验证码错误");
        assertTrue(account.getJSONArray("cards").isEmpty());
    }

    @Test
    public void formChecksNameTheFirstEmptyFieldAndTheServerRejectsAnUnknownBank() {
        ActivityBindingCardBinding form = start(WalletBindingCardActivity.class, null).getMBinding();
        // No wait is needed, because the toast is already shown when the click returns; the name
        // is the first empty field.
        form.awrTvBinding.performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        // No code was requested and the card's bank is unknown, yet the message that comes back
        // names the bank, so the bank is what the server rejects.
        fill(form, "6000001234567890", "123456");
        form.awrTvBinding.performClick();
        waitToast("暂不支持该银行的银行卡");
        assertTrue(account.getJSONArray("cards").isEmpty());
    }

    @Test
    public void cardDetailsThenUnbindClearsTheCachedCard() {
        WalletEndpoints.addCard(Backend.get().store(), RIDER, CARD_NO);
        WalletActivity wallet = start(WalletActivity.class, null);
        Backend.waitFor(() -> wallet.getMBinding().awLlBankInfoLayout.getChildCount() == 1);
        wallet.findViewById(R.id.ibi_layout).performClick();
        WalletBankDetailActivity detail = start(WalletBankDetailActivity.class, next(wallet));
        Backend.waitFor(() -> "中国建设银行".equals(detail.getMBinding().iwbTvTitle.getText().toString()));
        assertEquals("****  7890", detail.getMBinding().iwbTvBankNum.getText().toString());

        detail.getMBinding().abiTvUnbind.performClick();
        Backend.waitFor(detail::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.getJSONArray("cards").isEmpty());
        // The cache was nulled in setUp; after the wallet screens load and unbind, it must be
        // empty again.
        assertNull(PersistentInMemory.getInstance().getWalletBankInfo());
    }

    @Test
    public void rechargeOpensThePaymentPageAndFailsAsUnpaid() {
        WalletEndpoints.addCard(Backend.get().store(), RIDER, CARD_NO);
        String before = account.getString("amount");
        WalletRechargeActivity recharge = start(WalletRechargeActivity.class, null);
        ActivityWalletRechargeBinding screen = recharge.getMBinding();
        Backend.waitFor(() -> "中国建设银行".equals(screen.iwbTvTitle.getText().toString()));
        screen.awrEtMoney.setText("50");
        screen.awrTvRecharge.performClick();
        // The intent carries the created order as JSON under dataJson, and it is parsed back with
        // the same response type.
        Intent payIntent = next(recharge);
        WalletRechargeResp order = JSON.parseObject(payIntent.getStringExtra("dataJson"), WalletRechargeResp.class);
        assertEquals("50", order.getAmount());

        PayWebActivity pay = start(PayWebActivity.class, payIntent);
        // The loaded address ends with the recharge URL in URL-encoded form, so the page wraps
        // that address inside another one.
        assertTrue(shadowOf(pay.getMBinding().awWebView).getLastLoadedUrl()
                .endsWith(URLEncoder.encode(order.getRechargeUrl(), StandardCharsets.UTF_8)));
        // This order was never marked paid, so the page reports failure, starts no screen, and
        // leaves the balance unchanged.
        waitToast("充值失败，请重试");
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(before, account.getString("amount"));
    }

    @Test
    public void rechargeATestMarksPaidOpensTheResultAndCreditsTheBalance() {
        // paidOrder stores an order already marked paid, so the page's check finds it paid and
        // credits the account.
        BigDecimal before = account.getBigDecimal("amount");
        Intent payIntent = paidOrder("20.00");
        PayWebActivity pay = start(PayWebActivity.class, payIntent);
        Intent result = next(pay);
        assertEquals(WalletRechargeSuccessActivity.class.getName(), result.getComponent().getClassName());
        WalletRechargeSuccessActivity done = start(WalletRechargeSuccessActivity.class, result);
        assertEquals("20.00", done.getMBinding().awrTvMoney.getText().toString());
        assertEquals(before.add(new BigDecimal("20.00")), account.getBigDecimal("amount"));
    }

    @Test
    public void aPollAnsweredAfterThePaymentPageClosedActsOnNothing() throws InterruptedException {
        Intent payIntent = paidOrder("30.00");
        ActivityController<PayWebActivity> controller;
        // The page is built and destroyed while the store's monitor is held, so its first poll can
        // only be answered once it is gone.
        synchronized (Backend.get().store()) { // the stand-in answers the first poll only after the page is gone
            controller = Robolectric.buildActivity(PayWebActivity.class, payIntent).setup();
            controller.pause().stop().destroy();
        }
        JSONObject order = account.getJSONObject("recharges").getJSONObject(JSON.parseObject(payIntent.getStringExtra("dataJson")).getString("outTradeNo"));
        // The credited flag shows that the backend has processed the poll.
        Backend.waitFor(() -> order.getBooleanValue("credited"));
        // The sleep lets the reply come back; idling the main looper then runs whatever it posted,
        // and the destroyed page must not start any screen.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void withdrawWithSmsCodeLowersTheBalanceAndRetriesAfterAWrongCode() {
        WalletEndpoints.addCard(Backend.get().store(), RIDER, CARD_NO);
        BigDecimal before = account.getBigDecimal("amount");
        int rows = account.getJSONArray("statement").size();
        // isWithdraw switches the recharge screen to withdrawal, as its 提现金额 title confirms.
        WalletRechargeActivity withdraw = start(WalletRechargeActivity.class,
                new Intent().putExtra("isWithdraw", true));
        ActivityWalletRechargeBinding screen = withdraw.getMBinding();
        Backend.waitFor(() -> "中国建设银行".equals(screen.iwbTvTitle.getText().toString()));
        assertEquals("提现金额", screen.tvTextTitle.getText().toString());
        screen.awrEtMoney.setText("100");

        screen.awrTvWithdraw.performClick();
        String code = withdrawCode();
        enterCode(code.equals("000000") ? "111111" : "000000");
        waitToast("验证码错误");

        // After the first request the button counts down; running 60 seconds of main-looper time
        // ends the countdown, so the second tap sends a new request.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS); // the button counts down before it takes another tap
        screen.awrTvWithdraw.performClick();
        // The code is read again after the second dialog shows, because the new request may have
        // issued a new code.
        enterCode(withdrawCode());
        Intent result = next(withdraw);
        assertEquals(WalletRechargeSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", 0));
        BigDecimal after = before.subtract(new BigDecimal("100"));
        assertEquals(after, account.getBigDecimal("amount"));
        // Exactly one statement row is added, at the front, and its reason names the bank and the
        // card's last four digits.
        assertEquals(rows + 1, account.getJSONArray("statement").size());
        assertEquals("提现-中国建设银行(7890)", account.getJSONArray("statement").getJSONObject(0).getString("reason"));

        WalletActivity wallet = start(WalletActivity.class, null);
        // A fresh wallet screen reads the lowered balance back from the backend, and the check
        // compares it in plain-string form.
        Backend.waitFor(() -> after.toPlainString().equals(wallet.getMBinding().awBalanceValue.getText().toString()));
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The controller is not kept, so the screens opened here are never paused or destroyed by
        // the test.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, once the app's callback has landed. */
    private static Intent next(Activity from) {
        // The wait uses peek so that it does not consume the intent; getNextStartedActivity then
        // removes it, so successive calls return the intents in order.
        Backend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void waitToast(String text) {
        try {
            Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout the check is repeated as assertEquals, so the failure reports the
            // expected and the actual toast text.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fill(ActivityBindingCardBinding form, String cardNo, String code) {
        // Only the card number and the code vary between tests; the holder, ID number and phone
        // are fixed.
        form.abcEtName.setText("张伟");
        form.abcEtCard.setText("11010119900101123X");
        form.abcEtBankCard.setText(cardNo);
        form.abcEtPhone.setText("13812340001");
        form.abcEtCode.setText(code);
    }

    /** Waits for the withdraw code dialog, then answers the code the stand-in sent. */
    private String withdrawCode() {
        // The wait is for a shown dialog that holds codeInputView, so a different dialog on top
        // does not match.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.codeInputView) != null);
        return account.getJSONObject("smsCodes").getString("withdraw");
    }

    private static void enterCode(String code) {
        ViewGroup box = ShadowDialog.getLatestDialog().findViewById(R.id.codeInputView);
        for (int i = 0; i < box.getChildCount(); i++) {
            // Every EditText under the code view receives the whole code, whatever the view's
            // layout.
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(code);
        }
    }

    /** A recharge order the test alone marks paid, and the intent WalletRechargeActivity sends for it. */
    private Intent paidOrder(String amount) {
        // addCard returns the card's JSON, and the order references that card by its id.
        JSONObject card = WalletEndpoints.addCard(Backend.get().store(), RIDER, CARD_NO);
        // The nanoTime suffix keeps order numbers distinct within a run, so no entry in the
        // recharges map is overwritten.
        String no = "RTEST" + System.nanoTime();
        JSONObject order = new JSONObject();
        order.put("outTradeNo", no);
        order.put("amount", amount);
        order.put("cardId", card.getString("id"));
        // The order is stored as paid from the start, so paying needs no interaction with the
        // page.
        order.put("paid", true);
        account.getJSONObject("recharges").put(no, order);
        WalletRechargeResp resp = new WalletRechargeResp();
        // The payment address is Backend's base URL with "/api/" replaced by "/pay/recharge/",
        // followed by the order number.
        resp.setRechargeUrl(Backend.get().baseUrl().replace("/api/", "/pay/recharge/") + no);
        resp.setOutTradeNo(no);
        resp.setAmount(amount);
        return new Intent().putExtra("dataJson", new com.google.gson.Gson().toJson(resp));
    }
}
