package com.ralnetra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.ralnetra.standin.BackendServer;
import com.ralnetra.utils.SpUtils;

import org.koin.core.context.GlobalContext;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support: one stand-in backend for the whole run, the app pointed at it through the
 * "ralnetra.*" settings (backend, uploads, the update's STS token and OSS download), and a wait that runs the main looper until a condition holds.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ralnetra.baseUrl", server.baseUrl());
            System.setProperty("ralnetra.uploadUrl", server.baseUrl() + "oss/upload");
            System.setProperty("ralnetra.stsUrl", server.baseUrl() + "oss/sts-token");
            System.setProperty("ralnetra.ossEndpoint", server.store().object("oss").getString("endpoint"));
        }
        return server;
    }

    /** Signs a seed rider in on the stand-in and stores the token as the login screen does. */
    public static void signIn(String mobile) {
        BackendServer backend = get();
        String token = backend.store().issueToken(backend.store().riderByMobile(mobile).getString("id"));
        SpUtils.INSTANCE.setPrefKey("token", token);
    }

    /**
     * Runs the main looper (and so the app's callbacks) until the condition holds. A condition that
     * throws (a list whose adapter the first answer has yet to set) is not true yet; at the time
     * limit its last failure is the cause.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        RuntimeException last = null;
        while (true) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting", last);
            }
            looper.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Robolectric makes a new Application for each test: the app-wide singletons bound to the old
     * one (Koin, Glide) must go between them.
     */
    public static void stopApp() {
        GlobalContext.INSTANCE.stopKoin();
        Glide.tearDown();
    }
}
