/*
 * Shows the payment choices for a taken order. initData reads the order id, status, button types
 * and money from the launching intent, shows only the rows whose button type is listed, and wires
 * each row to the pay-money screen, the transfer screen or a balance payment request. The balance
 * request runs on a Retrofit callback. That callback dismisses the progress dialog, parses the
 * reply with fastjson, and then either opens a failure dialog, whose confirm action depends on the
 * server code, or switches the screen to its paid state.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CommonDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.enumtype.OrderPayBtEnum;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.TakeOrderReq;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.RiderStatisticsBean;
import com.ralnetra.view.activity.transfer.TransferAccountsActivity;
import com.ralnetra.view.activity.wallet.WalletRechargeActivity;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityOrderSuccessBinding;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接单成功 详情
 */
public class OrderSuccessActivity extends BaseActivity<ActivityOrderSuccessBinding> {

    private static final String TAG = "ActivityOrderSuccess";
    private String orderId;
    /**
     * Set from EXTRA_ORDER_STATUS: 1 selects the collect fee type, 0 the pay fee type, and any
     * other value keeps the default type_shou.
     */
    private int status;
    /**
     * May be null when the extra is absent; each entry is matched against OrderPayBtEnum values.
     */
    private List<String> buttonTypeList;
    /**
     * Passed on unchanged to the transfer screen as EXTRA_ORDER_MONEY.
     */
    private String money;

    public static final int type_fu = 2; //代表我付款的费用
    public static final int type_shou = 1;  //代表我收款的费用
    public static final int type_shou_balance_success = 3;  //代表收款成功

    /**
     * Sent to PayMoneyActivity as EXTRA_TYPE; only initData changes it.
     */
    private int feeType = type_shou;

    public static final int type_shou_recharge_accounts_success = 4;  //代表充值成功

    private ProgressGifDialog progressGifDialog;

    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_ORDER_STATUS = "EXTRA_ORDER_STATUS";
    public static final String EXTRA_ORDER_BUTTON_TYPE = "EXTRA_ORDER_BUTTON_TYPE";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_MONEY = "EXTRA_MONEY";


    @Override
    public int getLayoutId() {
        return com.ralnetra.R.layout.activity_order_success;
    }

