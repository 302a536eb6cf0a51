/*
 * Lists orders 50 per page and lets the user open, confirm, appeal, edit, sort or sell each one.
 * initData registers with EventBus, wires the RecyclerView, adapter and refresh layout, then loads
 * page 1. Pull-to-refresh and an EventRefreshSortBean both restart at page 1. Load-more advances
 * one page until an empty page sets isNotMore. page and isNotMore are shared with the network
 * callbacks, which use requestPage to drop stale replies. Row actions start another activity or
 * open a dialog whose confirm sends a request and then updates that row's status in place.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.ShenSuDialog;
import com.ralnetra.model.bean.EventRefreshSortBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.AppealReq;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.view.adapter.ZhongZhuanAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityZhongZhuanGoodsListBinding;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 中转订单（接受中转订单）
public class ZhongZhuanGoodsListActivity extends BaseActivity<ActivityZhongZhuanGoodsListBinding> implements ZhongZhuanAdapter.OnItemClickListener {

    private static final String TAG = "ActivitySellGoodsList";

    private ProgressGifDialog progressGifDialog; //加载框

    /**
     * Built once in initData and used by all three requests.
     */
    private ReceivingOrderService receivingOrderLService;

    RecyclerView recyclerView;

    SmartRefreshLayout smartRefreshLayout;

    /**
     * 1-based number of the last page requested. Refresh and the event reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int page; // 当前页数

    private ZhongZhuanAdapter zhongZhuanAdapter;

    /**
     * Set only when a page comes back with an empty or null list. While it is true, load-more just
     * stops the spinner and sends no request.
     */
    private boolean isNotMore; // 是否没有更多


    @Override
    public int getLayoutId() {
        return R.layout.activity_zhong_zhuan_goods_list;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEventMessage only runs while the
        // activity exists.
        EventBus.getDefault().register(this);
        page = 1;
        progressGifDialog = new ProgressGifDialog(this);

        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        recyclerView = getMBinding().aroRecycler;
        smartRefreshLayout = getMBinding().refreshLayout;

        // Starts with a null list; the first reply fills it through setList.
        zhongZhuanAdapter = new ZhongZhuanAdapter(this, null);
        zhongZhuanAdapter.setOnItemClickListener(this);

        //默认为Vertical，如需要Horizontal需要设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(zhongZhuanAdapter);

        //开启上拉加载更多
        smartRefreshLayout.setEnableLoadMore(true);

        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from page 1 and clears isNotMore, so load-more works again after the
                // list had run out.
                page = 1;
                isNotMore = false;
                execGetZhongZhuanList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 3 came back empty, another pull only ends the spinner.
                // Otherwise page goes from 3 to 4 before the request is sent.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    page = page + 1;
                    execGetZhongZhuanList();
                }
            }
        });


        execGetZhongZhuanList();
    }


    /**
     * Another screen posts this event to make the list reload from page 1. It runs on the main
     * thread because the reload touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventRefreshSortBean EventRefreshSortBean) {
        //执行具体的操作
        page = 1;
        isNotMore = false;
        execGetZhongZhuanList();
    }


    /**
     * [骑手]获取中转订单列表
     */
    private void execGetZhongZhuanList() {
        // All requests share one dialog. The isShowing check avoids showing it a second time while
        // another request is still running.
        if (progressGifDialog != null) {
            if (!progressGifDialog.isShowing()) {
                progressGifDialog.show();
            }
        }
        // The page this request was sent for, kept so the reply can be compared with page when it
        // arrives.
        final int requestPage = page;
        receivingOrderLService.getZhongZhuanList(requestPage, 50)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                            // Both indicators are stopped on every reply, even one that is dropped
                            // next, so the list never stays stuck in a loading state.
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                            // Example: load-more sends page 2, then a refresh sets page back to 1.
                            // The page 2 reply arrives with requestPage 2 and page 1 and is
                            // ignored, so old rows are not appended to the fresh list.
                            if (requestPage != page) {
                                return;
                            }
                            // With a non-2xx status Retrofit gives a null body. That case and any
                            // parse error fall through to the catch, which leaves the list as it
                            // was.
                            String result = response.body().string();
                            Log.w(TAG, "onResponse: " + result);

                            ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(result, new TypeReference<ResponseData<ReceivingOrderResultBean>>() {
                            });
                            if (responseData != null) {
                                ReceivingOrderResultBean receivingOrderResultBean = responseData.getData();
                                if (receivingOrderResultBean != null) {
                                    // Page 1 replaces the whole list and chooses between showing
                                    // the list and showing the empty view. Later pages are
                                    // appended.
                                    if (page == 1) {// 第一页
                                        if (receivingOrderResultBean.getList().size() == 0) {
                                            smartRefreshLayout.setVisibility(View.GONE);
                                            getMBinding().emptyDataLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            getMBinding().emptyDataLayout.setVisibility(View.GONE);
                                        }
                                        zhongZhuanAdapter.setList(receivingOrderResultBean.getList());
                                    } else {
                                        //将下一页的数据 加入
                                        zhongZhuanAdapter.addList(receivingOrderResultBean.getList());
                                    }

                                    // Only an empty or null list ends paging. Example: a page of
                                    // 30 rows still lets load-more request the next page, and
                                    // paging stops only when that page is empty.
                                    if (receivingOrderResultBean.getList() == null || receivingOrderResultBean.getList().size() == 0) {
                                        isNotMore = true;
                                    }
                                    // Both setList and addList are followed by a full redraw here.
                                    zhongZhuanAdapter.notifyDataSetChanged();
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the dialog and indicators are stopped and a failed
                        // load-more gives its page back. The user gets no message.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        // Example: load-more moved page from 2 to 3 and the page 3 request failed.
                        // page goes back to 2, so the next pull requests page 3 again. A failed
                        // page 1, or a failure for a page that is no longer current, leaves page
                        // unchanged.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                    }
                });
    }


    /**
     * [骑手]中转确定
     */
    private void execSetZhongZhuanSure(String orderId) {
        if (progressGifDialog != null) {
            if (!progressGifDialog.isShowing()) {
                progressGifDialog.show();
            }
        }
        // AppealReq carries only the order id here; the reason stays unset.
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        receivingOrderLService.setZhongZhuanSure(appealReq)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                            String result = response.body().string();
                            Log.w(TAG, "onResponse: " + result);

                            ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                            });
                            // Code 0 counts as success. Any other code shows the server's message,
                            // and a null parse result shows the fixed failure text.
                            if (responseData != null && responseData.getCode() == 0) {
                                Toast.makeText(ZhongZhuanGoodsListActivity.this, "确认中转订单成功", Toast.LENGTH_LONG).show();

                                if (zhongZhuanAdapter != null) {
                                    // Sets the row's status to 5 in the adapter without reloading
                                    // the list.
                                    zhongZhuanAdapter.updateItemDataStatusByOrderNo(orderId, 5);
                                }
                            } else {
                                if (responseData != null) {
                                    Toast.makeText(ZhongZhuanGoodsListActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ZhongZhuanGoodsListActivity.this, "确认中转订单失败", Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only closes the dialog. The user sees no message and
                        // the row is left unchanged.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * [骑手]中转申诉
     */
    private void execSetZhongZhuanAppeal(String orderId, String reason) {
        if (progressGifDialog != null) {
            if (!progressGifDialog.isShowing()) {
                progressGifDialog.show();
            }
        }
        // Same request type as the confirm call, here also carrying the text entered in
        // ShenSuDialog.
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        appealReq.setReason(reason);
        receivingOrderLService.setZhongZhuanAppeal(appealReq)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                            String result = response.body().string();
                            Log.w(TAG, "onResponse: " + result);

                            ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                            });
                            if (responseData != null && responseData.getCode() == 0) {
                                Toast.makeText(ZhongZhuanGoodsListActivity.this, "申诉成功", Toast.LENGTH_LONG).show();
                                if (zhongZhuanAdapter != null) {
                                    // On success the row's status becomes 4 locally, again without
                                    // a reload.
                                    zhongZhuanAdapter.updateItemDataStatusByOrderNo(orderId, 4);
                                }
                            } else {
                                if (responseData != null) {
                                    Toast.makeText(ZhongZhuanGoodsListActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ZhongZhuanGoodsListActivity.this, "申诉失败", Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // As with the confirm call, a network failure only closes the dialog and
                        // leaves the row as it was.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(final ReceivingOrderBean receivingOrderBean) { //详情
        // The whole bean goes in the orderInfo extra, so its type must be one that putExtra
        // accepts, such as Parcelable or Serializable.
        Intent intent = new Intent(this, ZhongZhuanOrderDetailsActivity.class);
        intent.putExtra("orderInfo", receivingOrderBean);
        startActivity(intent);
    }

    @Override
    public void onShenSu(final ReceivingOrderBean receivingOrderBean) { //申诉
        // Nothing is sent until the dialog's confirm button is pressed. The text entered there
        // becomes the appeal reason.
        ShenSuDialog dialog = new ShenSuDialog(ZhongZhuanGoodsListActivity.this, new ShenSuDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(String remake) {
                execSetZhongZhuanAppeal(receivingOrderBean.getId(), remake);
            }
        });
        dialog.show();
    }

    @Override
    public void onSure(final ReceivingOrderBean receivingOrderBean) { //确定
        // Asks the user to confirm before the confirm request is sent for this order's id.
        CurrencyDialog dialog = new CurrencyDialog(ZhongZhuanGoodsListActivity.this, "是否确认？", new CurrencyDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure() {
                execSetZhongZhuanSure(receivingOrderBean.getId());
            }
        });
        dialog.show();
    }

    @Override
    public void onSell(final ReceivingOrderBean receivingOrderBean) { //卖货
        // The bean is passed as Gson JSON, not as an object extra. ORDER_TYPE_MAI and
        // KEY_JUMP_MAIN tell ReceivingGoodsActivity which mode to use.
        Intent intent = new Intent(this, ReceivingGoodsActivity.class);
        intent.putExtra("EXTRA_JSON_GOODS_DETAIL", new Gson().toJson(receivingOrderBean));
        intent.putExtra("EXTRA_VALUE_ORDER_TYPE", ReceivingGoodsActivity.ORDER_TYPE_MAI);
        intent.putExtra("EXTRA_VALUE_JUMP", ReceivingGoodsActivity.KEY_JUMP_MAIN);
        startActivity(intent);
    }

    @Override
    public void onSort(final ReceivingOrderBean receivingOrderBean) {
        // Unlike the other actions, this passes getRiderOrderId as orderId, along with the whole
        // bean as JSON.
        Intent intent = new Intent(this, SortActivity.class);
        intent.putExtra("orderId", receivingOrderBean.getRiderOrderId());
        String json = new Gson().toJson(receivingOrderBean);
        intent.putExtra("json", json);
        startActivity(intent);
    }

    @Override
    public void onEdit(ReceivingOrderBean receivingOrderBean) { //编辑
        // Uses the same JSON extra key as onSell, with a jump value of 2.
        startActivity(new Intent(ZhongZhuanGoodsListActivity.this, EditTransitActivity.class)
                .putExtra("EXTRA_JSON_GOODS_DETAIL", new Gson().toJson(receivingOrderBean))
                .putExtra("EXTRA_VALUE_JUMP", 2)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData. Without it EventBus would keep a reference to the
        // finished activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
