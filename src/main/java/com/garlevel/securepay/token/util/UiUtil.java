/*
 * Converts dp to pixels and maps DimenRes keys, private drawable codes and colour names to sizes,
 * backgrounds and colours. The backgrounds are rounded rectangles or an oval built with
 * GradientDrawable rather than loaded from resources. It also hides the keyboard and checks phone
 * numbers. Unknown keys fall back to 0 pixels, 14sp, a null drawable or the blue accent.
 */
package com.garlevel.securepay.token.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garlevel.securepay.token.model.DimenRes;

/**
 * Sizes, colours, backgrounds and helpers of the code-built secure-pay screens.
 */
public class UiUtil {

    /** Row background (white, grey outline). */
    private static final int DRAWABLE_ROW = 300102;
    /** Button background (blue, grey when disabled). */
    private static final int DRAWABLE_BUTTON = 300103;
    /** Marker at the end of the title row. */
    private static final int DRAWABLE_MARK = 300105;
    /** Input field background. */
    private static final int DRAWABLE_INPUT = 300117;

    private static final int BLUE = Color.parseColor("#1E88E5");

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 12dp at density
        // 2.625 gives 31.5 + 0.5 = 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A DimenRes size in pixels. */
    public static int getDimen(Context context, int key) {
        switch (key) {
            case DimenRes.horizontalPadding:
                return dp2px(context, 16);
            case DimenRes.verticalSpacing:
                return dp2px(context, 12);
            case DimenRes.inputHeight:
            // The input, submit and button heights all resolve to 44dp; give a key its own case to
            // size it apart.
            case DimenRes.submitHeight:
            case DimenRes.buttonHeight:
                return dp2px(context, 44);
            case DimenRes.shortButtonWidth:
                return dp2px(context, 100);
            case DimenRes.submitWidth:
                return dp2px(context, 280);
            // Keys with no case here, buttonTextSize among them, give 0 pixels.
            default:
                return 0;
        }
    }

    /** A DimenRes text size in sp. */
    public static float getTextSize(Context context, int key) {
        // Only buttonTextSize gives 16; every other key, known or not, gives 14.
        return key == DimenRes.buttonTextSize ? 16f : 14f;
    }

    private static GradientDrawable rounded(Context context, int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setCornerRadius(dp2px(context, 4));
        // A stroke of 0 means no outline; otherwise the outline is 1dp wide.
        if (stroke != 0) {
            d.setStroke(dp2px(context, 1), stroke);
        }
        return d;
    }

    public static Drawable getDrawable(Context context, int code) {
        switch (code) {
            // Rows and inputs share the white, grey-outlined look. Each call builds new drawables,
            // so views never share state.
            case DRAWABLE_ROW:
            case DRAWABLE_INPUT:
                return rounded(context, Color.WHITE, Color.parseColor("#DDDDDD"));
            case DRAWABLE_BUTTON:
                StateListDrawable states = new StateListDrawable();
                // StateListDrawable uses the first state that matches, and the empty set matches
                // every state, so the disabled grey must be added first.
                states.addState(new int[]{-android.R.attr.state_enabled}, rounded(context, Color.parseColor("#BBBBBB"), 0));
                states.addState(new int[0], rounded(context, BLUE, 0));
                return states;
            case DRAWABLE_MARK:
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(BLUE);
                // Gives the oval a 12dp intrinsic size.
                mark.setSize(dp2px(context, 12), dp2px(context, 12));
                return mark;
            default:
                return null;
        }
    }

    /** A colour of the app's resources by name. */
    public static int getColorByName(Context context, String name) {
        // getIdentifier returns 0 when the app's package has no colour of that name, and the blue
        // accent is used instead.
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id == 0 ? BLUE : context.getResources().getColor(id);
    }

    public static ColorStateList getButtonTextColor(Context context) {
        // The disabled state comes first for the same first-match rule: pale grey when disabled,
        // white otherwise.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#EEEEEE"), Color.WHITE});
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the view's window token, so the view should be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 11 digits starting with 1; spaces and dashes are ignored. */
    public static boolean isValidPhone(String phone) {
        // Removes spaces and dashes first, so formatted input like 138 0013 8000 passes. Exactly
        // 11 digits led by 1 must remain, so a 10-digit 1380013800 fails.
        return phone != null && phone.replaceAll("[ -]", "").matches("1\\d{10}");
    }
}
