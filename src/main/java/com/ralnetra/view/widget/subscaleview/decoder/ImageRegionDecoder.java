package com.ralnetra.view.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for classes that decode regions of an image.
 */
public interface ImageRegionDecoder {

    /**
     * Initialises the decoder and returns the dimensions of the image.
     *
     * @param context Application context.
     * @param uri     URI of the image.
     * @return Dimensions of the whole image.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param sRect      requested region to decode.
     * @param sampleSize sample size for subsampling.
     * @return decoded tile as a {@link Bitmap}.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Releases any resources used by the decoder.
     */
    void recycle();

    /**
     * Returns whether the decoder is ready to decode regions.
     */
    boolean isReady();

}
