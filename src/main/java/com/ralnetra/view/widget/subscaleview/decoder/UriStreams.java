package com.ralnetra.view.widget.subscaleview.decoder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the stream behind an image URI for the decoders here.
 */
final class UriStreams {

    private UriStreams() {
    }

    /**
     * file: opens the path; android.resource://package/id opens the resource with that id;
     * anything else goes through the ContentResolver.
     */
    static InputStream open(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme) || scheme == null) {
            return new FileInputStream(uri.getPath());
        }
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                return context.getResources().openRawResource(Integer.parseInt(last));
            }
        }
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        return stream;
    }
}
