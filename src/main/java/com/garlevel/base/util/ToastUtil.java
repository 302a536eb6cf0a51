/*
 * Shows a toast with the given text and duration.
 */
package com.garlevel.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void showToast(Context context, String msg, int duration) {
        // A null context shows nothing instead of failing.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
