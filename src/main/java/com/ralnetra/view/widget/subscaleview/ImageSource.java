package com.ralnetra.view.widget.subscaleview;

import android.net.Uri;

/**
 * Where a {@link SubsamplingScaleImageView} reads its image from: a file, content or
 * android.resource URI.
 */
public final class ImageSource {

    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri);
    }

    Uri getUri() {
        return uri;
    }
}
