/*
 * Sends one HTTP request and returns the reply as a JSONObject. request logs the call and hands
 * off to send. send opens the connection, writes the body on POST, and reads the body on a 200
 * reply. It turns any other status or IO failure into an error JSON string built from
 * ReturnInfo.CODE1007. A GET reply is reduced to {"ret_code":"ok"} or {"ret_code":"fail"}, while a
 * POST reply goes through parseJson. No state is kept between calls, and each send disconnects its
 * own connection in the finally block.
 */
package com.garlevel.base.iprouter.http;

import android.text.TextUtils;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.net.HttpConnector;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.CipherUtil;
import com.garlevel.base.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    /**
     * Returns null for a null or empty body. A body that isn't valid JSON is replaced by the
     * CODE1007 error object, and null comes back only if even that literal fails to parse.
     */
    private static JSONObject parseJson(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                return json;
            } catch (JSONException e) {
                LogUtil.loge("HttpRequest",e.getMessage());
                try {
                    // The literal uses single quotes, which the org.json tokenizer accepts as
                    // string delimiters.
                    return new JSONObject("{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}");
                } catch (JSONException ex) {
                    LogUtil.loge("HttpRequest",ex.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * A null oriData returns null with no network call, while an empty string still goes ahead.
     * The ret_code read below only feeds the log line.
     */
    public static JSONObject request(String oriData, String url,boolean isGET) {
        if (oriData == null) {
            return null;
        }
        LogUtil.loge("HttpRequest", "--请求URL [" + url + "]" + oriData);

        JSONObject resultJson = send(url, oriData, false,isGET);
        String code = resultJson.optString("ret_code");
        LogUtil.loge("HttpRequest","--resultJson [" + resultJson + "]" + code);
        return resultJson;
    }

    private static JSONObject send(String url, String oriData, boolean retry,boolean isGET) {
        // result starts empty so that a path leaving it unset is caught by the empty check after
        // the try.
        String result = "";

        HttpURLConnection conn = HttpConnector.open(url);
        try {
            if(isGET) {
                // Set only on the GET path, which is the one that overrides the Host header below.
                System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
                conn.setRequestMethod("GET");
            }else {
                conn.setRequestMethod("POST");
            }
            conn.setRequestProperty("Content-Type", "application/json"); //以json格式发送请求, 默认值

            conn.setRequestProperty("connection", "close");
            if(isGET){
                // The Host header carries the runtime IP from IPRouterHelper, while the URL itself
                // stays as passed in.
                conn.setRequestProperty("Host", IPRouterHelper.getInstance().getUsedIpRunTime()); //指明访问的资源部署在哪个服务器上
                LogUtil.loge("HttpRequest","--getUsedIpRunTime [" + IPRouterHelper.getInstance().getUsedIpRunTime() + "]");

            }else{
                // The body goes out in 2048-byte chunks without a Content-Length. The stream is
                // closed before getResponseCode reads the reply.
                conn.setDoInput(true);
                conn.setDoOutput(true);
                //发送变长报文，注意服务器是否支持
                conn.setChunkedStreamingMode(2048);
                OutputStream os = conn.getOutputStream();
                os.write(oriData.getBytes("UTF-8"));
                os.flush();
                os.close();
            }

            // getResponseCode sends the request if it hasn't gone yet and blocks for the status
            // line. A timeout lands in the SocketTimeoutException branch.
            int responseCode = conn.getResponseCode();
            LogUtil.loge("HttpRequest", "--conn.getResponseCode2() ["+ url +"]"+conn.getResponseCode());

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuffer sBuffer = new StringBuffer();
                String line = null;

                // 从流中读取内容并放到 StringBuffer 中
                while ((line = bReader.readLine()) != null) {
                    // readLine drops line terminators, so a multi-line body is joined without
                    // newlines, and a body of "ok" plus a newline still compares equal to "ok".
                    sBuffer.append(line);
                }
                inputStream.close();
                bReader.close();
                result = sBuffer.toString();

                LogUtil.logd("HttpRequest", "--完成交易[]返回报文:" + result);

            } else {
                // For a non-200 status the code is appended to the message: a 404 gives a ret_msg
                // of CODE1007's retMsg followed by 404.
                result =  "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + responseCode + "'}";
                LogUtil.logd("HttpRequest", "--服务器返回码：" + conn.getResponseCode());
            }

        } catch (MalformedURLException e) {
            LogUtil.loge("HttpRequest",e.getMessage());
            result =  "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (SocketTimeoutException e) {
            LogUtil.loge("HttpRequest",e.getMessage());
            result =  "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } catch (IOException e) {
            LogUtil.loge("HttpRequest",e.getMessage());
            result =  "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        } finally {
            // 关闭连接
            conn.disconnect();
        }

        // A 200 reply with an empty body also becomes the CODE1007 error.
        if (TextUtils.isEmpty(result)) {
            result = "{'ret_code':'" + ReturnInfo.CODE1007.retCode + "','ret_msg':'" + ReturnInfo.CODE1007.retMsg + "'}";
        }
        if(retry && result.startsWith("ue1_0_1")){
            result = CipherUtil.decrypt(result, ConfigConstants.getTraderPriKey());
        }
        JSONObject jsObject = new JSONObject();
        // On GET only an exact "ok" body counts as success. The CODE1007 error strings and every
        // other body become "fail".
        if(isGET){
            try {
                if(result != null && "ok".equals(result)){
                    jsObject.put("ret_code","ok");
                }else{
                    jsObject.put("ret_code","fail");
                }
            }catch(JSONException e){
                e.printStackTrace();
            }

        }else{
            jsObject = parseJson(result);

        }
        return jsObject;

    }


}
