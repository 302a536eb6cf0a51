package com.garlevel.mobilebank.pay;

import android.content.Context;

/**
 * 工行: paid on the bank's web page.
 */
public class IcbcPayChannel extends DefaultPayChannel {

	public IcbcPayChannel(Context context, String channelCode) {
		super(context, channelCode, "中国工商银行");
	}
}
