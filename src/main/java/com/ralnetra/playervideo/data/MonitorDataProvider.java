/*
 * Turns a DataSource into a playable local file path for the player and reports the result through
 * the BaseDataProvider callbacks. handleSourceData checks the source and derives a msgId and a
 * download path. It then uses the url as a local file, reuses an earlier download, or starts an
 * asynchronous download. Each success goes through loadSuccess, which first records the msgId as
 * playing in PersistentInMemory. The download callback reads that same value so it does not
 * deliver the same video twice.
 */
package com.ralnetra.playervideo.data;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.ralnetra.asynctask.IDataPopulate;
import com.ralnetra.asynctask.IExecutor;
import com.ralnetra.asynctask.SilentStandardJsonServiceAsyncTask;
import com.ralnetra.download.DownLoadVideoFileSaveSd;
import com.ralnetra.download.DownLoadVideoResponseBean;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.network.NetworkHelper;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.utils.PersistentInMemory;

import java.io.File;

public class MonitorDataProvider extends BaseDataProvider {

    private static final String TAG = "MonitorDataProvider";
    /**
     * Used only to build the download task.
     */
    private Context context;
    /**
     * Holds the most recent download task; each new download replaces it.
     */
    private AsyncTask downLoadVideoFileSaveSdTask;

    public MonitorDataProvider(Context context){
        this.context = context;
    }

    @Override
    public void handleSourceData(DataSource data) {
        LogUtil.w(TAG, " handleSourceData() ");
        if (data == null) {
            onProviderMediaDataError(null);
            return;
        }
        // Start is signalled before the url is checked, so an empty url gives a start followed by
        // an error.
        onProviderDataStart();

        String msgId = data.getSid();
        String url = data.getData();
        if (TextUtils.isEmpty(url)) {
            onProviderMediaDataError(null);
            return;
        }

        // File name taken from the url; only set when the source has no sid
        String fileName = null;
        if (TextUtils.isEmpty(msgId) && url.startsWith("http")) {
            int start = url.lastIndexOf("/") + 1;
            int end = url.lastIndexOf(".");
            if (end < start) {
                end = url.length();
            }
            fileName = url.substring(start, end);
            msgId = fileName;
        }

        String videoFileDownloadPath = null;
        // Only http urls get a download path, named after msgId.
        if (url.startsWith("http")) {
            File file = ExternalFileManager.get().getVideoFilePathByMsgIdOfFriend(0, msgId);
            videoFileDownloadPath = file.getAbsolutePath();
        }
        LogUtil.w(TAG, " handleSourceData() msgId = " + msgId + " ; url = " + url);
        LogUtil.w(TAG, " handleSourceData() videoFileDownloadPath = " + videoFileDownloadPath);
        // The order matters: an existing local file plays directly, and a non-http url that is not
        // a file has no download path and fails. A cached download plays without any network. A
        // download starts only otherwise, and only when the network is connected.
        if (new File(url).exists()) {
            loadSuccess(msgId, url);
        } else if (videoFileDownloadPath == null) {
            onProviderMediaDataError(null);
        } else if (new File(videoFileDownloadPath).exists()) {
            loadSuccess(msgId, videoFileDownloadPath);
        } else if (NetworkHelper.get().isConnected()) {
            execDownLoadVideoFileSaveSd(msgId, url, videoFileDownloadPath);
        } else {
            onProviderMediaDataError(null);
        }
    }

    /**
     * Recording the playing msgId here lets the download callback skip a result for the video that
     * is already playing.
     */
    private void loadSuccess(String sid, String url) {
        PersistentInMemory.getInstance().setPlayingVideoMsgId(sid);
        DataSource dataSource = new DataSource();
        Bundle bundle = new Bundle();
        dataSource.setSid(sid);
        dataSource.setData(url);
        bundle.putSerializable("serializable_data", dataSource);
        onProviderMediaDataSuccess(bundle);
    }

    /**
     * Runs the download in a SilentStandardJsonServiceAsyncTask; on success, dataPopulate receives
     * a DownLoadVideoResponseBean carrying the msgId and the saved file path.
     */
    private void execDownLoadVideoFileSaveSd(String sid, String url, String videoFileDownloadPath) {
        DownLoadVideoFileSaveSd dataRequester = new DownLoadVideoFileSaveSd(sid, url, videoFileDownloadPath, null);
        IDataPopulate dataPopulate = new IDataPopulate() {
            @Override
            public void onData(IExecutor provider, Object data) {
                if (data != null) {
                    DownLoadVideoResponseBean bean = (DownLoadVideoResponseBean)data;
                    if (bean != null) {
                        String msgId = bean.getMsgId();
                        String filePath = bean.getFilePath();
                        // A result whose msgId is empty, or equals the msgId already playing, is
                        // dropped without any provider callback.
                        if (!TextUtils.isEmpty(msgId) &&
                                !msgId.equals(PersistentInMemory.getInstance().getPlayingVideoMsgId())) {
                            loadSuccess(msgId, filePath);
                        }
                    }
                } else {
                    // Offline, or the download threw: the task delivers null, on the main thread.
                    onProviderMediaDataError(null);
                }
            }
        };
        downLoadVideoFileSaveSdTask = new SilentStandardJsonServiceAsyncTask(dataRequester, dataPopulate,
                context, TAG) {
            @Override
            protected void onNetworkError() {
                super.onNetworkError();
            }

            @Override
            protected void onCancelled() {
                // Cancelling the download is reported as a media error, so the caller still gets
                // an outcome.
                super.onCancelled();
                MonitorDataProvider.this.onProviderMediaDataError(null);
            }

            @Override
            protected void onError(Exception exception) {
                super.onError(exception);
            }
        };
        downLoadVideoFileSaveSdTask.execute();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void destroy() {
    }
}
