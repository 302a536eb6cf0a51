/*
 * Shows the wallet's transaction history as a paged list with pull-to-refresh and load-more. Each
 * request asks for the current page with a size of 20; page 1 replaces the adapter's list and
 * chooses between the list and an empty-state view, while later pages append. A page shorter than
 * 20 sets isNotMore, after which load-more only closes its indicator, and a failed request steps
 * page back so the same page is asked for next time. Refresh resets both page and isNotMore before
 * reloading.
 */
package com.ralnetra.view.activity.wallet;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.WalletDetailsInfoResp;
import com.ralnetra.view.adapter.WalletHistoryRecordAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.base.WalletDetailsInfo;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletDetailsInfoBinding;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 钱包中心明细
 * */
public class WalletDetailsInfoActivity extends BaseActivity<ActivityWalletDetailsInfoBinding> {
    private static final String TAG = "WalletDetailsInfoActivity";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private WalletHistoryRecordAdapter walletHistoryRecordAdapter;
    private ProgressGifDialog progressGifDialog;
    /**
     * 1-based page for the next request; raised before a load-more request and lowered again when
     * that request fails.
     */
    private int page;
    /**
     * True once a page came back with fewer than 20 items; only a refresh clears it.
     */
    private boolean isNotMore;

    @Override
    public void initData() {
        progressGifDialog = new ProgressGifDialog(WalletDetailsInfoActivity.this);

        page = 1;
        ((TextView)getMBinding().emptyDataLayout.findViewById(R.id.ed_tv_text)).setText("暂无交易记录~");
        recyclerView = getMBinding().awdiRecyclerview;
        smartRefreshLayout = getMBinding().refreshLayout;
        smartRefreshLayout.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        walletHistoryRecordAdapter = new WalletHistoryRecordAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(walletHistoryRecordAdapter);

        // 返回
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isNotMore = false;
                execGetWalletDetailsInfoList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Still finishes load-more so the footer indicator does not keep spinning.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // Example: after page 1 returns 20 items this asks for page 2; if that fails,
                    // page drops back to 1 and the next pull asks for 2 again.
                    ++ page;
                    execGetWalletDetailsInfoList();
                }
            }
        });

        execGetWalletDetailsInfoList();
    }

    private void execGetWalletDetailsInfoList() {
        if (null != progressGifDialog) {
            progressGifDialog.show();
        }
        // A new service instance is made for each call; 20 is the page size that the size checks
        // below compare against.
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getWalletDetailsInfoList(page, 20).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // Both indicators are closed on every response, whichever gesture started it,
                    // before any parsing that might throw.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);
                    ResponseData responseData = JSON.parseObject(json, ResponseData.class);
                    if (responseData == null || responseData.getCode() != 0) {
                        if (responseData != null) {
                            Toast.makeText(WalletDetailsInfoActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WalletDetailsInfoActivity.this, "获取钱包明细失败", Toast.LENGTH_LONG).show();
                        }
                        // Page 1 is never lowered, so page stays at least 1.
                        if (page > 1) {
                            -- page;
                        }
                        return;
                    }
                    // Second parse of the same JSON, typed so getData returns a
                    // WalletDetailsInfoResp; a missing data object or list throws and lands in the
                    // catch below.
                    ResponseData<WalletDetailsInfoResp> walletDetailsInfoRespResponseData = JSON.parseObject(json, new TypeReference<ResponseData<WalletDetailsInfoResp>>() {
                    });
                    WalletDetailsInfoResp walletDetailsInfoResp = walletDetailsInfoRespResponseData.getData();
                    List<WalletDetailsInfo> walletDetailsInfoList = walletDetailsInfoResp.getList();
                    if (page == 1) {
                        if (walletDetailsInfoList.size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            getMBinding().emptyDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            getMBinding().emptyDataLayout.setVisibility(View.GONE);
                        }
                        // A first page shorter than 20 turns off both load-more and refresh here;
                        // a later short page only sets isNotMore below.
                        if (walletDetailsInfoList.size() < 20) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            smartRefreshLayout.setEnableRefresh(false);
                        }
                        walletHistoryRecordAdapter.setList(walletDetailsInfoList);
                    } else {
                        walletHistoryRecordAdapter.addList(walletDetailsInfoList);
                    }
                    if (walletDetailsInfoList.size() < 20) {
                        isNotMore = true;
                    }
                    // Redraws the whole list after it was either replaced or appended.
                    walletHistoryRecordAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same rollback as the error-code path, so a page that failed to parse is
                    // requested again.
                    if (page > 1) {
                        -- page;
                    }
                    Toast.makeText(WalletDetailsInfoActivity.this, "获取钱包明细失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // A network failure rolls the page back and closes the indicators but shows no
                // message.
                if (page > 1) {
                    -- page;
                }
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_details_info;
    }
}
