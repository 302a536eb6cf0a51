/*
 * Shows the error text passed in EXTRA_ERROR on a payment-failure screen, and its confirm button
 * simply finishes the activity.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.view.View;

import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityPayFailBinding;

/**
 * 支付失败界面
 */
public class PayFailActivity extends BaseActivity<ActivityPayFailBinding> {
    private static final String TAG = "PayFailActivity";
    public static final String EXTRA_ERROR = "EXTRA_ERROR";

    @Override
    public int getLayoutId() {
        return com.ralnetra.R.layout.activity_pay_fail;
    }

    @Override
    public void initData() {

        Intent intent = this.getIntent();
        String errorMsg = intent.getStringExtra(EXTRA_ERROR);

        // A missing extra gives null, which setText shows as empty text.
        this.getMBinding().apfTvErrorMsg.setText(errorMsg);
        this.getMBinding().apfTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayFailActivity.this.finish();
            }
        });
    }


}
