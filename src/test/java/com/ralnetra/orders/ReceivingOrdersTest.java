/*
 * Tests ReceivingOrderActivity's four tabs and the buttons on its order rows, signed in as rider
 * 13812340001. setUp builds a fresh screen before each test, and tearDown closes it. Each test
 * selects a tab, waits for its page to show a known row, acts on that row, and then checks three
 * things: the Intent started, the toast, and the order record in the backend store. Because order
 * moves happen on the server, the list checks re-run layout inside the wait until the page
 * reflects them.
 */
package com.ralnetra.orders;

import static com.ralnetra.orders.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderActivity;
import com.ralnetra.view.activity.ShowLocationActivity;
import com.ralnetra.view.activity.SortActivity;
import com.ralnetra.view.activity.SortCodeActivity;
import com.ralnetra.view.fragment.WaitReceivingOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** ReceivingOrderActivity's tabs and the actions on a listed order, as rider 张伟 (manager of 城南回收站). */
@RunWith(RobolectricTestRunner.class)
public class ReceivingOrdersTest {
    /**
     * Rebuilt before each test, so no test sees tabs or rows another test left behind.
     */
    private ReceivingOrderActivity screen;

    @Before
    public void setUp() {
        signedIn("13812340001");
        screen = start(ReceivingOrderActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Returns the RecyclerView on the page at that position, in the order waiting, home delivery,
     * wait-pay, completed.
     */
    private RecyclerView tab(int position) {
        return pageList(screen, position);
    }

    @Test
    public void tabsListTheShopsOrdersAndHomeDeliverySortsByDistance() {
        waitShows(screen, tab(0), "4.2米厢货");
        String waiting = text(tab(0));
        assertTrue(waiting.contains("城南花园") && waiting.contains("南湖科技园"));
        assertFalse(waiting.contains("北城家园")); // 城北回收站's
        // The big-B row's holder, recycled for an ordinary order, shows its phone and location again.
        RecyclerView.ViewHolder recycled = tab(0).getChildViewHolder(row(screen, tab(0), "4.2米厢货"));
        tab(0).getAdapter().onBindViewHolder(recycled, tab(0).getChildAdapterPosition(row(screen, tab(0), "城南花园")));
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.iowm_iv_phone).getVisibility());
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.iowm_iv_location).getVisibility());

        screen.findViewById(R.id.aro_rl_go_door_layout).performClick();
        waitShows(screen, tab(1), "育才小区");
        // On the first load 育才小区 is listed before 桂花苑; sorting by distance must swap them.
        assertTrue(text(tab(1)).indexOf("育才小区") < text(tab(1)).indexOf("桂花苑"));
        ((View) tab(1).getParent().getParent().getParent()).findViewById(R.id.tv_distance).performClick();
        // Lays the screen out on each check, so the re-sorted rows are what the text reads.
        Backend.waitFor(() -> { layout(screen); return text(tab(1)).indexOf("桂花苑") < text(tab(1)).indexOf("育才小区"); });
    }

    @Test
    public void eachCategoryTagOfARowKeepsItsOwnColours() {
        waitShows(screen, tab(0), "城南花园");
        ViewGroup tags = row(screen, tab(0), "城南花园").findViewById(R.id.fluid_layout);
        Map<String, Integer> fills = new HashMap<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = (TextView) tags.getChildAt(i);
            // Keys each tag's fill colour by its text, read as the default colour of the
            // GradientDrawable's colour list.
            fills.put(tag.getText().toString(), ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor());
        }
        assertEquals(screen.getColor(R.color.color_F5F9FF), (int) fills.get("纸板")); // value 1
        assertEquals(screen.getColor(R.color.color_FAF5FF), (int) fills.get("旧衣")); // value 2
    }

    @Test
    public void takingAnOrderWithAnAppointmentMovesItToHomeDelivery() {
        waitShows(screen, tab(0), "城南花园");
        row(screen, tab(0), "城南花园").findViewById(R.id.iowm_tv_receiving_order).performClick();
        pick(2, 1); // 明日, 12-18点
        Backend.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));

        // Status 2 is home delivery. The order now belongs to rider 1001, and tomorrow's date
        // comes from getFetureDate(1).
        assertEquals(2, order("UO1001").getIntValue("orderStatus"));
        assertEquals("1001", order("UO1001").getString("riderId"));
        assertEquals(WaitReceivingOrderFragment.getFetureDate(1), order("UO1001").getString("preDate"));
        assertEquals("12-18", order("UO1001").getString("preTime"));
        // Taking the order also switches the pager to the home-delivery page.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.aro_viewpager)).getCurrentItem());
        waitShows(screen, tab(1), "城南花园");
        assertFalse(text(tab(0)).contains("城南花园"));
    }

    @Test
    public void transferringAnOrderHandsItToTheOtherShop() {
        waitShows(screen, tab(0), "南湖科技园");
        Backend.waitFor(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        row(screen, tab(0), "南湖科技园").findViewById(R.id.iowm_tv_transfer_order).performClick();
        pick(3); // 城北回收站
        Backend.waitFor(() -> "转单成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("2004", order("UO1002").getString("shopId"));
        // The transferred order goes back to status 1, waiting, under shop 2004.
        assertEquals(1, order("UO1002").getIntValue("orderStatus"));
        Backend.waitFor(() -> { layout(screen); return !text(tab(0)).contains("南湖科技园"); });
    }

    @Test
    public void homeDeliveryRowCallsShowsTheLocationAndReceivesTheGoods() {
        // Grants the phone permission before the phone icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.aro_rl_go_door_layout).performClick();
        waitShows(screen, tab(1), "育才小区");
        View row = row(screen, tab(1), "育才小区");

        row.findViewById(R.id.iowm_iv_phone).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent carries the customer's number from the order address.
        assertEquals("tel:13900005555", dial.getDataString());

        row.findViewById(R.id.iowm_iv_location).performClick();
        Intent map = started();
        assertEquals(ShowLocationActivity.class.getName(), map.getComponent().getClassName());
        // The location screen gets the address latitude, compared within 1e-9.
        assertEquals(30.276, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals("育才小区", map.getStringExtra("title"));

        row.findViewById(R.id.iowm_tv_receiving_order).performClick();
        Intent form = started();
        assertEquals(ReceivingGoodsActivity.class.getName(), form.getComponent().getClassName());
        // Order type 0 and jump 2 tell the receive form that it came from a home-delivery row.
        assertEquals(0, form.getIntExtra("EXTRA_VALUE_ORDER_TYPE", -1));
        assertEquals(2, form.getIntExtra("EXTRA_VALUE_JUMP", -1));
        assertEquals("UO1004", form.getStringExtra("EXTRA_VALUE_ORDER_ID"));
        MailShopBean customer = form.getParcelableExtra("result");
        assertEquals("13900005555", customer.getMobile());
    }

    @Test
    public void locationOfAnAddressWithoutLatitudeOpensNothing() {
        // A blank latitude means the location tap must start nothing.
        order("UO1004").getJSONObject("customerAddress").put("latitude", "");
        screen.findViewById(R.id.aro_rl_go_door_layout).performClick();
        waitShows(screen, tab(1), "育才小区");
        row(screen, tab(1), "育才小区").findViewById(R.id.iowm_iv_location).performClick();
        assertNull(started());
    }

    @Test
    public void completedTabShowsStatisticsAndSellsSortsAndTransfersItsOrders() {
        screen.findViewById(R.id.aro_rl_completed_layout).performClick();
        waitShows(screen, tab(3), "东方名苑");
        assertTrue(text(tab(3)).contains("88.00")); // the header: the settled orders' amount (a row shows 88)
        assertTrue(text(tab(3)).contains("城南回收站 - 刘洋")); // a staff member's order in the shop he runs

        View settled = row(screen, tab(3), "刘先生");
        settled.findViewById(R.id.iowm_tv_receiving_order).performClick(); // 卖货
        Intent sell = started();
        assertEquals(ReceivingGoodsActivity.class.getName(), sell.getComponent().getClassName());
        // Order type 1 opens the receive form to sell the settled order RO2003.
        assertEquals(1, sell.getIntExtra("EXTRA_VALUE_ORDER_TYPE", -1));
        assertEquals("RO2003", sell.getStringExtra("EXTRA_VALUE_ORDER_ID"));
        settled.findViewById(R.id.tv_sort_order).performClick();
        Intent sort = started();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("RO2003", sort.getStringExtra("orderId"));
        // The sort form gets the order as JSON, including its id.
        assertTrue(sort.getStringExtra("json").contains("RO2003"));
        row(screen, tab(3), "钱女士").findViewById(R.id.tv_sort_order).performClick(); // 出示中转码
        Intent code = started();
        assertEquals(SortCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("RO2004", code.getStringExtra("orderId"));

        Backend.waitFor(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        row(screen, tab(3), "东方名苑").findViewById(R.id.iowm_tv_transfer_order).performClick();
        pick(3); // 城北回收站: the closed order waits there again
        Backend.waitFor(() -> "转单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2004", order("UO1006").getString("shopId"));
        // The transferred completed order becomes status 1 under shop 2004 and leaves this rider's
        // completed list.
        assertEquals(1, order("UO1006").getIntValue("orderStatus"));
        Backend.waitFor(() -> { layout(screen); return !text(tab(3)).contains("东方名苑"); });
    }

    @Test
    public void waitPayTabListsUnpaidOrdersWithTheirBadge() {
        // A bound card lets the balance payment below succeed.
        bankCard("1001");
        // The badge shows the two unpaid orders before the tab is opened.
        waitText(screen, R.id.aro_tv_wait_pay_unread, "2");
        screen.findViewById(R.id.aro_rl_wait_pay_layout).performClick();
        waitShows(screen, tab(2), "王阿姨");
        assertTrue(text(tab(2)).contains("李师傅"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.aro_tv_consolidated_payment).getVisibility());

        row(screen, tab(2), "王阿姨").findViewWithTag("5").performClick(); // 余额支付
        confirm(null);
        // Status 2 marks RO2001 paid, after which the badge falls to 1 and the row leaves the
        // list.
        Backend.waitFor(() -> order("RO2001").getIntValue("status") == 2);
        waitText(screen, R.id.aro_tv_wait_pay_unread, "1");
        Backend.waitFor(() -> { layout(screen); return !text(tab(2)).contains("王阿姨"); });
    }
}
