package com.ralnetra.transferee.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.ralnetra.view.widget.subscaleview.SubsamplingScaleImageView;

/**
 * Status codes go to SourceCallback.onDelivered; cancel is -1, so test them by equality rather
 * than by sign or order. Callers may pass a null callback, and GlideImageLoader checks for null
 * before each call. onPreviewSuccess may receive a null bitmap from the GIF branch, and
 * onPreviewLargeSuccess may receive either the original path or a cached file path.
 */
public interface ImageLoader {

    /**
     * 显示失败
     */
    int STATUS_DISPLAY_FAILED = 0;
    /**
     * 已经显示
     */
    int STATUS_DISPLAY_SUCCESS = 1;
    /**
     * 显示取消
     */
    int STATUS_DISPLAY_CANCEL = -1;

    /**
     * 加载预览图
     *
     * @param imageUrl       图片URl
     * @param imageView      图片容器
     * @param sourceCallback LoadCallback
     */
    void showImage(final String imageUrl, final ImageView imageView, final SourceCallback sourceCallback);

    /**
     * 加载图片
     *
     * @param imageUrl       缩略图地址
     * @param sourceUrl      原图地址
     * @param isGiF          是否是gif
     * @param imageView      图片控件
     * @param sourceCallback SourceCallback
     */
    void showImage(final String imageUrl, final String sourceUrl, boolean isGiF, final ImageView imageView, final SourceCallback sourceCallback);

    /**
     * 加载大图
     *
     * @param imageUrl        缩略图地址
     * @param sourceUrl       原图地址
     * @param subscaleImgView subscaleImgView
     * @param sourceCallback  SourceCallback
     */
    void showLargeImage(String imageUrl, final String sourceUrl, final String msgId, final SubsamplingScaleImageView subscaleImgView, final SourceCallback sourceCallback);

    /**
     * 带 requestListener 的加载图片
     *
     * @param imageUrl        imageUrl
     * @param sourceUrl       sourceUrl
     * @param imageView       imageView
     * @param requestListener requestListener
     */
    void showImage(final String imageUrl, final String sourceUrl, ImageView imageView, final RequestListener<Drawable> requestListener);

    /**
     * 加载原图回调
     */
    interface SourceCallback {

        // 图片加载开始
        void onStart();

        // 原图加载完成
        void onFinish();

        // 加载进度
        void onProgress(int progress);

        // 加载结束，status 为显示状态
        void onDelivered(int status);

        // 预览图加载完成
        void onPreviewSuccess(String sourceUrl, Bitmap resource);

        // 大图预览加载完成
        void onPreviewLargeSuccess(String sourceUrl, String msgId);
    }

    /**
     * 加载图片回调
     */
    interface ThumbnailCallback {
        //图片加载完成
        void onFinish(Drawable drawable);
    }

    /**
     * 异步加载图片
     *
     * @param url      the uri of the thumb
     * @param callback the ThumbnailCallback
     */
    void loadImageAsync(final String url, final ThumbnailCallback callback);

    /**
     * 同步加载图片
     *
     * @param url the uri of the thumb
     * @return the drawable of thumbnail
     */
    Drawable loadImageSync(final String url);

    /**
     * the url has been loaded?
     *
     * @param url the url should be checked
     * @return result
     */
    boolean isLoaded(String url);

    /**
     * 清除缓存
     */
    void clearCache();

}
