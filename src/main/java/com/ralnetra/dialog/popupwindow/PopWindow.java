package com.ralnetra.dialog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ralnetra.dialog.popupwindow.view.PopDownView;

/**
 * A popup anchored to a view. In the PopDown style the caller's view drops down full width right
 * under the anchor, over a dimmed shade that covers the rest of the window below it; a tap on the
 * shade or the back key closes it. A control view (typically the anchor's arrow) can be given an
 * animation for opening and one for closing.
 */
public class PopWindow {

    public enum PopWindowStyle {
        PopDown
    }

    private static final int COLOR_SHADE = Color.parseColor("#66000000");

    private final PopupWindow popupWindow;
    private final View controlView;
    private final Animation showAnimation;
    private final Animation dismissAnimation;
    private final boolean isControlViewAnim;
    private IOnDismissListener onDismissListener;

    private PopWindow(Builder builder) {
        Context context = builder.context;
        controlView = builder.controlView;
        showAnimation = builder.showAnimation;
        dismissAnimation = builder.dismissAnimation;
        isControlViewAnim = builder.isControlViewAnim;

        FrameLayout shade = new FrameLayout(context);
        shade.setBackgroundColor(COLOR_SHADE);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        PopDownView popView = new PopDownView(context, null);
        if (builder.margins != null) {
            popView.setPopWindowMargins(builder.margins[0], builder.margins[1], builder.margins[2], builder.margins[3]);
        }
        if (builder.view != null) {
            popView.setView(builder.view);
        }
        // Taps on the panel stay in the panel instead of reaching the shade.
        popView.setClickable(true);
        ViewGroup.LayoutParams params = popView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        shade.addView(popView, params);

        popupWindow = new PopupWindow(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isControlViewAnim && controlView != null && dismissAnimation != null) {
                    controlView.startAnimation(dismissAnimation);
                }
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Drops the popup down under the anchor; the shade reaches the bottom of the anchor's window.
     */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int below = anchor.getRootView().getHeight() - location[1] - anchor.getHeight();
        popupWindow.setHeight(below > 0 ? below : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
        if (isControlViewAnim && controlView != null && showAnimation != null) {
            controlView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Called however the popup closes: a dismiss() call, a tap on the shade or the back key.
     */
    public void setIOnDismissListener(IOnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public static class Builder {
        private final Context context;
        private PopWindowStyle style = PopWindowStyle.PopDown;
        private View view;
        private View controlView;
        private Animation showAnimation;
        private Animation dismissAnimation;
        private boolean isControlViewAnim;
        private int[] margins;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        /**
         * The content shown in the popup.
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * controlView runs showAnimation when the popup opens and dismissAnimation when it
         * closes, if isAnim is true.
         */
        public Builder setControlViewAnim(View controlView, Animation showAnimation, Animation dismissAnimation, boolean isAnim) {
            this.controlView = controlView;
            this.showAnimation = showAnimation;
            this.dismissAnimation = dismissAnimation;
            this.isControlViewAnim = isAnim;
            return this;
        }

        /**
         * Margins, in pixels, around the content inside the popup.
         */
        public Builder setPopWindowMargins(int left, int right, int top, int bottom) {
            this.margins = new int[]{left, right, top, bottom};
            return this;
        }

        public PopWindow create() {
            return new PopWindow(this);
        }

        /**
         * Creates the popup and shows it under the anchor.
         */
        public PopWindow show(View anchor) {
            PopWindow popWindow = create();
            popWindow.show(anchor);
            return popWindow;
        }
    }
}
