/*
 * Sends signed JSON requests to a gateway and returns the reply as a JSONObject. request adds an
 * API version, signs the body, and wraps it in an encrypted envelope unless the transcode is a
 * bill path. It then builds the URL from the configured gateway and posts through sendPost. If the
 * reply carries a retry code with a fresh public key, request re-encrypts and resends. sendPost
 * refreshes cached routes when the server reports changed routes or a gateway error. It turns
 * every transport failure into a CODE1007 JSON reply, so callers can always read ret_code.
 */
package com.garlevel.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.GlobalInfo;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterManager;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.CipherUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.SignUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

	private static JSONObject sendPost(Context context, String mURL, String requestContenct, boolean needDecrypt,
			boolean needUpdatePrivaecyKeyVersion) {
		String respStr = "";
		HttpURLConnection httpConn = HttpConnector.openConnection2(mURL); // 获取URLConnection对象(对于https)
		if (httpConn == null) { // no connection for this URL (an empty or malformed one)
			return parseResponse("{'ret_code':'" + ReturnInfo.CODE1007.retCode
					+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
		}

		try {

			httpConn.setRequestMethod("POST");
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			// Chunked streaming in 2048-byte chunks sends the body without buffering it to compute
			// Content-Length; like the other settings, it must come before getOutputStream.
			httpConn.setChunkedStreamingMode(1024*2);
			httpConn.setRequestProperty("Content-Type", "application/json");
			httpConn.setRequestProperty("connection", "close");
			if (mURL != null && mURL.indexOf(IPRouterManager.getInstance(context).getNormalHost()) == -1) {
				if (containsDigit(mURL)) {
					httpConn.setRequestProperty("Host", IPRouterManager.getInstance(context).getNormalHost());
				}
			}
			String oidPartner1 = IPRouterHelper.getInstance().getOidPartner();
			httpConn.setRequestProperty("oid_partner", oidPartner1);
			OutputStream ops = httpConn.getOutputStream();
			ops.write(requestContenct.getBytes("UTF-8"));
			ops.flush();
			ops.close();

			int statusCode = httpConn.getResponseCode();
			if (statusCode == HttpURLConnection.HTTP_OK) // 连接成功
			{
				InputStream in = httpConn.getInputStream();
				// 获取服务器返回的路由变更时间并判断是否和上次保存的变更时间相同，如果不同就更新缓存的路由
				String is_new_routes = httpConn.getHeaderField("LAST_ROUTE_MODIFIED");
				// Routes are refreshed only when a stored modified time exists and differs from
				// the header; a missing stored time leaves the routes alone.
				if (is_new_routes != null && !TextUtils.isEmpty(is_new_routes)) {
					String last_routes_modified_time = IPRouterManager.getInstance(context)
							.getLastModifiedTime();
					if (last_routes_modified_time != null && !is_new_routes.equals(last_routes_modified_time)) {
						IPRouterManager.getInstance(context)
								.setLastModifiedTime(is_new_routes);
						updateRouterHost(context, mURL);
					}
				}

				// readLine drops line terminators, so a multi-line body is joined into one line,
				// which is harmless for JSON.
				BufferedReader buffer = new BufferedReader(new InputStreamReader(in, "utf-8"));
				StringBuffer strBuf = new StringBuffer();
				String line = null;
				while ((line = buffer.readLine()) != null) {
					strBuf.append(line);
				}
				in.close();
				buffer.close();
				respStr = strBuf.toString();
				LogUtil.logd("HttpRequest", "完成交易[]返回报文:" + respStr);
			} else {
				// For 502, 503 and 504 the cached route is refreshed before the error reply is
				// built; the message ends with the status, e.g. retMsg followed by "503".
				if (context != null && statusCode == 502 || statusCode == 503 || statusCode == 504) {
					// 更新路由
					updateRouterHost(context, mURL);
				}

				respStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
						+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg
						+ statusCode + "'}";
				LogUtil.logd("HttpRequest",
						"服务器返回码：" +  httpConn.getResponseCode());
			}

		} catch (MalformedURLException e1) {
			LogUtil.loge("HttpRequest", e1.getMessage());
			respStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
					+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg
					+ "'}";
		} catch (SocketTimeoutException e) {
			LogUtil.loge("HttpRequest", e.getMessage());
			respStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
					+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
		} catch (IOException e1) {
			LogUtil.loge("HttpRequest", e1.getMessage());
			respStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
					+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg
					+ "'}";
		} finally {
			// Disconnecting in finally releases the connection on both success and exception
			// paths.
			httpConn.disconnect();
		}
		if (TextUtils.isEmpty(respStr)) {
			respStr = "{'ret_code':'" + ReturnInfo.CODE1007.retCode
					+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
		}
		String result = respStr;
		// Decryption with the trader private key happens only when requested and the body starts
		// with the "ue1_0_1" marker; any other body is parsed as plain JSON.
		if (needDecrypt && respStr.startsWith("ue1_0_1"))
			result = CipherUtil.decrypt(respStr,
					ConfigConstants.getTraderPriKey());
		JSONObject responseJson = parseResponse(result);
		return responseJson;
	}

	/**
	 * Returns null only for a null request. api_version is added before signing, so the signature
	 * covers it.
	 */
	public static JSONObject request(Context context, JSONObject jsonRequest,
									 String transcode, String token, boolean neddDecrypt) {
		if (jsonRequest == null) {
			return null;
		}
		String signTranscode = jsonRequest.optString("transcode", "");
		try {
			jsonRequest.put("api_version", "1.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.logd("HttpRequest", "发起交易[" + signTranscode + "]加密前报文:"
				+ jsonRequest.toString());
		JSONObject signedRequestJson = SignUtils.signParams(jsonRequest);
		String requestContent = signedRequestJson.toString();
		// Non-bill transcodes are encrypted with the embedded public key, two random 16-character
		// strings and a random 8-character one, then wrapped in an envelope with SDK and key
		// versions. Bill transcodes go out as signed plain JSON.
		if (!isBillPath(transcode)) {
			String eInfoStr = CipherUtil.encrypt(requestContent,
					"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4B4/Ux+0er5euGtRvcDo5mnCXy/7YwamF0dXODr0l0SpMEY7WdUxXhfayJt1pLY/qQbTZm+Lhh7SI72rm6YbEvXx8sCYzFs7Sf+rCvow9hgCPTdW2sSisi2ummW/cpVBAxCGx/St21GkMnEf87A5OUTFnX4w5wRWRio7XMh/pKpLbBCe7fFMl0MZjYD611rnYlbUPQ/cNQHRUYJrG/OjPlyb4WNT0NgZtE80o+vMKut3eEwoY0gk/qkNGRT4kNBCVEhn/XbIQ38g7ew7FHPawT320oOT9AvpiycgIUEQ+eFZ+RMPIZE8l0wiMYcmhgALDUdByuOrBh42tQTKA416EwIDAQAB",
					BaseUtil.getRandomString(16),
					BaseUtil.getRandomString(16),
					BaseUtil.getRandomString(8));
			JSONObject eInfoObj = new JSONObject();
			try {
				eInfoObj.put("ver_sdk", "4.1.0");
				eInfoObj.put("ver_pub_key", "0.0.1");
				eInfoObj.put("algorithm", "SHA256");
				eInfoObj.put("busi_encryption_area", eInfoStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestContent = eInfoObj.toString();
		}
		LogUtil.logd("HttpRequest", "发起交易[" + signTranscode + "]请求报文:"
				+ requestContent);
		String mURL = buildUrl(transcode);
		LogUtil.logd("HttpRequest", "请求URL [" + mURL + "]");
		JSONObject resultObj = sendPost(context, mURL, requestContent, neddDecrypt, true);
		String respCode = resultObj.optString("ret_code");
		String pubIdent;
		String versPubKey;
		// Up to three resends happen, and each needs a 444444 or 4444 code plus non-empty pub_key
		// and ver_pub_key in the last reply. For example, a first reply of 4444 with a key
		// triggers a resend and leaves retry at 2. Each resend re-encrypts the original signed
		// JSON under the server-supplied key rather than the previous envelope.
		int retry = 3;
		while (!isBillPath(transcode) && isRetryCode(respCode)) {
			if (retry <= 0) {
				break;
			}
			pubIdent = resultObj.optString("pub_key");
			versPubKey = resultObj.optString("ver_pub_key");
			if (TextUtils.isEmpty(pubIdent) || TextUtils.isEmpty(versPubKey)) {
				break;
			}
			try {
				LogUtil.logd("HttpRequest", "重新发起交易[]" + versPubKey);
				JSONObject sdkInfoObj = new JSONObject();
				sdkInfoObj.put("pub_key", pubIdent);
				sdkInfoObj.put("ver_pub_key", versPubKey);
				requestContent = signedRequestJson.toString();
				String AESEKeyEnc = BaseUtil.getRandomString(16);
				String AESIvEnc = BaseUtil.getRandomString(16);
				String enStr = CipherUtil.encrypt(requestContent, pubIdent,
						AESEKeyEnc, AESIvEnc, BaseUtil.getRandomString(8));
				JSONObject eInfoObj = new JSONObject();
				try {
					eInfoObj.put("ver_sdk", "4.1.0");
					eInfoObj.put("ver_pub_key", versPubKey);
					eInfoObj.put("algorithm", "SHA256");
					eInfoObj.put("busi_encryption_area", enStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestContent = eInfoObj.toString();
				LogUtil.logd("HttpRequest", "发起交易[" + signTranscode
						+ "]请求报文:" + requestContent);
				LogUtil.logd("HttpRequest", "请求URL [" + mURL + "]");
				resultObj = sendPost(null, mURL, requestContent, neddDecrypt, false);
				respCode = resultObj.optString("ret_code");
				retry--;
			} catch (JSONException e2) {
				LogUtil.loge("HttpRequest", e2.getMessage());
				try {
					resultObj = new JSONObject("{'ret_code':'"
							+ ReturnInfo.CODE1007.retCode
							+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
				} catch (JSONException e) {
					LogUtil.loge("HttpRequest", e.getMessage());
				}
				break;
			}
		}
		return resultObj;
	}

	/**
	 * Distinguishes IP hosts from names by resolving the host and comparing the address text with
	 * the host string; for a literal IP, getByName returns that same address. For an IP host, the
	 * cached route for the final normal host is cleared and re-preferred, and the gateway URL is
	 * rebuilt. For a named host, the router manager is asked for a routing IP for the URL.
	 */
	private static void updateRouterHost(Context context, String mURL) {
		URL url = null;
		try {
			url = new URL(mURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		String hostName = url.getHost();
		InetAddress address = null;
		try {
			address = InetAddress.getByName(hostName);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// 判断请求地址是否直接为IP
		if (address != null && hostName.equalsIgnoreCase(address.getHostAddress())) {
			IPRouterManager.getInstance(context).isFstGetIn();
			String l_FinalNormalHost = IPRouterHelper.getInstance()
					.getFinalNormalHost();
			String l_NormalHost = IPRouterHelper.getInstance().getNormalHost();
			int l_index = l_NormalHost.indexOf("/");
			String l_HeaderHost = l_NormalHost.substring(0, l_index);
			IPRouterManager.getInstance(context).cleanRouterIP(
					l_FinalNormalHost);
			IPRouterManager.getInstance(context).getPreferedIP(
					l_FinalNormalHost, "");
			// 获取网关地址
			if (l_FinalNormalHost.indexOf("http") == -1) {
				String l_str = ConfigConstants.getGatewayUrl();
				if (l_str.indexOf("/") != -1) {
					String tem = l_str.substring(l_str.indexOf("//") + 2);
					l_str = tem.substring(tem.indexOf("/") + 1);
				}
				l_FinalNormalHost = l_HeaderHost + "//" + l_FinalNormalHost
						+ "/" + l_str;
			}
			ConfigConstants.setGatewayUrl(l_FinalNormalHost);
		} else {
			String routerIP = IPRouterManager.getInstance(context).getRouterIP(
					mURL);
			if (routerIP == null || TextUtils.isEmpty(routerIP)) {
				routerIP = IPRouterManager.getInstance(context).getHostName(
						routerIP);
				if (routerIP != null && !TextUtils.isEmpty(routerIP)) {
					IPRouterManager.getInstance(context).getPreferedIP(
							routerIP, mURL);
				}
			} else {
				if (routerIP.equals(mURL)) {// 将IP转换为域名
					hostName = IPRouterManager.getInstance(context)
							.getHostName(routerIP);
					IPRouterManager.getInstance(context).getPreferedIP(
							hostName, mURL);
				}
			}
		}
	}

	private static boolean containsDigit(String s) {
		boolean containsDigit = false;
		Pattern p = Pattern.compile(".*\\d+.*");
		Matcher m = p.matcher(s);
		containsDigit = m.matches();
		return containsDigit;
	}

	/**
	 * Only the two codes "444444" and "4444" ask for a resend with a new key.
	 */
	private static boolean isRetryCode(String code) {
		if (code == null) {
			return false;
		}
		if ("444444".equals(code) || "4444".equals(code)) {
			return true;
		}

		return false;
	}

	private static String buildUrl(String url) {
		String urlerror = "";
		if (GlobalInfo.getType() == 1) {
			if (1 == GlobalInfo.getSdkType()) {
				if (isBillPath(url)) {
					return urlerror;
				} else {
					String gatewayUrl = ConfigConstants.getGatewayUrl();
					String trimUrl = gatewayUrl.substring(gatewayUrl.indexOf("://") + 3,
							gatewayUrl.indexOf("?token="));
					if (!trimUrl.endsWith("/")) { // 网关地址不带“/”的
						return "https://" + trimUrl + "/" + url;
					} else {
						return "https://" + trimUrl + url;
					}
				}
			} else {
				String gatewayUrl = ConfigConstants.getGatewayUrl();
				String trimUrl = gatewayUrl.substring(gatewayUrl.indexOf("://") + 3,
						gatewayUrl.indexOf("?token="));
				if (!trimUrl.endsWith("/")) { // 网关地址不带“/”的
					return "https://" + trimUrl + "/" + url;
				} else {
					return "https://" + trimUrl + url;
				}
			}
		} else {
			String gatewayUrl = ConfigConstants.getGatewayUrl();
			String trimUrl = gatewayUrl.substring(gatewayUrl.indexOf("://") + 3,
					gatewayUrl.indexOf("?token="));
			if (!trimUrl.endsWith("/")) { // 网关地址不带“/”的
				return "https://" + trimUrl + "/" + url;
			} else {
				return "https://" + trimUrl + url;
			}
		}
	}

	/**
	 * Exact, case-sensitive match on the two bill transcodes.
	 */
	private static boolean isBillPath(String transcode) {
		if ("paycreatebill".equals(transcode)
				|| "signcreatebill.htm".equals(transcode)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null for an empty string; text that fails to parse becomes a CODE1007 object.
	 * org.json accepts the single-quoted fallback bodies used throughout.
	 */
	private static JSONObject parseResponse(String response) {
		JSONObject json = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				LogUtil.loge("HttpRequest", e.getMessage());
				try {
					json = new JSONObject("{'ret_code':'"
							+ ReturnInfo.CODE1007.retCode
							+ "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
				} catch (JSONException e1) {
					LogUtil.loge("HttpRequest", e1.getMessage());
				}
			}
		}
		return json;
	}
}
