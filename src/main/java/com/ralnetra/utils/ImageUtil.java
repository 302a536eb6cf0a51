/*
 * Classifies a path by its extension only, never by reading the file. FileUtil.getFileTypeSuffix
 * gives the lower-case suffix, the platform MimeTypeMap turns it into a MIME type, and fixed
 * checks on the suffix decide when the map has no answer.
 */
package com.ralnetra.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells pictures, GIFs and videos apart by the MIME type of a path's extension, and gives a file's
 * size.
 */
public class ImageUtil {

    /**
     * Consulted whenever MimeTypeMap gives no video/ type, so a listed suffix counts as video even
     * when the map has no entry for it or files it under another type.
     */
    private static final Set<String> VIDEO_SUFFIXES = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mov", "avi", "mkv", "webm", "wmv", "flv",
            "mpg", "mpeg", "ts", "rm", "rmvb", "asf"));

    private static String mimeTypeOf(String path) {
        String suffix = FileUtil.getFileTypeSuffix(path);
        if (TextUtils.isEmpty(suffix)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    public static boolean checkImgMimeTypeOfGIF(String path) {
        String mimeType = mimeTypeOf(path);
        if (mimeType != null) {
            return "image/gif".equals(mimeType);
        }
        // Without a MIME entry the suffix alone decides: "/x/a.GIF" gives "gif" and so true.
        return "gif".equals(FileUtil.getFileTypeSuffix(path));
    }

    public static boolean checkImgMimeTypeOfVideo(String path) {
        String mimeType = mimeTypeOf(path);
        if (mimeType != null && mimeType.startsWith("video/")) {
            return true;
        }
        return VIDEO_SUFFIXES.contains(FileUtil.getFileTypeSuffix(path));
    }

    /**
     * The file's length in bytes; 0 when it does not exist.
     */
    public static Long getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return 0L;
        }
        return file.length();
    }
}
