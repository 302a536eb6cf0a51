// Stand-in for the ABC (Agricultural Bank of China) pay jar, class com.a.a.a (not served by any
// registry): the ABC app is never installed, and nothing is handed over to it.
package com.a.a;

import android.app.Activity;

public class a {
    /** Whether the ABC app is installed: never. */
    public static boolean a(Activity activity) {
        return false;
    }

    /** Would hand the payment token to the ABC app; there is none, so nothing happens and nothing is paid. */
    public static void a(Activity activity, String packageName, String returnActivity, String method, String token) {
    }
}
