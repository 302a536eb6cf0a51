package com.ralnetra.view.widget.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.widget.subscaleview.decoder.CompatDecoderFactory;
import com.ralnetra.view.widget.subscaleview.decoder.DecoderFactory;
import com.ralnetra.view.widget.subscaleview.decoder.ImageDecoder;
import com.ralnetra.view.widget.subscaleview.decoder.ImageRegionDecoder;
import com.ralnetra.view.widget.subscaleview.decoder.SkiaImageDecoder;
import com.ralnetra.view.widget.subscaleview.decoder.SkiaImageRegionDecoder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A zoomable image view for images too large to hold whole in memory.
 * <p>
 * The image is read through an {@link ImageRegionDecoder}: at first a base layer of the whole
 * image is decoded at the power-of-two sample size that fits the view; once a zoom or pan comes to
 * rest beyond what that layer can show sharply, the visible part is decoded again at the finer
 * sample size and drawn over it. Images the region decoder can't open are decoded whole by an
 * {@link ImageDecoder}. Decoding runs off the main thread; a newer image makes older results
 * void.
 * <p>
 * Pinch zooms about the fingers, a drag pans, a double tap zooms in at the tap (or back out to
 * fit), and a single tap is a click. The image starts fitted and centred in the view.
 */
public class SubsamplingScaleImageView extends View {

    private static final String TAG = "SubsamplingScaleImageView";

    /**
     * One background thread for all views, so decodes run one after another.
     */
    private static final Executor DECODE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DecoderFactory<ImageRegionDecoder> regionDecoderFactory = new CompatDecoderFactory<>(SkiaImageRegionDecoder.class);
    private final DecoderFactory<ImageDecoder> bitmapDecoderFactory = new CompatDecoderFactory<>(SkiaImageDecoder.class);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix drawMatrix = new Matrix();

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    private Uri uri;
    // Bumped for every new image (and on release), so results of older decodes are dropped.
    private int generation;
    // Bumped for every detail request, so only the latest one is shown.
    private int tileGeneration;
    private boolean reloadOnAttach;

    private ImageRegionDecoder regionDecoder;
    private int sWidth;
    private int sHeight;

    // The whole image at baseSample.
    private Bitmap baseBitmap;
    private int baseSample;
    // The detail of tileRect (source pixels) at tileSample.
    private Bitmap tileBitmap;
    private Rect tileRect;
    private int tileSample;

    // view x = source x * scale + translateX (likewise y).
    private float scale;
    private float translateX;
    private float translateY;
    private boolean fitted;

