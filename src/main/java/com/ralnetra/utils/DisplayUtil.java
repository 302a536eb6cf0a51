package com.ralnetra.utils;

import android.content.Context;

/**
 * Converts between dp and pixels on the device's screen.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
