/*
 * Covers the super role's record screen, an order's details screen, and the pay and transfer
 * screens, checking each against the order records in the backend store read through order(). A
 * test reaches a screen in one of two ways. It taps through a list, as details() and
 * saleFromTheList() do, or it starts the screen directly with the extras its caller would pass.
 * Rider 13812340001 and rider 13812340002, the super role, sign in per test. Many waits are needed
 * because every action goes to the backend asynchronously. tearDown closes every screen the tests
 * opened.
 */
package com.ralnetra.orders;

import static com.ralnetra.orders.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.OrderSuccessActivity;
import com.ralnetra.view.activity.PayFailActivity;
import com.ralnetra.view.activity.PayMoneyActivity;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderActivity;
import com.ralnetra.view.activity.ReceivingOrderDetailsActivity;
import com.ralnetra.view.activity.SellGoodsListActivity;
import com.ralnetra.view.activity.SortActivity;
import com.ralnetra.view.activity.SuperReceivingOrderActivity;
import com.ralnetra.view.activity.transfer.TransferAccountsActivity;
import com.ralnetra.view.fragment.WaitReceivingOrderFragment;
import com.ralnetra.xiaoBaiLong.databinding.ActivityPayMoneyBinding;
import com.ralnetra.xiaoBaiLong.databinding.ActivityTransferAccountsBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The super role's records, an order's details and the pay screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Indexed by the same position pageList() takes, so details(tab, …) clicks a tab and reads the
     * list on that same page: waiting, home delivery, wait-pay, completed.
     */
    private static final int[] TABS = {R.id.aro_rl_wait_receiving_layout, R.id.aro_rl_go_door_layout,
            R.id.aro_rl_wait_pay_layout, R.id.aro_rl_completed_layout};

    /** An order's details as ReceivingOrderActivity opens them: a tap on the row showing the text, on that tab. */
    private static ReceivingOrderDetailsActivity details(int tab, String shown) {
        ReceivingOrderActivity orders = start(ReceivingOrderActivity.class, new Intent());
        // Selecting the tab makes its page load, and the row is looked for only after the text
        // shows up there.
        orders.findViewById(TABS[tab]).performClick();
        waitShows(orders, pageList(orders, tab), shown);
        row(orders, pageList(orders, tab), shown).performClick();
        // The tap must have started the details screen; the test builds that screen from the very
        // Intent, as the app would.
        Intent open = started();
        assertEquals(ReceivingOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        return start(ReceivingOrderDetailsActivity.class, open);
    }

    private static String title(ReceivingOrderDetailsActivity screen) {
        return ((TextView) screen.findViewById(R.id.awrod_tv_title)).getText().toString();
    }

    @Test
    public void superRiderSeesUnpaidRecordsAndPaysThemInOneCode() {
        signedIn("13812340002");
        SuperReceivingOrderActivity records = start(SuperReceivingOrderActivity.class, new Intent());
        // The unpaid badge counts the rider's two unpaid records before any tab is opened.
        waitText(records, R.id.aro_tv_wait_pay_unread, "2");
        waitShows(records, pageList(records, 0), "和平小区");
        assertTrue(text(pageList(records, 0)).contains("城东物业"));
        assertEquals(View.GONE, records.findViewById(R.id.aro_tv_staff_sel).getVisibility()); // only the completed tab filters by staff

        // On this screen the completed records sit on page 1, not page 3 as in
        // ReceivingOrderActivity.
        records.findViewById(R.id.aro_rl_completed_layout).performClick();
        waitShows(records, pageList(records, 1), "城东物业");
        records.findViewById(R.id.aro_rl_wait_pay_layout).performClick();
        assertEquals(View.VISIBLE, records.findViewById(R.id.aro_tv_consolidated_payment).getVisibility());
        records.findViewById(R.id.aro_tv_consolidated_payment).performClick();
        // The payment code is requested from the backend first, so the test waits for the start.
        Intent pay = waitStarted();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // Type 2 marks a consolidated payment, and its id starts with HD, unlike a single order's
        // id.
        assertEquals(2, pay.getIntExtra("EXTRA_TYPE", 0));
        assertTrue(pay.getStringExtra("EXTRA_ORDER_ID").startsWith("HD"));

        ActivityPayMoneyBinding code = start(PayMoneyActivity.class, pay).getMBinding();
        // The code covers both unpaid records, ¥350.00 in total.
        Backend.waitFor(() -> "共2单".contentEquals(code.apmTvNum.getText()));
        assertEquals("¥350.00", code.apmTvPrice.getText().toString());
        runFor(Duration.ofSeconds(3)); // the payee poll: nobody has scanned
        assertEquals(View.GONE, code.apmTvSurePay.getVisibility());
        // With no scan, the record RO2005 stays at status 0, unpaid.
        assertEquals(0, order("RO2005").getIntValue("status"));
    }

    @Test
    public void detailsTakeAWaitingOrder() {
        signedIn("13812340001");
        ReceivingOrderDetailsActivity screen = details(0, "南湖科技园"); // UO1002
        Backend.waitFor(() -> text(screen.getWindow().getDecorView()).contains("刘先生"));
        screen.findViewById(R.id.iowm_tv_receiving_order).performClick();
        // Option 0 takes the order with no appointment, so the order moves to status 2 with
        // preDate left null.
        pick(0); // 暂未联系用户
        Backend.waitFor(() -> "待上门".equals(title(screen)));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order("UO1002").getIntValue("orderStatus"));
        assertNull(order("UO1002").getString("preDate"));
        assertEquals("暂未联系用户", ((TextView) screen.findViewById(R.id.awrod_tv_appointment_time)).getText().toString());
    }

    @Test
    public void detailsChangeTheAppointmentAndTheRemarkThenCloseATakenOrder() {
        signedIn("13812340001");
        ReceivingOrderDetailsActivity screen = details(1, "育才小区"); // UO1004
        Backend.waitFor(() -> "待上门".equals(title(screen)));
        screen.findViewById(R.id.awrod_rl_update_appointment_time).performClick();
        // Today, index 1, and the third slot, 18-24, so preDate becomes today's date as
        // WaitReceivingOrderFragment formats it.
        pick(1, 2); // 今日, 18-24点
        Backend.waitFor(() -> "修改预约时间成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(WaitReceivingOrderFragment.getFetureDate(0), order("UO1004").getString("preDate"));
        assertEquals("18-24", order("UO1004").getString("preTime"));

        screen.findViewById(R.id.awrod_tv_add_qsbz).performClick();
        confirm("带秤上门");
        // The remark shows on the screen only after the backend saves it as riderRemark.
        Backend.waitFor(() -> "带秤上门".contentEquals(((TextView) screen.findViewById(R.id.awrod_tv_qsbz_text)).getText()));
        assertEquals("带秤上门", order("UO1004").getString("riderRemark"));

        screen.findViewById(R.id.iowm_tv_close_order).performClick();
        confirm("客户取消");
        Backend.waitFor(() -> "已关闭".equals(title(screen)));
        // Closing sets status 4, which the title shows as 已关闭.
        assertEquals(4, order("UO1004").getIntValue("orderStatus"));
    }

    @Test
    public void receivingAnOrderWhoseAddressHasNoLongitudeOpensTheReceiveForm() {
        signedIn("13812340001");
        // A blank longitude makes the receive button open the receive form for the order.
        order("UO1004").getJSONObject("customerAddress").put("longitude", "");
        ReceivingOrderDetailsActivity screen = details(1, "育才小区");
        Backend.waitFor(() -> "待上门".equals(title(screen)));
        screen.findViewById(R.id.iowm_tv_receiving_order).performClick(); // 收货
        Intent form = started();
        assertEquals(ReceivingGoodsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("UO1004", form.getStringExtra("EXTRA_VALUE_ORDER_ID"));
    }

    @Test
    public void transferPickerWithoutAShopListDoesNothing() {
        signedIn("13812340001");
        ReceivingOrderDetailsActivity screen = details(0, "城南花园"); // UO1001
        // The orders screen loads the list of all shops; the details screen is left without it.
        Backend.waitFor(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        PersistentInMemory.getInstance().setShopInfoAllList(null);
        Backend.waitFor(() -> screen.findViewById(R.id.iowm_tv_transfer_order).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.iowm_tv_transfer_order).performClick();
        pick(0);
        // Runs the pending tasks; with no shop list the picker changes nothing, so the order stays
        // with shop 2001.
        runFor(Duration.ZERO);
        assertEquals("2001", order("UO1001").getString("shopId"));
    }

    @Test
    public void sortButtonOpensTheSortFormForTheSuperRole() {
        signedIn("13812340002");
        ReceivingOrderDetailsActivity screen = details(3, "城东物业"); // RO2007
        Backend.waitFor(() -> screen.findViewById(R.id.iowm_tv_sort_order).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.iowm_tv_sort_order).performClick();
        Intent sort = started();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("RO2007", sort.getStringExtra("orderId"));
        // The sort form gets the order's data as JSON, which here includes the shop name.
        assertTrue(sort.getStringExtra("json").contains("城东物业"));
    }

    /** The sales list opens a sale's details with the order alone (no id); one with sort lines drew nothing but a crash. */
    private static ReceivingOrderDetailsActivity saleFromTheList(String shown) {
        SellGoodsListActivity sales = start(SellGoodsListActivity.class, new Intent());
        waitShows(sales, sales.getMBinding().aroRecycler, shown);
        row(sales, sales.getMBinding().aroRecycler, shown).performClick();
        // The details screen is built from the Intent the sale row started.
        return start(ReceivingOrderDetailsActivity.class, started());
    }

    @Test
    public void saleGivenAsOrderInfoShowsItsSortLines() {
        signedIn("13812340001");
        ReceivingOrderDetailsActivity screen = saleFromTheList("已收款");
        assertEquals("已收款", title(screen));
        String sorted = text(screen.findViewById(R.id.ll_sort_list));
        // The sort lines are shown as name|count pairs, one per sorted item.
        assertTrue(sorted, sorted.contains("冰箱|2件") && sorted.contains("洗衣机|3件"));
    }

    @Test
    public void balancePaymentWithoutABankCardSaysSo() {
        signedIn("13812340002"); // 李娜 has no bank card bound
        ReceivingOrderDetailsActivity screen = saleFromTheList("星火废品站");
        // Tag 5 is the balance-payment button, which must first ask for confirmation.
        screen.findViewById(R.id.iro_ll_bt_order_layout).findViewWithTag("5").performClick();
        confirm(null);
        Backend.waitFor(() -> dialogText().contains("还未绑定银行卡，请绑卡"));
        assertTrue(dialogText().contains("去绑卡"));
        // Without a bound card the sale stays at status 0, unpaid.
        assertEquals(0, order("SO3005").getIntValue("status"));
    }

    @Test
    public void collectCodeShowsTheAmountStaysUnpaidAndStopsPollingOnceLeft() {
        signedIn("13812340001");
        // Type 1 with pay method 2 gives an Alipay collect code for the single order RO2002.
        PayMoneyActivity screen = start(PayMoneyActivity.class, new Intent().putExtra("EXTRA_TYPE", 1)
                .putExtra("EXTRA_PAY_ZFB_OR_WX", 2).putExtra("EXTRA_ORDER_ID", "RO2002"));
        ActivityPayMoneyBinding code = screen.getMBinding();
        assertEquals("二维码收款", code.title.getText().toString());
        assertEquals("请使用支付宝扫一扫，向我付款", code.apmTvTitle.getText().toString());
        Backend.waitFor(() -> "¥30.00".contentEquals(code.apmTvPrice.getText()));
        assertEquals(View.VISIBLE, code.apmIvCode.getVisibility());
        runFor(Duration.ofSeconds(3)); // the status poll: not paid
        assertEquals(View.GONE, code.apmLlShouSyreLayout.getVisibility());

        // The page is left while the next poll is on its way: its late answer starts no other poll.
        String poll = "GET /api/order/receive/status/id/RO2002";
        // Counts poll requests so far. Idling 3 seconds sends one more poll, the screen is closed
        // before its answer, and the two 3-second runs that follow must bring no further request:
        // exactly one more than before.
        int polls = Backend.get().requests(poll);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        close(screen);
        runFor(Duration.ofSeconds(3));
        runFor(Duration.ofSeconds(3));
        assertEquals(polls + 1, Backend.get().requests(poll));
    }

    @Test
    public void orderPlacedScreenPaysFromTheBalance() {
        signedIn("13812340001");
        // A bound card lets the balance payment go through, unlike the rider with none.
        bankCard("1001");
        BigDecimal before = balance("1001");
        // Button types passed to the placed screen; 5 is the balance payment it offers.
        ArrayList<String> buttons = new ArrayList<>(List.of("1", "5", "2"));
        OrderSuccessActivity placed = start(OrderSuccessActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", "RO2001")
                .putExtra("EXTRA_ORDER_STATUS", 0).putExtra("EXTRA_MONEY", "45.50").putStringArrayListExtra("EXTRA_ORDER_BUTTON_TYPE", buttons));
        placed.getMBinding().iowmRlShouBalanceLayout.performClick();
        Backend.waitFor(() -> "付款成功".contentEquals(placed.getMBinding().aosTvTitle.getText()));
        assertEquals(2, order("RO2001").getIntValue("status"));
        // assertEquals relies on BigDecimal.equals, which also compares scale, so the stored
        // balance must keep two decimal places to match before minus 45.50.
        assertEquals(before.subtract(new BigDecimal("45.50")), balance("1001"));
    }

    @Test
    public void payFailShowsTheReason() {
        signedIn("13812340001");
        PayFailActivity fail = start(PayFailActivity.class, new Intent().putExtra("EXTRA_ERROR", "收款方尚未扫码，付款未完成"));
        assertEquals("收款方尚未扫码，付款未完成", fail.getMBinding().apfTvErrorMsg.getText().toString());
        fail.getMBinding().apfTvSure.performClick();
        assertTrue(fail.isFinishing());
    }

    @Test
    public void bankTransferIsAskedForAndStaysPending() {
        signedIn("13812340001");
        TransferAccountsActivity transfer = start(TransferAccountsActivity.class, new Intent()
                .putExtra("EXTRA_ORDER_ID", "RO2001").putExtra("EXTRA_ORDER_MONEY", "45.50"));
        ActivityTransferAccountsBinding form = transfer.getMBinding();
        form.ataEtName.setText("王阿姨");
        form.ataEtBankCard.setText("123");
        form.ataTvSave.performClick();
        confirm(null);
        // A three-digit card number is refused with a toast before any request is recorded.
        Backend.waitFor(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        form.ataEtBankCard.setText("6222020000000000123");
        form.ataTvSave.performClick();
        // The confirm dialog repeats the amount and the card's last four digits, 0123 of
        // 6222020000000000123.
        assertTrue(dialogText().contains("45.50") && dialogText().contains("银行卡尾号(0123)"));
        confirm(null);
        // The transfer request is stored on the order as _bankTransfer once the backend accepts
        // it.
        Backend.waitFor(() -> order("RO2001").getJSONObject("_bankTransfer") != null);
        runFor(Duration.ofSeconds(1)); // the result poll: the bank has not answered
        assertEquals(0, order("RO2001").getIntValue("status"));
        // While the bank has not answered, the page stays open and no result screen starts.
        assertTrue(!transfer.isFinishing() && started() == null);
    }
}
