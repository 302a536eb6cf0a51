/*
 * Downloads a video over HTTP with OkHttp into a file, in one of two modes set by the constructor.
 * The message-id constructor serves execute(), which skips the network if the target file already
 * exists and reports progress, success or failure through IDownLoadFileListener. The context
 * constructor serves run(), which saves a new .mp4 named by timestamp in the camera folder from
 * Constant and broadcasts a media scan on success. That mode sets no listener, so no callbacks
 * fire. Both modes end in download(), which blocks the calling thread and retries by recursion,
 * counting attempts in the shared count field.
 */
package com.ralnetra.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnetra.asynctask.IExecutor;
import com.ralnetra.common.Constant;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.network.NetworkHelper;
import com.ralnetra.okhttp.HttpProgressInterceptor;
import com.ralnetra.okhttp.HttpProgressListener;
import com.ralnetra.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadVideoFileSaveSd implements IExecutor<DownLoadVideoResponseBean>,Runnable {
    private static final String TAG = "DownLoadVideoFileSaveSd";
    private String msgId;
    private String url;
    private IDownLoadFileListener loadFileListener;
    private String filePath;
    private Context context;
    private boolean isSaveVideoToCamera;
    private String videoUrl;
    /**
     * Counts every download attempt on this instance and is never reset, so the retry limits cover
     * all calls made through one object.
     */
    private int count;

    public DownLoadVideoFileSaveSd(String msgId,String url,String filePath,IDownLoadFileListener loadFileListener) {
        this.msgId = msgId;
        this.url = url;
        this.filePath = filePath;
        this.loadFileListener = loadFileListener;
    }


    public DownLoadVideoFileSaveSd(Context context, boolean isSaveVideoToCamera, String videoUrl) {
        this.context = context;
        this.isSaveVideoToCamera = isSaveVideoToCamera;
        this.videoUrl = videoUrl;
    }

    @Override
    public DownLoadVideoResponseBean execute() {
        return execDownload();
    }

    @Override
    public void run() {
        execDownloadSaveSd();
    }

    private DownLoadVideoResponseBean execDownload(){
        // Returns null without calling the listener when the URL is null or empty or the network
        // is reported down.
        if (url!=null&&!url.isEmpty()&& NetworkHelper.get().isConnected()){
            DownLoadVideoResponseBean responseBean = new DownLoadVideoResponseBean();
            responseBean.setMsgId(msgId);
            LogUtil.w(TAG," ===================== filePath = " + filePath);
            File file = new File(filePath);
            // An existing file counts as already downloaded, and success is reported at once
            // without checking its size.
            if (file.exists()){
                responseBean.setFilePath(filePath);
                if (loadFileListener!=null){
                    loadFileListener.onLoadSuccess(msgId,filePath);
                }
                return responseBean;
            }else {
                // The bean carries filePath whatever download returns, so the result reaches the
                // caller only through the listener.
                download(url,file);
                responseBean.setFilePath(filePath);
            }
            return responseBean;
        }
        return null;
    }

    private void execDownloadSaveSd(){
        String path = Constant.INSTANCE.getSD_PATH_CAMERA();
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        // The file name is the current time in milliseconds plus .mp4.
        file = new File(file,System.currentTimeMillis()+".mp4");
        boolean result = download(videoUrl,file);
        if (result){
            if (context!=null){
                // The broadcast is sent only when download returned true and a context was
                // supplied.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
            }

        }

    }


    private boolean download(String videoUrl,File file) {
        InputStream is = null;
        FileOutputStream fos = null;
        ResponseBody body = null;
        Response response = null;
        try {
            count++;
            OkHttpClient client = NetWorkManager.INSTANCE.getClient();
            // With no client it returns false and no listener callback fires.
            if (client==null)return false;
            // Registers a progress callback for this URL that passes the percent to the listener,
            // with 0 as the third argument.
            HttpProgressInterceptor.addListener(videoUrl, new HttpProgressListener(){

                @Override
                public void onProgress(final int progress) {
                    if (loadFileListener!=null){
                        loadFileListener.onProgress(msgId,progress,0);
                    }
                }
            });
            Request request = new Request.Builder().url(videoUrl).build();
            response = client.newCall(request).execute();

            // Waits two seconds after the call returns, before the body is read.
            Thread.sleep(2000);
            if (response!=null&&response.isSuccessful()){
                body = response.body();
                long contentLength = body.contentLength();
                is = body.byteStream();
                fos  = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int len = 0;
                int sumLength = 0;

                while ((len=is.read(buf))!=-1){
                    sumLength += len ;
                    fos.write(buf,0,len);
                }

                fos.flush();
                LogUtil.w(TAG," sumLength=  " + sumLength + " ; contentLength = " + contentLength);
                // A non-empty body that reaches contentLength counts as complete. When the length
                // is unknown OkHttp reports -1, so any non-empty body passes, e.g. 5000 >= -1.
                if (sumLength!=0&&sumLength>=contentLength) {
                    if (loadFileListener!=null){
                        loadFileListener.onLoadSuccess(msgId,file.getAbsolutePath());
                    }
                    return true;
                }else {
                    file.delete();
                    // A short or empty body deletes the file and retries while count is below 5,
                    // so on a fresh instance the fifth attempt reports failure instead.
                    if (count<5){
                        return download(videoUrl,file);
                    }else {
                        if (loadFileListener!=null){
                            loadFileListener.onLoadFail(msgId);
                        }
                    }

                }
            }else {
                // A failed response retries after another two-second wait only while count is
                // below 2, which means only from the first attempt on a fresh instance.
                if (count<2){
                    Thread.sleep(2000);
                    return download(videoUrl,file);
                }else {
                    if (loadFileListener!=null){
                        loadFileListener.onLoadFail(msgId);
                    }
                }

            }
        } catch (IOException e) {
            LogUtil.w(TAG," IOException : " + e );
            if (loadFileListener!=null){
                loadFileListener.onLoadFail(msgId);
            }
        } catch (InterruptedException e) {
            LogUtil.w(TAG," InterruptedException : " + e );
            if (loadFileListener!=null){
                loadFileListener.onLoadFail(msgId);
            }

        } finally {
            // The streams are closed here, and an IOException while closing is only printed and
            // never reaches the listener.
            try {
                if (body!=null)
                    body.close();
                if (response!=null)
                    response.close();
                if(is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
