// Stand-in for telegramgallery (not served by any registry): what GalleryActivity lets the user pick.
package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

public class GalleryConfig implements Serializable {
    private boolean singlePhoto;
    private boolean singleVideo;
    private int checkColor = 0xFF2CA5E0;
    private int limitPickPhoto = 9;
    private String hintOfPick;
    /** Where edited pictures would be saved; this stand-in has no editor. */
    private String editPicSavePath;

    private GalleryConfig() {
    }

    /** One photo, returned as soon as it is tapped. */
    boolean isSinglePhoto() {
        return singlePhoto;
    }

    /** Videos only, one returned as soon as it is tapped; otherwise photos and videos are listed. */
    boolean isSingleVideo() {
        return singleVideo;
    }

    int getCheckColor() {
        return checkColor;
    }

    int getLimitPickPhoto() {
        return limitPickPhoto;
    }

    /** Shown above the list and when the limit is reached. */
    String getHintOfPick() {
        return hintOfPick;
    }

    public static class Build {
        private final GalleryConfig config = new GalleryConfig();

        public Build singlePhoto(boolean singlePhoto) {
            config.singlePhoto = singlePhoto;
            return this;
        }

        public Build singleVideo(boolean singleVideo) {
            config.singleVideo = singleVideo;
            return this;
        }

        public Build setCheckColor(int color) {
            config.checkColor = color;
            return this;
        }

        public Build limitPickPhoto(int limit) {
            config.limitPickPhoto = limit;
            return this;
        }

        public Build hintOfPick(String hint) {
            config.hintOfPick = hint;
            return this;
        }

        public Build setEditPicSavePath(String path) {
            config.editPicSavePath = path;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
