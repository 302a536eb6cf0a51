/*
 * Calls run in order: getDefault picks the shared instance for a context, apply stores a config,
 * and show builds a dialog holding a black background, a ViewPager and a counter. The pager
 * adapter records each page it creates in pages, and loadPage fills a page once, tracked in
 * loadedPages, either when the page is created or when it is selected. At most one video plays at
 * a time: playingVideo and restorePlayingPage hold it, and stopVideo ends it and puts that page's
 * cover and play button back. close animates and then dismisses the dialog, and both the dismissal
 * and the activity's destruction end in onDismissed, which clears all per-show state and the
 * config.
 */
package com.ralnetra.transferee.transfer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.ImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.view.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A full-screen viewer for the images and videos of a {@link TransferConfig}, opened over the
 * current activity in a dialog.
 * <p>
 * It opens on the config's nowThumbnailIndex, growing out of that item's thumbnail in the bound
 * RecyclerView, and pages sideways through the items with an "n/total" counter. An image page
 * shows the item's image through the config's loader, with the progress indicator while it loads
 * (a large image in a zoomable {@link SubsamplingScaleImageView}); a video page shows its frame
 * and a play button, which plays the video in place (a tap pauses and resumes). A tap on an image,
 * or the back key, closes the viewer, shrinking it back into the current item's thumbnail where
 * that is on screen.
 */
public class Transferee {

    /**
     * Length in milliseconds of the open and close animations, shared by the background and the
     * pager so that they finish together.
     */
    private static final long ANIMATION_DURATION = 250;

    /**
     * Static, so it outlives a single show; getDefault replaces it when a different context asks.
     */
    private static Transferee defaultInstance;

    /**
     * Held weakly, so the static instance alone does not keep the context reachable; show does
     * nothing once the context has been cleared.
     */
    private final WeakReference<Context> contextRef;
    private TransferConfig config;
    private OnTransfereeStateChangeListener onTransfereeStateChangeListener;

    private Dialog dialog;
    private View backgroundView;
    private ViewPager viewPager;
    private TextView indexView;
    /**
     * Live page views by pager position, added in instantiateItem and removed in destroyItem;
     * loadPage finds pages here.
     */
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    /**
     * Positions already filled, so each page is loaded once until the pager destroys it or the
     * viewer closes.
     */
    private final Set<Integer> loadedPages = new HashSet<>();
    /**
     * The one video now playing, or null.
     */
    private VideoView playingVideo;
    /**
     * Undoes what playVideo added to the playing page: it removes the VideoView and shows the
     * cover and play button again. Only stopVideo runs it, once.
     */
    private Runnable restorePlayingPage;
    /**
     * true from close until onDismissed, so a second tap or back press starts no second close and
     * a late open animation is skipped.
     */
    private boolean closing;
    /**
     * Registered in show when the context is an activity, and unregistered in onDismissed.
     */
    private Application.ActivityLifecycleCallbacks destroyWatcher;

