/*
 * Agricultural Bank of China channel. Its constructor puts a hidden title-plus-web-view layout
 * into the activity. onPayResult routes on resultType. On "3", the token is extracted and passed
 * to com.a.a.a.a if isPayAppInstalled is true; otherwise the web view loads the pay URL. On "0",
 * the parameters are POSTed in the web view. On "1" the payment ends with LE1022, and on null or
 * empty it ends with LE9999. getPayResult reads PayReturnActivity.abcResult only after the handoff
 * to com.a.a.a.a and maps its STT field to a merchant code.
 */
package com.garlevel.mobilebank.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.activity.PayReturnActivity;
import com.garlevel.mobilebank.util.PayResultParser;
import com.garlevel.mobilebank.widget.BankTitleView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 农行支付
 * </p>
 */
public class AbcPayChannel extends AbstractPayChannel {

	/**
	 * Wraps the title bar and the inherited web view; stays GONE until a web route is chosen in
	 * onPayResult.
	 */
	LinearLayout container;

	public AbcPayChannel(Context context, String channelCode) {
		super(context, channelCode);
		// Must follow super, because the web view added to the container is created in the base
		// constructor.
		initViews();
	}

	private String extractToken(String payUrl, JSONObject payParams) {
		String query = payUrl.substring(payUrl.indexOf("?") + 1);
		String[] params = query.split("&");

		String token = "";
		for (String param : params) {
			// A substring match, so any parameter whose text contains TOKEN counts, and the last
			// such parameter wins; the result stays "" when none matches.
			if (param.contains("TOKEN")) {
				token = param.split("=")[1];
			}
		}

		return token;
	}

	private void initViews() {
		this.container = new LinearLayout(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(params);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setBackgroundColor(this.context.getResources().getColor(R.color.mb_bg_activity));

		BankTitleView titleView = new BankTitleView(this.context, "中国农业银行");
		this.container.addView(titleView);

		this.webView.setLayoutParams(params);
		this.container.addView(this.webView);

		((Activity) this.context).setContentView(this.container);
		// The layout replaces the activity content at once but is hidden, so nothing shows while
		// the pay request is in flight.
		container.setVisibility(LinearLayout.GONE);
	}

	@Override
	public void onPayResult(JSONObject requestParams, String payUrl, JSONObject payParams,
			String resultType) {
		super.onPayResult(requestParams, payUrl, payParams, resultType);

		// Groups "3" with the null and empty cases so the two are split inside; any other value
		// than "3", "0", "1", null or empty does nothing.
		if ("3".equals(resultType) || resultType == null || TextUtils.isEmpty(resultType)) {
			if ("3".equals(resultType)) {
				String packageName = this.context.getPackageName();

				boolean isAbcInstalled = isPayAppInstalled();
				if (isAbcInstalled) {
					String token = this.extractToken(payUrl, payParams);
					com.a.a.a.a((Activity) this.context, packageName, "com.garlevel.mobilebank.activity.PayReturnActivity", "pay", token);
					// Set only on this route, so getPayResult answers null on every other path.
					payLaunched = true;
				} else {
					container.setVisibility(LinearLayout.VISIBLE);
					this.webView.loadUrl(payUrl);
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
			try {
				BaseUtil.returnMerchant(new JSONObject("{'ret_code':'LE1022','ret_msg':'该银行渠道暂不支持！'}"), true,
						this.context);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isPayAppInstalled() {
		// Returns whatever com.a.a.a.a reports for this activity.
		return com.a.a.a.a((Activity) this.context);
	}

	@Override
	public boolean isSdkAvailable() {
		try {
			// Loads the class by name; the factory discards this channel when the class is absent.
			Class.forName("com.a.a.a");
			return true;
		} catch (ClassNotFoundException e) {
			Log.d("MobileABC", "checkEnv: AbcJar Not Found");
		}
		return false;
	}

	/**
	 * <p>
	 * Description: 返回农行支付结果
	 * </p>
	 **/
	@Override
	public JSONObject getPayResult() {
		// Keeps onResume from ending the payment before the handoff to com.a.a.a.a.
		if (!payLaunched) {
			return null;
		}

		String abcRes = PayReturnActivity.abcResult;
		try {
			JSONObject result;
			// A null result string is read as the user backing out (LE1006). Otherwise STT "0000"
			// gives LE0000 and "9999" gives LE1006. An empty or other STT gives LE1001.
			if (abcRes != null) {
				result = PayResultParser.parse(abcRes);
				String status = result.optString("STT", "");
				if (TextUtils.isEmpty(status)) {
					return new JSONObject("{'ret_code':'LE1001','ret_msg':'支付处理失败!'}");
				} else {
					if (status.equals("0000")) {
						return new JSONObject("{'ret_code':'LE0000','ret_msg':'用户操作完成，请通过轮询查询方式获取订单支付结果'}");
					} else if (status.equals("9999")) {
						return new JSONObject("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");
					} else {
						return new JSONObject("{'ret_code':'LE1001','ret_msg':'支付处理失败!'}");
					}
				}
			} else {
				return new JSONObject("{'ret_code':'LE1006','ret_msg':'用户中途取消支付操作'}");
			}

		} catch (JSONException e) {
			// A parse failure of the result string falls back to LE9999; null is returned only if
			// that literal itself cannot be parsed.
			try {
				return new JSONObject("{'ret_code':'LE9999','ret_msg':'系统繁忙，请稍候重试'}");
			} catch (JSONException e1) {
				return null;
			}
		}
	}
}
