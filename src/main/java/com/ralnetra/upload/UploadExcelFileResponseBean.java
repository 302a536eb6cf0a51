package com.ralnetra.upload;

/**
 * What OnUploadFileListener.onSuccess receives for one file: successful with its data.
 */
public class UploadExcelFileResponseBean {
    private boolean successful;
    private SendAllFileDataBean data;

    public UploadExcelFileResponseBean() {
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public SendAllFileDataBean getData() {
        return data;
    }

    public void setData(SendAllFileDataBean data) {
        this.data = data;
    }
}
