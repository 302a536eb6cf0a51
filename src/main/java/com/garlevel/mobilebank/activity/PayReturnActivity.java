package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Where a bank app comes back after paying. The CCB app returns through a URL (its query is the
 * result, "SUCCESS=Y&..."); the ABC app starts this activity by name with the result in extras
 * ("STT=0000", ...). The result is kept for the channel, and MobileBankActivity, shown again,
 * reports it.
 */
public class PayReturnActivity extends Activity {

	public static String abcResult;
	public static String ccbResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		if (data != null) {
			ccbResult = data.getEncodedQuery();
		} else if (getIntent().getExtras() != null) {
			StringBuilder sb = new StringBuilder();
			Bundle extras = getIntent().getExtras();
			for (String key : extras.keySet()) {
				sb.append(sb.length() > 0 ? "&" : "").append(key).append('=').append(Uri.encode(String.valueOf(extras.get(key))));
			}
			abcResult = sb.toString();
		}
		finish();
	}
}
