/*
 * Tests MobileBankEntry.launchPay and the bank channel choice. A well-formed source starts
 * MobileBankActivity. Once built, that activity finishes and calls the listener exactly once with
 * the unpaid result. A null context, an empty source, a different scheme or a missing phone-state
 * permission each report an error to the listener right away. PayChannelFactory maps bank codes to
 * channel classes, with DefaultPayChannel for any other code.
 */
package com.garlevel.mobilebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garlevel.StandIn;
import com.garlevel.base.OnResultListener;
import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.mobilebank.pay.AbcPayChannel;
import com.garlevel.mobilebank.pay.BocPayChannel;
import com.garlevel.mobilebank.pay.CcbPayChannel;
import com.garlevel.mobilebank.pay.DefaultPayChannel;
import com.garlevel.mobilebank.pay.IcbcPayChannel;
import com.garlevel.mobilebank.pay.PayChannelFactory;
import com.ralnetra.Backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MobileBankEntryTest {
    /**
     * The bankpay scheme is what launchPay accepts. The https case below shows that a different
     * scheme fails.
     */
    private static final String SOURCE = "bankpay://bank-online.example?token=T0001";

    private Application app;
    private final List<JSONObject> results = new ArrayList<>();
    /**
     * Results are kept in the order they arrive, so the tests can index them.
     */
    private final OnResultListener listener = results::add;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Granted by default. One test withdraws the permission to reach the LE2102 path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void wellFormedSourcePaysAtTheBankAndEndsWithTheUnpaidBill() throws Exception {
        new MobileBankEntry().launchPay(app, SOURCE, 0, listener);
        // The activity starts asynchronously, so the test polls until Robolectric records the
        // start.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MobileBankActivity.class.getName(), started.getComponent().getClassName());

        // setup drives create, start and resume. The query that ends in the listener call begins
        // from there.
        ActivityController<MobileBankActivity> screen = Robolectric.buildActivity(MobileBankActivity.class, started).setup();
        Backend.waitFor(() -> !results.isEmpty());
        // LE1001 with the message for an unpaid order is the expected result for this source.
        assertEquals("LE1001", results.get(0).optString("ret_code"));
        assertEquals("订单未支付", results.get(0).optString("ret_msg"));
        assertTrue(screen.get().isFinishing());
        // The activity finishes after the result, and only one result may be delivered.
        assertEquals(1, results.size());
    }

    @Test
    public void nullContextOrEmptySourceIsAParameterError() {
        // Both calls return their error before the next line runs, so results holds the context
        // error first and the params error second.
        new MobileBankEntry().launchPay(null, SOURCE, 0, listener);
        new MobileBankEntry().launchPay(app, "", 0, listener);
        assertEquals("LE1004", results.get(0).optString("ret_code"));
        assertEquals("商户请求参数校验错误（context）", results.get(0).optString("ret_msg"));
        assertEquals("商户请求参数校验错误（params）", results.get(1).optString("ret_msg"));
    }

    @Test
    public void otherSchemeIsAParameterError() {
        // The host and token are the same as SOURCE. Only the scheme differs, and that alone makes
        // the parameter check fail.
        new MobileBankEntry().launchPay(app, "https://bank-online.example?token=T0001", 0, listener);
        assertEquals("LE1004", results.get(0).optString("ret_code"));
        assertEquals("商户请求参数校验错误", results.get(0).optString("ret_msg"));
    }

    @Test
    public void withoutPhoneStatePermissionNothingIsSent() {
        // Withdrawing the permission makes launchPay report LE2102 before any request is sent or
        // activity started.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        new MobileBankEntry().launchPay(app, SOURCE, 0, listener);
        assertEquals("LE2102", results.get(0).optString("ret_code"));
        assertEquals("缺少必要的权限(READ_PHONE_STATE)", results.get(0).optString("ret_msg"));
    }

    @Test
    public void bankCodePicksTheChannel() {
        // Each channel is created for a live Activity, so a real one is built rather than passing
        // the Application.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PayChannelFactory.createPayChannel(activity, "01050000") instanceof CcbPayChannel);
        assertTrue(PayChannelFactory.createPayChannel(activity, "01030000") instanceof AbcPayChannel);
        assertTrue(PayChannelFactory.createPayChannel(activity, "01040000") instanceof BocPayChannel);
        assertTrue(PayChannelFactory.createPayChannel(activity, "01020000") instanceof IcbcPayChannel);
        // This compares exact classes, so a subclass of DefaultPayChannel would not pass for an
        // unknown code.
        assertEquals(DefaultPayChannel.class, PayChannelFactory.createPayChannel(activity, "09990000").getClass());
    }
}
