// Stand-in for the UltimateBarX library (not served by any registry): the members the app calls.
// It makes the status bar transparent, with dark icons when light, over the activity's window.
package com.zackratos.ultimatebarx.ultimatebarx;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class UltimateBarX {
    private final Window window;
    private boolean transparent;
    private boolean light;

    private UltimateBarX(Window window) {
        this.window = window;
    }

    public static UltimateBarX with(FragmentActivity activity) {
        return new UltimateBarX(activity.getWindow());
    }

    public static UltimateBarX with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    public UltimateBarX transparent() {
        transparent = true;
        return this;
    }

    public UltimateBarX light(boolean light) {
        this.light = light;
        return this;
    }

    public void applyStatusBar() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    static int statusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
    }
}
