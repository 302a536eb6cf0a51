/*
 * Shows a paged, pull-to-refresh list of orders awaiting examination and lets the user pass or
 * refuse each one. The list is fetched 20 items per request through ReceivingOrderService. The
 * page, status and isNotMore fields are shared by refreshData, the swipe listeners and
 * execGetExamineList, and together they decide which page to request and whether more exist.
 * Tapping an item opens a details screen, while pass and refuse first ask for confirmation in a
 * dialog and then post an AppealReq. On success the row's status is changed in place through the
 * adapter instead of reloading the list, and EventBus events update rows the same way while the
 * view exists.
 */
package com.ralnetra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.ShenSuDialog;
import com.ralnetra.eventbusbean.EventExamineBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.AppealReq;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.view.activity.ExamineOrderDetailsActivity;
import com.ralnetra.view.adapter.ExamineOrderAdapter;
import com.ralnetra.view.base.BaseExamineFragment;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamineOrderJiaFragment extends BaseExamineFragment implements ExamineOrderAdapter.OnItemClickListener {
    private static final String TAG = "ExamineOrderJiaFragment";
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    private ExamineOrderAdapter examineOrderAdapter;
    private ProgressGifDialog progressGifDialog;
    private ReceivingOrderService receivingOrderLService;
    /**
     * One-based number of the page last requested. It goes up before a load-more request and back
     * down by one when that request fails, so the next scroll asks for the same page again.
     */
    private int page;
    private View emptyView;
    /**
     * Status filter sent to the server. Only refreshData changes it, and each request captures it
     * so that replies to an old filter can be discarded.
     */
    int status = -1;
    /**
     * Set when a reply carries a null or empty list. While it is true, load-more closes the footer
     * without sending a request, and every refresh resets it.
     */
    private boolean isNotMore;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_examine, container, false);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.aro_recycler);
        emptyView = view.findViewById(R.id.empty_data_layout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressGifDialog = new ProgressGifDialog(getContext());
        page = 1;
        //注册事件
        EventBus.getDefault().register(this);

        progressGifDialog = new ProgressGifDialog(getContext());
        // The service must exist before the first list request, because execGetExamineList uses it
        // without a null check.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        // initData must run before execGetExamineList, because the response handler writes into
        // examineOrderAdapter, which is created there.
        initData();
        execGetExamineList();
    }


    @Override
    public void refreshData(int status) {
        page = 1;
        isNotMore = false;
        this.status = status;
        execGetExamineList();
    }

    public void initData() {
        // The adapter starts with no data; rows arrive later through setList or addList in the
        // list response.
        examineOrderAdapter = new ExamineOrderAdapter(getContext(), null);
        examineOrderAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(examineOrderAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isNotMore = false;
                execGetExamineList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if page 3 came back empty, isNotMore is true and page stays 3, so
                // further load-more gestures just stop the footer.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    page++;
                    execGetExamineList();
                }
            }
        });
    }


    /**
     * Runs on the main thread because it changes adapter rows. The null check covers an event that
     * arrives before initData has built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventExamineBean eventExamineBean) {
        if (examineOrderAdapter != null) {
            examineOrderAdapter.updateItemDataStatusByOrderNo(eventExamineBean.getOrderId(), eventExamineBean.getStatus());
        }
    }

    @Override
    public void onItemClick(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getContext(), ExamineOrderDetailsActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", receivingOrderBean.getId());
        startActivity(intent);
    }

    @Override
    public void onRefuse(ReceivingOrderBean receivingOrderBean) {
        // The reason typed into the dialog is passed straight into the refuse request, which is
        // sent only from the dialog's onSure callback.
        new ShenSuDialog(getContext(), "确定拒绝", "请输入拒绝订单原因", new ShenSuDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(String cause) {
                execExamineRefuseOrder(receivingOrderBean.getId(), cause);
            }
        }).show();
    }

    @Override
    public void onSure(ReceivingOrderBean receivingOrderBean) {
        // The pass request is sent only from this dialog's onSure callback.
        new CurrencyDialog(getContext(), "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure() {
                execExamineAdoptOrder(receivingOrderBean.getId());
            }
        }).show();
    }

    /**
     * Builds the list call from the current page and status, always asking for 20 items, and shows
     * the progress dialog unless it is already visible. The reply either replaces the list (page
     * 1) or appends to it, and it also updates the empty view and isNotMore.
     */
    private void execGetExamineList() {
        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        Call<ResponseBody> call;
        // -1 means no status filter
        if (status == -1) {
            call = receivingOrderLService.getAllExamineList(page, 20);
        } else {
            call = receivingOrderLService.getExamineList(page, 20, status);
        }
        // Snapshot of the page and filter this request was built for, compared against the live
        // fields in both callbacks. Example: if the filter changes while page 2 is loading, the
        // page-2 reply no longer matches and is not appended to the new list.
        final int requestPage = page;
        final int requestStatus = status;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A response for a page or filter that has since been replaced is dropped.
                    if (requestPage != page || requestStatus != status) {
                        return;
                    }
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // Both finish calls run whichever gesture started the request, so neither the
                    // refresh header nor the load-more footer stays spinning.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // Retrofit's body() is null for a non-2xx response, so such replies fall into
                    // the catch block through the resulting exception.
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(result, new TypeReference<ResponseData<ReceivingOrderResultBean>>() {
                    });
                    if (responseData != null) {
                        ReceivingOrderResultBean receivingOrderResultBean = responseData.getData();
                        if (receivingOrderResultBean != null) {
                            // Only page 1 toggles between the list and the empty layout; later
                            // pages leave the visibility alone and append only a non-null list.
                            if (page == 1) {
                                //显示空布局
                                if (receivingOrderResultBean.getList() == null || receivingOrderResultBean.getList().size() == 0) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                examineOrderAdapter.setList(receivingOrderResultBean.getList());
                            } else if (receivingOrderResultBean.getList() != null) {
                                examineOrderAdapter.addList(receivingOrderResultBean.getList());
                            }
                            examineOrderAdapter.notifyDataSetChanged();
                            // An empty page, including page 1, marks the end of the data, so
                            // load-more stops requesting until the next refresh.
                            if (receivingOrderResultBean.getList() == null || receivingOrderResultBean.getList().size() == 0) {
                                isNotMore = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse or read error, the failed page is given back so that the next
                    // load-more asks for it again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Rolls back only while this request is still the current one, so a stale failure
                // cannot move the counter of a newer request. Example: if page 4 fails while still
                // current, page becomes 3 and the next load-more requests page 4 again.
                if (requestPage == page && requestStatus == status && page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Posts the order id to the pass endpoint. A reply with code 0 sets the row's status to 2
     * locally instead of reloading the list.
     */
    private void execExamineAdoptOrder(String orderId) {
        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        receivingOrderLService.examineAdoptOrder(req).enqueue(new Callback<ResponseBody>() {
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
                    // Any non-zero code shows the server's own message, and the row stays as it
                    // was.
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(getContext(), "确认通过订单成功", Toast.LENGTH_LONG).show();
                        if (examineOrderAdapter != null) {
                            examineOrderAdapter.updateItemDataStatusByOrderNo(orderId, 2);
                        }
                    } else {
                        if (responseData != null) {
                            Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "确认通过订单失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "确认通过订单失败", Toast.LENGTH_LONG).show();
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
     * Posts the order id and the typed reason to the refuse endpoint. A reply with code 0 sets the
     * row's status to 1 locally.
     */
    private void execExamineRefuseOrder(String orderId, String reason) {
        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        req.setReason(reason);
        receivingOrderLService.examineRefuseOrder(req).enqueue(new Callback<ResponseBody>() {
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
                    // A non-zero code shows the server's message, and a null parse result shows
                    // the generic failure toast.
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(getContext(), "拒绝成功", Toast.LENGTH_LONG).show();
                        if (examineOrderAdapter != null) {
                            examineOrderAdapter.updateItemDataStatusByOrderNo(orderId, 1);
                        }
                    } else {
                        if (responseData != null) {
                            Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "拒绝失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "拒绝失败", Toast.LENGTH_LONG).show();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated. Without it, EventBus keeps a
        // reference to this fragment and keeps delivering events after its view is destroyed.
        EventBus.getDefault().unregister(this); //反注册EventBus
    }
}
