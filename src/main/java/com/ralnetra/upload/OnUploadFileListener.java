/*
 * Callbacks that report each file's upload success, failure and byte progress.
 */
package com.ralnetra.upload;

public interface OnUploadFileListener {
    void onSuccess(UploadExcelFileResponseBean successBean);
    void onError(String uniId, String filePath, Exception e);
    void onProgress(String filePath, long total, long progress);
}
