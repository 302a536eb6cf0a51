package com.garlevel.mobilebank.pay;

import android.content.Context;

/**
 * 招行: paid on the bank's web page.
 */
public class CmbPayChannel extends DefaultPayChannel {

	public CmbPayChannel(Context context, String channelCode) {
		super(context, channelCode, "招商银行");
	}
}
