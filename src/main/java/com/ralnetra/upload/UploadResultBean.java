package com.ralnetra.upload;

/**
 * The data of the upload endpoint's answer: src is the stored file's name on the server.
 */
public class UploadResultBean {
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
