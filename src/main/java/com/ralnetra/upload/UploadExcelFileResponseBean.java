package com.ralnetra.upload;

/**
 * What OnUploadFileListener.onSuccess receives for one file: successful with its data, or the
 * server's message in errorMsg.
 */
public class UploadExcelFileResponseBean {
    private boolean successful;
    private SendAllFileDataBean data;
    private String errorMsg;

    public UploadExcelFileResponseBean() {
    }

    public boolean isSuccessful() {
        return successful;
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

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
