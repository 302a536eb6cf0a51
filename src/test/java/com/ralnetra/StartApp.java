/*
 * Runs the real launch path under Robolectric and prints what appears: the backend URL, the
 * launched activity, and for each screen reached its class and its visible texts. After the
 * splash's one-second idle it builds whichever activity the splash started. When the mobile system
 * property is set and the login screen shows, it repeats the two presses of the login button with
 * the code the backend recorded, waits for the login screen to finish and shows the next screen.
 * It ends by stopping Koin and Glide.
 */
package com.ralnetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralnetra.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (run by the README's start command, left out of the test run): the stand-in
 * backend on loopback, the launcher intent, the splash delay, then the screen that shows. With
 * -Dmobile=<a seed rider's number> the rider then logs in with the code the stand-in issued, and
 * the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("stand-in backend: " + Backend.get().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnetra.xiaoBaiLong");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("launched: " + splash.getClass().getName());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // nextScreen picks the splash's first start that names a component, and show builds that
        // activity.
        Activity screen = show(nextScreen(splash));
        String mobile = System.getProperty("mobile");
        // Login is driven only when a number was given and the screen reached is actually
        // LoginActivity.
        if (mobile != null && screen instanceof LoginActivity) {
            LoginActivity login = (LoginActivity) screen;
            login.getMBinding().editTextTextPersonName.setText(mobile);
            login.getMBinding().radioBottom.performClick();
            Backend.waitFor(() -> Boolean.TRUE.equals(login.getMVm().getStatus().getValue()));
            String code = Backend.get().lastSmsCode(mobile);
            ((TextView) ((ViewGroup) login.getMBinding().textView3.getParent()).getChildAt(0)).setText(code);
            login.getMBinding().radioBottom.performClick();
            // The login screen finishing marks a successful login; with an unknown number or a
            // wrong code, waitFor fails after its ten seconds.
            Backend.waitFor(() -> login.isFinishing());
            show(nextScreen(login));
        }
        Backend.stopApp();
    }

    /** The next screen the activity started (skipping the host's permission requests). */
    private static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Each call consumes one recorded start, and the loop goes on until an intent that names a
        // component turns up.
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static Activity show(Intent intent) {
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        // Lets the screen's first requests to the stand-in come back.
        long end = System.currentTimeMillis() + 2000;
        // waitFor keeps idling the main looper until two seconds have passed, so the screen's
        // answers are handled during the wait instead of behind a plain sleep.
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("showing: " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("texts: " + texts);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class named in the intent's component so buildActivity creates that exact
            // activity type.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so only what is on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Empty text falls back to the hint, in brackets so it stands apart from real text: an
            // empty field with hint X prints [X].
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
