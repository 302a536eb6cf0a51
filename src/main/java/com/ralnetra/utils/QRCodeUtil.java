/*
 * Uses ZXing's QRCodeWriter to turn a string into a BitMatrix, copies each module into an int
 * pixel array row by row and builds one ARGB_8888 bitmap from it. Encoding errors and bad
 * arguments are logged and give null, so callers must handle a missing bitmap.
 */
package com.ralnetra.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a text as a square black-on-white QR code bitmap.
 */
public class QRCodeUtil {
    private static final String TAG = "QRCodeUtil";
    private static final int SIZE = 800;

    /**
     * The QR code of content, SIZE pixels square; null when content is empty or can't be encoded.
     */
    public static Bitmap createQRCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded; level M is the standard's medium error correction,
        // and a margin of 1 leaves a one-module quiet zone.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            // ZXing may render larger than asked when the code has too many modules for SIZE, so
            // the real size is read back instead of assumed.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Row-major layout: pixel (x, y) sits at y * width + x, matching the stride width
                // passed to setPixels below.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            LogUtil.w(TAG, " createQRCode() " + e);
            return null;
        }
    }
}
