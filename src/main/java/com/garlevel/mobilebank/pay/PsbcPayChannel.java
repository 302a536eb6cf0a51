package com.garlevel.mobilebank.pay;

import android.content.Context;

/**
 * 邮储银行: paid on the bank's web page.
 */
public class PsbcPayChannel extends DefaultPayChannel {

	public PsbcPayChannel(Context context, String channelCode) {
		super(context, channelCode, "中国邮政储蓄银行");
	}
}
