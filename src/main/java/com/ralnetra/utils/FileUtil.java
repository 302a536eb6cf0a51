package com.ralnetra.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: saving streams and bitmaps, deleting folders, reading a path's extension.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Writes the whole stream to path, replacing the file, and closes the stream. Missing parent
     * folders are created.
     */
    public static void saveInputStreamToFile(String path, InputStream inputStream) throws IOException {
        if (TextUtils.isEmpty(path) || inputStream == null) {
            throw new IOException("no path or no stream");
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            TaskUtils.closeSafe(out);
            TaskUtils.closeSafe(inputStream);
        }
    }

    /**
     * Deletes the folder with everything in it (or a single file). True when nothing is left.
     */
    public static boolean deleteFileDirectory(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileDirectory(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * True for a path on the device (an absolute file path) rather than a web or content URL.
     */
    public static boolean isFilePathOfSD(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("/");
    }

    /**
     * The extension of the path's file name in lower case, without the dot ("mp4" for
     * "/a/b.MP4"); "" when it has none. A URL's query or fragment is ignored.
     */
    public static String getFileTypeSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase();
    }

    /**
     * Saves the bitmap as a JPEG of the given quality (0-100, clamped). True when written.
     */
    public static boolean saveBitmapToFile(String path, Bitmap bitmap, int quality) {
        if (TextUtils.isEmpty(path) || bitmap == null) {
            return false;
        }
        quality = Math.max(0, Math.min(100, quality));
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            LogUtil.w(TAG, " saveBitmapToFile() " + e);
            return false;
        } finally {
            TaskUtils.closeSafe(out);
        }
    }
}
