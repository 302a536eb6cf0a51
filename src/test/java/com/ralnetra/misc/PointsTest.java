/*
 * Drives the points write-off screens in order, building each next activity from the Intent the
 * previous one started, so every extra it carries is passed on. Each test checks both the screens
 * and the customer records in the backend store, read through customer(). The first test walks the
 * full path from phone lookup to the list of write-offs. The other two cover a phone with no
 * account and a balance that fell on the server after the form opened. waitStarted() is needed
 * because each screen starts the next only after the backend answers.
 */
package com.ralnetra.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.response.UserJiFenResp;
import com.ralnetra.view.activity.CreditVerificationActivity;
import com.ralnetra.view.activity.DuiHuanJiFenActivity;
import com.ralnetra.view.activity.DuiHuanResultActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityCreditVerificationBinding;
import com.ralnetra.xiaoBaiLong.databinding.ActivityJifenDuihuanBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Points write-off: CreditVerificationActivity → DuiHuanJiFenActivity → DuiHuanResultActivity. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() {
        // Every test runs as the same rider, whose name later appears as the operator on the
        // write-off row.
        Backend.signIn("13812340001");
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void pointsAreLookedUpAndWrittenOff() {
        // Reading the balance first means the check after the write-off holds for any seed value;
        // with 500, for example, 120 points leave 380.
        int before = customer("13900001111").getIntValue("value");
        CreditVerificationActivity list = Robolectric.buildActivity(CreditVerificationActivity.class).setup().get();
        ActivityCreditVerificationBinding b = list.getMBinding();
        b.acvEtPhone.setText("13900001111");
        b.acvDuihuanCardview.performClick();
        // The tap looks the phone up on the backend first, so the next screen starts only when the
        // answer arrives.
        Intent open = waitStarted(list);
        assertEquals(DuiHuanJiFenActivity.class.getName(), open.getComponent().getClassName());

        DuiHuanJiFenActivity form = Robolectric.buildActivity(DuiHuanJiFenActivity.class, open).setup().get();
        ActivityJifenDuihuanBinding f = form.getMBinding();
        assertEquals("用户昵称：陈小姐", f.ajdTvName.getText().toString());
        // The form shows the balance the lookup returned, which must match the stored value read
        // before.
        assertEquals("当前积分：" + before, f.ajdTvJifenTotal.getText().toString());
        f.ajdEtJifen.setText("120");
        f.ajdEtGift.setText("洗衣液");
        f.acvDuihuanCardview.performClick();
        Intent result = waitStarted(form);
        // The stored balance has to drop by exactly the 120 points typed in, proving the write-off
        // reached the server.
        assertEquals(before - 120, customer("13900001111").getIntValue("value"));

        DuiHuanResultActivity done = Robolectric.buildActivity(DuiHuanResultActivity.class, result).setup().get();
        assertEquals("核销成功", done.getMBinding().ajrHxResult.getText().toString());
        assertEquals("已核销了120积分", done.getMBinding().ajrHint.getText().toString());
        done.getMBinding().ajrFlSure.performClick();
        // The confirm button ends the result screen with RESULT_OK for whichever screen started
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        // The screen, opened again, lists the write-off on top.
        ActivityCreditVerificationBinding again = Robolectric.buildActivity(CreditVerificationActivity.class).setup().get().getMBinding();
        // The reopened list loads asynchronously, so the test waits until the adapter holds rows
        // before reading them.
        Backend.waitFor(() -> again.acvRecyclerview.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the list lays out its rows
        // Child 0 is the top row, which must be the write-off just made.
        View row = again.acvRecyclerview.getChildAt(0);
        assertEquals("洗衣液", text(row, R.id.icv_tv_lipin));
        assertEquals("陈小姐", text(row, R.id.icv_tv_name));
        assertEquals("120", text(row, R.id.icv_tv_jifen));
        assertEquals("张伟", text(row, R.id.icv_tv_renyuan));
        // Once rows exist, the empty-data placeholder must be hidden.
        assertEquals(View.GONE, again.emptyDataLayout.getVisibility());
    }

    @Test
    public void unknownPhoneShowsTheServerMessage() {
        CreditVerificationActivity screen = Robolectric.buildActivity(CreditVerificationActivity.class).setup().get();
        ActivityCreditVerificationBinding b = screen.getMBinding();
        b.acvEtPhone.setText("13900009999");
        b.acvDuihuanCardview.performClick();
        Backend.waitFor(() -> b.acvTvErrorMsg.getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册用户", b.acvTvErrorMsg.getText().toString());
        // An error response only shows its message; no next screen may start.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void writeOffAboveTheServerBalanceIsRefused() {
        // The form was opened with 80 points; meanwhile the balance fell to 30 elsewhere.
        JSONObject zhao = customer("13900002222");
        // The form is built from a hand-made response showing 80 points, while the store is set to
        // 30. The form's own check passes for 50, and only the server can refuse it.
        UserJiFenResp shown = new UserJiFenResp();
        shown.setUsername(zhao.getString("username"));
        shown.setValue(80);
        zhao.put("value", 30);
        try {
            DuiHuanJiFenActivity form = Robolectric.buildActivity(DuiHuanJiFenActivity.class,
                    new Intent().putExtra(DuiHuanJiFenActivity.EXTRA_USER_INFO, shown)).setup().get();
            form.getMBinding().ajdEtJifen.setText("50");
            form.getMBinding().ajdEtGift.setText("毛巾");
            form.getMBinding().acvDuihuanCardview.performClick();
            Intent result = waitStarted(form);
            // The refused write-off leaves the stored balance unchanged at 30.
            assertEquals(30, zhao.getIntValue("value"));

            DuiHuanResultActivity failed = Robolectric.buildActivity(DuiHuanResultActivity.class, result).setup().get();
            assertEquals("核销失败", failed.getMBinding().ajrHxResult.getText().toString());
            assertEquals("用户剩余积分不足", failed.getMBinding().ajrHint.getText().toString());
        } finally {
            // Sets the balance back to 80 whether or not the assertions pass, so the lowered value
            // is not left in the store.
            zhao.put("value", 80);
        }
    }

    /**
     * peekNextStartedActivity() does not consume the Intent, so the wait can poll it;
     * getNextStartedActivity() then takes it, leaving the next started screen for a later call.
     */
    private static Intent waitStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Backend.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Scans the seed customers for the mobile number and returns the live JSONObject, so reads see
     * the current balance and puts change the store. A missing number fails the test with a clear
     * message instead of a NullPointerException.
     */
    private static JSONObject customer(String mobile) {
        for (Object c : Backend.get().store().object("points").getJSONArray("customers")) {
            if (mobile.equals(((JSONObject) c).getString("mobile"))) return (JSONObject) c;
        }
        throw new AssertionError("no seed customer " + mobile);
    }

    /**
     * Reads one TextView of a list row by its id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
