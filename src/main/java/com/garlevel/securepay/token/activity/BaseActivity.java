package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the secure-pay screens: they end with the SDK's other activities, and their gateway
 * requests carry the session the screen was started with (extras token, user_id, oid_partner).
 */
public abstract class BaseActivity extends Activity {

    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_OID_PARTNER = "oid_partner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKActivityManager.getInstance().addActivity(this);
    }

    /** A gateway request of this session for the transcode. */
    protected JSONObject sessionRequest(String transcode) {
        JSONObject request = new JSONObject();
        try {
            request.put("transcode", transcode);
            request.put("oid_partner", getIntent().getStringExtra(EXTRA_OID_PARTNER));
            request.put("user_id", getIntent().getStringExtra(EXTRA_USER_ID));
            request.put("token", getIntent().getStringExtra(EXTRA_TOKEN));
        } catch (JSONException e) {
            LogUtil.loge("BaseActivity", e.getMessage());
        }
        return request;
    }

    /** Screens with input checks clear the error they show. */
    void resetValidationState() {
    }
}
