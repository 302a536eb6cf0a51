package com.garlevel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnetra.Backend;
import com.ralnetra.standin.BackendServer;
import com.ralnetra.standin.GatewayEndpoints;

import java.util.function.BooleanSupplier;

/** The stand-in's pay gateway and IP service (beside the backend of the run), and the pay part pointed at them. */
public final class StandIn {
    private StandIn() {
    }

    public static void start() {
        BackendServer server = Backend.get();
        System.setProperty("garlevel.gateway", GatewayEndpoints.address());
        System.setProperty("garlevel.ipService", "http://127.0.0.1:" + server.port() + "/iprouter/route");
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
