/*
 * Sends headset-plug and Bluetooth headset connection broadcasts through the application and
 * checks that PersistentInMemory's flags follow them, first on, then the headset off again.
 */
package com.ralnetra.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;

import com.ralnetra.Backend;
import com.ralnetra.utils.PersistentInMemory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Background parts: the host delivers the broadcasts ScreenBroadcastReceiver handles (manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void headsetAndBluetoothBroadcastsReachTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED));
        // Broadcasts are handled on the main looper, so it must be idled before the flags are
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(PersistentInMemory.getInstance().isHeadSetPlug());
        assertTrue(PersistentInMemory.getInstance().isBluetoothConnected());

        // State 0 must clear the headset flag.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(PersistentInMemory.getInstance().isHeadSetPlug());
    }
}