    @Override
    public void initData() {

        progressGifDialog = new ProgressGifDialog(this);

        Intent intent = this.getIntent();
        this.orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // A missing extra yields 0, so a launch without a status falls into the pay branch.
        this.status = intent.getIntExtra(EXTRA_ORDER_STATUS, 0);
        this.buttonTypeList = intent.getStringArrayListExtra(EXTRA_ORDER_BUTTON_TYPE);

        this.money = intent.getStringExtra(EXTRA_MONEY);

        if (this.status == 1) {
            feeType = type_shou;
            this.getMBinding().iowmRlShouLayout.setVisibility(View.VISIBLE);
            this.getMBinding().iowmRlShouBalanceLayout.setVisibility(View.VISIBLE);
            this.getMBinding().iowmRlFuLayout.setVisibility(View.GONE);
        } else if (this.status == 0) {
            feeType = type_fu;
            this.getMBinding().iowmRlShouLayout.setVisibility(View.GONE);
            this.getMBinding().iowmRlShouBalanceLayout.setVisibility(View.GONE);
            this.getMBinding().iowmRlFuLayout.setVisibility(View.VISIBLE);
        } else {
            this.getMBinding().iowmRlShouBalanceLayout.setVisibility(View.GONE);
            this.getMBinding().iowmRlShouLayout.setVisibility(View.GONE);
            this.getMBinding().iowmRlFuLayout.setVisibility(View.GONE);
        }

        // Every row starts hidden so that only types named in buttonTypeList become visible below.
        this.getMBinding().iowmRlShouLayout.setVisibility(View.GONE);
        this.getMBinding().iowmRlShouBalanceLayout.setVisibility(View.GONE);
        this.getMBinding().iowmRlFuLayout.setVisibility(View.GONE);
        this.getMBinding().iowmRlTransferAccountsLayout.setVisibility(View.GONE);

        // A null or empty list leaves these rows hidden, and a type matching no enum value is
        // ignored. For example, a list holding the pay_wx_shou and pay_more_fu values shows the
        // WeChat collect row and the transfer row.
        if (buttonTypeList != null && !buttonTypeList.isEmpty()) {
            for (int i = 0; i < buttonTypeList.size(); i++) {
                String type = buttonTypeList.get(i);
                if (OrderPayBtEnum.pay_wx_fu.getValue().equals(type)) {
                    this.getMBinding().iowmRlFuLayout.setVisibility(View.VISIBLE);
                } else if (OrderPayBtEnum.pay_more_fu.getValue().equals(type) || OrderPayBtEnum.pay_more_shou.getValue().equals(type)) {
                    this.getMBinding().iowmRlTransferAccountsLayout.setVisibility(View.VISIBLE); //去转账
                } else if (OrderPayBtEnum.pay_wx_shou.getValue().equals(type)) {
                    this.getMBinding().iowmRlShouLayout.setVisibility(View.VISIBLE);
                } else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(type)) {
                    this.getMBinding().iowmRlShouBalanceLayout.setVisibility(View.VISIBLE); //余额支付
                } else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(type)) {
                    this.getMBinding().iowmRlZfbShouLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        this.getMBinding().iowmRlShouLayout.setOnClickListener(new View.OnClickListener() {

            //跳转付款账号页面
            @Override
            public void onClick(View v) {
                jumpPayMontyActivity(1);
            }
        });


        this.getMBinding().iowmRlZfbShouLayout.setOnClickListener(new View.OnClickListener() {

            //跳转付款账号页面
            @Override
            public void onClick(View v) {
                jumpPayMontyActivity(2);
            }
        });

        this.getMBinding().iowmRlShouBalanceLayout.setOnClickListener(new View.OnClickListener() {
            //余额付款
            @Override
            public void onClick(View v) {
                // Uses the orderId field filled earlier in initData.
                execPayByBalance(orderId);
            }
        });

        this.getMBinding().iowmRlFuLayout.setOnClickListener(new View.OnClickListener() {

            //跳转付款账号页面
            @Override
            public void onClick(View v) {
                jumpPayMontyActivity(0);
            }
        });


        this.getMBinding().iowmRlTransferAccountsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpTransferAccountsActivity();
            }
        });

        this.getMBinding().aosBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.INSTANCE.finishAllActivityEMain();
                finish();
            }
        });

    }

    /**
     * 跳转付款页面
     * @param mWxOrZfb 付款方式
     */
    private void jumpPayMontyActivity(int mWxOrZfb) {
        // The tapped row picks mWxOrZfb: 0 from the pay row, 1 from the WeChat collect row and 2
        // from the zfb collect row. feeType comes from the status read in initData.
        Intent intent = new Intent(this, PayMoneyActivity.class);
        intent.putExtra(EXTRA_TYPE, feeType);
        intent.putExtra("EXTRA_PAY_ZFB_OR_WX", mWxOrZfb);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        startActivity(intent);
    }

    /**
     * 跳转转账页面
     */
    private void jumpTransferAccountsActivity() {
        Intent intent = new Intent(this, TransferAccountsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        // May be null if EXTRA_MONEY was not supplied.
        intent.putExtra("EXTRA_ORDER_MONEY", money);
        startActivity(intent);
    }

    /**
     * 余额付款
     *
     * @param materialId 订单id
     */
    private void execPayByBalance(String materialId) {

        // The spinner is opened only if it is not already showing, but a new request is still sent
        // on every tap.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }

        TakeOrderReq req = new TakeOrderReq();
        req.setOrderId(materialId);
        // Both callbacks run later, and both dismiss the spinner before doing anything else.
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).payByBalance(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }

                    // Retrofit gives a null body for a non-successful HTTP status. Code 0 is then
                    // passed, so confirming the dialog triggers no follow-up.
                    ResponseBody body = response.body();
                    if (body == null) {
                        jumpCommonDialog(0, "付款失败", response.message(), null);
                        return;
                    }
                    // string() consumes the body and can throw; the catch below handles that.
                    String json = body.string();
                    Log.w(TAG, "onResponse: " + json);
                    // Only the code and msg of the parsed result are used; the list payload is not
                    // read.
                    ResponseData<List<RiderStatisticsBean>> res = JSON.parseObject(json,
                            new TypeReference<ResponseData<List<RiderStatisticsBean>>>() {
                            });

                    // Code 0 means success. A null parse result returns silently, with the spinner
                    // already gone.
                    if (res == null || res.getCode() != 0) {

                        if (res == null) {
                            // 无返回数据，不做提示
                        } else if (res.getCode() == 16002) {

                            //弹出付款失败提示
                            jumpCommonDialog(res.getCode(), "付款失败", "账户余额不足，请充值", "去充值");

                        } else if (res.getCode() == 16003) {

                            //很有可能，用户没有进行银行卡绑定
                            jumpCommonDialog(res.getCode(), "付款失败", "还未绑定银行卡，请绑卡", "去绑卡");

                        } else {
                            // Passing 0 rather than the server code keeps the confirm action from
                            // starting a recharge or a bank-card binding.
                            jumpCommonDialog(0, "付款失败", res.getMsg(), null);

                        }
                        return;
                    }


                    processBalanceSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure produces no message for the user, only this log entry and the
                // dismissed spinner.
                Log.e(TAG, "onFailure: " + t.getMessage());

                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }


    /**
     * The code given here is handed back to onSure and chooses the follow-up. 16002 opens
     * WalletRechargeActivity. 16003 calls finishAllActivityEMain and posts EventMessage 203 on the
     * default EventBus. Any other code does nothing here. A null commitTitle is passed for plain
     * failures.
     */
    private void jumpCommonDialog(final int code, final String title, String content, String commitTitle) {
        CommonDialog currencyDialog = new CommonDialog(this, code, title, content, commitTitle, new CommonDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(int code, String title) {
                if (code == 16002) {
                    //跳转到充值界面
                    Intent intent = new Intent(OrderSuccessActivity.this, WalletRechargeActivity.class);
                    OrderSuccessActivity.this.startActivity(intent);
                } else if (code == 16003) {
                    //通知我界面去绑定银行卡
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(203));
                }
            }
        });
        currencyDialog.show();
    }

    private void processBalanceSuccess() {
        // After a successful balance payment only the title and these two rows change; the pay
        // row, transfer row and zfb row keep their visibility.
        this.getMBinding().aosTvTitle.setText("付款成功");
        this.getMBinding().iowmRlShouLayout.setVisibility(View.GONE);
        this.getMBinding().iowmRlShouBalanceLayout.setVisibility(View.GONE);
    }
}
