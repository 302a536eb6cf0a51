/*
 * Drives the rider's order screens under Robolectric against Backend's in-memory store. After each
 * action it checks both what the screens show and what the store's orders and wallet hold. Each
 * test signs a rider in through Screens.signedIn, which resets the seeded orders, opens screens
 * with Screens.start, finds rows by their shown text and answers dialogs with confirm. Replies
 * arrive asynchronously, so every check that follows a click first waits on Backend.waitFor.
 * tearDown's closeAll destroys every screen a test opened, so no EventBus subscriber outlives its
 * test.
 */
package com.ralnetra.orders;

import static com.ralnetra.orders.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.model.bean.EventRefreshSortBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.standin.OrderStore;
import com.ralnetra.view.activity.GoCarListActivity;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.SellGoodsListActivity;
import com.ralnetra.view.activity.SortActivity;
import com.ralnetra.view.activity.ZhongZhuanGoodsListActivity;
import com.ralnetra.view.activity.ZhongZhuanOrderDetailsActivity;
import com.ralnetra.view.adapter.GoCarAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/** Sales records, boarding orders and transfer orders. */
@RunWith(RobolectricTestRunner.class)
public class SalesRecordsTest {

    @After
    public void tearDown() {
        // closeAll destroys only the screens not yet destroyed and then stops the app, so the next
        // test starts with no screen still registered for events such as EventRefreshSortBean.
        closeAll();
    }

