package com.ralnetra.download;

/**
 * The result of a video download: the message (video) id and the local file it was saved to.
 */
public class DownLoadVideoResponseBean {
    private String msgId;
    private String filePath;

    public DownLoadVideoResponseBean() {
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
