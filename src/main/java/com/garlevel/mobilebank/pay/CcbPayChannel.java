/*
 * China Construction Bank channel. Its constructor adds a hidden title-plus-web-view layout like
 * the other bank channels. The bank app counts as installed when either of two package names has a
 * launch intent. onPayResult sends routes "3" and "1" through CCBIfPaySDK with an unencoded query
 * string that includes THIRDAPPINFO. Route "3" uses CcbPayReturnListener and route "1" uses
 * CcbPayListener. Route "0" POSTs in the web view, and null or empty ends with LE9999. Web pages
 * that navigate to an "mbspay:" URL hand it to the system, and getPayResult maps the SUCCESS flag
 * of PayReturnActivity.ccbResult.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ccb.ifpaysdk.pay.CCBIfPaySDK;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.util.PayResultParser;
import com.garlevel.mobilebank.widget.BankTitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 建设银行支付
 * </p>
 */
public class CcbPayChannel extends AbstractPayChannel {

	LinearLayout container;

	public CcbPayChannel(Context context, String channelCode) {
		super(context, channelCode);
		initViews();
	}

	/**
	 * Opens the URL with ACTION_VIEW only if one of the two bank packages has a launch intent.
	 * With neither, nothing starts and payLaunched stays false; in this file it is set nowhere
	 * else.
	 */
	private void launchCcbApp(String url) {
		PackageManager pkManager = context.getPackageManager();
		Intent ccb = pkManager.getLaunchIntentForPackage("com.chinamworld.main");
		Intent ccbm;
		ccbm = pkManager.getLaunchIntentForPackage("com.chinaworld.main");

		if (ccb != null || ccbm != null) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(i);
			this.payLaunched = true;
		}
	}

	private void initViews() {
		this.container = new LinearLayout(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(params);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setBackgroundColor(this.context.getResources().getColor(R.color.mb_bg_activity));

		BankTitleView titleView = new BankTitleView(this.context, "中国建设银行");
		this.container.addView(titleView);

		this.webView.setLayoutParams(params);
		this.container.addView(this.webView);

		((Activity) this.context).setContentView(this.container);
		container.setVisibility(LinearLayout.GONE);
	}

	@Override
	public String getAppInformation() {
		String information = null;
		try {
			String packageName = this.context.getPackageName();
			PackageManager pm = context.getPackageManager();
			ComponentName cn = new ComponentName(packageName, "com.garlevel.mobilebank.activity.PayReturnActivity");
			ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
			// CCBINFO meta-data of PayReturnActivity. It is null when the component lookup fails,
			// and the request then leaves the field out.
			information = ai.metaData.getString("CCBINFO");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return information;
	}

	@Override
	public void onPayResult(JSONObject requestParams, String payUrl, JSONObject payParams,
			String resultType) {
		super.onPayResult(requestParams, payUrl, payParams, resultType);

		if ("3".equals(resultType) || resultType == null || TextUtils.isEmpty(resultType)) {
			if ("3".equals(resultType)) {
				try {
					String s = payParams.optString("epccGwMsg");
					try {
						URLDecoder.decode(new String(s.getBytes(), "UTF-8"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// Added before buildQueryString runs, so the SDK parameter string includes it.
					payParams.put("THIRDAPPINFO", "YOUR_CCB_THIRD_APP_INFO");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CCBIfPaySDK.Builder builder = new CCBIfPaySDK.Builder().setActivity((Activity) this.context);
				// buildQueryString joins keys in iteration order without URL-encoding the values.
				builder.setListener(new CcbPayReturnListener(this)).setParams(buildQueryString(payParams))
						.build().pay();
			} else if (resultType == null || TextUtils.isEmpty(resultType)) {
				try {
					BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}"), true, this.context);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (resultType != null && resultType.equals("0")) {
			container.setVisibility(LinearLayout.VISIBLE);
			String queryString = buildEncodedQueryString(payParams);
			try {
				this.webView.postUrl(payUrl, queryString.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		} else if (resultType != null && resultType.equals("1")) {
			try {
				String s = payParams.optString("epccGwMsg");
				try {
					URLDecoder.decode(new String(s.getBytes(), "UTF-8"), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				payParams.put("THIRDAPPINFO", "YOUR_CCB_THIRD_APP_INFO");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CCBIfPaySDK.Builder builder = new CCBIfPaySDK.Builder().setActivity((Activity) this.context);
			builder.setListener(new CcbPayListener(this)).setParams(buildQueryString(payParams)).build()
					.pay();
		}
	}

	@Override
	protected boolean handleUrl(String url) {
		// Consumes the bank-app scheme here, so such a URL never reaches the base return-prefix
		// check.
		if (url.startsWith("mbspay:")) {
			launchCcbApp(url);
			return true;
		}

		return super.handleUrl(url);
	}

	@Override
	public boolean isPayAppInstalled() {
		PackageManager pkManager = context.getPackageManager();
		Intent ccb = pkManager.getLaunchIntentForPackage("com.chinamworld.main");
		Intent ccbm = pkManager.getLaunchIntentForPackage("com.chinaworld.main");

		// Either package name counts, matching the check in launchCcbApp.
		return ccb != null || ccbm != null;
	}

	/**
	 * <p>
	 * Description: 返回建设银行支付结果
	 * </p>
	 **/
	@Override
	public JSONObject getPayResult() {
		if (!payLaunched) {
			return null;
		}

		String ccbRes = PayReturnActivity.ccbResult;
		try {
			JSONObject result;
			// A null or empty result string is read as a cancel (LE1006). SUCCESS "Y" gives
			// LE0000. A missing SUCCESS defaults to "N" and gives LE1001, like any other value.
			if (!TextUtils.isEmpty(ccbRes)) {
				JSONObject params = PayResultParser.parse(ccbRes);
				String success = params.optString("SUCCESS", "N");
				if (success.equals("Y")) {
					result = new JSONObject("{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}");
				} else {
					result = new JSONObject("{'ret_code':'LE1001','ret_msg':'支付处理失败!'}");
				}
			} else {
				result = new JSONObject("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");
			}

			return result;
		} catch (JSONException e) {
			// Null here means onResume forwards nothing and the screen stays.
			e.printStackTrace();
			return null;
		}
	}
}
