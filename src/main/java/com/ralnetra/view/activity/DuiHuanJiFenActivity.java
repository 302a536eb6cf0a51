/*
 * Lets a user redeem loyalty points for a gift. The screen shows the user's name and point balance
 * from an intent extra, checks the entered amount and gift, and posts a verification request
 * through the Retrofit service. The reply is parsed with fastjson into a code and message, and the
 * outcome is passed to the result screen, which is started for a result. When that screen returns
 * RESULT_OK this activity closes too, so a successful redemption leaves both screens, while a
 * cancel returns here with the form intact.
 */
package com.ralnetra.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.CreditVerificationInfoReq;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.UserJiFenResp;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityJifenDuihuanBinding;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DuiHuanJiFenActivity extends BaseActivity<ActivityJifenDuihuanBinding> {
    private static final String TAG = "DuiHuanJiFenActivity";

    /**
     * Key for the UserJiFenResp parcelable that callers must put in the starting intent; without
     * it the labels stay unset and every redeem click is rejected as insufficient points.
     */
    public static final String EXTRA_USER_INFO = "EXTRA_USER_INFO";
    /**
     * Request code that onActivityResult matches against the result screen's reply.
     */
    private static final int REQUEST_CODE_RESULT = 1;
    private ReceivingOrderService receivingOrderLService;
    private UserJiFenResp userJiFenResp;
    private ProgressGifDialog progressGifDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_duihuan;
    }

    @Override
    public void initData() {
        // May be null when the extra is missing; the click handler checks for that before reading
        // the balance or username.
        userJiFenResp = getIntent().getParcelableExtra(EXTRA_USER_INFO);
        progressGifDialog = new ProgressGifDialog(this);
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        if (userJiFenResp != null) {
            getMBinding().ajdTvName.setText("用户昵称：" + userJiFenResp.getUsername());
            getMBinding().ajdTvJifenTotal.setText("当前积分：" + userJiFenResp.getValue());
        }
        getMBinding().acvDuihuanCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jifen = getMBinding().ajdEtJifen.getText().toString();
                if (TextUtils.isEmpty(jifen)) {
                    Toast.makeText(DuiHuanJiFenActivity.this, "请输入用户可兑换的积分", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: with a balance of 50, entering 60 fails the check below and shows the
                // insufficient-points toast, while 50 passes. The null test comes first, so
                // getValue is never called on a missing user.
                int jf = Integer.parseInt(jifen);
                if (userJiFenResp == null || jf > userJiFenResp.getValue()) {
                    Toast.makeText(DuiHuanJiFenActivity.this, "用户剩余积分不足", Toast.LENGTH_LONG).show();
                    return;
                }

                String gift = getMBinding().ajdEtGift.getText().toString();
                if (TextUtils.isEmpty(gift)) {
                    Toast.makeText(DuiHuanJiFenActivity.this, "请输入用户兑换的礼品", Toast.LENGTH_LONG).show();
                    return;
                }
                CreditVerificationInfoReq creditVerificationInfoReq = new CreditVerificationInfoReq();
                creditVerificationInfoReq.setGift(gift);
                creditVerificationInfoReq.setValue(jf);
                // The username comes from the intent extra, not from any field the user can edit.
                creditVerificationInfoReq.setUsername(userJiFenResp.getUsername());
                execSetCreditVerification(creditVerificationInfoReq);
            }
        });
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void execSetCreditVerification(CreditVerificationInfoReq creditVerificationInfoReq) {
        // Calls show only when the dialog is not already visible.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        // enqueue runs the call asynchronously, and on Android Retrofit delivers both callbacks on
        // the main thread, so they can touch the dialog and views directly.
        receivingOrderLService.setCreditVerification(creditVerificationInfoReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    // body() is null for a non-success HTTP status, and string() consumes the
                    // body, so it is read only once here.
                    String result = body != null ? body.string() : null;
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                    });
                    Intent intent = new Intent(DuiHuanJiFenActivity.this, DuiHuanResultActivity.class);
                    // Code 0 means success, and only then is the entered amount, re-read from the
                    // field, passed on; with no error extra the result screen picks its success
                    // layout. Any other code forwards the server's message, and a missing parsed
                    // object sends a fixed failure text.
                    if (responseData != null && responseData.getCode() == 0) {
                        intent.putExtra(DuiHuanResultActivity.EXTRA_JIFEN_VALUE, getMBinding().ajdEtJifen.getText().toString());
                    } else if (responseData != null) {
                        intent.putExtra(DuiHuanResultActivity.EXTRA_ERROR_MSG, responseData.getMsg());
                    } else {
                        intent.putExtra(DuiHuanResultActivity.EXTRA_ERROR_MSG, "积分核销失败");
                    }
                    startActivityForResult(intent, REQUEST_CODE_RESULT);
                } catch (Exception e) {
                    // Read or parse failures are only logged; the dialog was already dismissed at
                    // the top of the try, so the user stays on this screen.
                    LogUtil.e(TAG, "Exception: " + e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and hides the dialog; no result screen is opened.
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null && progressGifDialog.isShowing()) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // RESULT_OK comes only from the result screen's confirm button; its back button or the
        // system back key returns RESULT_CANCELED, which keeps this screen open.
        if (requestCode == REQUEST_CODE_RESULT && resultCode == Activity.RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
