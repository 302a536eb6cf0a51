package com.ralnetra.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * The currency sign put before amounts.
     */
    public static String getMoneySymbol() {
        return "¥";
    }

    /**
     * This app's version name, e.g. "2.1.0"; "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
