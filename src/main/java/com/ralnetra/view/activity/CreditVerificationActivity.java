/*
 * initData builds the Retrofit service, adapter and click handlers, then loads page 1. Both
 * requests parse the raw body with fastjson into ResponseData and treat code 0 with non-null data
 * as success. page holds the last page that loaded; "more" asks for page + 1, and onRestart
 * reloads page 1. The progress dialog covers only the points lookup, while the list loads
 * silently.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.bean.CreditVerificationInfo;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.UserJiFenResp;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.adapter.CreditVerificationAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityCreditVerificationBinding;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Points write-off: looks up a customer's points by phone number and opens DuiHuanJiFenActivity to
 * write some off; lists the write-offs made so far, a page at a time ("more" loads the next page).
 */
public class CreditVerificationActivity extends BaseActivity<ActivityCreditVerificationBinding> {
    private static final String TAG = "CreditVerificationActivity";
    /**
     * Page length sent to the server; a page that comes back shorter is taken as the last one and
     * hides "more".
     */
    private static final int PAGE_SIZE = 20;

    private ReceivingOrderService receivingOrderLService;
    private CreditVerificationAdapter adapter;
    private ProgressGifDialog progressGifDialog;
    /**
     * Changed only after a page has loaded, so a "more" request that fails asks for the same page
     * again on the next tap.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_verification;
    }

    @Override
    public void initData() {
        progressGifDialog = new ProgressGifDialog(this);
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        adapter = new CreditVerificationAdapter(this);
        getMBinding().acvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        getMBinding().acvRecyclerview.setAdapter(adapter);
        getMBinding().acvDuihuanCardview.setOnClickListener(v -> {
            String phone = getMBinding().acvEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showError("请输入用户手机号");
                return;
            }
            execGetUserJiFen(phone);
        });
        getMBinding().acvTvMore.setOnClickListener(v -> execGetRecordList(page + 1));
        getMBinding().aroIvBack.setOnClickListener(v -> finish());
        execGetRecordList(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a write-off: the list starts again with the newest.
        execGetRecordList(1);
    }

    private void showError(String msg) {
        getMBinding().acvTvErrorMsg.setText(msg);
        getMBinding().acvTvErrorMsg.setVisibility(View.VISIBLE);
    }

    private void execGetUserJiFen(String phone) {
        // Hides an earlier error so only this lookup's outcome shows.
        getMBinding().acvTvErrorMsg.setVisibility(View.GONE);
        progressGifDialog.show();
        receivingOrderLService.getUserJiFen(phone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so the dialog closes on every answer, including ones
                // that fail to parse.
                progressGifDialog.dismiss();
                try {
                    // A missing body makes string() throw; the catch turns that and any parse
                    // error into the generic error text.
                    ResponseData<UserJiFenResp> responseData = JSON.parseObject(response.body().string(),
                            new TypeReference<ResponseData<UserJiFenResp>>() {
                            });
                    // Only code 0 with data present opens the write-off screen, passing the user
                    // info as an extra; any other answer shows the server's msg.
                    if (responseData.getCode() == 0 && responseData.getData() != null) {
                        startActivity(new Intent(CreditVerificationActivity.this, DuiHuanJiFenActivity.class)
                                .putExtra(DuiHuanJiFenActivity.EXTRA_USER_INFO, responseData.getData()));
                    } else {
                        showError(responseData.getMsg());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Exception: " + e);
                    showError("查询失败，请重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressGifDialog.dismiss();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void execGetRecordList(int currentPage) {
        receivingOrderLService.getJiFenRecordList(currentPage, PAGE_SIZE).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseData<List<CreditVerificationInfo>> responseData = JSON.parseObject(response.body().string(),
                            new TypeReference<ResponseData<List<CreditVerificationInfo>>>() {
                            });
                    // A non-zero code or missing data leaves the rows, page and "more" as they
                    // were.
                    if (responseData.getCode() != 0 || responseData.getData() == null) {
                        return;
                    }
                    List<CreditVerificationInfo> rows = responseData.getData();
                    // Page 1 replaces the rows; later pages append. Example: 20 rows on page 1,
                    // then 7 on page 2, gives 27 rows, page 2, and "more" hidden since 7 < 20.
                    if (currentPage == 1) {
                        adapter.setList(rows);
                    } else {
                        adapter.addList(rows);
                    }
                    page = currentPage;
                    adapter.notifyDataSetChanged();
                    // Counts every row held, not just this page, so the empty view shows only when
                    // nothing at all is listed.
                    boolean empty = adapter.getItemCount() == 0;
                    getMBinding().emptyDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                    // A full last page keeps "more" visible; the next tap then brings an empty
                    // page, which hides it.
                    getMBinding().acvTvMore.setVisibility(rows.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    LogUtil.e(TAG, "Exception: " + e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
