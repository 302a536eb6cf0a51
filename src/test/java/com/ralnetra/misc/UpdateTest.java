package com.ralnetra.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetra.Backend;
import com.ralnetra.MainActivity;
import com.ralnetra.R;
import com.ralnetra.dialog.UpdateAppAlertDialog;
import com.ralnetra.standin.BackendServer;
import com.ralnetra.xiaoBaiLong.BuildConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** App update: MainActivity asks for the latest version; a newer one offers the OSS download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private JSONObject version;
    private final JSONObject saved = new JSONObject();

    @Before
    public void setUp() {
        BackendServer server = Backend.get();
        Backend.signIn("13812340001");
        System.setProperty("ralnetra.stsUrl", server.baseUrl() + "oss/sts-token");
        System.setProperty("ralnetra.ossEndpoint", server.store().object("oss").getString("endpoint"));
        version = server.store().object("appVersion");
        saved.putAll(version);
    }

    @After
    public void tearDown() {
        version.putAll(saved);
        Backend.stopApp();
    }

    @Test
    public void newerVersionOffersTheUpdateAndAnUnsignedDownloadIsRefused() {
        version.put("versionCode", BuildConfig.VERSION_CODE + 1);
        version.put("downloadUrl", "${host}/haven-app/haven.apk");
        JSONObject oss = Backend.get().store().object("oss");
        int downloads = oss.getIntValue("downloads");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", text(dialog, R.id.adua_tv_title));
        assertEquals("修复已知问题，提升稳定性", text(dialog, R.id.adua_tv_content));

        dialog.findViewById(R.id.adua_tv_download).performClick();
        Backend.waitFor(() -> "下载失败，是否重新下载？".equals(text(dialog, R.id.adua_tv_content)));
        assertEquals(downloads + 1, oss.getIntValue("downloads"));
        // The archive is not signed as this app: deleted, never handed to the installer.
        assertFalse(new File(Environment.getExternalStorageDirectory(),
                home.getString(R.string.app_name) + "2.1.0.apk").exists());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
