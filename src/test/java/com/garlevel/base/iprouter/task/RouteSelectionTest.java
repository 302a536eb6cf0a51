/*
 * Tests the route cache of IPRouterInfo. A refresh against the IP service ends with no route
 * stored, because the route data lacks a valid signature. A probe that reaches the gateway stores
 * that host and rewrites the gateway URL. The cached route for the host is removed before each
 * test so no earlier result leaks in.
 */
package com.garlevel.base.iprouter.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.AsyncTask;

import com.garlevel.StandIn;
import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.ralnetra.Backend;
import com.ralnetra.standin.GatewayEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteSelectionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        IPRouterInfo.getInstance(app).cleanRouterIP("test.example");
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void routeDataWithoutAValidSignatureIsNotUsed() throws Exception {
        // The empty third argument and the IP service value from IPRouterHelper are passed as they
        // are.
        RouterRefreshTask task = new RouterRefreshTask(app, "test.example", "", IPRouterHelper.getInstance().getUsedIpServiceFY());
        task.execute();
        // execute runs in the background, so the test polls until the task reports FINISHED before
        // reading the cache.
        Backend.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        // An empty string means nothing was cached for the host.
        assertEquals("", IPRouterInfo.getInstance(app).getRouterIP("test.example"));
    }

    @Test
    public void probeMakesTheHostThatAnswersTheGateway() throws Exception {
        ConfigConstants.setGatewayUrl("ebankpay://test.example/api/v1?token=T");
        // This task only serves as the owner the probe reports to. Its own refresh is never
        // executed.
        RouterRefreshTask owner = new RouterRefreshTask(app, "test.example", "", "");
        IpProbeTask probe = new IpProbeTask(owner, app, "", GatewayEndpoints.address(), 1);
        probe.execute();
        Backend.waitFor(() -> probe.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(GatewayEndpoints.address(), IPRouterInfo.getInstance(app).getRouterIP("test.example"));
        // Only the host of the gateway URL changes. The scheme, path and query stay as they were
        // set above.
        assertEquals("ebankpay://" + GatewayEndpoints.address() + "/api/v1?token=T", ConfigConstants.getGatewayUrl());
    }
}
