/*
 * Covers launch and login against the test backend. The launcher intent leads from SplashActivity
 * to LoginActivity when no token is stored, and a splash closed within its delay starts nothing.
 * An unaccepted token ends on LoginActivity with the token cleared, and a code login stores a
 * token and opens MainActivity. In the code tests the login button (radioBottom) is pressed twice:
 * once with the mobile to request a code, then with the code to log in. sendCode does the first
 * press and waits for the view model's status to turn true, and lastSmsCode reads back the code
 * the backend issued.
 */
package com.ralnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.ralnetra.utils.SpUtils;
import com.ralnetra.view.activity.LoginActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityLoginBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A seed rider's number; lastSmsCode looks up the code sent to it.
     */
    private static final String MOBILE = "13812340001";

    @Before
    public void setUp() {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void launcherWithoutTokenOpensLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnetra.xiaoBaiLong");
        assertNotNull(launch);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling the main looper for one second runs the splash's delayed navigation.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashLeftWithinItsDelayOpensNoScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Finishing and destroying the splash before the idle checks that its pending navigation
        // does not fire afterwards.
        splash.get().finish();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredTokenOnLaunchEndsOnLoginWithTokenCleared() {
        // The splash does not reject this value: it opens MainActivity, and only after
        // MainActivity's requests does the rider land on login with the token cleared.
        SpUtils.INSTANCE.setPrefKey("token", "expired");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // peek, not get, so the wait leaves the start in place for the assertion below to consume.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SpUtils.INSTANCE.getString("token", ""));
    }

    @Test
    public void codeSentThenLoginStoresTokenAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = login.getMBinding();
        sendCode(login, binding);

        // Uses the exact code the backend recorded for this number.
        codeField(binding).setText(Backend.get().lastSmsCode(MOBILE));
        binding.radioBottom.performClick();
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.INSTANCE.getString("token", "").isEmpty());
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = login.getMBinding();
        sendCode(login, binding);

        String code = Backend.get().lastSmsCode(MOBILE);
        // Picks a code that surely differs from the issued one: 1111 if it was 0000, otherwise
        // 0000.
        codeField(binding).setText(code.equals("0000") ? "1111" : "0000");
        binding.radioBottom.performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed login starts no screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithoutCodeAsksForItAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = login.getMBinding();
        sendCode(login, binding);

        // The second press goes with the code field still empty; a toast must appear and no start
        // be recorded.
        binding.radioBottom.performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("未填写验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void sendCode(LoginActivity login, ActivityLoginBinding binding) {
        binding.editTextTextPersonName.setText(MOBILE);
        binding.radioBottom.performClick();
        // Waits until the view model's status holds true, which these tests take as the code
        // having been sent, so the next press does not race the first.
        Backend.waitFor(() -> Boolean.TRUE.equals(login.getMVm().getStatus().getValue()));
    }

    private static EditText codeField(ActivityLoginBinding binding) {
        // The code field has no binding field of its own: it is taken as the first child of
        // textView3's parent, so this lookup depends on that group's child order.
        return (EditText) ((ViewGroup) binding.textView3.getParent()).getChildAt(0);
    }
}
