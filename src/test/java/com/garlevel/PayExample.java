/*
 * Runs one pay through MobileBankEntry.launchPay and prints what the merchant listener receives.
 * The call starts MobileBankActivity without blocking. The test waits for that start, builds the
 * activity from the same intent, and then waits for a result. Two malformed calls follow, and each
 * sends its error to the same listener.
 */
package com.garlevel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.garlevel.base.OnResultListener;
import com.garlevel.mobilebank.MobileBankEntry;
import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.ralnetra.Backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: pays an order with MobileBankEntry.launchPay against the stand-in and
 * prints what the merchant's listener gets.
 * mvn -q test -Dtest=PayExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    @Test
    public void pay() throws Exception {
        StandIn.start(); // the stand-in, and -Dgarlevel.gateway pointing at its pay gateway
        Application app = RuntimeEnvironment.getApplication();
        // Without READ_PHONE_STATE, launchPay reports LE2102 and starts nothing, as
        // MobileBankEntryTest shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<JSONObject> results = new ArrayList<>();
        // Prints each result and keeps it, so the wait below can tell when the first one has
        // arrived.
        OnResultListener listener = result -> {
            System.out.println("listener: " + result);
            results.add(result);
        };

        new MobileBankEntry().launchPay(app, "bankpay://bank-online.example?token=T0001", 0, listener);

        // launchPay starts the activity off the calling thread, so the test polls until
        // Robolectric records the start.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + started.getComponent().getShortClassName());
        // Setting up the activity with the recorded intent runs the pay flow. This flow is what
        // ends in the listener being called.
        Robolectric.buildActivity(MobileBankActivity.class, started).setup();
        Backend.waitFor(() -> !results.isEmpty());

        // Checks a null context and then an empty source. Each reports LE1004 right away, without
        // starting an activity.
        new MobileBankEntry().launchPay(null, "bankpay://bank-online.example?token=T0001", 0, listener);
        new MobileBankEntry().launchPay(app, "", 0, listener);
        Backend.stopApp();
    }
}
