/*
 * Lists the transaction history for one phone number, 50 orders per page, with pull-to-refresh and
 * load-more. onCreate reads the phone extra, builds the views in initView and loads page 1.
 * Refresh resets page to 1, load-more increments it, and both go through
 * execGetHistoryOrderByPhone. On page 1 the response replaces the adapter list and toggles the
 * empty view; later pages are appended, and a short page switches load-more off. The activity
 * registers with AppManager on create, and on destroy it cancels the stored call and deregisters.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.RecentTransactionsBean;
import com.ralnetra.response.RecentTransactionsRes;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.view.adapter.RecentTransactionsAdapter;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentTransactionsActivity extends AppCompatActivity {
    private static final String TAG = "RecentTransactionsActivity";
    /**
     * Callers must put the phone number under this key, because every history request sends it.
     */
    public static final String EXTRA_PHONE = "phone";
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    private RecentTransactionsAdapter recentTransactionsAdapter;
    /**
     * Pages are 1-based: page 1 replaces the list, any higher page appends to it, and a failed
     * higher page is decremented back.
     */
    private int page = 1;
    private String phone;
    private ProgressGifDialog progressGifDialog;
    /**
     * Only the most recent request is held here, so onDestroy can cancel only that one.
     */
    private Call<ResponseBody> historyCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy.
        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_recent_transactions);
        UltimateBarX.with(this)
                .transparent()
                .light(true)
                .applyStatusBar();
        progressGifDialog = new ProgressGifDialog(this);
        phone = this.getIntent().getStringExtra(EXTRA_PHONE);
        initView();
        execGetHistoryOrderByPhone();

    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.art_recyclerview);
        emptyView = findViewById(R.id.empty_data_layout);
        TextView emptyTextView = emptyView.findViewById(R.id.ed_tv_text);
        emptyTextView.setText("暂无交易记录~");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no list; the first successful page-1 response fills it through
        // setList.
        recentTransactionsAdapter = new RecentTransactionsAdapter(this, null);
        recyclerView.setAdapter(recentTransactionsAdapter);
        recentTransactionsAdapter.setOnItemClickListener(new RecentTransactionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RecentTransactionsBean recentTransactionsBean = recentTransactionsAdapter.getRecentTransactionsBean(position);
                Intent intent = new Intent(RecentTransactionsActivity.this, ReceivingOrderDetailsActivity.class);
                // A skipType of 0 opens the customer detail with orderId; any other value opens
                // the rider detail with riderOrderId. Both use the sell-goods list view type.
                if (recentTransactionsBean.getSkipType() == 0) {
                    intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_KH);
                    intent.putExtra("orderId", recentTransactionsBean.getOrderId());
                } else {
                    intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_QS);
                    intent.putExtra("orderId", recentTransactionsBean.getRiderOrderId());
                }
                intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_SELL_GOODS_LIST);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh must re-enable load-more, because a short page may have turned it off;
                // with page at 1 the response replaces the list instead of appending.
                page = 1;
                smartRefreshLayout.setEnableLoadMore(true);
                execGetHistoryOrderByPhone();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A failed load-more rolls this back, so the next load-more asks for the same
                // page again.
                page++;
                execGetHistoryOrderByPhone();
            }
        });
    }

    private void execGetHistoryOrderByPhone() {
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        // The dialog is shown for every request, including refresh and load-more, and each
        // callback dismisses it.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        historyCall = receivingOrderService
                .getHistoryOrderByPhone(50, phone, page);
        historyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Both indicators are stopped before the body is read, so they end
                            // even when reading or parsing throws.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                            String string = response.body().string();
                            Log.w(TAG, "onResponse: " + string);
                            ResponseData<RecentTransactionsRes> recentTransactionsResResponseData = JSON.parseObject(string, new TypeReference<ResponseData<RecentTransactionsRes>>() {
                            });
                            // A null data object or a null list leaves the adapter, the visibility
                            // and the load-more state unchanged.
                            if (recentTransactionsResResponseData != null && recentTransactionsResResponseData.getData() != null) {
                                RecentTransactionsRes recentTransactionsRes = recentTransactionsResResponseData.getData();
                                List<RecentTransactionsBean> list = recentTransactionsRes.getList();
                                if (list != null) {
                                    // An empty first page hides the refresh layout and shows the
                                    // empty view; a later non-empty first page shows the layout
                                    // again.
                                    if (page == 1) {
                                        if (list.size() == 0) {
                                            smartRefreshLayout.setVisibility(View.GONE);
                                            emptyView.setVisibility(View.VISIBLE);
                                        } else {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            emptyView.setVisibility(View.GONE);
                                        }
                                        recentTransactionsAdapter.setList(list);
                                    } else {
                                        // Appended pages leave the visibility alone, because only
                                        // page 1 decides whether the history is empty.
                                        recentTransactionsAdapter.addList(list);
                                    }
                                    // A short page is taken as the last one. For example, 37 items
                                    // on page 3 disable load-more. initView and refresh enable it.
                                    if (list.size() < 50) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                    // Called after both setList and addList so the RecyclerView
                                    // redraws with the new contents.
                                    recentTransactionsAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception ex) {
                            // Body or parse errors are logged and a failed load-more page is
                            // rolled back; the list and the views stay as they were.
                            Log.e(TAG, "onFailure: " + ex);
                            if (page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The cancel in onDestroy arrives here as a canceled call; returning skips
                        // touching views and the dialog of a destroyed activity.
                        if (call.isCanceled()) {
                            return;
                        }
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        // For example, a failed request for page 4 sets page back to 3, so the
                        // next load-more asks for page 4 again.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyCall != null) {
            // Cancelling stops the callback from updating views after the activity is gone.
            historyCall.cancel();
        }
        if (progressGifDialog != null) {
            // The dialog is dismissed here so that its window does not outlive the activity.
            progressGifDialog.dismiss();
        }
        AppManager.INSTANCE.finishActivity(this);
    }
}
