package com.garlevel.mobilebank.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.mobilebank.R;

/**
 * Title bar of a bank page: the back arrow (R.id.mb_iv_title_back) and the bank's name.
 */
public class BankTitleView extends LinearLayout {

    public BankTitleView(Context context, String title) {
        super(context);
        int height = dp(48);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);

        ImageView back = new ImageView(context);
        back.setId(R.id.mb_iv_title_back);
        back.setImageResource(R.drawable.mb_ic_back);
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setPadding(dp(14), dp(14), dp(14), dp(14));
        addView(back, new LayoutParams(height, height));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.rightMargin = height; // keeps the name centred against the arrow
        addView(titleView, titleParams);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
