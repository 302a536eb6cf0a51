/*
 * Collects a payee name and card number for the order passed in by the caller, confirms the amount
 * in a dialog, sends a recharge request, and then polls the server for that order's transfer
 * result. initData must run first: it reads the order id and amount from the intent, builds the
 * Retrofit service and the main-thread Handler, and wires the listeners. A successful submit
 * starts the poll loop through mHandler and timeResultRunnable. Each poll either ends on a final
 * state or reposts itself. The progress dialog, the handler and the order id are shared by the
 * submit and the poll. onDestroy and the isDestroyed checks stop the loop once the screen is gone.
 */
package com.ralnetra.view.activity.transfer;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.RechargeAccountsReq;
import com.ralnetra.response.RechargeAccountsResp;
import com.ralnetra.response.RechargeAccountsResultResp;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.view.activity.PayFailActivity;
import com.ralnetra.view.activity.PayMoneyActivity;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityTransferAccountsBinding;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferAccountsActivity extends BaseActivity<ActivityTransferAccountsBinding> {

    private static final String TAG = "TransferAccountsActivity";


    /**
     * Intent extra keys that callers use to pass the order id and amount; initData reads each only
     * once.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_ORDER_MONEY = "EXTRA_ORDER_MONEY";

    /**
     * Created once in initData and shared by the submit call and every poll call.
     */
    private ReceivingOrderService receivingOrderLService;

    /**
     * Shown while the submit runs and again while polling; closed on a final poll state or a
     * submit failure.
     */
    private ProgressGifDialog progressGifDialog;

    private String orderId;
    private String money;

    /**
     * Created in initData with the no-argument constructor, so it posts to the looper of the
     * thread that runs initData. It carries the 1000 ms poll reposts.
     */
    private Handler mHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_accounts;
    }

    @Override
    public void initData() {

        mHandler = new Handler();

        progressGifDialog = new ProgressGifDialog(this);

        Intent intent = getIntent();

        // May be null if the caller did not supply it; execRechargeAccountsMoney checks for this
        // before sending anything.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);

        money = intent.getStringExtra(EXTRA_ORDER_MONEY);

        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);


        getMBinding().aroIvBack.setOnClickListener(v -> finish());

        // Both watchers call processSaveBg on every edit, so the save button follows whichever
        // field changed last.
        getMBinding().ataEtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                processSaveBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getMBinding().ataEtBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                processSaveBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Only the confirmation text is masked: "6222000011112222" becomes "2222", while four or
        // fewer characters (or an empty field) are shown as typed. The request still sends the
        // full number.
        getMBinding().ataTvSave.setOnClickListener(v -> {

            String bankCardNumber;

            String bankCard = getMBinding().ataEtBankCard.getText().toString();

            if (!TextUtils.isEmpty(bankCard) && bankCard.length() > 4) {

                bankCardNumber = bankCard.substring(bankCard.length() - 4);
            } else {
                bankCardNumber = bankCard;
            }

            // The amount is wrapped in a font tag for colour. Nothing is sent until the user
            // confirms through onSure.
            new CurrencyDialog(TransferAccountsActivity.this, "确定付款<font color = '#FF6000'>" + money +
                    "</font>元到" + getMBinding().ataEtName.getText().toString() + "银行卡尾号(" + bankCardNumber + ")", new CurrencyDialog.IOnCurrencyClickListener() {
                @Override
                public void onSure() {

                    execRechargeAccountsMoney();
                }
            }).show();

        });

    }

    /**
     * Enables and restyles the save button only when both fields have at least one character.
     * Whitespace counts as content, so a single space is enough.
     */
    private void processSaveBg() {

        if (getMBinding().ataEtBankCard.getText().length() > 0 && getMBinding().ataEtName.getText().length() > 0) {

            getMBinding().ataTvSave.setBackground(getDrawable(R.drawable.login_bg));

            getMBinding().ataTvSave.setEnabled(true);

        } else {
            getMBinding().ataTvSave.setBackground(getDrawable(R.drawable.login_enable_bg));

            getMBinding().ataTvSave.setEnabled(false);
        }

    }

    private void execRechargeAccountsMoney() {

        // A missing order id stops here with a toast, before the dialog is shown or any request is
        // built.
        if (TextUtils.isEmpty(orderId)) {

            Toast.makeText(this, " 订单Id 已丢失，请重新进入此界面", Toast.LENGTH_LONG).show();

            return;
        }

        // The isShowing check stops a second show if the dialog is already up.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {

            progressGifDialog.show();
        }

        RechargeAccountsReq adRechargeReq = new RechargeAccountsReq();
        adRechargeReq.setCardNo(getMBinding().ataEtBankCard.getText().toString());
        adRechargeReq.setRealName(getMBinding().ataEtName.getText().toString());
        adRechargeReq.setOrderId(orderId);

        receivingOrderLService.rechargeAccountsMoney(adRechargeReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Dismissed before the body is read, so the dialog closes even if parsing
                    // throws below.
                    if (progressGifDialog != null) {

                        progressGifDialog.dismiss();
                    }

                    // For a non-2xx response Retrofit gives a null body. The exception this causes
                    // lands in the catch, which only prints the trace.
                    String result = response.body().string();

                    Log.w(TAG, "onResponse: " + result);

                    // The body is parsed twice: first untyped to read the code and message, then
                    // with a TypeReference so that data binds to RechargeAccountsResp.
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);

                    if (responseData != null && responseData.getCode() == 0) {

                        ResponseData<RechargeAccountsResp> rechargeAccountsRespResponseData = JSON.parseObject(result, new TypeReference<ResponseData<RechargeAccountsResp>>() {
                        });

                        RechargeAccountsResp rechargeAccountsResp = rechargeAccountsRespResponseData.getData();


                        // Only a non-null data payload starts polling. The dialog is reshown and
                        // the first poll runs after 1000 ms. A code of 0 with null data leaves the
                        // screen idle with the dialog closed.
                        if (rechargeAccountsResp != null) {

                            if (progressGifDialog != null) {

                                progressGifDialog.show();
                            }

                            mHandler.postDelayed(timeResultRunnable, 1000);

                        }

                    } else {

                        if (responseData != null) {

                            Toast.makeText(TransferAccountsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();

                        } else {

                            Toast.makeText(TransferAccountsActivity.this, "付款失败", Toast.LENGTH_LONG).show();
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A network failure only logs and closes the dialog; the user gets no toast and
                // can press save again.
                Log.e(TAG, "onFailure: " + t.getMessage());


                if (progressGifDialog != null) {

                    progressGifDialog.dismiss();
                }
            }
        });


    }


    // Polls the transfer result every second until it reaches a final state
    Runnable timeResultRunnable = new Runnable() {
        @Override
        public void run() {

            execReceiveTransferResult();
        }
    };


    /**
     * Result states: 1 opens the payment screen, 2 shows a refund dialog, and 3 opens the failure
     * screen. Any other state, a non-zero code or a network failure reposts the poll after 1000
     * ms, as does an exception. A code of 0 without data reposts nothing, so polling stops.
     */
    private void execReceiveTransferResult() {

        // The poll reuses the recharge request type with only the order id set.
        RechargeAccountsReq rechargeAccountsReq = new RechargeAccountsReq();

        rechargeAccountsReq.setOrderId(orderId);

        receivingOrderLService.receiveTransferResult(rechargeAccountsReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An in-flight call can still complete after onDestroy has removed pending
                // reposts. Returning here stops it from starting a new round.
                if (isDestroyed()) return;

                try {
                    String result = response.body().string();

                    Log.w(TAG, "onResponse: " + result);

                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);

                    if (responseData != null && responseData.getCode() == 0) {

                        ResponseData<RechargeAccountsResultResp> rechargeAccountsResultRespResponseData = JSON.parseObject(result, new TypeReference<ResponseData<RechargeAccountsResultResp>>() {
                        });

                        RechargeAccountsResultResp rechargeAccountsResultResp = rechargeAccountsResultRespResponseData.getData();

                        if (rechargeAccountsResultResp != null) {

                            int dSstatus = rechargeAccountsResultResp.getResult();

                            if (dSstatus == 1) {

                                if (progressGifDialog != null) {

                                    progressGifDialog.dismiss();
                                }

                                // Unlike state 3, this screen is not finished, so it stays on the
                                // back stack under the payment screen.
                                jumpPayMontyActivity();


                            } else if (dSstatus == 2) {

                                if (progressGifDialog != null) {

                                    progressGifDialog.dismiss();
                                }

                                // The dialog has no listener and nothing is reposted, so polling
                                // ends with the user still on this screen.
                                new CurrencyDialog(TransferAccountsActivity.this, "已退款", null).show();


                            } else if (dSstatus == 3) {

                                if (progressGifDialog != null) {

                                    progressGifDialog.dismiss();
                                }


                                processConfirmPayByFail();

                            } else {
                                mHandler.postDelayed(timeResultRunnable, 1000);
                            }


                        }

                    } else {

                        mHandler.postDelayed(timeResultRunnable, 1000);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.postDelayed(timeResultRunnable, 1000);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.e(TAG, "onFailure: " + t.getMessage());
                // The failure is logged before the destroyed check, so it is logged even after the
                // screen is gone.
                if (isDestroyed()) return;

                mHandler.postDelayed(timeResultRunnable, 1000);

            }
        });


    }


    private void jumpPayMontyActivity() {

        Intent intent = new Intent(this, PayMoneyActivity.class);

        // Passes a type value of 4 and the same amount string this screen received.
        intent.putExtra("EXTRA_TYPE", 4);

        intent.putExtra("EXTRA_ORDER_MONEY", money);

        startActivity(intent);

    }


    private void processConfirmPayByFail() {

        Intent intent = new Intent(this, PayFailActivity.class);
        // The failure screen receives an empty error string, and this screen finishes so Back does
        // not return to it.
        intent.putExtra("EXTRA_ERROR", "");

        startActivity(intent);

        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending poll so the runnable cannot fire after destruction. Calls already in
        // flight are handled by the isDestroyed checks.
        mHandler.removeCallbacks(timeResultRunnable);
    }
}
