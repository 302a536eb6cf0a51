/*
 * A confirmation screen with one back control wired in initData; tapping it runs
 * AppManager.INSTANCE.finishAllActivityEMain() and then closes this screen with finish().
 */
package com.ralnetra.view.activity;

import android.view.View;

import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityExamineOrderSuccessBinding;

public class OrderExamineSuccessActivity extends BaseActivity<ActivityExamineOrderSuccessBinding> {
    private static final String TAG = "OrderExamineSuccessActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_order_success;
    }

    @Override
    public void initData() {
        getMBinding().aosBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.INSTANCE.finishAllActivityEMain();
                finish();
            }
        });
    }
}
