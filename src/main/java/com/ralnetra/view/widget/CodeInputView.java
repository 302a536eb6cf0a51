/*
 * Shows a verification code as a row of boxes with a transparent, cursorless EditText laid over
 * them. The EditText holds the real text, and on every change its TextWatcher calls showCode to
 * copy each digit into its box and move the accent outline, then reports a full code to the
 * listener. Taps on the view or on the EditText focus the EditText and ask for the soft keyboard.
 * The EditText and the boxes array are built once in init, which every constructor calls, so the
 * other methods rely on them existing.
 */
package com.ralnetra.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Takes a numeric verification code of {@link #CODE_LENGTH} digits, one box per digit. The digits
 * are typed into a transparent EditText laid over the boxes; each change redraws the boxes, and
 * when the last digit is entered the OnFullListener receives the whole code. Deleting a digit and
 * typing it again fires the listener again.
 */
public class CodeInputView extends FrameLayout {

    public static final int CODE_LENGTH = 6;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_BORDER = Color.parseColor("#DDDDDD");
    private static final int COLOR_BORDER_FOCUS = Color.parseColor("#1F7BFF");

    /**
     * Box i shows the i-th character of the EditText's text.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText editText;
    private OnFullListener onFullListener;

    public CodeInputView(Context context) {
        super(context);
        init(context);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        int gap = dp(8);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(COLOR_TEXT);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Zero width with weight 1 gives each box an equal share of the width; the margin goes
            // only between boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackground(null);
        // The typed text stays invisible; the boxes show the digits instead.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six digits at most, so showCode never gets more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // Fires on every change that leaves six characters. With no listener set, the full
                // code is only shown.
                if (s.length() == CODE_LENGTH && onFullListener != null) {
                    onFullListener.OnFull(s.toString());
                }
            }
        });
        // Added after the box row, so it lies on top of the boxes and receives the taps and key
        // input.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A tap anywhere on the boxes brings up the number keyboard.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        // Draws the empty state, with the first box outlined.
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // For the code 12, boxes 0 and 1 show 1 and 2, and box 2 gets the accent outline. For
            // a full code, min(6, 5) keeps the outline on the last box.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // A new border drawable is built for every box on every change, so each box's stroke
            // colour follows the current length.
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setColor(Color.WHITE);
            // The box that takes the next digit is outlined in the accent colour.
            border.setStroke(dp(1), i == Math.min(code.length(), CODE_LENGTH - 1) ? COLOR_BORDER_FOCUS : COLOR_BORDER);
            boxes[i].setBackground(border);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Typing goes to the code as soon as the view is shown.
        editText.requestFocus();
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Converts dp to pixels, dropping the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnFullListener(OnFullListener onFullListener) {
        this.onFullListener = onFullListener;
    }

    public interface OnFullListener {
        /**
         * Called with the complete code once every box holds a digit.
         */
        void OnFull(String inputCode);
    }
}
