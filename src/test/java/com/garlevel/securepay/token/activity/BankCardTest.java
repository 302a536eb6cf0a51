/*
 * Tests the card screens under the token flow. PaySignActivity queries the user's card and either
 * shows it or, when the gateway cannot be reached, hides the card view and shows a toast. Both
 * BankcardManageActivity types send an unbind for the card_no extra and then finish. Without that
 * extra a tap sends nothing. Each screen is given the same token and user id through the session
 * intent.
 */
package com.garlevel.securepay.token.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garlevel.StandIn;
import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.IPRouterManager;
import com.ralnetra.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // The token in this source is the same T9 that session puts in each intent, and
        // cardSessionTag is expected to equal it.
        IPRouterManager.getInstance(RuntimeEnvironment.getApplication()).initIPRouter("ebankpay://test.example/api/v1?token=T9");
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    private static Intent session(Class<?> screen) {
        // token and user_id are the extras the screens read to start their requests.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("token", "T9").putExtra("user_id", "u1");
    }

    @Test
    public void cardQueryShowsTheUsersCard() throws Exception {
        PaySignActivity screen = Robolectric.buildActivity(PaySignActivity.class, session(PaySignActivity.class)).setup().get();
        // queryTask is set back to null when the card query ends, whether it succeeded or failed.
        Backend.waitFor(() -> screen.queryTask == null);
        assertEquals(View.VISIBLE, screen.bankInfoView.getVisibility());
        // The shown line puts the card name, the last four digits in brackets and the bank name
        // together.
        assertEquals("建设银行储蓄卡(0001)    中国建设银行", screen.bankInfoText.getText().toString());
        assertTrue(screen.certValidated);
        assertEquals("T9", screen.cardSessionTag);
    }

    @Test
    public void failedCardQueryShowsNoCard() throws Exception {
        // Port 1 has no listener, so the query fails, the card view is hidden and the
        // network-error toast appears.
        ConfigConstants.setGatewayUrl("ebankpay://127.0.0.1:1/api/v1?token=T9");
        PaySignActivity screen = Robolectric.buildActivity(PaySignActivity.class, session(PaySignActivity.class)).setup().get();
        Backend.waitFor(() -> screen.queryTask == null);
        assertEquals(View.GONE, screen.bankInfoView.getVisibility());
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
    }

    private static View unbindButton(BankcardManageActivity screen) {
        // The button is found by position: the second child of the content view's first child.
        // Reordering that layout would point this at another view.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(1);
    }

    @Test
    public void unbindTapSendsThePendingCard() throws Exception {
        // Runs the same tap for both screen types. Each must clear the pending card and finish.
        for (Class<? extends BankcardManageActivity> type : new Class[]{BankcardManageActivity.class, BankcardManageActivity2.class}) {
            // card_no becomes the pending card, which the unbind request sends.
            BankcardManageActivity screen = Robolectric.buildActivity(type, session(type).putExtra("card_no", "6217000000000001")).setup().get();
            unbindButton(screen).performClick();
            Backend.waitFor(screen::isFinishing);
            // The pending card is cleared once the unbind succeeds, before the screen finishes.
            assertNull(screen.cardState.pendingCardNo);
            assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unbindTapWithoutAPendingCardSendsNothing() {
        // There is no card_no extra, so no card is pending. The tap sends nothing and the screen
        // stays open.
        BankcardManageActivity screen = Robolectric.buildActivity(BankcardManageActivity2.class, session(BankcardManageActivity2.class)).setup().get();
        unbindButton(screen).performClick();
        assertFalse(screen.isFinishing());
    }
}
