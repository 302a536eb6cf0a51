/*
 * Shows the platform clear icon as the right drawable while the field has focus and text,
 * rechecking on each text and focus change. An up-touch within the icon's width from the right
 * padding edge clears the text and consumes the event.
 */
package com.garlevel.securepay.token.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An input field with a clear mark at its end while it has focus and text; touching the mark
 * empties the field.
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithClear extends EditText {

    private final Drawable clearMark;

    public EditTextWithClear(Context context) {
        super(context);
        clearMark = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sizes the icon to 20dp square, truncating rather than rounding. setCompoundDrawables
        // draws it at these bounds.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        clearMark.setBounds(0, 0, size, size);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
        // A later setOnFocusChangeListener call replaces this listener, and the mark then stops
        // updating on focus.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearMark();
            }
        });
    }

    private void updateClearMark() {
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(null, null, show ? clearMark : null, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, so the hit test runs only while the mark is shown, and
        // only the X coordinate is checked.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