    private Transferee(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * The shared viewer of this context (an activity); a new one when the context differs from the
     * last caller's.
     */
    public static Transferee getDefault(Context context) {
        // Compares identity with the remembered context; a cleared weak reference gives null,
        // which never matches, so it also forces a new instance. Example: activity A calls and
        // then B calls, so B gets a fresh instance.
        if (defaultInstance == null || defaultInstance.contextRef.get() != context) {
            defaultInstance = new Transferee(context);
        }
        return defaultInstance;
    }

    /**
     * Sets what the next {@link #show()} shows.
     */
    public Transferee apply(TransferConfig config) {
        // Stored as given and read only when show runs. onDismissed clears it again, so apply must
        // precede each show.
        this.config = config;
        return this;
    }

    /**
     * null removes the listener.
     */
    public void setOnTransfereeStateChangeListener(OnTransfereeStateChangeListener listener) {
        // Kept across shows; onDismissed does not clear it.
        this.onTransfereeStateChangeListener = listener;
    }

    /**
     * Opens the viewer; does nothing while it is already open, without items or an image loader,
     * or when the activity is finishing.
     */
    public void show() {
        // May be null once the context has been collected, since only a weak reference is held.
        final Context context = contextRef.get();
        if (context == null || config == null || config.getImageLoader() == null || config.getImageLoadBeanList().isEmpty()
                || (dialog != null && dialog.isShowing())) {
            return;
        }
        // Checked separately because only an Activity context can be finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final List<ImageLoadBean> items = config.getImageLoadBeanList();
        // Clamps the start index into the item range. Example: with 3 items, nowThumbnailIndex 7
        // gives min(2, 7) = 2, and -1 gives max(0, -1) = 0.
        final int start = Math.max(0, Math.min(items.size() - 1, config.getNowThumbnailIndex()));
        // Copied into finals for the adapter's closures, which outlive this call.
        final boolean justLoadHitImage = config.isJustLoadHitImage();
        final ProgressBarIndicator indicator = config.getProgressIndicator();
        closing = false;

        final FrameLayout rootLayout = new FrameLayout(context);
        // A separate black view rather than the root's background, so its alpha can fade on open
        // and close independently of the pager.
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.BLACK);
        rootLayout.addView(backgroundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the page view itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Recorded before loadPage, which looks the page up here.
                pages.put(position, page);
                // With justLoadHitImage set, only the current page loads now and its neighbours
                // load when selected. Example: opening on item 4 loads item 4 alone instead of 3,
                // 4 and 5.
                if (!justLoadHitImage || position == ((ViewPager) container).getCurrentItem()) {
                    loadPage(position);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                FrameLayout page = (FrameLayout) object;
                // Stops the video only when it sits on this page; a video on another page keeps
                // playing.
                if (playingVideo != null && playingVideo.getParent() == page) {
                    stopVideo();
                }
                container.removeView(page);
                // Clearing both lets a page made again later at this position be built and loaded
                // afresh.
                pages.remove(position);
                loadedPages.remove(position);
                if (indicator != null) {
                    // Drops the indicator's reference to this page's progress bar.
                    indicator.detach(position);
                }
            }
        });
        // Set before the listener is added, so onPageSelected does not fire for the start page;
        // the counter is set by hand further down.
        viewPager.setCurrentItem(start, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a page stops its video and restores its cover and play button.
                stopVideo();
                showIndex(position, items.size());
                // Loads the newly shown page when justLoadHitImage skipped it at creation;
                // loadedPages skips a page that is already filled.
                loadPage(position);
            }
        });
        rootLayout.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 24dp from the top, converted to pixels for this screen.
        indexParams.topMargin = dp(context, 24);
        rootLayout.addView(indexView, indexParams);
        showIndex(start, items.size());

        // A full-screen translucent theme keeps the activity visible underneath while the black
        // background fades.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(rootLayout);
        // Consumes every back-key event, so the back key always goes through close and its
        // animation; other keys pass on.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Acts only on release and not on a cancelled press, so one press closes once.
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                close();
            }
            return true;
        });
        // Every dismissal, including the one close triggers, ends in onDismissed.
        dialog.setOnDismissListener(d -> onDismissed());
        dialog.show();
        if (context instanceof Activity) {
            // If the activity is destroyed while the dialog is up, the watcher still runs the
            // cleanup.
            watchDestroy((Activity) context);
        }
        // Posted so the pager and thumbnail have been laid out when the transform is measured;
        // before layout their widths are 0 and thumbnailTransform returns null.
        rootLayout.post(() -> runOpenAnimation(start));

        // Fired once the dialog is showing, before the posted open animation runs.
        if (onTransfereeStateChangeListener != null) {
            onTransfereeStateChangeListener.onShow();
        }
    }

    private void watchDestroy(final Activity activity) {
        destroyWatcher = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // These callbacks fire for every activity in the application, hence the
                // comparison; dialog != null skips the case where cleanup has already run.
                if (a == activity && dialog != null) {
                    onDismissed();
                }
            }
        };
        // Registered on the Application, so onDismissed has to unregister it, or the callback and
        // what it captures stay reachable.
        activity.getApplication().registerActivityLifecycleCallbacks(destroyWatcher);
    }

    private void showIndex(int position, int count) {
        // Shown one-based. Example: position 0 of 5 reads 1/5.
        indexView.setText((position + 1) + "/" + count);
        // Hidden when there is only one item.
        indexView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    private void loadPage(int position) {
        FrameLayout page = pages.get(position);
        // Does nothing when the page is not created yet, when the viewer has been dismissed
        // (config is null), or when the page is already filled.
        if (page == null || config == null || loadedPages.contains(position)) {
            return;
        }
        // Marked before filling, so the two callers, instantiateItem and onPageSelected, fill a
        // page only once.
        loadedPages.add(position);
        ImageLoadBean bean = config.getImageLoadBeanList().get(position);
        if (bean.isVideo()) {
            showVideoPage(page, bean);
        } else {
            showImagePage(page, position, bean);
        }
    }

    private void showImagePage(FrameLayout page, final int position, ImageLoadBean bean) {
        Context context = page.getContext();
        String thumbnail = bean.getThumbnailImage();
        // Prefers the origin image, then the source image, and falls back to the thumbnail; null
        // if all are empty.
        String source = firstNonEmpty(bean.getOriginImage(), bean.getSourceImage(), thumbnail);
        final ProgressBarIndicator indicator = config.getProgressIndicator();
        // Only start, finish and delivery matter here; each one shows or hides this page's
        // progress bar.
        ImageLoader.SourceCallback callback = new ImageLoader.SourceCallback() {
            @Override
            public void onStart() {
                if (indicator != null) {
                    indicator.onStart(position);
                }
            }

            @Override
            public void onFinish() {
                if (indicator != null) {
                    indicator.onFinish(position);
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            // Delivery hides the bar just as onFinish does.
            @Override
            public void onDelivered(int status) {
                if (indicator != null) {
                    indicator.onFinish(position);
                }
            }

            @Override
            public void onPreviewSuccess(String sourceUrl, Bitmap resource) {
            }

            @Override
            public void onPreviewLargeSuccess(String sourceUrl, String msgId) {
            }
        };

        View imageView;
        // Large images get a zoomable view. The indicator is attached after the image view in both
        // branches, so it is drawn above it.
        if (bean.isLargeImage()) {
            SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(context);
            page.addView(scaleImageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (indicator != null) {
                indicator.attach(position, page);
            }
            config.getImageLoader().showLargeImage(thumbnail, source, bean.getMsgId(), scaleImageView, callback);
            imageView = scaleImageView;
        } else {
            ImageView plainImageView = new ImageView(context);
            plainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(plainImageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (indicator != null) {
                indicator.attach(position, page);
            }
            config.getImageLoader().showImage(thumbnail, source, bean.isGif(), plainImageView, callback);
            imageView = plainImageView;
        }
        // A tap on either kind of image view closes the viewer.
        imageView.setOnClickListener(v -> close());
    }

    private void showVideoPage(final FrameLayout page, ImageLoadBean bean) {
        final Context context = page.getContext();
        // Resolved once and captured by the play button's listener.
        final String videoPath = videoPathOf(bean);

        final ImageView coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(coverView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The frame comes from the thumbnail, or from the video itself when there is none.
        String frame = firstNonEmpty(bean.getThumbnailImage(), videoPath);
        // No callback, so the loading indicator is not used on video pages.
        config.getImageLoader().showImage(frame, frame, false, coverView, null);
        // Tapping the frame closes the viewer, as on image pages.
        coverView.setOnClickListener(v -> close());

        final ImageView playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        playView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A 64dp square, centred over the frame.
        int size = dp(context, 64);
        page.addView(playView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // The first press starts playback; playVideo then replaces this listener.
        playView.setOnClickListener(v -> playVideo(page, coverView, playView, videoPath));
    }

    private void playVideo(final FrameLayout page, final ImageView coverView, final ImageView playView, String videoPath) {
        // Nothing to play when the path resolved empty, so the button does nothing.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Stops any other video first, so at most one plays.
        stopVideo();
        final VideoView videoView = new VideoView(page.getContext());
        // Added after the cover, so it is drawn above it.
        page.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Keeps the play button above the new VideoView, so it can still be tapped after a pause
        // shows it again.
        playView.bringToFront();
        playView.setVisibility(View.GONE);
        // Captures this page's views, so stopVideo can undo the play without knowing which page it
        // was.
        restorePlayingPage = () -> {
            page.removeView(videoView);
            coverView.setVisibility(View.VISIBLE);
            playView.setVisibility(View.VISIBLE);
        };
        // Hides the cover only once the video is ready, so the frame stays up while it loads;
        // INVISIBLE keeps its layout.
        videoView.setOnPreparedListener(mp -> coverView.setVisibility(View.INVISIBLE));
        // Finishing and failing both restore the page to its frame and play button.
        videoView.setOnCompletionListener(mp -> stopVideo());
        videoView.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            stopVideo();
            return true;
        });
        // A tap on the playing video pauses it; the play button resumes it.
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                playView.setVisibility(View.VISIBLE);
            }
        });
        playView.setOnClickListener(v -> {
            // If the same video is still held, this resumes it from the pause; otherwise it was
            // stopped, and playVideo starts over with a new VideoView.
            if (playingVideo == videoView) {
                playView.setVisibility(View.GONE);
                videoView.start();
            } else {
                playVideo(page, coverView, playView, videoPath);
            }
        });
        // Local paths become file URIs, and anything with a scheme is parsed as it is.
        videoView.setVideoURI(toUri(videoPath));
        videoView.start();
        // Recorded after start; stopVideo reads it.
        playingVideo = videoView;
    }

    private void stopVideo() {
        if (playingVideo != null) {
            // stopPlayback ends playback and releases the player; the restore step below removes
            // the view.
            playingVideo.stopPlayback();
            playingVideo = null;
        }
        if (restorePlayingPage != null) {
            // Cleared before it runs, so the restore runs only once.
            Runnable restore = restorePlayingPage;
            restorePlayingPage = null;
            restore.run();
        }
    }

    private void runOpenAnimation(int start) {
        // Skipped when the viewer was dismissed or began closing before this posted call ran.
        if (viewPager == null || closing) {
            return;
        }
        backgroundView.setAlpha(0f);
        backgroundView.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        // Starts from the thumbnail's place when it is on screen and grows to full size; otherwise
        // the pager only fades in.
        float[] transform = thumbnailTransform(start);
        if (transform == null) {
            viewPager.setAlpha(0f);
            viewPager.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
            return;
        }
        // One scale for both axes keeps the image's proportions; the thumbnail's width sets it.
        viewPager.setScaleX(transform[0]);
        viewPager.setScaleY(transform[0]);
        viewPager.setTranslationX(transform[1]);
        viewPager.setTranslationY(transform[2]);
        viewPager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(ANIMATION_DURATION).start();
    }

    /**
     * Closes the viewer, shrinking it into the current item's thumbnail when that is on screen,
     * else fading it out.
     */
    private void close() {
        // Guards against a second close while the first animation runs, and against closing after
        // dismissal.
        if (dialog == null || closing) {
            return;
        }
        closing = true;
        // Stops any playing video before the shrink, restoring the page's frame.
        stopVideo();
        // Held locally, so the end action dismisses this dialog even if the field changes before
        // the animation ends.
        final Dialog closingDialog = dialog;
        backgroundView.animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        // Measured for the item shown now, which may differ from the one the viewer opened on.
        float[] transform = thumbnailTransform(viewPager.getCurrentItem());
        if (transform == null) {
            viewPager.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                    .withEndAction(closingDialog::dismiss).start();
        } else {
            // Reverses the open animation: it ends at the thumbnail's transform and then
            // dismisses.
            viewPager.animate().scaleX(transform[0]).scaleY(transform[0])
                    .translationX(transform[1]).translationY(transform[2])
                    .setDuration(ANIMATION_DURATION).withEndAction(closingDialog::dismiss).start();
        }
    }

    private void onDismissed() {
        // Unregistered first, so the watcher cannot call here a second time.
        if (destroyWatcher != null) {
            Context context = contextRef.get();
            if (context instanceof Activity) {
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(destroyWatcher);
            }
            destroyWatcher = null;
        }
        // Stops and restores any video before the page references are dropped.
        stopVideo();
        pages.clear();
        loadedPages.clear();
        // Clearing the views lets show build them afresh and makes a pending runOpenAnimation
        // return early.
        dialog = null;
        viewPager = null;
        backgroundView = null;
        indexView = null;
        closing = false;
        // The config holds the caller's RecyclerView; the shared instance must not keep it.
        config = null;
        // Fired last, after all state is cleared, whether the close came from close or from the
        // activity's destruction.
        if (onTransfereeStateChangeListener != null) {
            onTransfereeStateChangeListener.onDismiss();
        }
    }

    /**
     * The scale and translation that put the full-screen pager over item index's thumbnail: the
     * pager is scaled about its centre to the thumbnail's width and moved onto its centre. null
     * when the thumbnail is not on screen.
     */
    private float[] thumbnailTransform(int index) {
        View thumbnail = findThumbnail(index);
        // A width of 0 means not laid out yet; the check also keeps the scale from dividing by
        // zero.
        if (thumbnail == null || viewPager.getWidth() == 0 || thumbnail.getWidth() == 0) {
            return null;
        }
        int[] thumbnailLocation = new int[2];
        int[] pagerLocation = new int[2];
        thumbnail.getLocationOnScreen(thumbnailLocation);
        viewPager.getLocationOnScreen(pagerLocation);
        // getLocationOnScreen includes the current translation; take it out.
        float pagerLeft = pagerLocation[0] - viewPager.getTranslationX();
        float pagerTop = pagerLocation[1] - viewPager.getTranslationY();
        // Example: a 270px-wide thumbnail under a 1080px-wide pager gives a scale of 0.25.
        float scale = thumbnail.getWidth() / (float) viewPager.getWidth();
        // Centre-to-centre offsets, because scaling happens about the pager's centre. Example:
        // thumbnail at x=100 with width 270, and pager at left 0 with width 1080, gives dx = 100 +
        // 135 - 540 = -305.
        float dx = thumbnailLocation[0] + thumbnail.getWidth() / 2f - (pagerLeft + viewPager.getWidth() / 2f);
        float dy = thumbnailLocation[1] + thumbnail.getHeight() / 2f - (pagerTop + viewPager.getHeight() / 2f);
        return new float[]{scale, dx, dy};
    }

    private View findThumbnail(int index) {
        // With no config or no RecyclerView there is no thumbnail, so callers fall back to a fade.
        RecyclerView recyclerView = config == null ? null : config.getRecyclerView();
        if (recyclerView == null || recyclerView.getLayoutManager() == null || config.getImageIds() == null) {
            return null;
        }
        // Maps the item index to its row position through getViewPosition; a row scrolled off
        // screen has no view and gives null.
        View row = recyclerView.getLayoutManager().findViewByPosition(config.getViewPosition(index));
        if (row == null) {
            return null;
        }
        // Tries each id in turn and returns the first view that exists in this row and is shown.
        for (int id : config.getImageIds()) {
            View view = row.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * A downloaded copy of the video when it is on this device, else its path or URL.
     */
    private static String videoPathOf(ImageLoadBean bean) {
        String downloaded = bean.getVideoFileDownloadPath();
        // Uses the downloaded file only when it is a local path without a scheme and the file
        // exists.
        if (!TextUtils.isEmpty(downloaded) && !downloaded.contains("://") && new File(downloaded).exists()) {
            return downloaded;
        }
        // Otherwise it takes the video path, then the download string even if it is not on this
        // device, then the thumbnail; null when all are empty.
        return firstNonEmpty(bean.getVideoPath(), downloaded, bean.getThumbnailImage());
    }

    private static Uri toUri(String path) {
        // Any string containing :// is parsed as a URI; anything else is treated as a file path.
        // Callers must pass a non-null path, as playVideo checks before calling.
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /**
     * Returns the first argument that is neither null nor empty, or null if there is none.
     */
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels using the screen density and truncates. Example: 24dp at density
        // 2.0 gives 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Told when the viewer opens and when it has closed.
     */
    public interface OnTransfereeStateChangeListener {
        /**
         * Called at the end of show, once the dialog is up.
         */
        void onShow();

        /**
         * Called from onDismissed after all state is cleared.
         */
        void onDismiss();
    }
}
