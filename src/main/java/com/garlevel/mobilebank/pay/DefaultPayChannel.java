/*
 * Builds a screen with the bank's title bar over the channel's WebView and keeps it hidden until a
 * pay reply arrives. The reply then opens the bank's page in that view: a GET when it carries no
 * form fields, otherwise a POST of those fields. A reply that lacks a URL or result type instead
 * reports a busy error (LE9999) through BaseUtil.returnMerchant. Subclasses pass their bank's name
 * for the title.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.widget.BankTitleView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认渠道: the bank's web page (WAP) in the WebView. The payment ends on the merchant's return page
 * or the back key, and the order is then queried.
 */
public class DefaultPayChannel extends AbstractPayChannel {

	LinearLayout container;

	public DefaultPayChannel(Context context, String channelCode) {
		this(context, channelCode, "网银支付");
	}

	protected DefaultPayChannel(Context context, String channelCode, String bankName) {
		super(context, channelCode);
		initViews(bankName);
	}

	private void initViews(String bankName) {
		this.container = new LinearLayout(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(params);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setBackgroundColor(this.context.getResources().getColor(R.color.mb_bg_activity));
		this.container.addView(new BankTitleView(this.context, bankName));
		this.webView.setLayoutParams(params);
		this.container.addView(this.webView);
		((Activity) this.context).setContentView(this.container);
		// Hidden so nothing shows until onPayResult has a page to load.
		container.setVisibility(LinearLayout.GONE);
	}

	@Override
	public void onPayResult(JSONObject requestParams, String payUrl, JSONObject payParams, String resultType) {
		// The parent's handling runs before the checks below, even when the reply is then
		// rejected.
		super.onPayResult(requestParams, payUrl, payParams, resultType);
		if (TextUtils.isEmpty(resultType) || TextUtils.isEmpty(payUrl)) {
			try {
				BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}"), true, this.context);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		}
		container.setVisibility(LinearLayout.VISIBLE);
		if (payParams == null || payParams.length() == 0) {
			this.webView.loadUrl(payUrl);
			return;
		}
		try {
			this.webView.postUrl(payUrl, buildEncodedQueryString(payParams).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isPayAppInstalled() {
		return false;
	}

	@Override
	public JSONObject getPayResult() {
		return null;
	}
}
