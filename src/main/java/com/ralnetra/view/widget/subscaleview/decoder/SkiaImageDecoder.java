package com.ralnetra.view.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes the whole image with BitmapFactory. Used for images the region decoder can't open.
 */
public class SkiaImageDecoder implements ImageDecoder {

    @Override
    public Bitmap decode(Context context, Uri uri) throws Exception {
        try (InputStream stream = UriStreams.open(context, uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                throw new RuntimeException("Image could not be decoded: " + uri);
            }
            return bitmap;
        }
    }
}
