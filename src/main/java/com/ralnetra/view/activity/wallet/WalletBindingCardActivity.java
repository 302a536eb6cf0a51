/*
 * Collects a cardholder's name, ID number, bank card number, reserved phone and SMS code, then
 * binds the card in three chained server calls. Tapping the code button disables it, starts a
 * 60-second countdown and requests an SMS code. Tapping bind runs checkInfo, which validates the
 * five fields and also builds the shared request object. execCheckBankNo then looks up the card's
 * bank code, and only a non-empty code leads to execBindingWalletCard, which adds that code to the
 * same request and, on success, opens the success page and closes this one. The progress dialog is
 * shared across these calls and stays up between the lookup and the bind.
 */
package com.ralnetra.view.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.WalletBindingCardReq;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.WalletBankInfo;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBindingCardBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定银行卡信息页面
 * */
public class WalletBindingCardActivity extends BaseActivity<ActivityBindingCardBinding> {
    private static final String TAG = "WalletBindingCardActivity";
    /**
     * The five inputs in form order; each gets a watcher from initEditView, so the list must be
     * filled before that call.
     */
    private List<EditText> editTextList;
    private ProgressGifDialog progressGifDialog;
    /**
     * Retrofit service created once in initData and reused for all three requests on this page.
     */
    private ReceivingOrderService receivingOrderLService;
    /**
     * Built by checkInfo whenever all fields are filled; execCheckBankNo reads its bank number and
     * execBindingWalletCard adds the bank code before sending it, so it must exist before either
     * runs.
     */
    private WalletBindingCardReq walletBindingCardReq;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initData() {
        progressGifDialog = new ProgressGifDialog(WalletBindingCardActivity.this);
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        // 返回
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 获取验证码
        getMBinding().abcTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops repeated taps from sending more codes; only the timer's
                // onFinish enables the button again, 60 seconds later, whatever the request's
                // outcome.
                getMBinding().abcTvGetCode.setEnabled(false);
                getMBinding().abcTvGetCode.setBackground(getResources().getDrawable(R.drawable.shap_eaeaea_4_bg));
                getMBinding().abcTvGetCode.setTextSize(14);
                startCountDownTimer();
                execSendWalletBankCode();
            }
        });
        // 绑定银行卡信息
        getMBinding().awrTvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means every field has text; otherwise it is the prompt for the first empty
                // field, shown as a toast.
                String errorMsg = checkInfo();
                if (TextUtils.isEmpty(errorMsg)) {
                    execCheckBankNo();
                } else {
                    Toast.makeText(WalletBindingCardActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }
            }
        });

        // This order only sets the order in which watchers are added; the order of validation
        // comes from checkInfo.
        editTextList = new ArrayList<>();
        editTextList.add(getMBinding().abcEtName);
        editTextList.add(getMBinding().abcEtCard);
        editTextList.add(getMBinding().abcEtBankCard);
        editTextList.add(getMBinding().abcEtPhone);
        editTextList.add(getMBinding().abcEtCode);

        initEditView();
    }

    /**
     * 初始化EditText监听器，当所有条件满足时，确认按钮变为可点击
     */
    private void initEditView() {
        // Each watcher reruns the full check on every edit, so the bind button's state reflects
        // all five fields, not only the one being typed in; each time the form is complete the
        // request object is rebuilt as a side effect.
        for (int i = 0; i < editTextList.size(); i++) {
            editTextList.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(checkInfo())) {
                        getMBinding().awrTvBinding.setBackground(getResources().getDrawable(R.drawable.receiving_order_bg));
                        getMBinding().awrTvBinding.setEnabled(true);
                    } else {
                        getMBinding().awrTvBinding.setBackground(getResources().getDrawable(R.drawable.receiving_order_enable_bg));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
        }
    }

    /**
     * 启动计时器
     * */
    private void startCountDownTimer() {
        // Counts down 60 000 ms, ticking every 1 000 ms; a tick with 42 300 ms left shows 42,
        // since integer division drops the fraction.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                 getMBinding().abcTvGetCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                 getMBinding().abcTvGetCode.setTextColor(getResources().getColor(R.color.gray_9));
            }

            @Override
            public void onFinish() {
                 getMBinding().abcTvGetCode.setText("重新发送");
                 getMBinding().abcTvGetCode.setTextColor(getResources().getColor(R.color.color_FF6000));
                 // The only place the code button becomes clickable again after a tap.
                 getMBinding().abcTvGetCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 判断信息输入情况
     */
    private String checkInfo() {
        // Fields are checked in form order and the first empty one decides the message, so a form
        // missing both name and code reports only the name. Text is not trimmed, so a field
        // holding only spaces counts as filled.
        String name = getMBinding().abcEtName.getText().toString();
        String card = getMBinding().abcEtCard.getText().toString();
        String bankCard = getMBinding().abcEtBankCard.getText().toString();
        String phone = getMBinding().abcEtPhone.getText().toString();
        String code = getMBinding().abcEtCode.getText().toString();

        if (TextUtils.isEmpty(name)) {
            return "请输入持卡人姓名";
        } else if (TextUtils.isEmpty(card)) {
            return "请输入持卡人身份证号";
        } else if (TextUtils.isEmpty(bankCard)) {
            return "请输入持卡人本人银行卡号";
        } else if (TextUtils.isEmpty(phone)) {
            return "请输入银行卡预留手机号";
        } else if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        } else {
            // Only reached when all five are non-empty; a fresh request replaces the previous one,
            // dropping any bank code from an earlier attempt, which execBindingWalletCard sets
            // again.
            walletBindingCardReq = new WalletBindingCardReq();
            walletBindingCardReq.setName(name);
            walletBindingCardReq.setIdentityNo(card);
            walletBindingCardReq.setBankNo(bankCard);
            walletBindingCardReq.setMobile(phone);
            walletBindingCardReq.setMsgCode(code);
        }

        return null;
    }

    /**
     * Requests an SMS code without sending any form field. A parsed reply with code 0 counts as
     * success; any other code shows the server's message, and a reply that does not parse to an
     * object shows a generic failure.
     */
    private void execSendWalletBankCode() {
        if (null != progressGifDialog) {
            progressGifDialog.show();
        }
        receivingOrderLService.sendWalletBankCode().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // An exception here, such as from a missing body or unparsable JSON, is caught
                    // below and only printed, so the user sees no message.
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);
                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData == null || responseData.getCode() != 0) {
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                        if (responseData != null) {
                            Toast.makeText(WalletBindingCardActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WalletBindingCardActivity.this, "发送验证码失败", Toast.LENGTH_LONG).show();
                        }
                        return;
                    } else {
                        Toast.makeText(WalletBindingCardActivity.this, "发送验证码成功", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and hides the dialog; the countdown keeps running,
                // so the user waits it out before asking again.
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks the card number with the server before binding. On success the dialog is left open
     * and the bank code from the reply goes to execBindingWalletCard; a missing data object or
     * empty bank code closes the dialog without any message.
     */
    private void execCheckBankNo() {
        if (null != progressGifDialog) {
            progressGifDialog.show();
        }
        receivingOrderLService.checkBankNo(walletBindingCardReq.getBankNo()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);
                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData == null || responseData.getCode() != 0) {
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                        if (responseData != null) {
                            Toast.makeText(WalletBindingCardActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WalletBindingCardActivity.this, "绑卡失败", Toast.LENGTH_LONG).show();
                        }
                        return;
                    } else {
                        // The first parse only reads code and message; this second parse of the
                        // same JSON uses a TypeReference so getData returns a typed
                        // WalletBankInfo.
                        ResponseData<WalletBankInfo> responseBankData = JSON.parseObject(json, new TypeReference<ResponseData<WalletBankInfo>>() {
                        });
                        WalletBankInfo walletBankInfo = responseBankData.getData();
                        if (walletBankInfo == null || TextUtils.isEmpty(walletBankInfo.getBankCode())) {
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                        } else {
                            execBindingWalletCard(walletBankInfo.getBankCode());
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a null body or a failed typed parse, closes the
                    // dialog and reports a bind failure.
                    e.printStackTrace();
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    Toast.makeText(WalletBindingCardActivity.this, "绑卡失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * Final step, reached only from execCheckBankNo with a non-empty bank code.
     */
    private void execBindingWalletCard(String bankCode) {
        // The dialog is normally still showing from the lookup, so the isShowing check avoids
        // calling show on it a second time.
        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        // Changes the request built by checkInfo, so the sent body carries all five form fields
        // plus this code.
        walletBindingCardReq.setBankCode(bankCode);
        receivingOrderLService.bindingWalletCard(walletBindingCardReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);
                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData == null || responseData.getCode() != 0) {
                        if (responseData != null) {
                            Toast.makeText(WalletBindingCardActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WalletBindingCardActivity.this, "绑卡失败", Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // Only a reply with code 0 reaches here.
                    jumpWalletBindingCardSuccessActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WalletBindingCardActivity.this, "绑卡失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    private void jumpWalletBindingCardSuccessActivity() {
        Intent intent = new Intent(WalletBindingCardActivity.this, WalletBindingCardSuccessActivity.class);
        startActivity(intent);
        // Finishing takes this form off the back stack, so leaving the success page does not
        // return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops further onTick and onFinish calls from touching the button after the activity is
        // gone; the field is still null if the code button was never tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_card;
    }
}
