/*
 * Builds a screen in code: a centred 48dp title from the title extra sits above a web view that
 * fills the rest of the height and loads the URL extra.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.mobilebank.widget.PayWebView;
import com.garlevel.securepay.token.util.UiUtil;

/**
 * Shows an agreement page: extras agreement_title and agreement_url.
 */
public class ProtocolActivity extends Activity {

    public static final String EXTRA_TITLE = "agreement_title";
    public static final String EXTRA_URL = "agreement_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setHeight(UiUtil.dp2px(this, 48));
        root.addView(title);
        PayWebView webView = new PayWebView(this);
        // A height of 0 with weight 1 gives the web view all the height the title row leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL extra the web view stays blank, but the title still shows; a missing title
        // extra leaves the title empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
