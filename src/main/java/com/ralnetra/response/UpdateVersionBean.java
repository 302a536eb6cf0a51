/*
 * Holds the latest app version as the server sends it: a numeric code, a display name, title and
 * content text, a download link and a force-update flag, all with unchecked getters and setters.
 */
package com.ralnetra.response;

/**
 * 最新版本 (/api/app_version/latest).
 */
public class UpdateVersionBean {

    /**
     * An int that is 0 until set; nothing here compares it with the installed version.
     */
    private int versionCode;
    private String versionName;
    private String title;
    private String content;
    private String downloadUrl;
    /**
     * Kept as an int rather than a boolean, so whatever value the server sends arrives unchanged;
     * it is 0 until set.
     */
    private int forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
