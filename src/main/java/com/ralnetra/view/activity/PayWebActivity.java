/*
 * Shows a recharge payment page in a WebView while polling the server for the result of the same
 * recharge. initData parses a WalletRechargeResp from the "dataJson" extra and shows a progress
 * dialog, which the page-finished callback dismisses. It then loads the recharge URL wrapped in a
 * redirect URL and fires the first result poll. Each later poll is posted on the shared Handler
 * 3000 ms after the previous response, until a terminal result, a network failure or destruction.
 * onDestroy clears every pending post, and the isDestroyed check drops a response that arrives
 * late.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.garlevel.base.util.ToastUtil;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.bean.RechargeResult;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.WalletRechargeResp;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.activity.wallet.WalletRechargeSuccessActivity;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWebPayBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayWebActivity extends BaseActivity<ActivityWebPayBinding> {
    private static final String TAG = "PayWebActivity";
    private WebView webView;
    private ProgressGifDialog progressGifDialog;
    private String dataJson;
    private WalletRechargeResp walletRechargeResp;
    /**
     * Incremented on each re-poll; its only reader is the log in the result-0 branch.
     */
    private int count = 0;
    /**
     * Created with the activity on the main thread, so its delayed polls run on the UI thread;
     * onDestroy removes them all.
     */
    Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_pay;
    }

    @Override
    public void initData() {
        dataJson = this.getIntent().getStringExtra("dataJson");
        // This object supplies the page URL, the out trade number sent by every poll and the
        // amount handed to the success screen.
        walletRechargeResp = new Gson().fromJson(dataJson, WalletRechargeResp.class);
        progressGifDialog = new ProgressGifDialog(this);
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        webView = getMBinding().awWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);  //显示放大缩小
        /**
         * 让网页内容适应屏幕宽度显示
         */
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Both shouldOverrideUrlLoading overloads return false, so every navigation, including
        // payment redirects, stays inside this WebView; only the String overload logs the URL.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.w(TAG, "shouldOverrideUrlLoading（）  url : " + url);

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.w(TAG, "onPageFinished（）  url : " + url);
                // Only the first finished page finds the dialog showing; later redirects and page
                // loads skip this.
                if (progressGifDialog != null && progressGifDialog.isShowing()) {
                    LogUtil.w(TAG, "onPageFinished（）  uprogressGifDialog!=null && progressGifDialog.isShowing() : " + url);
                    progressGifDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return false;
            }
        });

        //加载需要显示的网页
        try {
            // The recharge URL is percent-encoded as UTF-8 so that its own ?, = and & stay inside
            // the outer redirectUrl parameter; for example "a?b=1&c=2" becomes
            // "a%3Fb%3D1%26c%3D2".
            String redirectUrl = "https://www.payment.example/erp/pay/garlevel_redirect/?redirectUrl=" + URLEncoder.encode(walletRechargeResp.getRechargeUrl(), "UTF-8");
            webView.loadUrl(redirectUrl);
        } catch (UnsupportedEncodingException e) {
            // The catch exists only for the checked exception, since UTF-8 is a charset every Java
            // platform supports.
            e.printStackTrace();
        }

        // Polling starts at once and does not wait for the page, so the result can arrive while
        // the page is still loading.
        execRechargeResult();

    }

    /** Counts the poll and asks for the result again after 3000 ms. */
    private void pollAgain() {
        count++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                execRechargeResult();
            }
        }, 3000);
    }

    /**
     * Result 1 opens the success screen and 3 shows a failure toast; both end polling. Result 0,
     * or a response code other than 0, re-polls after 3000 ms. Any other result or missing data
     * ends polling without a message; an error status or a parse exception re-polls after 3000 ms.
     */
    private void execRechargeResult() {
        NetWorkManager
                .INSTANCE
                .getRetrofit()
                .create(ReceivingOrderService.class)
                .rechargeResult(walletRechargeResp.getOutTradeNo())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Removing handler posts in onDestroy does not stop a request already in
                        // flight, so this check keeps a late response from toasting or starting an
                        // activity.
                        if (isDestroyed()) return;
                        try {
                            // On a non-2xx status body() is null, so this line throws and the
                            // catch re-polls.
                            String string = response.body().string();
                            Log.w(TAG, "onResponse: " + string);

                            // The body is parsed twice: first untyped only to check the code, then
                            // as ResponseData<RechargeResult> to read the result.
                            ResponseData baseResponseData = JSON.parseObject(string, ResponseData.class);
                            if (baseResponseData != null && baseResponseData.getCode() == 0) {
                                ResponseData<RechargeResult> data = JSON.parseObject(string, new TypeReference<ResponseData<RechargeResult>>() {
                                });
                                if (data != null && data.getData() != null) {
                                    switch (data.getData().getResult()) {
                                        case 3://失败

                                            ToastUtil.showToast(PayWebActivity.this, "充值失败，请重试", 1);
                                            break;
                                        case 1:
                                            //成功
                                            Intent intent = new Intent(PayWebActivity.this, WalletRechargeSuccessActivity.class);
                                            // The recharge amount is shown on the success screen;
                                            // this activity is left open underneath it.
                                            intent.putExtra("EXTRA_BALANCE", walletRechargeResp.getAmount());
                                            startActivity(intent);
                                            break;
                                        case 0:
                                            count++;
                                            Log.e(TAG, "recharge times " + count);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    execRechargeResult();
                                                }
                                            }, 3000);
                                            break;
                                    }
                                }
                            } else {
                                pollAgain();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            pollAgain();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure dismisses the dialog but posts no further poll, so
                        // polling ends here.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null){
                            progressGifDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            // A null token removes every pending runnable and message on this handler, which ends
            // the poll loop.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
