/*
 * Mutable record for one image or video to show: its message id, thumbnail, source and origin
 * addresses, a video path and download path, and flags for GIF, oversized, video and locally
 * stored content. Each field has a plain getter and setter with no validation, so strings stay
 * null and flags false until a caller sets them.
 */
package com.ralnetra.transferee;

public class ImageLoadBean {
    private String msgId;
    private String videoFileDownloadPath;//视频下载后的文件地址
    private boolean isVideo;
    private String videoPath;
    /**
     * imgForSd, isHasPreviewOfSd and isHasOriginOfSd are separate fields, and nothing here keeps
     * them consistent with each other or with the path fields.
     */
    private boolean imgForSd;
    private String originImage;
    private String sourceImage;
    private String thumbnailImage;
    private boolean isGif;// 是否为gif图片
    /**
     * Set through setIsLargeImage, while the other flags use setGif, setVideo and
     * setHasOriginOfSd, so the setter names do not follow one pattern.
     */
    private boolean isLargeImage; // 是否为超大图
    private boolean isHasPreviewOfSd;//预览图存在本地
    private boolean isHasOriginOfSd;//原图存在本地
    private boolean loadOriginImgSuccess;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getVideoFileDownloadPath() {
        return videoFileDownloadPath;
    }

    public void setVideoFileDownloadPath(String videoFileDownloadPath) {
        this.videoFileDownloadPath = videoFileDownloadPath;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public String getOriginImage() {
        return originImage;
    }

    public void setOriginImage(String originImage) {
        this.originImage = originImage;
    }

    public boolean isImgForSd() {
        return imgForSd;
    }

    public void setImgForSd(boolean imgForSd) {
        this.imgForSd = imgForSd;
    }

    public boolean isHasOriginOfSd() {
        return isHasOriginOfSd;
    }

    /**
     * The getter and setter names drop the field's leading "is" differently (isHasOriginOfSd
     * versus setHasOriginOfSd), so callers must use these exact names.
     */
    public void setHasOriginOfSd(boolean hasOriginOfSd) {
        isHasOriginOfSd = hasOriginOfSd;
    }

    public boolean isHasPreviewOfSd() {
        return isHasPreviewOfSd;
    }

    public void setHasPreviewOfSd(boolean hasPreviewOfSd) {
        isHasPreviewOfSd = hasPreviewOfSd;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * The getter for this flag is isVideo() and the setter is setVideo(boolean), so no setIsVideo
     * exists.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public boolean isLargeImage() {
        return isLargeImage;
    }

    public void setIsLargeImage(boolean largeImage) {
        isLargeImage = largeImage;
    }

    public boolean isLoadOriginImgSuccess() {
        return loadOriginImgSuccess;
    }

    public void setLoadOriginImgSuccess(boolean loadOriginImgSuccess) {
        this.loadOriginImgSuccess = loadOriginImgSuccess;
    }
}
