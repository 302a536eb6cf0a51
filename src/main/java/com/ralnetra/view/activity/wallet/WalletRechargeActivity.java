/*
 * Drives one screen that either tops up or withdraws a wallet balance against a single bank card,
 * switching its labels and buttons on the boolean extra "isWithdraw". The card comes from
 * PersistentInMemory or, when that is null, from the first entry of the bank list fetched by
 * execGetWalletInfo, which caches it and redraws the card view. A top-up posts amount and card id,
 * then passes the server's recharge data, with the typed amount set on it, as JSON to
 * PayWebActivity. A withdrawal first requests a code and shows a code dialog; only once the code
 * input is full does it post amount, card id and code, then open the success screen with type 1.
 */
package com.ralnetra.view.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garlevel.base.OnResultListener;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.WalletRechargeReq;
import com.ralnetra.request.WalletWithdrawReq;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.WalletBankInfo;
import com.ralnetra.response.WalletInfoResp;
import com.ralnetra.response.WalletRechargeResp;
import com.ralnetra.utils.BoxDialog;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.PayWebActivity;
import com.ralnetra.view.activity.WebActivity;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.widget.CodeInputView;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletRechargeBinding;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRechargeActivity extends BaseActivity<ActivityWalletRechargeBinding> {
    private static final String TAG = "WalletRechargeActivity";
    /**
     * Read once from the intent in initData; true switches to the withdraw texts and button, false
     * keeps the recharge defaults from the layout.
     */
    private boolean isWithdraw = false;
    private ProgressGifDialog progressGifDialog;
    /**
     * Holds the code dialog last built by showCodeDialog; both the close icon and the full-input
     * handler dismiss this instance.
     */
    private BoxDialog boxDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    /**
     * Card used by both requests; both buttons refuse to send while it is null, and
     * execGetWalletInfo fills it in asynchronously.
     */
    private WalletBankInfo walletBankInfo;

    @Override
    public void initData() {
        isWithdraw = getIntent().getBooleanExtra("isWithdraw",false);
        getMBinding().tvTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        getMBinding().tvTips.getPaint().setAntiAlias(true);//抗锯齿
        // Only the withdraw case changes the layout; which of the two buttons is visible decides
        // whether a tap leads to execRechargeWallet or to execGetWithdrawCode.
        if (isWithdraw) {
            getMBinding().textView.setText("提现");
            getMBinding().awrTvRecharge.setText("提现");
            getMBinding().tvTints.setVisibility(View.VISIBLE);
            getMBinding().tvTextTitle.setText("提现金额");
            getMBinding().awrTvRecharge.setVisibility(View.GONE);
            getMBinding().awrTvWithdraw.setVisibility(View.VISIBLE);
            getMBinding().tvTips.setVisibility(View.GONE);
        }
        progressGifDialog = new ProgressGifDialog(this);
        walletBankInfo = PersistentInMemory.getInstance().getWalletBankInfo();

        getMBinding().tvTips.setOnClickListener(view -> {
            if (PersistentInMemory.getInstance().getConfigInfo() != null){
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", PersistentInMemory.getInstance().getConfigInfo().getBankLimitDetailH5())
                        .putExtra("title","充值限额说明"));
            }
        });

        getMBinding().aroIvBack.setOnClickListener(view -> {
            finish();
        });
        getMBinding().awrTvRecharge.setOnClickListener(v -> {
            // Only emptiness is checked; the raw text is sent as the amount string without being
            // parsed, so any format check rests with the server.
            if (TextUtils.isEmpty(getMBinding().awrEtMoney.getText().toString())) {
                Toast.makeText(this, "请输入金额", Toast.LENGTH_LONG).show();
                return;
            }
            // This guard is what lets execRechargeWallet read walletBankInfo.getId() without a
            // null check.
            if(walletBankInfo ==null){
                Toast.makeText(this, "银行卡为空，请退出再进入充值", Toast.LENGTH_LONG).show();
                return;
            }
            execRechargeWallet();
        });
        getMBinding().awrTvWithdraw.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMBinding().awrEtMoney.getText().toString())) {
                Toast.makeText(this, "请输入金额", Toast.LENGTH_LONG).show();
                return;
            }
            if(walletBankInfo ==null){
                Toast.makeText(this, "银行卡为空，请退出再进入充值", Toast.LENGTH_LONG).show();
                return;
            }
            // A code is requested first; the withdrawal itself only starts from the code dialog,
            // which opens only when the server answers with code 0.
            execGetWithdrawCode();
        });
        getMBinding().awrTvSymbol.setText(CommonUtils.getMoneySymbol());
        // Draws the cached card at once if there is one; with none, processBankInfoView returns
        // early and the fetch below redraws it on success.
        processBankInfoView();
        if (walletBankInfo==null){
            execGetWalletInfo();
        }
        // Phone-state permission is asked for on every entry until granted; nothing here waits for
        // the answer before the buttons work.
        if(!PermissionManager.hasPhoneStatePermissions(this)){
            PermissionManager.requestPhoneStatePermissions(this);
        }

    }

    private void showCodeDialog(){
        // Reset for each new dialog so its full-input callback can fire once; without this a
        // second withdraw attempt on the same screen would never send.
        isHaveCode = false;
        View codeView = LayoutInflater.from(this).inflate(R.layout.dialog_ver_code,null,false);
        ImageView ivClose = codeView.findViewById(R.id.iv_close);
        CodeInputView codeInputView = codeView.findViewById(R.id.codeInputView);
        ivClose.setOnClickListener(v -> {
            boxDialog.dismiss();
        });
        codeInputView.setOnFullListener(new CodeInputView.OnFullListener() {
            @Override
            public void OnFull(String inputCode) {
                // The input view may report full more than once, so this flag limits one code to
                // at most one withdraw request.
                if (!isHaveCode) {
                    isHaveCode = true;
                    execWithdrawWallet(inputCode);
                    boxDialog.dismiss();
                }
            }
        });
        boxDialog = new BoxDialog(this, codeView, BoxDialog.LocationView.CENTER);
        boxDialog.setCancelable(true);
        // Back cancels but an outside tap does not, so a stray touch does not throw away a
        // half-typed code.
        boxDialog.setCanceledOnTouchOutside(false);
        boxDialog.show();
    }

    /**
     * Shared only by showCodeDialog, which clears it, and the full-input callback, which sets it.
     */
    boolean isHaveCode = false;
  private void execGetWalletInfo() {
    ReceivingOrderService service =
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
    Call<ResponseBody> responseBodyCall = service.getWalletInfo();
    responseBodyCall.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              String s = response.body().string();
              Log.w(TAG, "onResponse: " + s);
              // Parsed twice: first untyped just to read the code, then with a TypeReference so
              // data becomes a WalletInfoResp; only code 0 reaches the second parse.
              ResponseData responseData = JSON.parseObject(s, ResponseData.class);
              if (responseData != null && responseData.getCode() == 0) {
                ResponseData<WalletInfoResp> walletInfoReqResponseData = JSON.parseObject(s,new TypeReference<ResponseData<WalletInfoResp>>(){});
                WalletInfoResp data = walletInfoReqResponseData.getData();
                if(data != null){
                    //钱包信息暂时不管，取收款信息银行信息
                    List<WalletBankInfo> bankList = data.getBankList();
                    if(bankList !=null && !bankList.isEmpty()){
                        // Only the first card is used; a null or empty list leaves walletBankInfo
                        // null, so the buttons keep showing the empty-card toast.
                        walletBankInfo = bankList.get(0);
                        PersistentInMemory.getInstance().setWalletBankInfo(walletBankInfo);
                        processBankInfoView();
                    }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure is only logged, with no toast, so the screen simply stays without
            // a card.
            Log.e(TAG, "onFailure: " + t.getMessage());
          }
        });
  }

  // 充值
  private void execRechargeWallet() {
    if (progressGifDialog != null) {
      progressGifDialog.show();
    }
    ReceivingOrderService service =
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
    WalletRechargeReq walletRechargeReq = new WalletRechargeReq();
    // The edit text goes out exactly as typed, e.g. "100.50" is sent as that string.
    walletRechargeReq.setAmount(getMBinding().awrEtMoney.getText().toString());
    walletRechargeReq.setCardId(walletBankInfo.getId());
    Call<ResponseBody> getBankListCall = service.rechargeWallet(walletRechargeReq);
    getBankListCall.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              // Dismissed before any branch so the loader closes on every server reply, including
              // the empty-body case.
              if (progressGifDialog != null) {
                progressGifDialog.dismiss();
              }
              if (response.body() == null) {
                Toast.makeText(WalletRechargeActivity.this, "充值失败", Toast.LENGTH_LONG)
                        .show();
                return;
              }
              String s = response.body().string();
              Log.w(TAG, "onResponse: " + s);
              ResponseData responseData = JSON.parseObject(s, ResponseData.class);
              if (responseData != null && responseData.getCode() == 0) {
                ResponseData<WalletRechargeResp> resp =
                    JSON.parseObject(s, new TypeReference<ResponseData<WalletRechargeResp>>() {});
                if (resp!= null && resp.getData() != null) {
                  // The typed amount is stamped onto the server data before Gson serialises it, so
                  // the payment page gets amount and server fields together in one JSON string
                  // under "dataJson".
                  resp.getData().setAmount(getMBinding().awrEtMoney.getText().toString());
                  String dataJson = new Gson().toJson(resp.getData());
                  startActivity(new Intent(WalletRechargeActivity.this,PayWebActivity.class)
                          .putExtra("dataJson",dataJson));
                }
              } else if(responseData != null){
                Toast.makeText(WalletRechargeActivity.this, responseData.getMsg(), Toast.LENGTH_LONG)
                        .show();
              }else {
                Toast.makeText(WalletRechargeActivity.this, "充值失败", Toast.LENGTH_LONG)
                        .show();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.e(TAG, "onFailure: " + t.getMessage());
            // Transport failures close the loader and only log, without any toast.
            if (progressGifDialog != null) {
              progressGifDialog.dismiss();
            }
          }
        });
  }

  // 提现
  private void execWithdrawWallet(String inputCode) {
    if (progressGifDialog != null) {
      progressGifDialog.show();
    }
    ReceivingOrderService service =
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
    WalletWithdrawReq walletWithdrawReq = new WalletWithdrawReq();
    walletWithdrawReq.setAmount(getMBinding().awrEtMoney.getText().toString());
    // Relies on the withdraw button having checked walletBankInfo before the code was requested;
    // the fetch path only ever sets it to a non-null card.
    walletWithdrawReq.setCardId(walletBankInfo.getId());
    walletWithdrawReq.setCode(inputCode);
    Call<ResponseBody> call = service.withdrawWallet(walletWithdrawReq);
    call.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              if (progressGifDialog != null) {
                progressGifDialog.dismiss();
              }
              if (response.body() == null) {
                Toast.makeText(WalletRechargeActivity.this, "提现失败", Toast.LENGTH_LONG)
                        .show();
                return;
              }
              String s = response.body().string();
              Log.w(TAG, "onResponse: " + s);
              ResponseData responseData = JSON.parseObject(s, ResponseData.class);
              if (responseData != null && responseData.getCode() == 0) {
                Intent intent = new Intent(WalletRechargeActivity.this, WalletRechargeSuccessActivity.class);
                // Type 1 makes the success screen show the withdraw-pending text and hide its
                // payment button.
                intent.putExtra("type", 1);
                intent.putExtra(WalletRechargeSuccessActivity.EXTRA_BALANCE, getMBinding().awrEtMoney.getText().toString());
                startActivity(intent);
                // Finishing removes the filled-in form, so going back from the success screen does
                // not land on it again.
                finish();
              } else if(responseData != null){
                Toast.makeText(WalletRechargeActivity.this, responseData.getMsg(), Toast.LENGTH_LONG)
                        .show();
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

  // 验证码
  private void execGetWithdrawCode() {
    if (progressGifDialog != null) {
      progressGifDialog.show();
    }
    ReceivingOrderService service =
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
    Call<ResponseBody> call = service.getWithdrawCode();
    call.enqueue(
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              if (progressGifDialog != null) {
                progressGifDialog.dismiss();
              }
              String s = response.body().string();
              Log.w(TAG, "onResponse: " + s);
              ResponseData responseData = JSON.parseObject(s, ResponseData.class);
              // Only code 0 opens the code dialog; any other code just closes the loader, with no
              // message.
              if (responseData != null && responseData.getCode() == 0) {
                showCodeDialog();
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
     * A "ret_code" equal to "0000" leads to jumpRechargeSuccess; any other code shows "ret_msg" in
     * a CurrencyDialog, but only when that message is non-empty, and a null result does nothing.
     */
    OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject resultJson) {

            try {
                Log.w(TAG, JSON.toJSONString(resultJson) + "");
                if (resultJson != null) {
                    String ret_code = resultJson.getString("ret_code");
                    // 得到回调结果码
                    if ("0000".equals(ret_code)) {// 支付成功的回调
                        // 支付成功
                        jumpRechargeSuccess();
                    } else {// 支付失败的回调
                        // 支付失败
                        String ret_msg = resultJson.getString("ret_msg"); //失败信息
                        if (!TextUtils.isEmpty(ret_msg)) {
                            new CurrencyDialog(WalletRechargeActivity.this, ret_msg, null).show();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Sends no "type" extra, so the success screen keeps its default type 0 and the recharge
     * layout.
     */
    private void jumpRechargeSuccess() {
        Intent intent = new Intent(this, WalletRechargeSuccessActivity.class);
        intent.putExtra(WalletRechargeSuccessActivity.EXTRA_BALANCE, getMBinding().awrEtMoney.getText().toString());
        startActivity(intent);
        finish();
    }

    private void processBankInfoView(){
        if(walletBankInfo == null){
            return;
        }
        String bankColor = walletBankInfo.getBackground();
        // The layout background must be a LayerDrawable holding a GradientDrawable layer with id
        // bill_bg; only that layer is recoloured, from the colour string in the card's background
        // field.
        GradientDrawable iWantDraw = (GradientDrawable) ((LayerDrawable) getMBinding().ibiLayout.getBackground())
                .findDrawableByLayerId(R.id.bill_bg);
        iWantDraw.setColor(Color.parseColor(bankColor));
        // The view's background is replaced by that single gradient layer, so the other layers of
        // the original LayerDrawable are no longer drawn.
        getMBinding().ibiLayout.setBackground(iWantDraw);
        if(walletBankInfo.getBankIcon() != null){
            // 银行卡图标
            Glide.with(this)
                    .asBitmap()
                    .load(walletBankInfo.getBankIcon().getIcon2x())
                    .into(getMBinding().iwbIvIcon);
        }
        getMBinding().iwbTvTitle.setText(walletBankInfo.getBankName());
        String bankNo = walletBankInfo.getBankNo();
        if (!TextUtils.isEmpty(bankNo)){
            // Keeps the last four digits, e.g. "1234567890123456" becomes "3456", shown after the
            // masked stars.
            bankNo = bankNo.substring(bankNo.length() - 4);
        }
        getMBinding().iwbTvBankNum.setText("****  " + bankNo);
        String quotaText = walletBankInfo.getQuotaMessage();
        // The text is set in both cases, so an empty quota message leaves the line hidden and
        // holding empty text.
        if(TextUtils.isEmpty(quotaText)){
            getMBinding().iwbTvQuotaText.setVisibility(View.GONE);
        }else{
            getMBinding().iwbTvQuotaText.setVisibility(View.VISIBLE);
        }
        getMBinding().iwbTvQuotaText.setText(quotaText);
    }
}
