package com.ralnetra.upload;

/**
 * The result of one uploaded file: url, fileID and msg hold the local path, fileName the name the
 * server gave it, now the time of the upload and videoDuration a video's length in seconds.
 */
public class SendAllFileDataBean {
    private String uniqId;
    private String url;
    private String fileID;
    private String msg;
    private String fileName;
    private long now;
    private int videoDuration;

    public SendAllFileDataBean() {
    }

    public String getUniqId() {
        return uniqId;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
