package com.ralnetra.transferee.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.ImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * What the viewer shows and how: the items, the page to open on, the loader and indicator, and the
 * RecyclerView whose thumbnails it opens from and closes back to.
 * <p>
 * The indexes: nowThumbnailIndex is the item the viewer opens on; clickThumbnailIndex is the item
 * whose thumbnail was tapped; nowViewIndex is that thumbnail's adapter position in the bound
 * RecyclerView. Item i's thumbnail is therefore at position nowViewIndex + (i -
 * clickThumbnailIndex), which lets the list of items be a slice of the RecyclerView's rows.
 */
public class TransferConfig {

    private int nowThumbnailIndex;
    private int clickThumbnailIndex;
    private int nowViewIndex;
    private List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();

    private ProgressBarIndicator progressIndicator;
    private boolean justLoadHitImage;
    private ImageLoader imageLoader;
    private RecyclerView recyclerView;
    private int[] imageIds;

    private TransferConfig() {
    }

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public void setClickThumbnailIndex(int clickThumbnailIndex) {
        this.clickThumbnailIndex = clickThumbnailIndex;
    }

    public void setNowViewIndex(int nowViewIndex) {
        this.nowViewIndex = nowViewIndex;
    }

    /**
     * A null list shows nothing.
     */
    public void setImageLoadBeanList(List<ImageLoadBean> imageLoadBeanList) {
        this.imageLoadBeanList = imageLoadBeanList == null ? new ArrayList<>() : imageLoadBeanList;
    }

    int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    List<ImageLoadBean> getImageLoadBeanList() {
        return imageLoadBeanList;
    }

    ProgressBarIndicator getProgressIndicator() {
        return progressIndicator;
    }

    boolean isJustLoadHitImage() {
        return justLoadHitImage;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * The RecyclerView row position of item index's thumbnail.
     */
    int getViewPosition(int index) {
        return nowViewIndex + (index - clickThumbnailIndex);
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    int[] getImageIds() {
        return imageIds;
    }

    public static class Builder {
        private ProgressBarIndicator progressIndicator;
        private boolean justLoadHitImage;
        private ImageLoader imageLoader;

        /**
         * Shown on each page while its image loads; without one nothing is shown.
         */
        public Builder setProgressIndicator(ProgressBarIndicator progressIndicator) {
            this.progressIndicator = progressIndicator;
            return this;
        }

        /**
         * true loads a page's image only when the page is shown; false also loads the pages next
         * to it ahead of time.
         */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            this.justLoadHitImage = justLoadHitImage;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * Binds the RecyclerView of thumbnails; imageIds are the ids of the image view inside a
         * row (the first one found in a row is used).
         */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int... imageIds) {
            TransferConfig config = new TransferConfig();
            config.progressIndicator = progressIndicator;
            config.justLoadHitImage = justLoadHitImage;
            config.imageLoader = imageLoader;
            config.recyclerView = recyclerView;
            config.imageIds = imageIds;
            return config;
        }
    }
}
