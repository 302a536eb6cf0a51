/*
 * Loads images with Glide into ImageView or SubsamplingScaleImageView targets and reports outcomes
 * through the callback interfaces of ImageLoader. The five-argument showImage either decodes
 * imageUrl as an animated drawable, or loads sourceUrl as a bitmap while the imageUrl request
 * fills the view first. showLargeImage opens an existing local source file directly when it can;
 * otherwise it downloads thumbnail and source files in parallel, and the source takes precedence
 * once it arrives. The methods that take no view bind Glide to the context given to with().
 */
package com.ralnetra.transferee.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralnetra.R;
import com.ralnetra.utils.FileUtil;
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.widget.subscaleview.ImageSource;
import com.ralnetra.view.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "GlideImageLoader";
    /**
     * Used only by the RequestListener variant of showImage and by loadImageAsync, so those
     * requests follow this context's Glide lifecycle rather than a view's.
     */
    private Context context;

    /**
     * The constructor is private, so with() is the only way to get an instance.
     */
    private GlideImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Builds a new loader on every call; nothing is cached between calls.
     */
    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void showImage(final String imageUrl, final ImageView imageView, final SourceCallback sourceCallback) {
    }

    /**
     * 加载图片
     *
     * @param imageUrl       缩略图地址
     * @param sourceUrl      原图地址
     * @param isGif          是否是gif
     * @param imageView      图片控件
     * @param sourceCallback SourceCallback
     */
    @Override
    public void showImage(final String imageUrl, final String sourceUrl, final boolean isGif, final ImageView imageView, final SourceCallback sourceCallback) {
        // These callbacks fire synchronously before any request is queued, so onStart is seen even
        // when the load later fails.
        if (sourceCallback != null) {
            sourceCallback.onStart();
            sourceCallback.onProgress(ImageLoader.STATUS_DISPLAY_SUCCESS);
        }

        // The GIF path needs a non-null imageUrl plus either a GIF MIME match or the isGif flag;
        // for example, a null imageUrl with isGif true still takes the bitmap branch and loads
        // sourceUrl.
        boolean showAsGif = imageUrl != null && (ImageUtil.checkImgMimeTypeOfGIF(imageUrl) || isGif);

        if (showAsGif) {
            // Seeding the fresh target with the current drawable and clearing through it cancels
            // any request the ImageView already holds, so an earlier load cannot overwrite this
            // one; waitForLayout makes Glide wait for a layout pass before sizing.
            DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
            target.setDrawable(imageView.getDrawable());
            Glide.with(imageView).clear(target);
            target.waitForLayout();
            // Only imageUrl is fetched here, and the FitCenter transform applies only to animated
            // WebP drawables.
            Glide.with(imageView)
                    .load(imageUrl)
                    .error(R.mipmap.load_fail)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (sourceCallback != null) {
                                sourceCallback.onDelivered(STATUS_DISPLAY_FAILED);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (sourceCallback != null) {
                                sourceCallback.onDelivered(STATUS_DISPLAY_SUCCESS);
                                // A null bitmap is passed because this branch produces a Drawable;
                                // sourceUrl is forwarded unchanged.
                                sourceCallback.onPreviewSuccess(sourceUrl, null);
                            }
                            // Returning false lets Glide still put the resource or error drawable
                            // into the target.
                            return false;
                        }
                    })
                    .into(target);
        } else {
            // The source bitmap is the main request and the imageUrl bitmap its thumbnail, so the
            // smaller image fills the view until the source arrives; the source is not stored in
            // Glide's disk cache.
            Glide.with(imageView)
                    .asBitmap()
                    .load(sourceUrl)
                    .apply(new RequestOptions().error(R.mipmap.load_fail))
                    .thumbnail(Glide.with(imageView)
                            .asBitmap()
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    ((BitmapImageViewTarget) target).getView().setImageResource(R.mipmap.load_fail);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                    )
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (sourceCallback != null) {
                                sourceCallback.onDelivered(STATUS_DISPLAY_FAILED);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (sourceCallback != null) {
                                sourceCallback.onDelivered(STATUS_DISPLAY_SUCCESS);
                                // Hands the decoded source bitmap to the callback along with the
                                // original sourceUrl.
                                sourceCallback.onPreviewSuccess(sourceUrl, resource);
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    @Override
    public void showLargeImage(String imageUrl, final String sourceUrl, final String msgId, final SubsamplingScaleImageView scaleImageView, final SourceCallback sourceCallback) {
        // The local file is used only if sourceUrl is an SD path, the file exists and the view is
        // visible; for example, an existing file with a hidden view falls through to the two
        // downloads.
        boolean hasSourceImg = false;// 是否存在原图
        if (FileUtil.isFilePathOfSD(sourceUrl)) {
            File imgFileOfSrc = new File(sourceUrl);
            if (imgFileOfSrc.exists()) {
                if (scaleImageView.getVisibility() == View.VISIBLE) {
                    hasSourceImg = true;
                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(imgFileOfSrc)));
                }
            }
        }

        if (hasSourceImg) {
            if (sourceCallback != null) {
                sourceCallback.onDelivered(STATUS_DISPLAY_SUCCESS);
                // In this branch the caller gets sourceUrl as given, while the download branch
                // reports the downloaded file's path.
                sourceCallback.onPreviewLargeSuccess(sourceUrl, msgId);
            }
        } else {

            // The two downloads run independently; a thumbnail that finishes after the source is
            // not shown.
            final boolean[] sourceShown = {false};
            // The thumbnail is only downloaded as a file and decoded by the scale view; its
            // failure shows load_fail but never notifies sourceCallback, so only the source
            // download drives onDelivered here.
            Glide.with(scaleImageView)
                    .load(imageUrl)
                    .downloadOnly(new SimpleTarget<File>() {

                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            LogUtil.w(TAG, "LargeImage_path_thum : " + resource.getAbsolutePath());
                            // sourceShown is a one-element array so both anonymous targets can
                            // share and change it; a thumbnail arriving after the source leaves
                            // the source image in place.
                            if (!sourceShown[0]) {
                                scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            scaleImageView.setImageResource(R.mipmap.load_fail);
                        }
                    });
            // The source is downloaded with RESOURCE disk caching and replaces any thumbnail once
            // ready.
            Glide.with(scaleImageView)
                    .load(sourceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            LogUtil.w(TAG, "LargeImage_path_pre : " + resource.getAbsolutePath());
                            if (sourceCallback != null) {
                                sourceCallback.onDelivered(STATUS_DISPLAY_SUCCESS);
                                // The callback receives the absolute path of the downloaded file,
                                // not sourceUrl.
                                sourceCallback.onPreviewLargeSuccess(resource.getAbsolutePath(), msgId);
                            }
                            // Set before setImage so a thumbnail finishing later sees the flag and
                            // skips its own setImage.
                            sourceShown[0] = true;
                            scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On source failure whatever thumbnail is already shown stays; only
                            // the callback is told.
                            super.onLoadFailed(errorDrawable);
                            if (sourceCallback != null) {
                                sourceCallback.onDelivered(STATUS_DISPLAY_FAILED);
                            }
                        }
                    });
        }
    }

    @Override
    public void showImage(String imageUrl, final String sourceUrl, ImageView imageView, final RequestListener<Drawable> requestListener) {
        // A null view returns without calling requestListener.
        if (imageView == null) return;

        // Binds to the stored context rather than the view, and the caller's listener decides what
        // happens on success or failure.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().error(R.mipmap.load_fail)).listener(requestListener).into(imageView);
    }

    @Override
    public void loadImageAsync(String imageUrl, final ThumbnailCallback callback) {
        // preload fetches into Glide's caches with no view target, so the drawable reaches the
        // caller only through the listener.
        Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callback != null) {
                            // A null drawable is how the callback learns the load failed.
                            callback.onFinish(null);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFinish(resource);
                        }
                        return false;
                    }
                })
                .preload();
    }

    @Override
    public Drawable loadImageSync(String imageUrl) {
        return null;
    }

    @Override
    public boolean isLoaded(String url) {
        return false;
    }

    @Override
    public void clearCache() {
    }
}
