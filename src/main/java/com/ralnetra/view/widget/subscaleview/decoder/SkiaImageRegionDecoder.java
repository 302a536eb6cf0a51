/*
 * Opens an image once with BitmapRegionDecoder in init, then decodes chosen rectangles of it at a
 * sample size. init must succeed before decodeRegion works. recycle frees the native decoder, and
 * after that isReady is false. Every method locks the instance, so recycle cannot run in the
 * middle of a decode.
 */
package com.ralnetra.view.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes parts of an image with BitmapRegionDecoder, so a large image never has to be held whole
 * in memory. Calls are synchronised: one region at a time.
 */
public class SkiaImageRegionDecoder implements ImageRegionDecoder {

    /**
     * Null before init and after recycle, and set by init.
     */
    private BitmapRegionDecoder decoder;

    @Override
    public synchronized Point init(Context context, Uri uri) throws Exception {
        try (InputStream stream = UriStreams.open(context, uri)) {
            decoder = BitmapRegionDecoder.newInstance(stream, false);
        }
        if (decoder == null) {
            throw new RuntimeException("Image could not be opened for regions: " + uri);
        }
        return new Point(decoder.getWidth(), decoder.getHeight());
    }

    @Override
    public synchronized Bitmap decodeRegion(Rect sRect, int sampleSize) {
        if (!isReady()) {
            throw new IllegalStateException("Decoder is not ready or has been recycled");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap is sRect shrunk by this factor, which BitmapFactory rounds down to a power of
        // two, so a 1000x800 rect at 4 gives about 250x200.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decoder.decodeRegion(sRect, options);
        if (bitmap == null) {
            throw new RuntimeException("Region could not be decoded: " + sRect);
        }
        return bitmap;
    }

    @Override
    public synchronized void recycle() {
        if (decoder != null) {
            decoder.recycle();
            // Clearing the field makes any later recycle call do nothing.
            decoder = null;
        }
    }

    @Override
    public synchronized boolean isReady() {
        return decoder != null && !decoder.isRecycled();
    }
}
