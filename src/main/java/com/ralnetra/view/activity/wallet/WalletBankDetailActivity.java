/*
 * Shows one bound bank card and lets the user unbind it. initData reads the card id from the
 * intent and immediately requests the card details. The response restyles the card background,
 * loads the bank icon, masks the card number, toggles the quota text, and replaces the id with the
 * one the server returned. Unbinding sends whatever the id field holds at tap time. A shared
 * progress dialog is shown before each request and dismissed in both callbacks. A successful
 * unbind clears the cached bank info and closes the screen.
 */
package com.ralnetra.view.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBankInfoBinding;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBankDetailActivity extends BaseActivity<ActivityBankInfoBinding> {

    private static final String TAG = "WalletBankDetailActivity";
    public static final String EXTRA_ID = "EXTRA_ID";
    /**
     * One dialog instance is shared by both requests; it is created in initData before any request
     * starts.
     */
    private ProgressGifDialog progressGifDialog;

    /**
     * Card id taken from the intent, later overwritten by processBankInfoView with the id from the
     * server response.
     */
    private String id;

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra(EXTRA_ID);
        progressGifDialog = new ProgressGifDialog(this);
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getMBinding().abiTvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                execUnbindCard();
            }
        });

        // The detail request starts after the listeners are attached, so an unbind tap made before
        // the reply arrives sends the intent's id.
        execGetWalletBankInfo();

    }

    /**
     * Loads card details for the current id. A non-zero code shows the server message, an
     * unparsable body shows a fixed failure text, and exceptions are printed and show that text.
     */
    private void execGetWalletBankInfo() {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getWalletBankInfo(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The dialog is dismissed before the body is read so it closes even when
                    // reading or parsing throws.
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);

                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        // A second, typed parse of the same string extracts the card object once
                        // code 0 is confirmed.
                        ResponseData<WalletBankInfo> responseData1 = JSON.parseObject(json, new TypeReference<ResponseData<WalletBankInfo>>() {
                        });
                        WalletBankInfo data = responseData1.getData();
                        // Null data returns early inside processBankInfoView, leaving the layout's
                        // default contents.
                        processBankInfoView(data);
                    } else if (responseData != null) {
                        Toast.makeText(WalletBankDetailActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WalletBankDetailActivity.this, "获取钱包详情失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WalletBankDetailActivity.this, "获取钱包详情失败", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Only the dialog is dismissed; unlike the error paths in onResponse, no toast is
                // shown for a transport failure.
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    private void execUnbindCard() {

        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).unbindCard(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);

                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {

                        Toast.makeText(WalletBankDetailActivity.this, "解绑成功", Toast.LENGTH_LONG).show();
                        // Clearing the cache makes the wallet screen's withdraw and recharge
                        // buttons show the binding prompt again.
                        PersistentInMemory.getInstance().setWalletBankInfo(null);
                        finish();
                    } else if (responseData != null) {
                        Toast.makeText(WalletBankDetailActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WalletBankDetailActivity.this, "解绑失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WalletBankDetailActivity.this, "解绑失败", Toast.LENGTH_LONG).show();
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

    private void processBankInfoView(WalletBankInfo walletBankInfo) {
        if (walletBankInfo == null) {
            return;
        }
        // The server's id is kept so that a later unbind targets the card that was actually shown.
        this.id = walletBankInfo.getId();
        String background = walletBankInfo.getBackground();
        // The layout background must be a LayerDrawable holding a GradientDrawable layer with id
        // bill_bg, or these casts throw; Color.parseColor expects a colour string such as #RRGGBB
        // and throws IllegalArgumentException on anything it cannot parse.
        LayerDrawable layerDrawable = (LayerDrawable) getMBinding().abiRlLayout.getBackground();
        GradientDrawable billBg = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.bill_bg);
        billBg.setColor(Color.parseColor(background));

        // The whole layered background is replaced by the single recoloured layer, so any other
        // layers stop drawing.
        getMBinding().abiRlLayout.setBackground(billBg);
        // The icon loads only when bankIcon is present; otherwise the view keeps whatever image it
        // had.
        if (walletBankInfo.getBankIcon() != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(walletBankInfo.getBankIcon().getIcon2x())
                    .into(getMBinding().iwbIvIcon);
        }
        getMBinding().iwbTvTitle.setText(walletBankInfo.getBankName());
        String bankNo = walletBankInfo.getBankNo();

        // 只显示卡号后四位
        if (!TextUtils.isEmpty(bankNo)) {
            // Only the last four characters are kept; for example 6222021234567890 becomes 7890
            // and is shown as "****  7890".
            bankNo = bankNo.substring(bankNo.length()-4);

        }

        // An empty number skips the cut and is appended as is, so a null number is displayed as
        // "****  null".
        getMBinding().iwbTvBankNum.setText("****  " + bankNo);
        String quotaMessage = walletBankInfo.getQuotaMessage();
        // The quota line is hidden when its text is null or empty, and the text is set in both
        // cases.
        if (TextUtils.isEmpty(quotaMessage)) {
            getMBinding().iwbTvQuotaText.setVisibility(View.GONE);
        } else {
            getMBinding().iwbTvQuotaText.setVisibility(View.VISIBLE);
        }
        getMBinding().iwbTvQuotaText.setText(quotaMessage);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_info;
    }


}
