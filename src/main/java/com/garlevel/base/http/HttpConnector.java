/*
 * Opens an HttpURLConnection for a URL string, with timeouts set but not yet connected. URLs
 * starting with "https" get an HTTPS connection that uses a TlsSocketFactory; all others get a
 * plain one. Each helper stores its result in a static field and resets that field to null first,
 * so a failed open returns null rather than an earlier connection. The synchronized entry point
 * keeps two callers from filling those shared fields at the same time.
 */
package com.garlevel.base.http;

import com.garlevel.base.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnector {
	private static HttpsURLConnection mSHttpsConn;
	private static HttpURLConnection mShttpConn;
	
	/**
	 * 根据url获取http/https链接
	 * */
	public synchronized static HttpURLConnection openConnection2(String mURL) {
		// The prefix test is case-sensitive, so only a lowercase "https" scheme gets the custom
		// socket factory; a null URL throws NullPointerException here.
		if (mURL.startsWith("https"))
			return openSecureConnection(mURL);
		else
			return openPlainConnection(mURL);
	}

	private static HttpsURLConnection openSecureConnection(String mURL) {
		mSHttpsConn= null;
		try {
			extractHost(mURL);
			TlsSocketFactory sf=new TlsSocketFactory();
			mSHttpsConn = (HttpsURLConnection) (new URL(mURL)).openConnection();
			// The socket factory has to be set before the connection is used, since the handshake
			// happens on connect; both timeouts are 30 seconds.
			mSHttpsConn.setSSLSocketFactory(sf);
			mSHttpsConn.setConnectTimeout(1000*30);
			mSHttpsConn.setReadTimeout(1000*30);
		} catch (Exception e) {
			LogUtil.loge("HttpRequest", e.getMessage());
		}
		return mSHttpsConn;
	}

	private static String extractHost(String mURL) {
		String host = mURL;
		try {
			URL url = new URL(mURL);
			host = url.getHost();
		} catch (MalformedURLException e) {
			LogUtil.loge("HttpRequest", e.getMessage());
		}

		return host;
	}

	private static HttpURLConnection openPlainConnection(String mURL) {
		mShttpConn = null;
		try {
			mShttpConn = (HttpURLConnection) (new URL(mURL)).openConnection();
			// Timeouts are chosen by substring match on the URL: 2 seconds for a bill-query path,
			// 5 seconds for any of the listed gateway hosts, and 30 seconds otherwise.
			if (mURL != null && mURL.indexOf("ebankPayBillQuery") != -1) {
				mShttpConn.setConnectTimeout(2 * 1000);
				mShttpConn.setReadTimeout(2 * 1000);
			}else if (mURL != null && (mURL.indexOf("ipst.example") != -1 || mURL.indexOf("haip-fy.example") != -1
					|| mURL.indexOf("haip-sz.example") != -1 || mURL.indexOf("haip.example") != -1)) {
				mShttpConn.setConnectTimeout(5 * 1000);
				mShttpConn.setReadTimeout(5 * 1000);
			} else {
				mShttpConn.setConnectTimeout(1000 * 30);
				mShttpConn.setReadTimeout(1000 * 30);
			}
		} catch (MalformedURLException e) {
			LogUtil.loge("HttpRequest", e.getMessage());
		} catch (IOException e) {
			LogUtil.loge("HttpRequest", e.getMessage());
		}
		return mShttpConn;
	}

}
