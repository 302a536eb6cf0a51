/*
 * Bank of China channel. Like the other bank channels, its constructor adds a hidden
 * title-plus-web-view layout to the activity. getAppInformation sends the BOCINFO metadata of
 * PayReturnBOCActivity with the request. onPayResult routes on resultType. On "3", the parameters
 * are POSTed in the web view when the bank app package is absent, and the payment ends with LE1022
 * when it is present. On "0" and "1" the parameters are POSTed, and "1" also marks the payment
 * launched. On null or empty it ends with LE9999. getPayResult then answers LE0003 on the next
 * resume.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnBOCActivity;
import com.garlevel.mobilebank.widget.BankTitleView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 中行支付
 * </p>
 */
public class BocPayChannel extends AbstractPayChannel {

	static String serviceName = "MobileBOCPayService";

	LinearLayout container;

	public BocPayChannel(Context context, String channelCode) {
		super(context, channelCode);
		initViews();
	}

	private void showPostPage(String payUrl, JSONObject payParams) {
		container.setVisibility(LinearLayout.VISIBLE);
		// The back view comes from the content set in initViews. Setting a new listener replaces
		// the activity's BackClickListener, so back here reports a cancel (LE1006) instead.
		ImageView backView = (ImageView) ((Activity) this.context).findViewById(R.id.mb_iv_title_back);
		backView.setOnClickListener(new BocCancelClickListener(this));

		String queryString = buildEncodedQueryString(payParams);
		try {
			this.webView.postUrl(payUrl, queryString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	private void initViews() {
		this.container = new LinearLayout(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(params);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setBackgroundColor(this.context.getResources().getColor(R.color.mb_bg_activity));

		BankTitleView titleView = new BankTitleView(this.context, "中国银行");
		this.container.addView(titleView);

		this.webView.setLayoutParams(params);
		this.container.addView(this.webView);

		((Activity) this.context).setContentView(this.container);
		// 隐藏
		container.setVisibility(LinearLayout.GONE);
	}

	@Override
	public String getAppInformation() {
		String infoUrl = null;
		try {
			String packageName = this.context.getPackageName();
			PackageManager pm = context.getPackageManager();
			ComponentName cn = new ComponentName(packageName, "com.garlevel.mobilebank.activity.PayReturnBOCActivity");
			ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
			// Reads the value from the activity's manifest meta-data. A missing component returns
			// null, and startPayRequest then omits appInformation.
			infoUrl = ai.metaData.getString("BOCINFO");
			if (!infoUrl.contains("://")) {
				infoUrl += "://";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return infoUrl;
	}

	@Override
	public void onPayResult(JSONObject requestParams, String payUrl, JSONObject payParams,
			String resultType) {
		super.onPayResult(requestParams, payUrl, payParams, resultType);

		if ("3".equals(resultType) || resultType == null || TextUtils.isEmpty(resultType)) {
			if ("3".equals(resultType)) {
				boolean installed = isPayAppInstalled();
				// Only a device without the bank app gets the web page on this route.
				if (!installed)
					showPostPage(payUrl, payParams);
				else {
					try {
						BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}"), true,
								this.context);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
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
			// The only route that sets the flag, so it is the only one whose result is returned on
			// resume.
			payLaunched = true;
			container.setVisibility(LinearLayout.VISIBLE);
			String queryString = buildEncodedQueryString(payParams);
			try {
				this.webView.postUrl(payUrl, queryString.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isPayAppInstalled() {
		PackageInfo pi;
		try {
			PackageManager pm = this.context.getPackageManager();
			// Presence is decided by this one package name; a lookup failure counts as not
			// installed.
			pi = pm.getPackageInfo("com.chinamworld.bocmbci", 0);

		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			pi = null;
		}
		return pi != null;
	}

	/**
	 * <p>
	 * Description: 返回中行支付结果
	 * </p>
	 **/
	@Override
	public JSONObject getPayResult() {
		if (!payLaunched) {
			return null;
		}

		String bocRes = PayReturnBOCActivity.bocResult;
		try {
			// Once launched, the answer is always LE0003 whatever the stored result string holds.
			return new JSONObject("{'ret_code':'LE0003','ret_msg':'交易在APP中处理完成'}");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
