package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Where the BOC app comes back (through the BOCINFO scheme); its URL's query is kept.
 */
public class PayReturnBOCActivity extends Activity {

	public static String bocResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		bocResult = data == null ? null : data.getEncodedQuery();
		finish();
	}
}
