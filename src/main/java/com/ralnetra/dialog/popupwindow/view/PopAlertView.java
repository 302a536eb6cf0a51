/*
 * The panel is split into two stacked vertical layouts: contentLayout takes views from setView and
 * addContentView, and itemLayout takes one 48dp row for each addItemAction. Because of that split,
 * rows always sit below the content, whatever order the calls come in. Call setIsShowLine before
 * adding items, since each divider is decided when its row is added. The constructor starts with a
 * plain white background.
 */
package com.ralnetra.dialog.popupwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetra.dialog.popupwindow.PopItemAction;
import com.ralnetra.dialog.popupwindow.viewinterface.PopWindowInterface;

/**
 * The content panel of a popup: a white vertical panel that holds the caller's content view(s)
 * and then one row per item action, optionally separated by thin lines and with rounded corners.
 */
public class PopAlertView extends LinearLayout implements PopWindowInterface {

    private static final int COLOR_LINE = Color.parseColor("#EEEEEE");
    private static final int COLOR_ITEM_TEXT = Color.parseColor("#333333");

    private final LinearLayout contentLayout;
    private final LinearLayout itemLayout;
    private boolean isShowLine = true;

    public PopAlertView(Context context) {
        this(context, null);
    }

    public PopAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(VERTICAL);
        addView(itemLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setIsShowCircleBackground(false);
    }

    @Override
    public void addItemAction(final PopItemAction item) {
        // A 1px divider goes before a row only when something is already above it. With lines on
        // and one content view, the first row gets a line; with no content, the first row gets
        // none and each later row does.
        if (isShowLine && (itemLayout.getChildCount() > 0 || contentLayout.getChildCount() > 0)) {
            View line = new View(getContext());
            line.setBackgroundColor(COLOR_LINE);
            itemLayout.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView row = new TextView(getContext());
        row.setText(item.getText());
        row.setTextColor(COLOR_ITEM_TEXT);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER);
        // A tap calls PopItemAction.onClick, which does nothing for a row without a listener.
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onClick();
            }
        });
        // Row height is 48dp in pixels, e.g. 144 px at a density of 3.0.
        itemLayout.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
    }

    @Override
    public void setIsShowLine(boolean isShowLine) {
        // This only affects rows added afterwards; existing dividers are neither added nor
        // removed.
        this.isShowLine = isShowLine;
    }

    /**
     * true gives the panel rounded corners; false a plain white rectangle.
     */
    @Override
    public void setIsShowCircleBackground(boolean isShowAlpha) {
        if (isShowAlpha) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            setBackground(background);
        } else {
            setBackground(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * Margins, in pixels, around the panel inside the popup.
     */
    @Override
    public void setPopWindowMargins(int left, int right, int top, int bottom) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Existing margin params are reused so their size is kept; other or missing params become
        // match-parent width and wrap-content height.
        MarginLayoutParams margins = params instanceof MarginLayoutParams
                ? (MarginLayoutParams) params
                : new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes left, top, right, bottom, while this method's parameters run left,
        // right, top, bottom.
        margins.setMargins(left, top, right, bottom);
        setLayoutParams(margins);
    }

    /**
     * Adds the view below any content already added.
     */
    @Override
    public void addContentView(View view) {
        // A view can have only one parent, so it is detached from its current ViewGroup first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentLayout.addView(view);
    }

    /**
     * Makes the view the only content.
     */
    @Override
    public void setView(View view) {
        contentLayout.removeAllViews();
        addContentView(view);
    }

    private int dp(float value) {
        // The int cast truncates, e.g. 1.3dp at density 1.5 is 1.95, which gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
