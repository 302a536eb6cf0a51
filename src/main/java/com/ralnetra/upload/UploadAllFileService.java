/*
 * Uploads each path in a list to an HTTP endpoint as a multipart form, one file at a time, and
 * reports progress, success or failure for each path to a listener. Before sending, the duration
 * of a video is read in whole seconds, and an image larger than maxSize is re-encoded as a smaller
 * JPEG in a temp folder. Success and error callbacks are posted to the given Handler when there is
 * one; otherwise they run on the uploading thread. The shared data bean carries the batch uniqId
 * into every callback. A volatile close flag, checked between files, stops the loop. execute runs
 * the loop on a pool thread, while executeOnSync runs it on the caller's thread.
 */
package com.ralnetra.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnetra.RunnableThreadPollManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.okhttp.ExMultipartBody;
import com.ralnetra.okhttp.IUploadListener;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.utils.FileUtil;
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 上传文件
 */
public class UploadAllFileService {
    // The system property "ralnetra.uploadUrl" points uploads at another host (the tests use the stand-in server).
    private final String UPLOAD_ALL_FILE_URL = System.getProperty("ralnetra.uploadUrl", "https://upload.example/api/oss/upload");
    /**
     * When this is empty at upload time, the loop stores UPLOAD_ALL_FILE_URL here, so later runs
     * keep that value.
     */
    private String uploadAllFileURL;
    private final String SUFFIX_JPG = ".jpg";
    private List<String> filePathList;
    private OnUploadFileListener listener;
    /**
     * Its uniqId tags every callback. The loop creates it empty if it is null, and after each
     * accepted file it is replaced by a fresh bean that keeps the same uniqId.
     */
    private SendAllFileDataBean data;
    private String token;
    private Handler handler;
    private static final String TAG = "UploadAllFileService";
    /**
     * Volatile because closeThread may be called from a thread other than the one running the
     * loop, which reads the flag only before starting each file.
     */
    private volatile boolean isClose;

    private Context context;

    public UploadAllFileService(Context context, Handler mainHandler, String token, SendAllFileDataBean bean, List<String> filePathList, OnUploadFileListener listener) {
        this.handler = mainHandler;
        this.token = token;
        this.data = bean;
        this.context = context;
        this.filePathList = filePathList;
        this.listener = listener;
    }

    public void setUploadAllFileURL(String url){
        this.uploadAllFileURL = url;
    }

    /**
     * Returns at once and leaves the work to a pool thread. A null or empty list instead gets
     * onError with a NullPointerException and no file path.
     */
    public void execute() {
        if (filePathList == null || filePathList.isEmpty()) {
            if (listener != null) {
                listener.onError(data == null ? null : data.getUniqId(), null, new NullPointerException());
            }
        } else {
            RunnableThreadPollManager.getInstance().submitRunnable(new UploadRunnable());
        }
    }

    /**
     * Works like execute but blocks until every file is handled. With no Handler, the callbacks
     * also run on the caller's thread.
     */
    public void executeOnSync() {
        if (filePathList == null || filePathList.isEmpty()) {
            if (listener != null) {
                listener.onError(data == null ? null : data.getUniqId(), null, new NullPointerException());
            }
        } else {
            uploadRunnable();
        }
    }

    /**
     * Takes effect before the next file starts; a file that is already uploading finishes and
     * still reports its result.
     */
    public synchronized void closeThread() {
        this.setClose(true);
    }

    private boolean isClose() {
        return isClose;
    }

    private void setClose(boolean close) {
        isClose = close;
    }

    private class UploadRunnable implements Runnable {
        @Override
        public void run() {
            uploadRunnable();
        }

    }

