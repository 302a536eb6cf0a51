package com.garlevel.mobilebank.pay;

import org.json.JSONObject;

/**
 * A bank's way of paying (bank app, bank SDK or bank web page).
 */
public interface PayChannel {

	/** Asks the gateway how to pay and starts it. */
	void startPay();

	/** The result once the bank has been left, null while there is none. */
	JSONObject getPayResult();
}