    public SubsamplingScaleImageView(Context context) {
        super(context);
        init(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isReady()) {
                    return false;
                }
                float oldX = translateX;
                translateX -= distanceX;
                translateY -= distanceY;
                fitBounds();
                invalidate();
                // A sideways drag the image can't follow any further goes to the parent, so a pager
                // turns the page at the image's edge.
                boolean stuck = Math.abs(distanceX) > Math.abs(distanceY) && oldX == translateX;
                requestParentDisallowIntercept(!stuck);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isReady()) {
                    return false;
                }
                float target = isZoomed() ? minScale() : Math.min(maxScale(), minScale() * 2.5f);
                zoomTo(target, e.getX(), e.getY());
                updateTile();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!isReady()) {
                    return false;
                }
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                updateTile();
            }
        });
    }

    /**
     * Shows the image at source, replacing any image shown before.
     */
    public void setImage(ImageSource source) {
        release();
        uri = source.getUri();
        load();
    }

    /**
     * Shows a drawable or mipmap resource (a bitmap image) of this app.
     */
    public void setImageResource(int resId) {
        setImage(ImageSource.uri(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + resId)));
    }

    private void load() {
        final int gen = ++generation;
        final Uri source = uri;
        final Context context = getContext().getApplicationContext();
        DECODE_EXECUTOR.execute(() -> {
            ImageRegionDecoder decoder = null;
            Point size = null;
            Bitmap whole = null;
            try {
                decoder = regionDecoderFactory.make();
                size = decoder.init(context, source);
            } catch (Exception regionError) {
                if (decoder != null) {
                    decoder.recycle();
                    decoder = null;
                }
                try {
                    whole = bitmapDecoderFactory.make().decode(context, source);
                    size = new Point(whole.getWidth(), whole.getHeight());
                } catch (Exception e) {
                    LogUtil.w(TAG, "Image could not be decoded: " + source + " ; " + e);
                    return;
                }
            }
            final ImageRegionDecoder readyDecoder = decoder;
            final Point readySize = size;
            final Bitmap readyWhole = whole;
            mainHandler.post(() -> {
                if (gen != generation) {
                    if (readyDecoder != null) {
                        DECODE_EXECUTOR.execute(readyDecoder::recycle);
                    }
                    return;
                }
                regionDecoder = readyDecoder;
                sWidth = readySize.x;
                sHeight = readySize.y;
                if (readyWhole != null) {
                    baseBitmap = readyWhole;
                    baseSample = 1;
                }
                fitted = false;
                fitIfReady();
            });
        });
    }

    /**
     * Once both the image size and the view size are known, fits the image and decodes the base
     * layer.
     */
    private void fitIfReady() {
        if (fitted || sWidth <= 0 || sHeight <= 0 || contentWidth() <= 0 || contentHeight() <= 0) {
            return;
        }
        fitted = true;
        scale = minScale();
        translateX = 0;
        translateY = 0;
        fitBounds();
        if (baseBitmap == null && regionDecoder != null) {
            decodeBase();
        }
        invalidate();
    }

    private void decodeBase() {
        final int gen = generation;
        final ImageRegionDecoder decoder = regionDecoder;
        final int sample = sampleSizeFor(minScale());
        final Rect whole = new Rect(0, 0, sWidth, sHeight);
        DECODE_EXECUTOR.execute(() -> {
            final Bitmap bitmap = decodeRegion(decoder, whole, sample);
            if (bitmap == null) {
                return;
            }
            mainHandler.post(() -> {
                if (gen != generation) {
                    return;
                }
                baseBitmap = bitmap;
                baseSample = sample;
                invalidate();
                updateTile();
            });
        });
    }

    /**
     * Decodes the visible part again when the base layer is coarser than the current scale needs;
     * drops the detail when the base layer is enough.
     */
    private void updateTile() {
        if (regionDecoder == null || baseBitmap == null) {
            return;
        }
        final int sample = sampleSizeFor(scale);
        if (sample >= baseSample) {
            tileGeneration++;
            tileBitmap = null;
            tileRect = null;
            invalidate();
            return;
        }
        final Rect visible = new Rect(
                (int) Math.max(0, Math.floor((getPaddingLeft() - translateX) / scale)),
                (int) Math.max(0, Math.floor((getPaddingTop() - translateY) / scale)),
                (int) Math.min(sWidth, Math.ceil((getPaddingLeft() + contentWidth() - translateX) / scale)),
                (int) Math.min(sHeight, Math.ceil((getPaddingTop() + contentHeight() - translateY) / scale)));
        if (visible.isEmpty()) {
            return;
        }
        if (tileBitmap != null && tileSample == sample && tileRect.contains(visible)) {
            return;
        }
        final int gen = generation;
        final int tileGen = ++tileGeneration;
        final ImageRegionDecoder decoder = regionDecoder;
        DECODE_EXECUTOR.execute(() -> {
            final Bitmap bitmap = decodeRegion(decoder, visible, sample);
            if (bitmap == null) {
                return;
            }
            mainHandler.post(() -> {
                if (gen != generation || tileGen != tileGeneration) {
                    return;
                }
                tileBitmap = bitmap;
                tileRect = visible;
                tileSample = sample;
                invalidate();
            });
        });
    }

    private static Bitmap decodeRegion(ImageRegionDecoder decoder, Rect rect, int sample) {
        try {
            if (decoder.isReady()) {
                return decoder.decodeRegion(rect, sample);
            }
        } catch (Exception e) {
            // The decoder was recycled for a newer image, or the region failed: nothing to show.
            LogUtil.w(TAG, "Region could not be decoded: " + rect + " ; " + e);
        }
        return null;
    }

    /**
     * Drops the image and its decoder; results still being decoded are ignored when they arrive.
     */
    private void release() {
        generation++;
        tileGeneration++;
        final ImageRegionDecoder decoder = regionDecoder;
        if (decoder != null) {
            // On the decode thread, so it never waits for a decode in progress on the main thread.
            DECODE_EXECUTOR.execute(decoder::recycle);
        }
        regionDecoder = null;
        uri = null;
        sWidth = 0;
        sHeight = 0;
        baseBitmap = null;
        tileBitmap = null;
        tileRect = null;
        fitted = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Uri shown = uri;
        release();
        // Decoded again if the view comes back.
        uri = shown;
        reloadOnAttach = shown != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (reloadOnAttach) {
            reloadOnAttach = false;
            load();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sWidth > 0) {
            // The base layer was sized for the old view.
            if (regionDecoder != null) {
                baseBitmap = null;
            }
            tileGeneration++;
            tileBitmap = null;
            tileRect = null;
            fitted = false;
            fitIfReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }
        if (baseBitmap != null) {
            drawMatrix.setScale(scale * sWidth / baseBitmap.getWidth(), scale * sHeight / baseBitmap.getHeight());
            drawMatrix.postTranslate(translateX, translateY);
            canvas.drawBitmap(baseBitmap, drawMatrix, bitmapPaint);
        }
        if (tileBitmap != null && tileRect != null) {
            drawMatrix.setScale(scale * tileRect.width() / tileBitmap.getWidth(), scale * tileRect.height() / tileBitmap.getHeight());
            drawMatrix.postTranslate(translateX + tileRect.left * scale, translateY + tileRect.top * scale);
            canvas.drawBitmap(tileBitmap, drawMatrix, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isReady()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A zoomed image keeps the drag; a fitted one lets a pager have it.
            requestParentDisallowIntercept(isZoomed());
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            requestParentDisallowIntercept(true);
        }
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestParentDisallowIntercept(false);
            updateTile();
        }
        return true;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(minScale(), Math.min(maxScale(), newScale));
        float factor = newScale / scale;
        translateX = focusX - (focusX - translateX) * factor;
        translateY = focusY - (focusY - translateY) * factor;
        scale = newScale;
        fitBounds();
        invalidate();
    }

    /**
     * Centres the image on an axis where it is smaller than the view; elsewhere keeps its edges
     * from coming inside the view's.
     */
    private void fitBounds() {
        float scaledWidth = sWidth * scale;
        float scaledHeight = sHeight * scale;
        if (scaledWidth <= contentWidth()) {
            translateX = getPaddingLeft() + (contentWidth() - scaledWidth) / 2f;
        } else {
            translateX = Math.max(getPaddingLeft() + contentWidth() - scaledWidth, Math.min(getPaddingLeft(), translateX));
        }
        if (scaledHeight <= contentHeight()) {
            translateY = getPaddingTop() + (contentHeight() - scaledHeight) / 2f;
        } else {
            translateY = Math.max(getPaddingTop() + contentHeight() - scaledHeight, Math.min(getPaddingTop(), translateY));
        }
    }

    private boolean isReady() {
        return fitted && sWidth > 0 && sHeight > 0;
    }

    private boolean isZoomed() {
        return isReady() && scale > minScale() * 1.01f;
    }

    private float minScale() {
        return Math.min(contentWidth() / (float) sWidth, contentHeight() / (float) sHeight);
    }

    /**
     * Up to two screen pixels per image pixel, and at least 3 times the fitted scale.
     */
    private float maxScale() {
        return Math.max(2f, minScale() * 3f);
    }

    /**
     * The largest power of two that still gives at least one decoded pixel per screen pixel.
     */
    private static int sampleSizeFor(float scale) {
        int sample = 1;
        while (sample * 2 <= 1f / scale) {
            sample *= 2;
        }
        return sample;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
