/*
 * Wraps a caller's view in a dialog whose placement is fixed once, in the constructor, from
 * LocationView. The constructor detaches the view from any current parent, installs it, clears the
 * window background and then sets gravity and size through the window's attributes.
 */
package com.ralnetra.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A dialog that shows the given view as it is (no title, no frame) in the middle of the screen or
 * along its bottom edge across the full width.
 */
public class BoxDialog extends Dialog {

    public enum LocationView {
        CENTER, BOTTOM
    }

    public BoxDialog(@NonNull Context context, View contentView, LocationView locationView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so one still attached elsewhere (say, reused from an
        // earlier dialog) is removed first; otherwise setContentView would throw when adding it.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            if (locationView == LocationView.BOTTOM) {
                // Clearing the decor view's default padding lets the MATCH_PARENT width reach both
                // screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
