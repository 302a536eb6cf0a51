package com.ralnetra.view.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Interface for classes that decode a whole image.
 */
public interface ImageDecoder {

    /**
     * Decode an image into a {@link Bitmap}.
     *
     * @param context Application context.
     * @param uri     URI of the image.
     * @return a decoded {@link Bitmap}.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