    /**
     * Handles files in list order, with one blocking request each. Most failures report onError
     * for that path and move on to the next file, but a missing file ends the whole run after its
     * error.
     */
    private void uploadRunnable(){

        for (String filePath : filePathList) {
            if (isClose()) {
                break;
            }
            final UploadExcelFileResponseBean uploadExcelFileResponsebean = new UploadExcelFileResponseBean();
            ResponseBody responseBody = null;
            Response mResponse = null;
            try {
                int videoDuration = 0;
                if (data == null) {
                    data = new SendAllFileDataBean();
                }
                File file = new File(filePath);
                if (!file.exists()) {
                    // This uses return rather than continue, so no later file in the list is
                    // tried.
                    breakByError(filePath, null);
                    return;
                }
                if (TextUtils.isEmpty(uploadAllFileURL)) {
                    uploadAllFileURL=UPLOAD_ALL_FILE_URL;
                }
                if (ImageUtil.checkImgMimeTypeOfVideo(filePath)) {
                    //视频文件
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    try {
                    retr.setDataSource(filePath);
                    String value = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (!TextUtils.isEmpty(value)) {
                        // The duration metadata is in milliseconds and is rounded to whole
                        // seconds; for example, "2500" gives 2.5 and then 3.
                        double i = Integer.parseInt(value) / 1000.0;
                        videoDuration = (int) Math.round(i);
                    }
                    } finally {
                        retr.release();
                    }

                } else {
                    //图片
                    Long fileSize = ImageUtil.getFileSize(file);
                    String imageFileName = getImageFileName(SUFFIX_JPG);
                    // The size is integer-divided by 1024 before the comparison. A size of
                    // 1,049,600 gives 1025 and is compressed, while 1,048,575 gives 1023 and is
                    // not. A null size fails on unboxing and ends in the catch below.
                    if (fileSize / 1024 > maxSize) {
                        //说明大于1M ,需要压缩
                        String newFile = compressImage(filePath, imageFileName);
                        // An empty result means compression produced nothing, so the original file
                        // is uploaded unchanged.
                        if (!TextUtils.isEmpty(newFile)) {
                            file = new File(newFile);
                            ImageUtil.getFileSize(file);
                        }
                    }
                }
                //上传文件
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // The type is looked up from the original path's suffix, with a generic binary
                // type as the fallback when the map has none.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getFileTypeSuffix(filePath));
                if(mimeType==null){
                    mimeType="application/octet-stream";
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
                String url = this.uploadAllFileURL;
                OkHttpClient client = NetWorkManager.INSTANCE.getClient();
                // Wraps the form so that progress during writing is reported with this file's
                // path. These progress calls go straight to the listener and are not posted
                // through the Handler.
                ExMultipartBody exMultipartBody = new ExMultipartBody(builder.build(), new IUploadListener() {
                    @Override
                    public void onProgress(long total, long current) {
                        LogUtil.w(TAG, " total = " + total + " ; current = " + current);
                        if (listener != null) {
                            listener.onProgress(filePath, total, current);
                        }
                    }
                });

                Request request = new Request.Builder().url(url).post(exMultipartBody).build();
                // The request is already built by this point. With no client, the file is reported
                // as failed and the loop goes on to the next one.
                if (client == null) {
                    breakByError(filePath, null);
                    continue;
                }
                mResponse = client.newCall(request).execute();
                LogUtil.w(TAG, " response : " + mResponse);
                // A non-2xx status is reported without a message, because the body is not read.
                if (!mResponse.isSuccessful()) {
                    //服务器返回的错误信息
                    breakByError(filePath, null);
                    continue;
                }

                responseBody = mResponse.body();
                if (responseBody != null) {
                    //处理返回的成功信息
                    String result = responseBody.string();
                    LogUtil.w(TAG, "result : " + result);
                    //通过网络传回的数据
                    if (result != null) {
                        // The body is parsed twice: first untyped, only to read the code, then
                        // typed with UploadResultBean to reach the data. A code of 0 means the
                        // server accepted the file.
                        ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                        }.getType());
                        if (responseData.getCode() == 0) {
                            ResponseData<UploadResultBean> uploadReceiptResultReceiptBeanResponseData = JSON.parseObject(result, new TypeReference<ResponseData<UploadResultBean>>() {
                            }.getType());
                            UploadResultBean uploadResultBean = uploadReceiptResultReceiptBeanResponseData.getData();
                            // The server's src becomes fileName, while url, fileID and msg all
                            // hold the local path.
                            String src = uploadResultBean.getSrc();
                            uploadExcelFileResponsebean.setSuccessful(true);
                            // Each file gets its own data object (keeping the batch's uniqId), as
                            // its callback may run after the next file's answer.
                            String uniqId = data.getUniqId();
                            data = new SendAllFileDataBean();
                            data.setUniqId(uniqId);
                            data.setUrl(filePath);
                            data.setFileID(filePath);
                            data.setMsg(filePath);
                            data.setFileName(src);
                            data.setNow(System.currentTimeMillis());
                            data.setVideoDuration(videoDuration);
                            uploadExcelFileResponsebean.setData(data);
                        } else {
                            // A nonzero code is the server refusing the file: reported as an error
                            // for its path, so the screens mark that tile failed.
                            breakByError(filePath, responseData.getMsg());
                            continue;
                        }
                        // The bean was built fresh for this file, so a posted callback still sees
                        // this file's data even after the loop has moved on.
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(uploadExcelFileResponsebean);
                                    }
                                }
                            });
                        } else if (listener != null) {
                            listener.onSuccess(uploadExcelFileResponsebean);
                        }

                    } else {
                        // A null result string is treated like a missing body.
                        breakByError(filePath, null);
                    }
                } else {
                    breakByError(filePath, null);
                }
            } catch (IOException | RuntimeException e) {
                breakByError(filePath, null);
                LogUtil.w(TAG, e + "");
            } finally {
                // The finally block runs before each continue takes effect, so the body and the
                // response are closed for every file, whatever its outcome.
                if (responseBody != null) {
                    responseBody.close();
                }
                if (mResponse != null) {
                    mResponse.close();
                }
            }
        }
    }



    /**
     * The exception carries the server's message when the server refused the file, else none.
     */
    private void breakByError(final String filePath, final String errorMsg) {
        // data.getUniqId() is read when the runnable runs, not when it is posted. The loop has
        // already set data to a non-null bean before any call here.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(data.getUniqId(), filePath, new Exception(errorMsg));
                    }
                }
            });
        } else if (listener != null) {
            listener.onError(data.getUniqId(), filePath, new Exception(errorMsg));
        }
    }

    /**
     * 压缩图片
     */
    private String compressImage(String filePath, String imageFileName) {
        // Returns the new file's path, or an empty string when there is no temp picture folder,
        // when the bitmap cannot be loaded, or when saving fails.
        String newFile = "";
        File fileTempPicture = ExternalFileManager.get().getExternalPictureTemp();
        if (fileTempPicture == null) {
            return newFile;
        }
        String srcFilePath = filePath;
        String descFilePath = fileTempPicture.getAbsolutePath() + File.separator + imageFileName;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        try {
            // Glide's blocking get decodes the image on this worker thread. Memory and disk caches
            // are skipped, so each call decodes the file afresh. An interrupt or a load error
            // leaves bitmap null.
            bitmap = Glide.with(context).asBitmap()
                    .load(srcFilePath)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .submit().get();
        } catch (InterruptedException e) {
            LogUtil.w(TAG, " InterruptedException = " + e);
        } catch (ExecutionException e) {
            LogUtil.w(TAG, " ExecutionException = " + e);
        }
        if (bitmap == null) {
            return newFile;
        }

        // For example, if the JPEG is 3000 KB at quality 100 and 900 KB at 70, the loop encodes at
        // 90, 80 and 70 and then stops. If the image never fits, the loop stops after quality 0.
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
       Log.w(TAG, " 1 baos.toByteArray().length = " + baos.toByteArray().length);
        // Quality steps down from 100 by 10 (90, 80, ...) until the JPEG is at most maxSize KB or
        // quality reaches 0.
        while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {// 循环判断如果压缩后图片是否大于maxSize,大于继续压缩

            baos.reset();// 重置baos即清空baos
            quality -= 10;// 每次都减少10
            LogUtil.w(TAG, " quality = " + quality);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Log.w(TAG, " 2 baos.toByteArray().length = " + baos.toByteArray().length);

        LogUtil.w(TAG, " start saveInputStreamToFile = " + descFilePath);
        // The final quality from the loop is passed on so the saved file uses that setting; the
        // bytes held in baos are not what gets written.
        boolean saveResult = FileUtil.saveBitmapToFile(descFilePath, bitmap, quality);
        LogUtil.w(TAG, " end saveInputStreamToFile = " + descFilePath);
        if (saveResult) {
            newFile = descFilePath;
        }
        return newFile;
    }

    /**
     * The random number is added to the millisecond clock as a number before the suffix is
     * appended; for example, a clock of 5000 and a random value of 42 give "5042.jpg".
     */
    public String getImageFileName(String suffix) {
        Random random = new Random();
        int i = random.nextInt(10000);
        return System.currentTimeMillis() + i + suffix;
    }

    /**
     * 图片大于1M，则需要被压缩
     */
    public static final int maxSize = 1024;

}
