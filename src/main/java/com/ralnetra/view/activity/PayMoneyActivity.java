/*
 * Shows a QR-code screen for one order in one of four modes chosen by the "EXTRA_TYPE" intent
 * extra. Mode 1 fetches a collection code and then polls the payment status. Mode 2 fetches a
 * payment code, polls until a payee with a mobile number appears, then lets the user confirm
 * payment. Modes 3 and 4 make no request and show a finished result from an amount passed in the
 * intent. All requests go through one Retrofit service whose fastjson-parsed ResponseData uses
 * code 0 for success, while one Handler and one Runnable drive the 3-second polling that the
 * code-fetch handlers start and the success handlers and exit paths cancel.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.AppealReq;
import com.ralnetra.request.GetShouCodeReq;
import com.ralnetra.response.PayMoneyBeanResp;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.ShouPeopleInfoResp;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.QRCodeUtil;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityPayMoneyBinding;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMoneyActivity extends BaseActivity<ActivityPayMoneyBinding> {

    private final static String TAG = "ActivityPayMoney";

    /**
     * Intent extra keys read in initData; the mode key "EXTRA_TYPE" is used there as a literal
     * rather than through a constant here.
     */
    public final static String EXTRA_PAY_ZFB_OR_WX = "EXTRA_PAY_ZFB_OR_WX";
    public final static String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public final static String EXTRA_ORDER_MONEY = "EXTRA_ORDER_MONEY";
    /**
     * Values for payType; initData tests it against the literal 1, and execGetShouCode sends it
     * unchanged as the receive type.
     */
    public final static int WX = 1;
    public final static int ZFB = 2;
    private int payType;//支付方式

    /**
     * Shown around the two code fetches and the confirm request, dismissed in their callbacks and
     * again in onDestroy.
     */
    private ProgressGifDialog progressGifDialog;
    /**
     * Read once in initData and passed as the key of every request; if the extra is absent it
     * stays null and is sent as such.
     */
    private String orderId;

    /**
     * Built in initData before the mode branch, so it exists before any exec method can run.
     */
    private ReceivingOrderService receivingOrderLService;

    /**
     * The same Handler instance must be used for every post and removal, otherwise removeCallbacks
     * would not find the pending tick.
     */
    private Handler handler;
    /**
     * Overwritten in initData; a value outside 1 to 4 sets up no layout and starts no request.
     */
    private int feeType = 1; //1收款 2付款

    // 需执行的任务
    private Runnable handlerTrainingRotation = new Runnable() {
        @Override
        public void run() {
            // One poll tick. Each response or failure of the chosen request re-posts this runnable
            // after 3 s, so it repeats until a success handler or an exit path calls
            // removeCallbacks, or until the page is destroyed: a late answer's re-post then ends
            // here. feeType 1 checks payment status; every other type polls for a payee.
            if (isDestroyed()) {
                return;
            }
            if (feeType == 1) {
                execSelectOrderPayStatus();
            } else {
                execSelectShouPeople();
            }
        }
    };

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    /**
     * Everything the mode branch relies on is created first. For example, mode 3 calls
     * processShouSuccessByBalance, which calls handler.removeCallbacks, so the handler must
     * already exist.
     */
    @Override
    public void initData() {
        progressGifDialog = new ProgressGifDialog(this);

        Intent intent = getIntent();
        handler = new Handler();
        feeType = intent.getIntExtra("EXTRA_TYPE", 1);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        payType = intent.getIntExtra(EXTRA_PAY_ZFB_OR_WX, 1);

        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        // Mode 1 hides the order count and asks for a collection code; polling starts only once
        // that code arrives.
        if (feeType == 1) { // 收款
            getMBinding().title.setText("二维码收款");
            getMBinding().apmRlParent.setBackgroundResource(R.mipmap.green_bg);
            getMBinding().apmLlPayBg.setBackground(getResources().getDrawable(R.mipmap.shou_bg));
            // Any payType other than 1 gets the second prompt text.
            if (payType == 1) {
                getMBinding().apmTvTitle.setText(R.string.please_use_wechat_to_scan_wx_and_pay_me);
            } else {
                getMBinding().apmTvTitle.setText(R.string.please_use_wechat_to_scan_zfb_and_pay_me);
            }
            getMBinding().apmTvNum.setVisibility(View.GONE);
            execGetShouCode();
        } else if (feeType == 2) { // 付款
            getMBinding().title.setText("二维码付款");
            getMBinding().apmRlParent.setBackgroundResource(R.mipmap.splash_bg);
            getMBinding().apmLlPayBg.setBackground(getResources().getDrawable(R.mipmap.fu_bg));
            getMBinding().apmTvTitle.setText(R.string.please_scan_the_collection_with_wechat);
            getMBinding().apmTvNum.setVisibility(View.VISIBLE);
            execGetFuCode();
        } else if (feeType == 3) { // 余额付的款
            String money = intent.getStringExtra(EXTRA_ORDER_MONEY);
            processShouSuccessByBalance(money);
        }else if (feeType == 4) { // 付款页面，转账 付款
            getMBinding().title.setText("转账付款");
            String money = intent.getStringExtra(EXTRA_ORDER_MONEY);
            getMBinding().apmTvSurePrice.setText(CommonUtils.getMoneySymbol()+money);
            processConfirmPayBySuccess();
        }

        // The button's text decides its job. Only the exact text "确认付款" sends the confirm request;
        // any other text, such as "完成" set by the success handlers, stops polling and leaves the
        // screen.
        getMBinding().apmTvSurePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = getMBinding().apmTvSurePay.getText().toString();
                String str = "确认付款";
                if (str.equals(content)) {
                    execConfirmPay();
                } else {
                    if (handler != null){
                        handler.removeCallbacks(handlerTrainingRotation);
                    }
                    AppManager.INSTANCE.finishAllActivityEMain();
                    finish();
                }
            }
        });

        // Polling is cancelled before leaving, so no tick fires afterwards. In mode 2 the server
        // is also told to drop the shown payee info, and the request is not waited on.
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler != null){
                    handler.removeCallbacks(handlerTrainingRotation);
                }
                if (feeType == 2) { // 付款生成二维码页面
                    execDeleteShowPeopleInfo();
                }
                AppManager.INSTANCE.finishAllActivityEMain();
                finish();
            }
        });
    }

    /**
     * Both callbacks dismiss the dialog. On a non-zero code, an empty data field or a network
     * failure, polling is never started, so the page stays without a code until the user leaves.
     */
    private void execGetFuCode() { // 生成付款二维码
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }

        Call<ResponseBody> call = receivingOrderLService.getFuCode(orderId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // Retrofit returns a null body for a non-2xx reply; the call here then throws,
                    // and the catch below only prints the stack trace.
                    String resultStr = response.body().string();
                    Log.w(TAG, "onResponse: " + resultStr);
                    ResponseData<PayMoneyBeanResp> responseData = JSON.parseObject(resultStr, new TypeReference<ResponseData<PayMoneyBeanResp>>() {
                    });
                    if (responseData != null) {
                        if (responseData.getCode() == 0) {
                            PayMoneyBeanResp payMoneyBeanResp = responseData.getData();// 数据
                            if (payMoneyBeanResp != null) {
                                processGetFuCodeData(payMoneyBeanResp);
                            }
                        } else { // 操作失败
                            Toast.makeText(PayMoneyActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Renders the payment code and starts the payee poll. For example, orderCount 3 shows "共3单",
     * while 1 or 0 hides the count.
     */
    private void processGetFuCodeData(PayMoneyBeanResp payMoneyBeanResp) { // 生成付款二维码
        Bitmap bitmap = QRCodeUtil.createQRCode(payMoneyBeanResp.getCodeUrl());
        int orderCount = payMoneyBeanResp.getOrderCount(); // 订单数量
        if (orderCount > 1) {
            getMBinding().apmTvNum.setVisibility(View.VISIBLE);
            getMBinding().apmTvNum.setText("共" + orderCount + "单");
        } else {
            getMBinding().apmTvNum.setVisibility(View.GONE);
        }

        getMBinding().apmIvCode.setImageBitmap(bitmap);
        getMBinding().apmIvCode.setVisibility(View.VISIBLE);
        //设置付款金额
        getMBinding().apmTvPrice.setTextColor(getResources().getColor(R.color.color_FF6000));
        String payPrice = CommonUtils.getMoneySymbol() + payMoneyBeanResp.getOrderAmount();
        getMBinding().apmTvPrice.setText(payPrice);
        // First tick in 3 s; because feeType is 2, the runnable will call execSelectShouPeople.
        handler.postDelayed(handlerTrainingRotation, 3 * 1000);
    }

    /**
     * Fire-and-forget call made from the back arrow and the back key just before the page closes.
     * The reply may arrive after the activity has finished, so the callback only logs and touches
     * no views.
     */
    private void execDeleteShowPeopleInfo() { // 展示二维码界面，返回首页
        Call<ResponseBody> call = receivingOrderLService.deleteShowPeopleInfo(orderId); // 网路请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String resultStr = response.body().string();
                    Log.w(TAG, "onResponse: " + resultStr);
                    // 不需要做什么交互事件
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * One payee poll. The next tick is posted at the very start of onResponse, before parsing, so
     * a parse error or a non-zero code keeps polling. A non-zero code also shows a toast on every
     * tick.
     */
    private void execSelectShouPeople() { // 扫码付款
        Call<ResponseBody> call = receivingOrderLService.selectShouPeople(orderId); // 网路请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    handler.postDelayed(handlerTrainingRotation, 3 * 1000);
                    String resultStr = response.body().string();
                    Log.w(TAG, "onResponse: " + resultStr);
                    ResponseData<ShouPeopleInfoResp> responseData = JSON.parseObject(resultStr, new TypeReference<ResponseData<ShouPeopleInfoResp>>() {
                    });
                    if (responseData != null) {
                        if (responseData.getCode() == 0) {
                            ShouPeopleInfoResp shouPeopleInfoResp = responseData.getData();
                            if (shouPeopleInfoResp != null) {
                                String mobile = shouPeopleInfoResp.getMobile();
                                // An empty mobile means no payee yet; the already-posted tick
                                // keeps polling.
                                if (!TextUtils.isEmpty(mobile)) {
                                    processSelectShouPeople(shouPeopleInfoResp);
                                }
                            }
                        } else { // 操作失败
                            Toast.makeText(PayMoneyActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                handler.postDelayed(handlerTrainingRotation, 3 * 1000);
            }
        });
    }

    /**
     * Called from onResponse after it has re-posted the tick, so this removal cancels that tick
     * and ends polling. The mask needs at least 7 characters: an 11-digit value keeps its first 3
     * and last 4 digits, for example 12345678901 becomes 123****8901. A shorter value throws,
     * which the caller's catch swallows after the tick was removed.
     */
    private void processSelectShouPeople(ShouPeopleInfoResp shouPeopleInfoResp) { // 扫码付款
        handler.removeCallbacks(handlerTrainingRotation);
        String phone = shouPeopleInfoResp.getMobile();
        // 隐藏手机号第4到7位
        String titlePhone = phone.substring(0, 3) + "****" + phone.substring(7);
        getMBinding().apmIvCode.setVisibility(View.GONE);
        getMBinding().apmLlFuNumLayout.setVisibility(View.GONE);
        getMBinding().apmTvTitle.setVisibility(View.GONE);
        getMBinding().apmLlFuSyreLayout.setVisibility(View.VISIBLE);

        getMBinding().apmTvPayeePhone.setText(titlePhone);
        getMBinding().apmTvSurePrice.setText(shouPeopleInfoResp.getOrderAmount());
        // Showing the button with its confirm text lets the next click send execConfirmPay.
        getMBinding().apmTvSurePay.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only when the button text is "确认付款". Code 0 switches to the confirmed layout, and a
     * non-zero code opens the failure page. A network failure just dismisses the dialog, so the
     * button stays as it was and can be pressed again.
     */
    private void execConfirmPay() { // 确认付款
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        Call<ResponseBody> call = receivingOrderLService.confirmPay(req); // 网路请求
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String resultStr = response.body().string();
                    Log.w(TAG, "onResponse: " + resultStr);
                    // Only code and msg are read from this reply; the data type is never used.
                    ResponseData<ShouPeopleInfoResp> responseData = JSON.parseObject(resultStr, new TypeReference<ResponseData<ShouPeopleInfoResp>>() {
                    });
                    if (responseData != null) {
                        if (responseData.getCode() == 0) {
                            processConfirmPayBySuccess();
                        } else { // 操作失败
                            processConfirmPayByFail(responseData.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Also called directly by mode 4. Setting the button to "完成" makes the next click leave
     * instead of confirming again.
     */
    private void processConfirmPayBySuccess() { // 成功
        getMBinding().apmLlFuSyreLayout.setVisibility(View.VISIBLE);
        getMBinding().apmLlFuNumLayout.setVisibility(View.GONE);
        getMBinding().apmTvTitle.setVisibility(View.GONE);
        getMBinding().apmTvPayeeTitle.setVisibility(View.GONE);
        getMBinding().apmTvPayeePhone.setVisibility(View.GONE);
        getMBinding().apmTvIconSuccess.setVisibility(View.VISIBLE);
        getMBinding().apmTvSurePay.setVisibility(View.VISIBLE);
        getMBinding().apmTvSurePay.setText("完成");
    }

    /**
     * Replaces this screen with the failure page and passes the server message under
     * "EXTRA_ERROR". finish leads to onDestroy, which clears any pending tick.
     */
    private void processConfirmPayByFail(String errorMsg) { // 失败
        Intent intent = new Intent(this, PayFailActivity.class);
        intent.putExtra("EXTRA_ERROR", errorMsg);
        startActivity(intent);
        finish();
    }

    /**
     * Sends payType as the receive type together with the order id. Failure handling matches
     * execGetFuCode: no code is shown and no polling starts.
     */
    private void execGetShouCode() { // 生成收款二维码
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        GetShouCodeReq req = new GetShouCodeReq();
        req.setReceiveType(payType);
        Call<ResponseBody> call = receivingOrderLService.getShouCode(orderId, req); // 网路请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String resultStr = response.body().string();
                    Log.w(TAG, "onResponse: " + resultStr);
                    ResponseData<PayMoneyBeanResp> responseData = JSON.parseObject(resultStr, new TypeReference<ResponseData<PayMoneyBeanResp>>() {
                    });
                    if (responseData != null) {
                        if (responseData.getCode() == 0) {
                            PayMoneyBeanResp payMoneyBeanResp = responseData.getData();// 数据

                            if (payMoneyBeanResp != null) {
                                processGetShouCodeData(payMoneyBeanResp);
                            }
                        } else { // 操作失败
                            Toast.makeText(PayMoneyActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Renders the collection code and starts polling; because feeType is 1, the runnable will call
     * execSelectOrderPayStatus.
     */
    private void processGetShouCodeData(PayMoneyBeanResp payMoneyBeanResp) { // 获取收款二维码数据

        Bitmap bitmap = QRCodeUtil.createQRCode(payMoneyBeanResp.getCodeUrl());
        getMBinding().apmTvNum.setVisibility(View.GONE);
        getMBinding().apmIvCode.setImageBitmap(bitmap);
        getMBinding().apmIvCode.setVisibility(View.VISIBLE);
        //设置收款金额
        getMBinding().apmTvPrice.setTextColor(getResources().getColor(R.color.color_13CE66));
        String payPrice = CommonUtils.getMoneySymbol() + payMoneyBeanResp.getOrderAmount();
        getMBinding().apmTvPrice.setText(payPrice);
        handler.postDelayed(handlerTrainingRotation, 3 * 1000);
    }

    /**
     * One status poll. As in execSelectShouPeople, the next tick is posted before parsing, so
     * every outcome except status 2 keeps polling every 3 s.
     */
    private void execSelectOrderPayStatus() { // 轮询查询支付订单支付状态
        Call<ResponseBody> call = receivingOrderLService.selectOrderPayStatus(orderId); // 网路请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    handler.postDelayed(handlerTrainingRotation, 3 * 1000);
                    String resultStr = response.body().string();
                    Log.w(TAG, "onResponse: " + resultStr);
                    ResponseData<ShouPeopleInfoResp> responseData = JSON.parseObject(resultStr, new TypeReference<ResponseData<ShouPeopleInfoResp>>() {
                    });
                    if (responseData != null) {
                        if (responseData.getCode() == 0) {
                            ShouPeopleInfoResp shouPeopleInfoResp = responseData.getData();
                            if (shouPeopleInfoResp != null) {
                                // Any status other than 2 leaves the tick in place.
                                if (shouPeopleInfoResp.getStatus() == 2) { // 支付已完成
                                    processShouSuccess(shouPeopleInfoResp);
                                }
                            }
                        } else { // 操作失败
                            Toast.makeText(PayMoneyActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                handler.postDelayed(handlerTrainingRotation, 3 * 1000);
            }
        });
    }

    /**
     * Removes the tick that onResponse posted just before this call, then swaps the code view for
     * the received-amount layout with the symbol-prefixed amount.
     */
    private void processShouSuccess(ShouPeopleInfoResp shouPeopleInfoResp) { // 收款成功
        handler.removeCallbacks(handlerTrainingRotation);
        getMBinding().apmLlShouSyreLayout.setVisibility(View.VISIBLE);
        getMBinding().apmTvShouSurePrice.setText(CommonUtils.getMoneySymbol() + shouPeopleInfoResp.getOrderAmount());
        getMBinding().apmLlFuSyreLayout.setVisibility(View.GONE);
        getMBinding().apmLlFuNumLayout.setVisibility(View.GONE);
        getMBinding().apmTvTitle.setVisibility(View.GONE);
        getMBinding().apmTvPayeeTitle.setVisibility(View.GONE);
        getMBinding().apmTvPayeePhone.setVisibility(View.GONE);
        getMBinding().apmIvCode.setVisibility(View.GONE);
        getMBinding().apmTvSurePay.setVisibility(View.VISIBLE);
        getMBinding().apmTvSurePay.setText("完成");
    }

    /**
     * Same layout as processShouSuccess, but the amount comes from the intent. In mode 3 nothing
     * has been posted before this runs.
     */
    private void processShouSuccessByBalance(String money) { // 收款成功 -- 余额支付
        handler.removeCallbacks(handlerTrainingRotation);
        getMBinding().apmLlShouSyreLayout.setVisibility(View.VISIBLE);
        getMBinding().apmTvShouSurePrice.setText(CommonUtils.getMoneySymbol() + money);
        getMBinding().apmLlFuSyreLayout.setVisibility(View.GONE);
        getMBinding().apmLlFuNumLayout.setVisibility(View.GONE);
        getMBinding().apmTvTitle.setVisibility(View.GONE);
        getMBinding().apmTvPayeeTitle.setVisibility(View.GONE);
        getMBinding().apmTvPayeePhone.setVisibility(View.GONE);
        getMBinding().apmIvCode.setVisibility(View.GONE);
        getMBinding().apmTvSurePay.setVisibility(View.VISIBLE);
        getMBinding().apmTvSurePay.setText("完成");
    }

    /**
     * The back key does not cancel polling here; a pending tick is cleared in onDestroy, and a
     * late one is ignored by the isDestroyed check. In mode 2 the server is told to drop the payee
     * info before default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (feeType == 2) { // 付款生成二维码页面
                execDeleteShowPeopleInfo();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the dialog and any pending tick once the page is torn down, whichever exit path led
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressGifDialog != null) {
            progressGifDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacks(handlerTrainingRotation);
        }
    }
}
