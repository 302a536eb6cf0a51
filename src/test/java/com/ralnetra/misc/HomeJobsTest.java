/*
 * Drives MainActivity and the screens reached from it, checking the intents they start, the
 * session token in SpUtils and the Backend's Store. setUp signs in as rider 1001, grants camera
 * and location, and builds the home screen; tests then tap its views and read the started intents
 * from its shadow. scan runs the scanner screen and feeds a code back as its result, so a test
 * sees only what the code itself starts.
 */
package com.ralnetra.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONObject;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.ralnetra.Backend;
import com.ralnetra.MainActivity;
import com.ralnetra.R;
import com.ralnetra.model.bean.MyCodeInfo;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.SpUtils;
import com.ralnetra.view.activity.LoginActivity;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.WebActivity;
import com.ralnetra.view.activity.wallet.WalletBalanceActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/** Jobs reached from the home screen and the profile: scan, push, logout, the data-centre page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private ActivityController<MainActivity> screen;
    private MainActivity home;

    @Before
    public void setUp() {
        Backend.signIn("13812340001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // screen is kept so a test can run the teardown steps itself; home is the built activity
        // every tap targets.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        home = screen.get();
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void scannedTransferCodeOpensTheTransferFormAndOtherCodesAreIgnored() {
        scan("https://example.com/not-a-code");
        scan("{\"type\":\"sell\",\"userId\":\"1004\"}");
        // Neither a plain url nor a non-transfer code starts a screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        scan("{\"type\":\"transfer\",\"userId\":\"1004\",\"username\":\"刘洋\",\"mobile\":\"13812340004\"}");
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(ReceivingGoodsActivity.class.getName(), form.getComponent().getClassName());
        // The same type 4 and MyCodeInfo extra that open the transfer form in order entry.
        assertEquals(4, form.getIntExtra(ReceivingGoodsActivity.EXTRA_VALUE_ORDER_TYPE, 0));
        MyCodeInfo seller = form.getParcelableExtra(ReceivingGoodsActivity.EXTRA_VALUE_ZZ_INFO);
        assertEquals("1004", seller.getUserId());
        assertEquals("刘洋", seller.getUsername());
    }

    @Test
    public void pushStatusReachesTheHomeScreen() {
        // The status 203 in the push's extra selects the wallet balance screen.
        home.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "余额变动")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"status\":203}"));
        // Delivers the broadcast before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(WalletBalanceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutReachesTheServerAndOpensLogin() {
        // Read before logout, because logout clears it and riderByToken needs the old value.
        String token = SpUtils.INSTANCE.getString("token", "");
        home.findViewById(R.id.main_tv_mine).performClick();
        home.findViewById(R.id.am_iv_head).performClick();
        // Confirms the logout dialog opened by the head image tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        Backend.waitFor(() -> home.isFinishing());
        // The Store no longer knows the token, so the server side ended the session.
        assertNull(Backend.get().store().riderByToken(token));
        assertEquals("", SpUtils.INSTANCE.getString("token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeClosedBeforeTheLogoutIsAnsweredStillEndsTheSessionAndTheProfileStopsListening() {
        home.findViewById(R.id.main_tv_mine).performClick();
        home.findViewById(R.id.am_iv_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        // The profile fragment is looked up by tag "mine" before the screen is torn down.
        Object profile = home.getSupportFragmentManager().findFragmentByTag("mine");
        // Torn down before the logout reply is awaited.
        screen.pause().stop().destroy();
        // Destroying the screen must unregister the profile from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(profile));
        // The token is still cleared after the screen is gone.
        Backend.waitFor(() -> "".equals(SpUtils.INSTANCE.getString("token", "")));
    }

    @Test
    public void dataCentrePageOpensWithTheTokenAndItsFileChooserReturnsAPhoto() {
        // The page's address comes from the loaded config, so the tap waits for it.
        Backend.waitFor(() -> PersistentInMemory.getInstance().getConfigInfo() != null);
        home.findViewById(R.id.main_tv_mine).performClick();
        home.findViewById(R.id.fl_data_center).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("数据中心", web.getMBinding().textView.getText().toString());
        String url = shadowOf(web.getMBinding().awWebView).getLastLoadedUrl();
        // The url must end with the current token as the query.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/h5/rider-report\\?token=" + SpUtils.INSTANCE.getString("token", "")));

        // The page asks for a file: camera permission, the choice, then the picked photo goes back.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> page = uris -> chosen[0] = uris;
        // Passes null params; the chooser then asks for permissions before offering a choice.
        shadowOf(web.getMBinding().awWebView).getWebChromeClient().onShowFileChooser(web.getMBinding().awWebView, page, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        // Grants both entries; the array length assumes two permissions were asked.
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked content Uri goes back to the page's callback as a one-element array.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);

        // The page asks for the camera and for more than capture: it gets the camera alone.
        List<String> granted = new ArrayList<>();
        shadowOf(web.getMBinding().awWebView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                // The origin is the page url's root, without path or query.
                return Uri.parse(url).buildUpon().path("/").clearQuery().build();
            }

            @Override
            public String[] getResources() {
                // Asks for capture and for MIDI sysex together.
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_MIDI_SYSEX};
            }

            @Override
            public void grant(String[] resources) {
                granted.addAll(List.of(resources));
            }

            @Override
            public void deny() {
            }
        });
        // Only video capture is granted; MIDI sysex is left out.
        assertEquals(List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);
    }

    /** Taps 扫码, opens the scanner screen and goes back (no camera here, so nothing is decoded), then answers as the scanner would. */
    private void scan(String code) {
        // The scan tap must start CaptureActivity for a result.
        home.findViewById(R.id.am_ll_scan).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup();
        // The preview view is shown once the scanner is set up.
        assertTrue(capture.get().findViewById(com.king.zxing.R.id.previewView).isShown());
        capture.get().onBackPressed();
        assertTrue(capture.get().isFinishing());
        capture.pause().stop().destroy();
        // Cleared so the caller reads only what the scan result starts.
        shadowOf(home).clearNextStartedActivities();
        // Answers the scanner's request with the code under CameraScan.SCAN_RESULT.
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
    }
}