    @Test
    public void salesListShowsItsStatisticsPaysFromTheBalanceAndGivesTheTransferAccount() {
        signedIn("13812340001");
        bankCard("1001");
        // The balance is read before paying, so the later assertion checks the exact deduction of
        // the sale's 80.00 rather than an absolute figure.
        BigDecimal before = balance("1001");
        SellGoodsListActivity sales = start(SellGoodsListActivity.class, new Intent());
        RecyclerView list = sales.getMBinding().aroRecycler;
        // waitShows lays the screen out again on every poll, because rows are only bound once
        // measured; seeing the total means the statistics header was filled from the backend's
        // reply.
        waitShows(sales, list, "490.00"); // 总金额 of the rider's sales
        // A buyer's name is checked as well, because the header alone could carry text; this
        // proves data rows were bound below it.
        assertTrue(text(list).contains("星火废品站")); // the first sale is a row, not the header

        // Row actions are found by view tag rather than id, and the tag is matched as a string.
        row(sales, list, "星火废品站").findViewWithTag("5").performClick(); // 余额支付
        // Passing null leaves the dialog's text box untouched and only presses its confirm button.
        confirm(null);
        Backend.waitFor(() -> dialogText().contains("订单付款成功"));
        // Both records must move: the order's stored status becomes 2 and the wallet drops by
        // exactly the sale amount.
        assertEquals(2, order("SO3001").getIntValue("status"));
        assertEquals(before.subtract(new BigDecimal("80.00")), balance("1001"));

        // The account dialog is filled asynchronously, so the wait is on the account number itself
        // appearing in the dialog text.
        row(sales, list, "废铁").findViewWithTag("7").performClick(); // 转账收款: where the buyer pays
        Backend.waitFor(() -> dialogText().contains("6222021234567890123"));
        assertTrue(dialogText().contains("中国工商银行城南支行"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tapping the account row copies the number; the clipboard and the toast are both read
        // back from Robolectric's application.
        dialog.findViewById(R.id.rl_receive_account).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222021234567890123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制至剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceShortOfTheAmountAsksForARecharge() {
        signedIn("13812340004"); // 刘洋: a bank card, nothing in the wallet
        bankCard("1004");
        SellGoodsListActivity sales = start(SellGoodsListActivity.class, new Intent());
        RecyclerView list = sales.getMBinding().aroRecycler;
        waitShows(sales, list, "星火废品站");
        row(sales, list, "星火废品站").findViewWithTag("5").performClick();
        confirm(null);
        Backend.waitFor(() -> dialogText().contains("账户余额不足，请充值"));
        // Status stays 0, so a refused payment leaves the order as it was.
        assertEquals(0, order("SO3004").getIntValue("status"));
    }

    @Test
    public void boardingOrdersLoadPageAfterPage() throws ReflectiveOperationException {
        signedIn("13812340003");
        // The orders are added after signedIn's reset, so they last only until the next test signs
        // in again.
        OrderStore orders = OrderStore.of(Backend.get().store());
        // There are 52 added orders and 54 expected in all, so the rider has 2 matching orders in
        // the seed; the first page stops at 50 and the second brings the other 4.
        for (int i = 0; i < 52; i++) {
            JSONObject o = new JSONObject();
            o.put("orderType", 3);
            o.put("shopId", "2003");
            o.put("customerName", "站点" + i);
            o.put("orderPrice", "100.00");
            // The day field cycles through 1 to 17 (1 + i % 17), so many orders share a creation
            // time, yet their ids must still come back distinct across the pages.
            o.put("createDate", String.format("2024-05-%02d 08:00:00", 1 + i % 17));
            orders.addRiderOrder(Backend.get().store().riders.get("1003"), o);
        }
        GoCarListActivity boarding = start(GoCarListActivity.class, new Intent());
        GoCarAdapter rows = (GoCarAdapter) boarding.getMBinding().aroRecycler.getAdapter();
        Backend.waitFor(() -> rows.getItemCount() == 50);

        SmartRefreshLayout refresh = boarding.getMBinding().refreshLayout;
        // Load-more normally comes from a drag gesture, so the listener the screen registered is
        // read from SmartRefreshLayout's private field and called directly.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh); // pulled up at the end
        Backend.waitFor(() -> rows.getItemCount() > 50);
        // Distinct ids are counted as well as rows, which catches a second page that repeats rows
        // of the first instead of continuing after them.
        Set<String> ids = new HashSet<>();
        for (ReceivingOrderBean o : rows.getList()) ids.add(o.getId());
        assertEquals(54, rows.getItemCount());
        assertEquals(54, ids.size());
    }

    @Test
    public void transferOrdersAreConfirmedAppealedSoldSortedAndRefreshedAfterASortOrder() {
        signedIn("13812340001");
        ZhongZhuanGoodsListActivity transfers = start(ZhongZhuanGoodsListActivity.class, new Intent());
        RecyclerView list = transfers.getMBinding().aroRecycler;
        waitShows(transfers, list, "旧衣");

        // row lays the list out again and searches afresh each time, so the row is found by its
        // current text after every action rather than held across updates.
        row(transfers, list, "黄纸板").findViewById(R.id.iowm_tv_sure_order).performClick(); // 确定 (张伟 handed it on)
        confirm(null);
        // The toast is the sign that the reply has landed; only after it is the store's status
        // read.
        Backend.waitFor(() -> "确认中转订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, order("TO5001").getIntValue("status"));
        // The row is looked up again because the list rebinds after the confirmation.
        assertTrue(text(row(transfers, list, "黄纸板")).contains("已确认"));

        row(transfers, list, "废铁").findViewById(R.id.iowm_tv_shensu_order).performClick(); // 申诉
        // Appeal uses the same dialog text box as confirm, and the typed reason is stored on the
        // order as appealReason.
        confirm("重量不符");
        Backend.waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order("TO5002").getIntValue("status"));
        assertEquals("重量不符", order("TO5002").getString("appealReason"));

        View taken = row(transfers, list, "塑料瓶"); // 刘洋 handed it to 张伟, confirmed
        taken.findViewById(R.id.tv_sell).performClick();
        // started takes the next queued intent, so the sell intent must be read before the sort
        // tap queues another.
        Intent sell = started();
        assertEquals(ReceivingGoodsActivity.class.getName(), sell.getComponent().getClassName());
        assertEquals(1, sell.getIntExtra("EXTRA_VALUE_ORDER_TYPE", -1));
        assertTrue(sell.getStringExtra("EXTRA_JSON_GOODS_DETAIL").contains("TO5003"));
        taken.findViewById(R.id.tv_sort).performClick();
        Intent sort = started();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("TO5003", sort.getStringExtra("orderId"));

        // The store is changed directly, so only a reload can show the change; posting
        // EventRefreshSortBean does what the sort form's submit does.
        order("TO5004").put("status", 5); // 刘洋 confirms meanwhile; the sort form's submit refreshes the list
        EventBus.getDefault().post(new EventRefreshSortBean());
        // The layout is redone inside the wait so that refreshed rows are bound before each text
        // check.
        Backend.waitFor(() -> { layout(transfers); return text(row(transfers, list, "旧衣")).contains("已确认"); });
    }

    /** A transfer order's details as the transfer list opens them: a tap on the row showing the text. */
    private static ZhongZhuanOrderDetailsActivity transferDetails(String shown) {
        ZhongZhuanGoodsListActivity transfers = start(ZhongZhuanGoodsListActivity.class, new Intent());
        RecyclerView list = transfers.getMBinding().aroRecycler;
        waitShows(transfers, list, shown);
        row(transfers, list, shown).performClick();
        // The row tap only queues the details intent; start then builds the details screen from
        // that intent.
        return start(ZhongZhuanOrderDetailsActivity.class, started());
    }

    @Test
    public void transferOrderDetailsAppeal() {
        signedIn("13812340001");
        ZhongZhuanOrderDetailsActivity details = transferDetails("废铁");
        assertEquals("未确认", ((TextView) details.findViewById(R.id.awrod_tv_title)).getText().toString());

        // The details screen has an appeal button with the same id as the list row's, and it leads
        // to the same status 4.
        details.findViewById(R.id.iowm_tv_shensu_order).performClick();
        confirm("少了两箱");
        Backend.waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order("TO5002").getIntValue("status"));
    }

    @Test
    public void transferOrderDetailsShowALineWithNothingWeighed() {
        signedIn("13812340001");
        // The line is edited in the store before the screen opens, so the details load a zero
        // quantity, a zero total and no unit price.
        JSONObject line = order("TO5002").getJSONArray("categoryItems").getJSONObject(0); // 废铁
        line.fluentPut("quantity", "0").fluentPut("totalPrice", "0").remove("unitPrice");
        ZhongZhuanOrderDetailsActivity details = transferDetails("废铁");
        // text joins the shown texts with '|', so this match means the category's name view is
        // followed directly by a weight view reading 0公斤.
        assertTrue(text(details.findViewById(R.id.awrod_ll_shop_info)).contains("废铁|0公斤"));
    }
}
