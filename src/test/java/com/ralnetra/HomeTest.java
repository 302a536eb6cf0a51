/*
 * Opens MainActivity signed in as a seed rider of the test backend and checks the home fragment.
 * It checks which card group shows for an ordinary rider and for a super rider, which activity
 * each card starts, that the wait-door badge follows an EventBus refresh, and how the profile tab
 * shows name and phone. setUp starts the backend once and grants the location permissions before
 * any activity is built. Each test goes through home, which waits until the profile name and this
 * rider's shop list have loaded before the fragment is read.
 */
package com.ralnetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.CreditVerificationActivity;
import com.ralnetra.view.activity.ExamineOrderListActivity;
import com.ralnetra.view.activity.MailListActivity;
import com.ralnetra.view.activity.MyCodeActivity;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderActivity;
import com.ralnetra.view.activity.SellGoodsListActivity;
import com.ralnetra.view.activity.SuperReceivingOrderActivity;
import com.ralnetra.view.activity.ZhongZhuanGoodsListActivity;
import com.ralnetra.view.fragment.MainFragment;
import com.ralnetra.xiaoBaiLong.R;
import com.ralnetra.xiaoBaiLong.databinding.FragmentHomeMainBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        Backend.get();
        // Both location permissions are granted on the Application before any activity is built,
        // so every activity sees them as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    /** Opens the home screen signed in as the rider and waits for its data from the stand-in. */
    private static MainActivity home(String mobile) {
        // The token is stored before the activity is built, so it is in place when setup runs.
        Backend.signIn(mobile);
        String riderId = Backend.get().store().riderByMobile(mobile).getString("id");
        // Matching this id against the first cached shop makes sure the cached list, kept in the
        // PersistentInMemory singleton, belongs to this rider and not to an earlier sign-in.
        String firstShop = Backend.get().store().shopsOf(riderId).get(0).getString("id");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rider's profile and this rider's shops (which decide the cards) have both arrived.
        Backend.waitFor(() -> {
            List<Shop> shops = PersistentInMemory.getInstance().getShopList();
            return ((TextView) main.findViewById(R.id.am_tv_name)).getText().length() > 0
                    && shops != null && !shops.isEmpty() && firstShop.equals(shops.get(0).getId());
        });
        // One more idle after the condition holds lets callbacks queued by those answers run
        // before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static FragmentHomeMainBinding binding(MainActivity main) {
        // The fragment is looked up by its "main" tag; the cast and the call fail if MainActivity
        // has not added a MainFragment under that tag.
        return ((MainFragment) main.getSupportFragmentManager().findFragmentByTag("main")).getMBinding();
    }

    private static void assertOpens(Activity from, View card, Class<?> screen) {
        card.performClick();
        // getNextStartedActivity consumes the oldest recorded start, so successive calls pair each
        // click with its start as long as each click starts exactly one activity.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopRiderSeesShopCardsAndEachOpensItsScreen() {
        MainActivity main = home("13812340001");
        FragmentHomeMainBinding b = binding(main);
        assertEquals(View.VISIBLE, b.llNormalUser.getVisibility());
        assertEquals(View.GONE, b.llSuperUser.getVisibility());
        assertOpens(main, b.amCardviewOrder, ReceivingOrderActivity.class);
        assertOpens(main, b.amCardviewOrderExamine, ExamineOrderListActivity.class);
        assertOpens(main, b.amCardviewReceivingGoods, ReceivingGoodsActivity.class);
        // The selling card opens the same ReceivingGoodsActivity as the receiving card.
        assertOpens(main, b.amCardviewSellingGoods, ReceivingGoodsActivity.class);
        assertOpens(main, b.amCardviewOutRepoRecord, SellGoodsListActivity.class);
        assertOpens(main, b.amCardviewTransferOrderRecord, ZhongZhuanGoodsListActivity.class);
        assertOpens(main, b.amLlMyCode, MyCodeActivity.class);
        assertOpens(main, b.amLlMailList, MailListActivity.class);
        assertEquals(View.VISIBLE, b.pointExchange.getVisibility());
        assertOpens(main, b.pointExchange, CreditVerificationActivity.class);
    }

    @Test
    public void refreshEventUpdatesTheBadges() {
        MainActivity main = home("13812340001");
        TextView waitDoor = binding(main).amTvUnreadWaitDoor;
        // 2 is the seed's distributionTotal for this rider, the count this badge shows.
        assertEquals("2", waitDoor.getText().toString());
        JSONObject counts = Backend.get().store().riderByMobile("13812340001").getJSONObject("counts");
        // Editing the store's JSON changes what the backend answers next. The finally block puts
        // back the seed's 2 because the backend and its store outlive each test.
        counts.put("distributionTotal", 7);
        try {
            // Posting an EventBusMessageBean with 0 makes the screen fetch the counts again, and
            // the wait passes once the badge reads 7.
            EventBus.getDefault().post(new EventBusMessageBean(0));
            Backend.waitFor(() -> "7".equals(waitDoor.getText().toString()));
        } finally {
            counts.put("distributionTotal", 2);
        }
    }

    @Test
    public void superRiderSeesSuperCards() {
        MainActivity main = home("13812340002");
        FragmentHomeMainBinding b = binding(main);
        assertEquals(View.VISIBLE, b.llSuperUser.getVisibility());
        assertEquals(View.GONE, b.llNormalUser.getVisibility());
        // For a super rider the second point-exchange entry is INVISIBLE, not GONE, so it still
        // takes its space in the layout.
        assertEquals(View.INVISIBLE, b.pointExchangeTwo.getVisibility());
        assertOpens(main, b.amCardviewInRepoRecord, SuperReceivingOrderActivity.class);
    }

    @Test
    public void profileShowsRiderNameAndMaskedPhone() {
        MainActivity main = home("13812340001");
        // Switches to the profile tab before reading the name and phone.
        main.findViewById(R.id.main_tv_mine).performClick();
        assertEquals("张伟", ((TextView) main.findViewById(R.id.am_tv_name)).getText().toString());
        // Masking keeps the first three and last four digits: 13812340001 shows as 138****0001.
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.am_tv_phone)).getText().toString());
    }
}
