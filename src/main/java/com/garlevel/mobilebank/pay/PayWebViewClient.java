package com.garlevel.mobilebank.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The bank page loads its own http(s) pages; the merchant's return page and other schemes
 * (a bank app's link) go to the channel.
 */
class PayWebViewClient extends WebViewClient {

	private final AbstractPayChannel channel;

	PayWebViewClient(AbstractPayChannel channel) {
		this.channel = channel;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isReturn = channel.returnUrlPrefix != null && url.startsWith(channel.returnUrlPrefix);
		if (isReturn || !url.startsWith("http")) {
			return channel.handleUrl(url);
		}
		return false;
	}
}
