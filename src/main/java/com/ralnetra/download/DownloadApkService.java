/*
 * Fetches a temporary STS credential with a blocking GET, parses it, and uses it to download one
 * fixed object from an OSS bucket into filePath, all inside execute. The optional listener hears
 * progress, success or failure, and each failure path, including any caught exception, ends in
 * onLoadFail. The returned string is filePath on every path but one, so the listener, not the
 * return value, tells whether the file arrived.
 */
package com.ralnetra.download;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.ralnetra.asynctask.IExecutor;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.model.bean.StsTokenBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.utils.FileUtil;
import com.ralnetra.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadApkService implements IExecutor<String> {

    private static final String TAG = "DownloadApkService";
    // The settings "ralnetra.ossEndpoint" and "ralnetra.stsUrl" point the download at another OSS
    // endpoint and STS token URL (the tests: the stand-in server).
    private static final String OSS_ENDPOINT = System.getProperty("ralnetra.ossEndpoint", "https://oss-cn-shenzhen.aliyuncs.com"); /* 华南1（深圳） */
    private Context context;
    private String filePath;
    /**
     * May be null, so every callback below is guarded, and each call passes null as the url
     * argument.
     */
    private IDownLoadFileListener loadFileListener;

    public DownloadApkService(Context context, String filePath, IDownLoadFileListener loadFileListener) {
        this.context = context;
        this.filePath = filePath;
        this.loadFileListener = loadFileListener;
    }

    @Override
    public String execute() {
        return execDownloadToken();
    }

    /**
     * Runs two stages in order: the token request must succeed before any OSS client exists,
     * because the client is built from that token's key id, secret and security token.
     */
    private String execDownloadToken() {
        try {
            // 获取 STS Token
            OkHttpClient client = NetWorkManager.INSTANCE.getClient();
            Request.Builder requestBuilder = new Request.Builder().url(System.getProperty("ralnetra.stsUrl", ""));
            requestBuilder.method("GET", null);

            Request request = requestBuilder.build();
            // Blocks the calling thread until the token endpoint answers; an IOException from here
            // or from reading the body lands in the outer catch.
            Response response = client.newCall(request).execute();
            // 判断  response
            if (response == null || !response.isSuccessful()) {
                if (response != null) response.close();
                if (loadFileListener != null) loadFileListener.onLoadFail(null);
                return filePath;
            }
            final ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // Two-stage parse: the body is an envelope whose data field is itself a JSON
                // string, which is decoded into StsTokenBean below.
                ResponseData<String> data = JSON.parseObject(responseBody.string(), new TypeReference<ResponseData<String>>() {
                });
                // When the envelope parses to null, this path reports failure and returns null
                // instead of filePath.
                if (data == null) {
                    if (loadFileListener != null) loadFileListener.onLoadFail(null);
                    return null;
                }
                StsTokenBean tokenBean = JSONObject.parseObject(data.getData(), StsTokenBean.class);
                if (tokenBean != null) {
                    final String securityToken = tokenBean.getSecurityToken();

                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(tokenBean.getAccessKeyId(),
                            tokenBean.getAccessKeySecret(),
                            securityToken);

                    ClientConfiguration conf = new ClientConfiguration();
                    // Both timeouts are in milliseconds: 15 * 1000 = 15000 ms, so a stalled
                    // connect or read gives up after 15 seconds.
                    conf.setConnectionTimeout(15 * 1000); // 连接超时
                    conf.setSocketTimeout(15 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数

                    // A new client is built on each call and points at OSS_ENDPOINT, which a
                    // system property can override.
                    OSSClient oss = new OSSClient(this.context, OSS_ENDPOINT, credentialProvider, conf);

                    // The bucket and object key are fixed, so every run fetches the same object
                    // whatever filePath is.
                    GetObjectRequest get = new GetObjectRequest("haven-app", "haven.apk");
                    // 设置是否开启CRC检验
                    get.setCRC64(OSSRequest.CRC64Config.YES);
                    // 设置进度回调
                    get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {

                        @Override
                        public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                            // Forwards the SDK's received and total byte counts unchanged, for
                            // example 512000 of 2048000.
                            if (loadFileListener != null)
                                loadFileListener.onProgress(null, currentSize, totalSize);
                        }
                    });
                    try {
                        GetObjectResult result = oss.getObject(get);
                        // 获取下载的文件
                        if (result != null) {
                            InputStream inputStream = result.getObjectContent();
                            // The object's stream is written to filePath before success is
                            // reported, so onLoadSuccess fires only once the save call returns
                            // without throwing.
                            FileUtil.saveInputStreamToFile(filePath, inputStream);
                            LogUtil.w(TAG, "===============  下载完成  ==========  ");
                            if (loadFileListener != null)
                                loadFileListener.onLoadSuccess(null, filePath);
                        } else {
                            if (loadFileListener != null) loadFileListener.onLoadFail(null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.w(TAG, "===============  下载apk  IOException ==========  " + e);
                        if (loadFileListener != null) loadFileListener.onLoadFail(null);
                    } catch (ClientException e) {
                        e.printStackTrace();
                        LogUtil.w(TAG, "===============  下载apk  ClientException ==========  " + e);
                        if (loadFileListener != null) loadFileListener.onLoadFail(null);
                    } catch (ServiceException e) {
                        e.printStackTrace();
                        LogUtil.w(TAG, "===============  下载apk  ServiceException ==========  " + e);
                        if (loadFileListener != null) loadFileListener.onLoadFail(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.w(TAG, "===============  下载apk  ServiceException ==========  " + e);
                        if (loadFileListener != null) loadFileListener.onLoadFail(null);
                    }
                } else {
                    LogUtil.w(TAG, "===============  获取  STS   Token   失败!!!!  ==========  ");
                    if (loadFileListener != null) loadFileListener.onLoadFail(null);
                }
            } else {
                if (loadFileListener != null) loadFileListener.onLoadFail(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.w(TAG, "===============  下载apk  IOException ==========  " + e);
            if (loadFileListener != null) loadFileListener.onLoadFail(null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG, "===============  下载apk  ServiceException ==========  " + e);
            if (loadFileListener != null) loadFileListener.onLoadFail(null);
        }
        // Reached after success and after every handled failure alike.
        return filePath;
    }
}
