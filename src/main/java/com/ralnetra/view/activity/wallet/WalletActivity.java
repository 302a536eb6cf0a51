/*
 * Shows the wallet balance and the bound bank cards, and links to the balance, card-binding and
 * card-detail screens. Every onResume fetches wallet info again. A successful result is stored in
 * walletInfoResp and handed to processData, which switches between the add-card prompt and the
 * card list. processBankItemView then rebuilds one row per card. The first card is also stored in
 * PersistentInMemory, and the balance click passes the amount from the last loaded result if there
 * is one.
 */
package com.ralnetra.view.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.WalletBankInfo;
import com.ralnetra.response.WalletInfoResp;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.widget.CircleImageView;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletBinding;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity<ActivityWalletBinding> {

    private static final String TAG = "WalletActivity";

    private ProgressGifDialog progressGifDialog;

    /**
     * Last fetched wallet data; it stays null until a fetch succeeds with data, and while null the
     * balance screen is opened without a balance extra.
     */
    private WalletInfoResp walletInfoResp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {

        progressGifDialog = new ProgressGifDialog(this);

        getMBinding().aroIvBack.setOnClickListener(v -> {
            finish();
        });

        getMBinding().awRlBalanceLayout.setOnClickListener(v -> {

            Intent intent = new Intent(WalletActivity.this, WalletBalanceActivity.class);

            if (walletInfoResp != null) {

                intent.putExtra("EXTRA_BALANCE", walletInfoResp.getAmount());
            }

            startActivity(intent);
        });

        getMBinding().awTvAddBank.setOnClickListener(v -> {

            jumpWalletBindingCardActivity();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        execGetWalletInfo();
    }

    private void jumpWalletBindingCardActivity() {

        Intent intent = new Intent(this, WalletBindingCardActivity.class);

        startActivity(intent);

    }


    private void execGetWalletInfo() {

        // Shown for each fetch and closed in both callbacks.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }

        // A new service instance is created for each fetch.
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        receivingOrderService.getWalletInfo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    if (progressGifDialog != null) {

                        progressGifDialog.dismiss();
                    }

                    // A non-2xx response yields a null body. The exception this causes goes to the
                    // catch, which shows the failure toast.
                    String result = response.body().string();

                    Log.w(TAG, "onResponse: " + result);

                    // The first untyped parse reads the code and message; the second, typed parse
                    // binds data to WalletInfoResp.
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);

                    if (responseData != null && responseData.getCode() == 0) {

                        ResponseData<WalletInfoResp> walletInfoRespResponseData = JSON.parseObject(result, new TypeReference<ResponseData<WalletInfoResp>>() {
                        });

                        // Assigned even when data is null; processData then returns at once and
                        // leaves the views from the previous load.
                        walletInfoResp = walletInfoRespResponseData.getData();

                        processData(walletInfoResp);

                    } else {

                        if (responseData != null) {
                            Toast.makeText(WalletActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(WalletActivity.this, "获取钱包详情失败", Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                    Toast.makeText(WalletActivity.this, "获取钱包详情失败", Toast.LENGTH_LONG).show();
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


    private void processData(WalletInfoResp walletInfoResp) {

        if (walletInfoResp == null) {
            return;
        }

        getMBinding().awBalanceValue.setText(walletInfoResp.getAmount());

        // A flag of 1 selects the card list; any other value shows the add-card prompt.
        if (walletInfoResp.getIsBankCard() == 1) {

            getMBinding().awTvAddBank.setVisibility(View.GONE);

            getMBinding().awTvBankTitle.setText("我的银行卡");

            getMBinding().awLlBankInfoLayout.setVisibility(View.VISIBLE);

            List<WalletBankInfo> bankInfos = walletInfoResp.getBankList();

            if (bankInfos != null && !bankInfos.isEmpty()) {

                // Only the first card is cached, and only when the list is non-empty.
                PersistentInMemory.getInstance().setWalletBankInfo(bankInfos.get(0));

                processBankItemView(bankInfos);

            }


        } else {

            getMBinding().awTvAddBank.setVisibility(View.VISIBLE);

            getMBinding().awLlBankInfoLayout.setVisibility(View.GONE);

            getMBinding().awTvBankTitle.setText("银行卡");

            getMBinding().awRlAddBankLayout.setOnClickListener(v -> {

            });

        }


    }

    private void processBankItemView(List<WalletBankInfo> bankInfos) {

        // Clearing first keeps rows from piling up, because this runs again on every resume.
        getMBinding().awLlBankInfoLayout.removeAllViews();

        for (int i = 0; i < bankInfos.size(); i++) {

            WalletBankInfo walletBankInfo = bankInfos.get(i);

            if (walletBankInfo != null) {

                String background = walletBankInfo.getBackground();

                // Inflating with a null parent means the layout params of the row's root are not
                // applied.
                View bankView = LayoutInflater.from(this).inflate(R.layout.item_bank_info, null);

                RelativeLayout relativeLayout = bankView.findViewById(R.id.ibi_layout);

                // mutate gives this row its own drawable state, so recolouring one card does not
                // change the others that share the resource.
                LayerDrawable layerDrawable = (LayerDrawable) relativeLayout.getBackground().mutate();

                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.bill_bg);


                // Expects a colour string such as "#RRGGBB". A missing value keeps the layer's own
                // colour. A malformed value throws, and because this runs inside onResponse's try,
                // rows not yet added are skipped.
                if (!TextUtils.isEmpty(background)) {
                    gradientDrawable.setColor(Color.parseColor(background));
                }

                // The background becomes the single gradient layer taken from the layer list, not
                // the whole layer list.
                relativeLayout.setBackground(gradientDrawable);

                CircleImageView circleImageView = bankView.findViewById(R.id.iwb_iv_icon);

                TextView textView = bankView.findViewById(R.id.iwb_tv_title);

                TextView textViewQuota = bankView.findViewById(R.id.iwb_tv_quota_text);

                TextView textViewBankNum = bankView.findViewById(R.id.iwb_tv_bank_num);

                if (walletBankInfo.getBankIcon() != null) {
                    Glide.with(this).asBitmap().load(walletBankInfo.getBankIcon().getIcon2x()).into(circleImageView);
                }

                textView.setText(walletBankInfo.getBankName());

                String bankNo = walletBankInfo.getBankNo();

                // Show only the last four digits of the card number
                if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {

                    bankNo = bankNo.substring(bankNo.length() - 4);
                }

                // For example "6222000011112222" shows as "****  2222"; a number of four or fewer
                // characters is shown whole after the mask.
                textViewBankNum.setText("****  " + bankNo);

                String quotaMessage = walletBankInfo.getQuotaMessage();

                if (TextUtils.isEmpty(quotaMessage)) {

                    textViewQuota.setVisibility(View.GONE);
                } else {

                    textViewQuota.setVisibility(View.VISIBLE);
                }

                // The text is set even when the view is hidden, so a later visibility change would
                // show the right message.
                textViewQuota.setText(quotaMessage);


                getMBinding().awLlBankInfoLayout.addView(bankView);

                // The tag holds the card id for the click handler. A null id makes the click do
                // nothing, and any other value is passed on as its string form.
                relativeLayout.setTag(walletBankInfo.getId());

                relativeLayout.setOnClickListener(v -> {

                    Object object = v.getTag();

                    if (object != null) {

                        String id = String.valueOf(object);


                        Intent intent = new Intent(WalletActivity.this, WalletBankDetailActivity.class);

                        intent.putExtra("EXTRA_ID", id);

                        startActivity(intent);

                    }

                });
            }
        }
    }

}
