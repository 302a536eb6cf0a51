/*
 * Maps a bank code to its pay channel. Six fixed codes select their own classes, compared without
 * case. Any other code gets DefaultPayChannel. A channel is returned only when its isSdkAvailable
 * is true; otherwise null, which MobileBankActivity turns into LE1022.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;

/**
 * <p>
 * Description: 支付渠道工厂类，通过BankCode返回不同的支付渠道
 * </p>
 */
public class PayChannelFactory {

	public static PayChannel createPayChannel(Context context, String bankCode) {

		AbstractPayChannel payChannel = null;
		if (bankCode.equalsIgnoreCase("01050000")) {
			payChannel = new CcbPayChannel(context, bankCode);
		} else if (bankCode.equalsIgnoreCase("01030000")) {
			payChannel = new AbcPayChannel(context, bankCode);
		} else if (bankCode.equalsIgnoreCase("01020000")) {
			payChannel = new IcbcPayChannel(context, bankCode);
		} else if (bankCode.equalsIgnoreCase("03080000")) {
			payChannel = new CmbPayChannel(context, bankCode);
		} else if (bankCode.equalsIgnoreCase("01040000")) {
			payChannel = new BocPayChannel(context, bankCode);
		} else if (bankCode.equalsIgnoreCase("01000000")) {
			payChannel = new PsbcPayChannel(context, bankCode);
		} else if (bankCode != null) {
			payChannel = new DefaultPayChannel(context, bankCode);
		}

		// The chosen constructor has already run before this check; for the ABC, BOC and CCB
		// channels that means the activity content is already replaced. AbcPayChannel answers
		// false when its SDK class cannot be loaded.
		if (payChannel != null && payChannel.isSdkAvailable()) {
			return payChannel;
		}

		return null;
	}

}
