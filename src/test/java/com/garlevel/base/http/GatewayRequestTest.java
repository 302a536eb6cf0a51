/*
 * Tests the gateway path of HttpRequest.request. StandIn.start and initIPRouter send requests to
 * GatewayEndpoints. The tests check the sent envelope, the SHA-256 signature over sorted fields,
 * and that an unreachable gateway or a bill request fails with LE1007. GlobalInfo is cleared
 * before each test because the last test changes its type flags.
 */
package com.garlevel.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garlevel.StandIn;
import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.iprouter.IPRouterManager;
import com.garlevel.base.util.Sha256Util;
import com.garlevel.base.util.SignUtils;
import com.ralnetra.Backend;
import com.ralnetra.standin.GatewayEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Resets the type values that the bill case sets, so they do not reach the next test.
        GlobalInfo.clear();
        // Routing replaces the host of this source with the address of GatewayEndpoints and keeps
        // the path and the token query.
        IPRouterManager.getInstance(app).initIPRouter("ebankpay://test.example/api/v1?token=SECRET42");
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void requestIsSignedEncryptedAndSentToTheGatewayRoute() throws Exception {
        assertEquals("ebankpay://" + GatewayEndpoints.address() + "/api/v1?token=SECRET42", ConfigConstants.getGatewayUrl());
        JSONObject request = new JSONObject().put("token", "SECRET42");

        // request is signed in place, which is why the next checks read sdk_sign from it.
        JSONObject reply = HttpRequest.request(app, request, "ebankPayInit", "SECRET42", true);

        assertEquals("0000", reply.getString("ret_code"));
        // 64 characters is a SHA-256 digest written as hex (32 bytes).
        assertEquals(64, request.getString("sdk_sign").length());
        String sent = GatewayEndpoints.lastRequest("ebankPayInit");
        JSONObject envelope = new JSONObject(sent);
        assertEquals("0.0.1", envelope.getString("ver_pub_key"));
        // The business fields go encrypted under this prefix, so the token must not show up
        // anywhere in the raw request text.
        assertTrue(envelope.getString("busi_encryption_area").startsWith("ue1_0_1$"));
        assertFalse(sent.contains("SECRET42"));
    }

    @Test
    public void signatureCoversTheSortedNonEmptyFieldsAndTheKey() throws Exception {
        // The empty "c" is left out, keys are sorted (a before b), sdk_sign_type joins the signed
        // fields, and sign_key is appended last.
        JSONObject signed = SignUtils.signParams(new JSONObject().put("b", "2").put("a", "1").put("c", ""));
        assertEquals(Sha256Util.hash("a=1&b=2&sdk_sign_type=SHA256&sign_key=YOUR_TEST_SIGN_KEY"), signed.getString("sdk_sign"));
        assertEquals("SHA256", signed.getString("sdk_sign_type"));
    }

    @Test
    public void unreachableGatewayAndABillWithoutAnAddressAreNetworkErrors() throws Exception {
        // Port 1 on the local host has no listener, so the connection fails and the reply carries
        // LE1007.
        ConfigConstants.setGatewayUrl("ebankpay://127.0.0.1:1/api/v1?token=T");
        JSONObject reply = HttpRequest.request(app, new JSONObject().put("token", "T"), "ebankPayInit", "T", true);
        assertEquals("LE1007", reply.getString("ret_code"));

        // The live SDK has no address for a bill.
        GlobalInfo.setType(1);
        // With type and SDK type both 1, paycreatebill resolves to no address and returns the same
        // LE1007 code without any connection.
        GlobalInfo.setSdkType(1);
        reply = HttpRequest.request(app, new JSONObject().put("token", "T"), "paycreatebill", "T", true);
        assertEquals("LE1007", reply.getString("ret_code"));
    }
}
