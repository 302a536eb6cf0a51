/*
 * Base for the bank channels. The constructor creates a PayWebView wired to a PayWebViewClient for
 * this channel and copies the return URL prefix from MobileBankConfig. startPay builds the request
 * JSON from MobileBankConfig and the session token, then executes a PayProcessTask with it.
 * Subclasses supply isPayAppInstalled and getPayResult, and can override onPayResult, handleUrl
 * and getAppInformation. The two query builders serve their bodies.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.config.SessionToken;
import com.garlevel.mobilebank.widget.PayWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 默认的移动支付渠道
 * </p>
 */
public abstract class AbstractPayChannel implements PayChannel {

	protected Context context;

	protected WebView webView;

	/**
	 * Subclasses set this once the payment is handed to the bank; their getPayResult returns null
	 * while it is false.
	 */
	protected boolean payLaunched = false;

	/**
	 * Null disables the return-page check in handleUrl.
	 */
	public String returnUrlPrefix = null;

	protected String channelCode;

	/**
	 * 获取APP相关信息，由子类定义 默认为空
	 */
	public String getAppInformation() {
		return "";
	}

	public AbstractPayChannel(Context context, String channelCode) {
		this.context = context;
		this.channelCode = channelCode;
		this.returnUrlPrefix = MobileBankConfig.getReturnUrl();

		this.webView = new PayWebView(this.context);
		this.webView.setWebChromeClient(new WebChromeClient());

		this.webView.setWebViewClient(new PayWebViewClient(this));
	}

	protected boolean handleUrl(String url) {
		// 银行页面返回
		if (returnUrlPrefix != null && url.startsWith(returnUrlPrefix)) {
			try {
				BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}"), true,
						context);
			} catch (JSONException e) {
				e.printStackTrace();
				BaseUtil.returnMerchant(null, true, context);
			}
			return true;
		}
		return true;
	}

	@Override
	public void startPay() {
		startPayRequest(context);
	}

	/**
	 * 拼接支付请求参数列表
	 */
	public String buildQueryString(JSONObject params) {
		StringBuffer queryBuffer = new StringBuffer();
		try {
			// Keys come in JSONObject iteration order and values are appended unencoded, with
			// getString turning numbers into text. The trailing "&" is cut at the end. Example:
			// {"a":"1","b":"x y"} gives "a=1&b=x y".
			Iterator it = params.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = params.getString(key);
				queryBuffer.append(key + "=" + value + "&");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return queryBuffer.toString().substring(0, queryBuffer.length() - 1);
	}

	/**
	 * 转码拼接参数列表
	 */
	public String buildEncodedQueryString(JSONObject params) {
		StringBuffer queryBuffer = new StringBuffer();
		try {
			Iterator it = params.keys();
			while (it.hasNext()) {
				// URLEncoder uses form encoding, so a space becomes "+" and "&" becomes "%26".
				// Example: {"amt":"1 0"} gives "amt=1+0".
				String key = URLEncoder.encode((String) it.next(), "UTF-8");
				String value = URLEncoder.encode(params.getString(key), "UTF-8");
				queryBuffer.append(key + "=" + value + "&");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return queryBuffer.toString().substring(0, queryBuffer.length() - 1);
	}

	/**
	 * 支付结果
	 */
	public void onPayResult(JSONObject requestParams, String payUrl, JSONObject payParams, String resultType) {
	}

	/**
	 * 是否支持SDK支付
	 */
	public boolean isSdkAvailable() {
		// The factory calls this and returns null for a channel that answers false.
		return true;
	}

	/**
	 * <p>
	 * Description: 验证对应的支付APP是否安装
	 * </p>
	 **/
	public abstract boolean isPayAppInstalled();

	/**
	 * 请求服务端获取支付信息
	 */
	private void startPayRequest(Context context) {
		JSONObject jo = new JSONObject();
		SessionToken session = MobileBankConfig.getSessionToken();

		try {
			jo.put("oid_partner", MobileBankConfig.getOidPartner());
			jo.put("api_version", "1.0");
			jo.put("user_id", MobileBankConfig.getUserId());
			jo.put("token", session.getToken());
			jo.put("no_order", MobileBankConfig.getNoOrder());
			jo.put("money_order", MobileBankConfig.getMoneyOrder());

			boolean isPayAppInstalled = isPayAppInstalled();
			// The request tells the server whether the bank's app is present. Subclasses branch on
			// the resultType that comes back.
			String applicationType = (isPayAppInstalled) ? "APP" : "WAP";
			jo.put("applicationType", applicationType);

			String appInformation = getAppInformation();
			// getAppInformation may return null or ""; either way the field is left out.
			if (!TextUtils.isEmpty(appInformation)) {
				jo.put("appInformation", appInformation);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		PayProcessTask payTask = new PayProcessTask(this, context, R.string.ll_pay_processing);
		payTask.execute(new JSONObject[] { jo });
	}
}
