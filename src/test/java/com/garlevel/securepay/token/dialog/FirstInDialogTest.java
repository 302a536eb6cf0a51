/*
 * Drives FirstInDialog, shown over a bare Robolectric activity before each test, by clicking its
 * views. Agreeing writes a false flag to shared preferences and dismisses the dialog. Disagreeing
 * finishes the activity and hands a result to the GlobalInfo listener. Tapping the message starts
 * ProtocolActivity with the agreement title and URL while the dialog stays up. Backend.stopApp
 * stops Koin and tears down Glide after each test.
 */
package com.garlevel.securepay.token.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garlevel.base.GlobalInfo;
import com.garlevel.securepay.token.R;
import com.garlevel.securepay.token.activity.ProtocolActivity;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstInDialogTest {
    private Activity activity;
    private FirstInDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new FirstInDialog(activity);
        dialog.show();
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    /**
     * Clicks a view of the most recently shown dialog, which in these tests is the one setUp
     * showed.
     */
    private void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void agreeStoresTheFlagAndCloses() {
        tap(R.id.tv_agree);
        // The read defaults to true, so this passes only if the dialog stored false under isFstIn
        // in the preferences file of the same name.
        assertFalse(activity.getSharedPreferences("isFstIn", Context.MODE_PRIVATE).getBoolean("isFstIn", true));
        assertFalse(dialog.isShowing());
        // Agreeing closes only the dialog; the host activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeEndsThePaymentAsCancelled() {
        List<JSONObject> results = new ArrayList<>();
        // Collects each result passed to the GlobalInfo listener so the test can read the first
        // one.
        GlobalInfo.setListener(results::add);
        tap(R.id.tv_disagree);
        assertTrue(activity.isFinishing());
        // The first result handed to the listener must carry ret_code LE1006.
        assertEquals("LE1006", results.get(0).optString("ret_code"));
    }

    @Test
    public void messageOpensThePrivacyAgreement() {
        tap(R.id.tv_msg);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私保护协议", intent.getStringExtra("agreement_title"));
        assertEquals("https://static.paysdk.example/privacy.html", intent.getStringExtra("agreement_url"));
        // The agreement screen opens on top while the dialog remains shown.
        assertTrue(dialog.isShowing());
    }
}
