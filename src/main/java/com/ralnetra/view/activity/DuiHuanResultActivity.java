/*
 * Shows the outcome of a points redemption. A missing or empty error extra selects the success
 * look (success icon, green text, redeemed amount) with the confirm button; otherwise the failure
 * look shows the error text with the back button. Confirm finishes with RESULT_OK, which makes the
 * calling redeem screen close as well, and back finishes with RESULT_CANCELED so the caller stays
 * open.
 */
package com.ralnetra.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.ralnetra.R;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityJifenResultBinding;

public class DuiHuanResultActivity extends BaseActivity<ActivityJifenResultBinding> {
    private static final String TAG = "DuiHuanResultActivity";
    public static final String EXTRA_ERROR_MSG = "EXTRA_ERROR_MSG";
    public static final String EXTRA_JIFEN_VALUE = "EXTRA_JIFEN_VALUE";
    private String errorMsg;
    private String value;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_result;
    }

    @Override
    public void initData() {
        errorMsg = getIntent().getStringExtra(EXTRA_ERROR_MSG);
        // The caller sets this only on success, and only the success branch reads it.
        value = getIntent().getStringExtra(EXTRA_JIFEN_VALUE);
        // Example: an error extra of "timeout" shows "timeout" as the hint with the back button,
        // while an amount of "20" and no error reports that 20 points were redeemed.
        if (TextUtils.isEmpty(errorMsg)) {
            getMBinding().ajrImageview.setImageResource(R.mipmap.order_success);
            getMBinding().ajrHxResult.setText("核销成功");
            getMBinding().ajrHxResult.setTextColor(getResources().getColor(R.color.color_13CE66));
            getMBinding().ajrHint.setText("已核销了" + value + "积分");
            getMBinding().ajrFlSure.setVisibility(View.VISIBLE);
            getMBinding().ajrFlBack.setVisibility(View.GONE);
        } else {
            getMBinding().ajrImageview.setImageResource(R.mipmap.order_failed);
            getMBinding().ajrHint.setText(errorMsg);
            getMBinding().ajrHxResult.setText("核销失败");
            getMBinding().ajrHxResult.setTextColor(getResources().getColor(R.color.color_FF6000));
            getMBinding().ajrFlSure.setVisibility(View.GONE);
            getMBinding().ajrFlBack.setVisibility(View.VISIBLE);
        }

        getMBinding().ajrFlSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller finishes itself on this result code, so confirming closes both
                // screens.
                setResult(RESULT_OK);
                finish();
            }
        });
        getMBinding().ajrFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
