package com.garlevel.base.util;

import android.util.Log;

/**
 * The SDK's log lines. Messages may be null (exception messages), which android.util.Log rejects.
 * Debug lines (request and reply texts) are written only where the tag's debug level is switched
 * on ("adb shell setprop log.tag.HttpRequest DEBUG").
 */
public class LogUtil {

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
