package com.garlevel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnetra.standin.BackendServer;
import com.ralnetra.standin.GatewayEndpoints;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the stand-in (backend, IP service, pay gateway) and points the pay part at it. */
public final class StandIn {
    private StandIn() {
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty("garlevel.gateway", GatewayEndpoints.address());
        System.setProperty("garlevel.ipService", "http://127.0.0.1:" + server.port() + "/iprouter/route");
        return server;
    }

    /** Runs the main looper, where background tasks post their results, until done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
