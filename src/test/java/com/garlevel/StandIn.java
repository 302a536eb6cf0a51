package com.garlevel;

import com.ralnetra.Backend;
import com.ralnetra.standin.BackendServer;
import com.ralnetra.standin.GatewayEndpoints;

/** The stand-in's pay gateway and IP service (beside the backend of the run), and the pay part pointed at them. */
public final class StandIn {
    private StandIn() {
    }

    public static void start() {
        BackendServer server = Backend.get();
        System.setProperty("garlevel.gateway", GatewayEndpoints.address());
        System.setProperty("garlevel.ipService", "http://127.0.0.1:" + server.port() + "/iprouter/route");
    }
}
