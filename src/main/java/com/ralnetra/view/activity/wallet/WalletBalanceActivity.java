/*
 * Shows a wallet balance passed in by the launching intent, then refreshes it from the server each
 * time the screen resumes. The action button's label and behaviour depend on the rider type held
 * in PersistentInMemory. Type 0 hands payment to the main page through AppManager and an EventBus
 * message with code 202. Any other type leads to withdrawal, and the recharge area leads to
 * recharge. Both withdrawal and recharge first check for cached bank info and, when it is absent,
 * show a dialog that opens card binding instead.
 */
package com.ralnetra.view.activity.wallet;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.WalletBankInfo;
import com.ralnetra.response.WalletInfoResp;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletBalanceBinding;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBalanceActivity extends BaseActivity<ActivityWalletBalanceBinding> {

    private static final String TAG = "WalletBalanceActivity";
    /**
     * Intent keys for the launch extras read in initData; launching screens must use these exact
     * keys.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_BALANCE = "EXTRA_BALANCE";

    /**
     * Initial balance text from the intent, shown until execGetWalletInfo replaces it.
     */
    private String balance;
    private String id;

    @Override
    public void initData() {
        Intent intent = getIntent();
        balance = intent.getStringExtra(EXTRA_BALANCE);
        id = intent.getStringExtra(EXTRA_ID);
        // The caller's value is shown at once so the screen is not blank while the request started
        // in onResume runs; a missing extra sets null text.
        getMBinding().awbTvBalanceValue.setText(balance);
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMBinding().awbTvTitleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletBalanceActivity.this, WalletDetailsInfoActivity.class);
                startActivity(intent);
            }
        });
        // The label is chosen once here, 0 giving the payment text and any other value the
        // withdrawal text, while the click handler reads the rider type again at click time.
        String text = PersistentInMemory.getInstance().getPersonalInfoBean().getRiderType() == 0 ? "付款" : "提现";
        getMBinding().awbTvPayment.setText(text);
        getMBinding().awbTvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PersistentInMemory.getInstance().getPersonalInfoBean().getRiderType() == 0) {
                    // 关闭除主页外的页面，并通知主页处理付款
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(202));
                } else {
                    // Withdrawal requires a bound card, and the cached bank info is the only check
                    // made; no request is sent here.
                    WalletBankInfo walletBankInfo = PersistentInMemory.getInstance().getWalletBankInfo();
                    if (walletBankInfo == null) {
                        CurrencyDialog currencyDialog = new CurrencyDialog(WalletBalanceActivity.this, "暂未绑定银行卡，请先去绑定银行卡", new CurrencyDialog.IOnCurrencyClickListener() {
                            @Override
                            public void onSure() {
                                Intent intent = new Intent(WalletBalanceActivity.this, WalletBindingCardActivity.class);
                                startActivity(intent);
                            }
                        });
                        currencyDialog.show();
                    } else {
                        // Reuses the recharge screen with isWithdraw set to true, which separates
                        // this launch from the recharge button's launch below, where no flag is
                        // sent.
                        Intent intent = new Intent(WalletBalanceActivity.this, WalletRechargeActivity.class).putExtra("isWithdraw", true);
                        startActivity(intent);
                    }
                }
            }
        });
        getMBinding().awbFlRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same card check as withdrawal: a null cache shows the binding prompt, otherwise
                // recharge opens with no extras.
                WalletBankInfo walletBankInfo = PersistentInMemory.getInstance().getWalletBankInfo();
                if (walletBankInfo == null) {
                    CurrencyDialog currencyDialog = new CurrencyDialog(WalletBalanceActivity.this, "暂未绑定银行卡，请先去绑定银行卡", new CurrencyDialog.IOnCurrencyClickListener() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(WalletBalanceActivity.this, WalletBindingCardActivity.class);
                            startActivity(intent);
                        }
                    });
                    currencyDialog.show();
                } else {
                    Intent intent = new Intent(WalletBalanceActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up balance changes made on the recharge, withdrawal or
        // binding screens once the user comes back.
        execGetWalletInfo();
    }

    private void execGetWalletInfo() {

        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getWalletInfo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The body is read once into a string because reading consumes it, and that
                    // string is parsed twice below; a null body throws and ends in the catch
                    // block.
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);

                    // The first parse reads only the envelope to check for code 0 before the typed
                    // parse extracts the data.
                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        ResponseData<WalletInfoResp> infoRespResponseData = JSON.parseObject(json, new TypeReference<ResponseData<WalletInfoResp>>() {
                        });
                        WalletInfoResp data = infoRespResponseData.getData();
                        if (data != null) {
                            // Only the balance text changes; a non-zero code or null data leaves
                            // the previous value with no message to the user.
                            getMBinding().awbTvBalanceValue.setText(data.getAmount());
                        }
                    }

                } catch (Exception e) {
                    // Parse and IO errors are only printed, so the user sees the old balance.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures are only logged, and the balance stays as last shown.
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_balance;
    }


}
