/*
 * Shows a paged, filterable order list that is fetched through Retrofit, parsed with fastjson and
 * shown through a GoCarAdapter inside a SmartRefreshLayout. Pull-to-refresh, load-more and the
 * collection-status drop-down each adjust the shared page, isNotMore and showType fields and then
 * call execGetSellOrderList. Its callback replaces the list for page 1 and appends for later
 * pages. A failed or unparsable response rolls page back, so the next load-more asks for the same
 * page again. Tapping a row opens ReceivingOrderDetailsActivity with that order attached.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.ralnetra.dialog.popupwindow.IOnDismissListener;
import com.ralnetra.dialog.popupwindow.PopWindow;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.view.adapter.GoCarAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySellGoodsListBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上车订单列表
 */
public class GoCarListActivity extends BaseActivity<ActivitySellGoodsListBinding> implements GoCarAdapter.OnItemClickListener{

    private static final String TAG = "ActivitySellGoodsList";

    private ProgressGifDialog progressGifDialog;
    String riderId;
    /**
     * 1-based page number sent with each request; the refresh, load-more and filter handlers
     * change it and then start a fetch.
     */
    private int page;

    /**
     * Rebuilt on each showSelectMoney call; its positions are used directly as showType values.
     */
    private List<String> dataSelList;
    private GoCarAdapter goCarAdapter;
    /**
     * Drop-down from the latest showSelectMoney call, which its item click handler dismisses
     * through this field.
     */
    private PopWindow popWindow;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    String shopId,customerId;
    /**
     * Set once a response returns an empty list. It is cleared by pull-to-refresh and by filter
     * changes.
     */
    boolean isNotMore;

    int showType; // 0 全部 1 未收款 2 已收款
    int orderType;

    private ReceivingOrderService receivingOrderLService;



    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_goods_list;
    }

    @Override
    public void initData() {
        page = 1;
        progressGifDialog = new ProgressGifDialog(this);

        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        // The first request is sent before the list views and adapter are assigned below; this
        // works because Retrofit on Android delivers the callback on the main thread, after
        // initData has returned.
        execGetSellOrderList();
        recyclerView = getMBinding().aroRecycler;

        smartRefreshLayout = getMBinding().refreshLayout;
        // Starts with no items; the first successful response fills it through setList.
        goCarAdapter = new GoCarAdapter(this,null);
        goCarAdapter.setOnItemClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(goCarAdapter);

        smartRefreshLayout.setEnableLoadMore(true);

        getMBinding().textView.setText("上车订单列表");
        getMBinding().aroTvMaiShop.setVisibility(View.GONE);
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing isNotMore re-enables load-more after an earlier empty page.
                isNotMore = false;
                execGetSellOrderList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once a page has come back empty, further load-more gestures end at once without
                // advancing page or sending a request.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                page += 1;
                execGetSellOrderList();
            }
        });

        getMBinding().aroTvMoneyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the drop-down is open; the item click handler and the
                // dismiss listener in showSelectMoney turn it back down.
                setSelDrawablesRight(getMBinding().aroTvMoneyType, R.mipmap.slices_top);
                showSelectMoney(getMBinding().aroTvMoneyType);
            }


        });


        getMBinding().aroTvMaiName.setVisibility(View.GONE);


    }


    /**
     * Sets the given resource as the right compound drawable of view and clears the other sides,
     * with a 5 dp gap converted to pixels; view must not be null.
     */
    private void setSelDrawablesRight(TextView view, int intId) {
        Drawable drawableRight = getResources().getDrawable(intId);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5f));
        view.setCompoundDrawables(null, null, drawableRight, null);

    }

    public void showSelectMoney(final TextView view) {
        View v = View.inflate(this, R.layout.pop_list, null);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        dataSelList = new ArrayList<>();
        dataSelList.add("全部");
        dataSelList.add("未收款");
        dataSelList.add("已收款");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // pos is the index of the label now shown, or -1 when the text is empty or is not one of
        // the three labels, in which case the list scrolls to row 0.
        String s = view.getText().toString();
        int pos = -1;
        if (!TextUtils.isEmpty(s)) {
            pos = dataSelList.indexOf(s);
        }
        SelectItemAdapter adapter = new SelectItemAdapter(this, dataSelList, pos);

        adapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int potions) {
                // A new filter restarts paging: page goes back to 1 and isNotMore is cleared, and
                // showType is taken straight from the row, for example 已收款 at row 2 sends showType
                // 2.
                page = 1;
                isNotMore = false;
                showType = potions;
                popWindow.dismiss();
                String s = dataSelList.get(potions);
                getMBinding().aroTvMoneyType.setText(s);
                setSelDrawablesRight(getMBinding().aroTvMoneyType, R.mipmap.slices_bottom);
                execGetSellOrderList();
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(pos < 0 ? 0 : pos);

        popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(v)
                .show(view);

        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                setSelDrawablesRight(getMBinding().aroTvMoneyType, R.mipmap.slices_bottom);
            }
        });
    }

    /**
     * 获取上车订单列表
     */
    private void execGetSellOrderList() {
        // Shows the progress dialog only when it is not already visible, so overlapping requests
        // share one dialog.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        // Reads page, showType and customerId when the call is built, so callers update those
        // fields before calling.
        Call<ResponseBody> selOrderListData = receivingOrderLService.getGoCarOrderList(page, 50, 3, customerId, showType);

        selOrderListData.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog and both refresh indicators are stopped before parsing, so they
                    // end even if the parsing below throws.
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // A missing body or malformed JSON throws here and lands in the catch block,
                    // which rolls page back.
                    String str = response.body().string();
                    Log.w(TAG, "onResponse: " + str);
                    ResponseData<ReceivingOrderResultBean> result = JSON.parseObject(str,
                            new TypeReference<ResponseData<ReceivingOrderResultBean>>() {
                            });

                    if (result != null) {
                        ReceivingOrderResultBean orderlListData = result.getData();
                        if (orderlListData != null) {
                            // Page 1 replaces the adapter contents and switches between the list
                            // and the empty placeholder; later pages append, so an empty later
                            // page keeps what is already shown.
                            if (page == 1) {
                                if (orderlListData.getList().size() == 0) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    getMBinding().emptyDataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    getMBinding().emptyDataLayout.setVisibility(View.GONE);
                                }
                                goCarAdapter.setList(orderlListData.getList());
                            } else {
                                goCarAdapter.addList(orderlListData.getList());
                            }
                            goCarAdapter.notifyDataSetChanged();
                            // An empty page marks the end: if page 4 returns no items, page stays
                            // at 4 and the next load-more ends without asking for page 5.
                            if (orderlListData.getList() == null || orderlListData.getList().size() == 0) {
                                isNotMore = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes the load-more increment so that a retry requests the same page; page
                    // never drops below 1.
                    if (page > 1) {
                        page -= 1;
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Same rollback as for a parse failure: a failed load-more from page 2 to 3 leaves
                // page at 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page -= 1;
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
    public void onItemClick(ReceivingOrderBean item) {
        Intent intent  = new Intent(this, ReceivingOrderDetailsActivity.class);
        intent.putExtra("orderInfo",item);
        intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_SELL_GOODS_LIST);
        startActivity(intent);
    }
}
