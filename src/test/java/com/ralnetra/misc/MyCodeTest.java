/*
 * Signs a rider in, lets SplashActivity load that rider's info into the shared PersistentInMemory
 * holder, then opens MyCodeActivity and checks the name it shows and the QR image it draws. The
 * code is read back with ZXing and its text parsed as JSON, so the test checks what a scanner
 * would actually get: a transfer payload carrying the rider's id and name. The rider info must be
 * loaded before MyCodeActivity is built, which is why the splash start and its wait come first.
 */
package com.ralnetra.misc;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralnetra.Backend;
import com.ralnetra.SplashActivity;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.MyCodeActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMyCodeBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My code: the rider's transfer QR code, made from the rider info the app loaded at start. */
@RunWith(RobolectricTestRunner.class)
public class MyCodeTest {

    @After
    public void tearDown() {
        // Runs after every test so the next one starts with the app stopped.
        Backend.stopApp();
    }

    @Test
    public void myCodeShowsTheRidersTransferCode() throws Exception {
        Backend.signIn("13812340001");
        // Clearing the cached info makes the wait below pass only once this start has loaded it
        // again, not because an earlier test left it set.
        PersistentInMemory.getInstance().setPersonalInfoBean(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Backend.waitFor(() -> PersistentInMemory.getInstance().getPersonalInfoBean() != null);

        ActivityMyCodeBinding b = Robolectric.buildActivity(MyCodeActivity.class).setup().get().getMBinding();
        // The code image is set asynchronously, so the test waits until a BitmapDrawable is in
        // place before reading its pixels.
        Backend.waitFor(() -> b.amcIvCode.getDrawable() instanceof BitmapDrawable);
        assertEquals("张伟", b.amcTvName.getText().toString());
        Bitmap code = ((BitmapDrawable) b.amcIvCode.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the bitmap row by row into one ARGB array, with stride equal to the width, which
        // RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer thresholds them to
        // black and white, and QRCodeReader decodes the result, throwing if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        JSONObject info = JSON.parseObject(text);
        assertEquals("transfer", info.getString("type"));
        assertEquals("1001", info.getString("userId"));
        assertEquals("张伟", info.getString("username"));
    }
}
