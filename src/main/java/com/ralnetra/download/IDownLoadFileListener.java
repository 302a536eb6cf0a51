/*
 * Callbacks a download reports through; DownloadApkService passes null as url in each call it
 * makes.
 */
package com.ralnetra.download;

public interface IDownLoadFileListener {

    void onStop(String url, long tempSize, long taskSize);

    void onProgress(String url, long tempSize, long taskSize);

    void onLoadSuccess(String url, final String filePath);

    void onLoadFail(String url);
}
