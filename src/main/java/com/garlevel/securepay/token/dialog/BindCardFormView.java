/*
 * Builds in code a white, full-width vertical form: a centred one-line title, a label row with a
 * trailing icon, a row holding a clearable edit field and a small side button, a subtitle, a
 * submit button, a two-button row and a full-width agree button. Each child gets an id from IdRes,
 * and other code uses those ids to fill in text, attach handlers and show or hide the views. The
 * constructor assembles everything once, and the class keeps no state and attaches no listeners.
 * The subtitle, small button, submit and agree buttons start GONE and the left button starts
 * disabled, so the code that owns the view decides what to reveal.
 */
package com.garlevel.securepay.token.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.DimenRes;
import com.garlevel.securepay.token.model.IdRes;
import com.garlevel.securepay.token.model.StringRes;
import com.garlevel.securepay.token.util.UiUtil;
import com.garlevel.securepay.token.widget.EditTextWithClear;

public class BindCardFormView extends FrameLayout {
    
    
    /**
     * Width matches the parent and height wraps the form, so the host sets the width and the
     * stacked rows set the height.
     */
    public BindCardFormView(Context context){
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        View view = createContentView(context);
        addView(view);
    }

    /**
     * The addView calls at the end give the top-to-bottom order on screen, so moving a call moves
     * that row.
     */
    private View createContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        FrameLayout.LayoutParams linearLayoutParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParam);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int horizontalPadding = UiUtil.getDimen(context, DimenRes.horizontalPadding);
        int verticalSpacing =  UiUtil.getDimen(context, DimenRes.verticalSpacing);
        // Only the sides and bottom are padded; the title's 8dp top margin and each row's
        // verticalSpacing top margin supply the vertical gaps.
        linearLayout.setPadding(horizontalPadding, 0, horizontalPadding, verticalSpacing);
        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams titleViewParam =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleViewParam.setMargins(0, UiUtil.dp2px(context, 8), 0, 0);
        titleViewParam.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(titleViewParam);
        // Single line with end ellipsis keeps a long title from growing in height and pushing the
        // rows below it down.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(18);
        titleView.setId(IdRes.titleView);

        TextView subtitleView = new TextView(context);
        subtitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        subtitleView.setPadding(0, UiUtil.dp2px(context, 8), 0, UiUtil.dp2px(context, 18));
        subtitleView.setTextColor(Color.parseColor("#333333"));
        subtitleView.setTextSize(14);
        subtitleView.setId(IdRes.subtitleView);
        // Hidden until other code fills and shows it; while GONE it takes no space, so the submit
        // button sits directly under the input row.
        subtitleView.setVisibility(View.GONE);
        linearLayout.addView(titleView);
        linearLayout.addView(createTitleRow(context));
        linearLayout.addView(createInputRow(context));
        linearLayout.addView(subtitleView);
        linearLayout.addView(createSubmitButton(context));
        linearLayout.addView(createButtonRow(context));
        linearLayout.addView(createAgreeButton(context));
        return linearLayout;
    }
    
    /**
     * Row as tall as an input field, with a label that takes all width left over by the icon at
     * its right end.
     */
    private View createTitleRow(Context context){
        LinearLayout inputRow = new LinearLayout(context);
        LinearLayout.LayoutParams inputRowParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.getDimen(context, DimenRes.inputHeight));
        inputRowParam.setMargins(0, UiUtil.getDimen(context, DimenRes.verticalSpacing), 0, 0);
        inputRow.setLayoutParams(inputRowParam);
        inputRow.setBackgroundDrawable(UiUtil.getDrawable(context, 300102));
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setId(IdRes.inputRow);
        TextView inputLabel = new TextView(context);
        // Zero width with weight 1 gives the label exactly the space the icon leaves, so long text
        // cannot push the icon out of the row.
        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParam.weight = 1;
        textViewParam.gravity = Gravity.CENTER_VERTICAL;
        inputLabel.setLayoutParams(textViewParam);
        // Cleared so the label draws over the row's background instead of one of its own.
        inputLabel.setBackgroundDrawable(null);
        inputLabel.setPadding(UiUtil.dp2px(context, 8), 0, 0, 0);
        inputLabel.setTextColor(UiUtil.getColorByName(context, "ll_stand_blue_color"));
        inputLabel.setTextSize(16);
        inputLabel.setId(IdRes.inputLabel);
        ImageView imageView = new ImageView(context);
        // Icon height fixed at 20dp with the width following the image; the right padding keeps it
        // off the row edge.
        LinearLayout.LayoutParams imageViewParam =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UiUtil.dp2px(context, 20));
        imageViewParam.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(imageViewParam);
        imageView.setPadding(0, 0, UiUtil.dp2px(context, 8), 0);
        imageView.setImageDrawable(UiUtil.getDrawable(context, 300105));
        inputRow.addView(inputLabel);
        inputRow.addView(imageView);
        return inputRow;
    }

    private View createInputRow(Context context) {
        LinearLayout inputContainer = new LinearLayout(context);
        LinearLayout.LayoutParams lasstParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.getDimen(context, DimenRes.inputHeight));
        lasstParam.setMargins(0, UiUtil.getDimen(context, DimenRes.verticalSpacing), 0, 0);
        inputContainer.setLayoutParams(lasstParam);
        // Focusable in touch mode lets the container itself hold focus, so focus need not sit on
        // the edit field.
        inputContainer.setFocusable(true);
        inputContainer.setFocusableInTouchMode(true);
        inputContainer.setOrientation(LinearLayout.HORIZONTAL);
        inputContainer.setId(IdRes.inputContainer);
        EditTextWithClear inputEdit = new EditTextWithClear(context);
        // Same zero-width, weight-1 split as the label row: the edit field fills whatever the
        // fixed-width button leaves, which is the whole row while that button is GONE.
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(0, UiUtil.getDimen(context, DimenRes.inputHeight));
        inputLayoutParams.weight = 1;
        inputEdit.setLayoutParams(inputLayoutParams);
        inputEdit.setBackgroundDrawable(UiUtil.getDrawable(context, 300117));
        inputEdit.setHint(StringRes.phoneHint);
        inputEdit.setSingleLine();
        inputEdit.setId(IdRes.inputEdit);
        Button smallButton = new Button(context);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(UiUtil.getDimen(context, DimenRes.shortButtonWidth), UiUtil.getDimen(context, DimenRes.inputHeight));
        btnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        smallButton.setLayoutParams(btnLayoutParams);
        smallButton.setPadding(UiUtil.dp2px(context, 8), 0, UiUtil.dp2px(context, 8), 0);
        smallButton.setBackgroundDrawable(UiUtil.getDrawable(context, 300103));
        smallButton.setText(StringRes.smallButtonText);
        smallButton.setTextColor(UiUtil.getButtonTextColor(context));
        smallButton.setTextSize(UiUtil.getTextSize(context, DimenRes.buttonTextSize));
        smallButton.setId(IdRes.smallButton);
        // Starts hidden; other code must make it visible before it takes its shortButtonWidth
        // share of the row.
        smallButton.setVisibility(View.GONE);
        inputContainer.addView(inputEdit);
        inputContainer.addView(smallButton);
        return inputContainer;
    }
    
    private View createSubmitButton(Context context){
        Button submitButton = new Button(context);
        // Fixed submitWidth and centred, unlike createAgreeButton, which spans the full width.
        LinearLayout.LayoutParams littParam = new LinearLayout.LayoutParams(UiUtil.getDimen(context, DimenRes.submitWidth), UiUtil.getDimen(context, DimenRes.submitHeight));
        littParam.gravity = Gravity.CENTER_HORIZONTAL;
        littParam.setMargins(0, UiUtil.getDimen(context, DimenRes.verticalSpacing), 0, 0);
        submitButton.setLayoutParams(littParam);
        submitButton.setBackgroundDrawable(UiUtil.getDrawable(context, 300103));
        submitButton.setEnabled(true);
        submitButton.setText(StringRes.submitText);
        submitButton.setTextColor(UiUtil.getButtonTextColor(context));
        submitButton.setTextSize(UiUtil.getTextSize(context, DimenRes.buttonTextSize));
        submitButton.setId(IdRes.submitButton);
        // Zeroing the padding after setBackgroundDrawable overrides the padding taken from the
        // background, so the label can use the whole fixed button size.
        submitButton.setPadding(0, 0, 0, 0);
        // Hidden until other code shows it.
        submitButton.setVisibility(View.GONE);
        return submitButton;
    }

    private View createAgreeButton(Context context) {
        Button submitButton = new Button(context);
        // Full width but otherwise styled like the submit button, with the same height, margin,
        // background and text settings.
        LinearLayout.LayoutParams littParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.getDimen(context, DimenRes.submitHeight));
        littParam.gravity = Gravity.CENTER_HORIZONTAL;
        littParam.setMargins(0, UiUtil.getDimen(context, DimenRes.verticalSpacing), 0, 0);
        submitButton.setLayoutParams(littParam);
        submitButton.setBackgroundDrawable(UiUtil.getDrawable(context, 300103));
        submitButton.setEnabled(true);
        submitButton.setText(StringRes.agreeText);
        submitButton.setTextColor(UiUtil.getButtonTextColor(context));
        submitButton.setTextSize(UiUtil.getTextSize(context, DimenRes.buttonTextSize));
        submitButton.setId(IdRes.agreeButton);
        submitButton.setPadding(0, 0, 0, 0);
        // Also starts GONE, like the submit button.
        submitButton.setVisibility(View.GONE);
        return submitButton;
    }

    private View createButtonRow(Context context){
        LinearLayout linearLayout = new LinearLayout(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int verticalSpacing = UiUtil.getDimen(context, DimenRes.verticalSpacing);
        // verticalSpacing serves as left, top and right padding; there is no bottom padding
        // because the outer form already pads its bottom.
        linearLayout.setPadding(verticalSpacing, verticalSpacing, verticalSpacing, 0);
        linearLayout.setLayoutParams(frameLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setId(IdRes.buttonRow);
        Button leftButton = new Button(context);
        // Both buttons start at shortButtonWidth with weight 1, so the leftover width is split
        // evenly and they end up equal. The left button's right margin leaves a verticalSpacing
        // gap between them.
        LinearLayout.LayoutParams leftButtonParam = new LinearLayout.LayoutParams(UiUtil.getDimen(context, DimenRes.shortButtonWidth), UiUtil.getDimen(context, DimenRes.buttonHeight));
        leftButtonParam.gravity = Gravity.CENTER_HORIZONTAL;
        leftButtonParam.weight = 1;
        leftButtonParam.setMargins(0, 0, UiUtil.getDimen(context, DimenRes.verticalSpacing), 0);
        leftButton.setLayoutParams(leftButtonParam);
        leftButton.setBackgroundDrawable(UiUtil.getDrawable(context, 300103));
        // Starts disabled; other code must enable it before it responds to taps.
        leftButton.setEnabled(false);
        leftButton.setText(StringRes.leftText);
        leftButton.setTextColor(UiUtil.getButtonTextColor(context));
        leftButton.setTextSize(UiUtil.getTextSize(context, DimenRes.buttonTextSize));
        leftButton.setId(IdRes.leftButton);
        Button rightButton = new Button(context);
        LinearLayout.LayoutParams rightBtnLayoutParams = new LinearLayout.LayoutParams(UiUtil.getDimen(context, DimenRes.shortButtonWidth), UiUtil.getDimen(context, DimenRes.buttonHeight));
        rightBtnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rightBtnLayoutParams.weight = 1;
        rightButton.setLayoutParams(rightBtnLayoutParams);
        rightButton.setBackgroundDrawable(UiUtil.getDrawable(context, 300103));
        // The right button reuses the submit label.
        rightButton.setText(StringRes.submitText);
        rightButton.setTextColor(UiUtil.getButtonTextColor(context));
        rightButton.setTextSize(UiUtil.getTextSize(context, DimenRes.buttonTextSize));
        rightButton.setId(IdRes.rightButton);
        linearLayout.addView(leftButton);
        linearLayout.addView(rightButton);
        return linearLayout;
    }

}
