/*
 * Shows a paged list of orders awaiting review and lets the user approve or refuse each one.
 * onActivityCreated builds the Retrofit service and adapter, then loads page 1. Pull-to-refresh,
 * load-more and refreshData all go through execGetExamineList, which reads the shared page,
 * isNotMore and status fields to pick the endpoint and to decide whether to replace or append
 * rows. Approve and refuse each open a confirmation dialog and then send a request; on success the
 * matching adapter row gets a new status locally, without reloading the list, and EventExamineBean
 * events update rows the same way.
 */
package com.ralnetra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Acts as the adapter's click listener, so the row tap, refuse and approve callbacks all come back
 * to this fragment.
 */
public class ExamineOrderEFragment extends BaseExamineFragment implements ExamineOrderAdapter.OnItemClickListener {

    private static final String TAG = "ExamineOrderEFragment";
    private View view;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    private ExamineOrderAdapter examineOrderAdapter;
    private ProgressGifDialog progressGifDialog;
    /**
     * One-based page number sent with each list request. It goes up before a load-more request and
     * back down if that request fails.
     */
    private int page;
    /**
     * Set once a page comes back empty, after which load-more sends no requests until page 1 is
     * requested again.
     */
    private boolean isNotMore;

    private View emptyView;

    /**
     * Built in onActivityCreated, so every request method depends on that step having run first.
     */
    private ReceivingOrderService receivingOrderLService;

    // -1全部
    int status = -1;

    /**
     * Inflates the layout and keeps references to the refresh layout, the list and the empty
     * placeholder. initData and the list callback use these, so this must run before
     * onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_examine, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.aro_recycler);
        emptyView = view.findViewById(R.id.empty_data_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order of the steps below matters: the service and adapter must exist before
        // execGetExamineList runs, because its callback writes into the adapter.
        super.onActivityCreated(savedInstanceState);
        progressGifDialog = new ProgressGifDialog(getContext());
        page = 1;

        // Paired with the unregister in onDestroyView; until then onEventMessage can receive
        // posted events.
        EventBus.getDefault().register(this);
        progressGifDialog = new ProgressGifDialog(getContext());
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        initData();
        execGetExamineList();
    }

    /**
     * Filter entry point overridden from BaseExamineFragment. It resets paging so the response
     * replaces the list instead of appending. For example, refreshData(3) sets page to 1 and calls
     * getBeyondExamineList(1, 20, 3).
     */
    @Override
    public void refreshData(int status) {
        page = 1;
        isNotMore = false;
        this.status = status;
        execGetExamineList();
    }

    public void initData() {
        // Starts with a null list; rows arrive later through setList or addList in the list
        // callback.
        examineOrderAdapter = new ExamineOrderAdapter(getContext(), null);
        examineOrderAdapter.setOnItemClickListener(this);
        examineOrderAdapter.setQuotaOrder(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(examineOrderAdapter);

        // Load-more is always enabled; whether it actually fetches anything is decided by
        // isNotMore in the listener below.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the current status filter and only resets paging and the
                // end-of-list flag.
                page = 1;
                isNotMore = false;
                execGetExamineList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the list is known to be exhausted, the footer is just closed so the spinner
                // does not hang.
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
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventExamineBean eventExamineBean) {
        // Guarded because registration happens before initData creates the adapter. The order id
        // and status come straight from the event.
        if (examineOrderAdapter != null) {
            examineOrderAdapter.updateItemDataStatusByOrderNo(eventExamineBean.getOrderId(), eventExamineBean.getStatus());
        }
    }


    @Override
    public void onItemClick(ReceivingOrderBean receivingOrderBean) {
        // Only the order id and a true flag are passed; the details screen loads the rest itself.
        Intent intent = new Intent(getContext(), ExamineOrderDetailsActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", receivingOrderBean.getId());
        intent.putExtra("EXTRA_ORDER_TYPE_E", true);
        startActivity(intent);
    }

    @Override
    public void onRefuse(ReceivingOrderBean receivingOrderBean) {
        // The reason typed into the dialog is passed to execExamineRefuseOrder as cont; nothing is
        // sent unless the user confirms.
        new ShenSuDialog(getContext(), "确定拒绝", "请输入拒绝订单原因", new ShenSuDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(String cont) {
                execExamineRefuseOrder(receivingOrderBean.getId(), cont);
            }
        }).show();
    }

    @Override
    public void onSure(ReceivingOrderBean receivingOrderBean) {
        // Approval needs only a yes/no confirmation, so the order id is the only data sent.
        new CurrencyDialog(getContext(), "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure() {
                execExamineAdoptOrder(receivingOrderBean.getId());
            }
        }).show();
    }

    /**
     * Chooses the endpoint from status: -1 calls getAllBeyondExamineList(page, 20), and any other
     * value calls getBeyondExamineList(page, 20, status). The page size is fixed at 20.
     */
    private void execGetExamineList() {
        Call<ResponseBody> call = null;
        if (status == -1) {
            call = receivingOrderLService.getAllBeyondExamineList(page, 20);
        } else {
            call = receivingOrderLService.getBeyondExamineList(page, 20, status);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Both indicators are closed because the callback cannot tell whether a
                    // refresh or a load-more started this request.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);

                    // The body is parsed into a generic wrapper whose data holds the page list; a
                    // parse error falls to the catch below, leaving the list unchanged.
                    ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(result, new TypeReference<ResponseData<ReceivingOrderResultBean>>(){ });
                    if (responseData != null) {
                        ReceivingOrderResultBean responseOrderListBean = responseData.getData();
                        if (responseOrderListBean != null) {
                            //处理数据
                            if (page == 1) {
                                // Only the first page decides between the list and the empty
                                // placeholder. Later empty pages leave the visible rows as they
                                // are.
                                if (responseOrderListBean.getList() == null || responseOrderListBean.getList().size() == 0) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                // Page 1 replaces all rows, which covers both refresh and a filter
                                // change.
                                examineOrderAdapter.setList(responseOrderListBean.getList());
                            } else {
                                // Later pages append to the rows already shown.
                                examineOrderAdapter.addList(responseOrderListBean.getList());
                            }

                            examineOrderAdapter.notifyDataSetChanged();

                            // An empty page sets isNotMore, so the next load-more only closes the
                            // footer and sends nothing. Only pull-to-refresh or a filter change
                            // clears it. With 45 orders, pages 1 and 2 return 20, page 3 returns 5
                            // and page 4 returns 0, which sets the flag.
                            if (responseOrderListBean.getList() == null || responseOrderListBean.getList().size() == 0) {
                                isNotMore = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are only printed. The indicators were already closed at the top of
                    // the try, so the UI does not stay stuck loading.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Rolls back the increment made by load-more. For example, if the request for page
                // 3 fails, page goes back to 2 and the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void execExamineAdoptOrder(String orderId) {
        // Avoids showing the progress dialog a second time if it is already visible.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        Call<ResponseBody> call = receivingOrderLService.examineBeyondAdoptOrder(appealReq);
    call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                // A missing body becomes null instead of throwing here. It is then handled by the
                // null responseData branches or the catch.
                String result = response.body() != null ? response.body().string() : null;
                Log.w(TAG, "onResponse: " + result);

                ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>(){ });
                // Code 0 counts as success. A non-zero code shows the server's msg, and a null
                // parse result shows the fixed failure toast.
                if (responseData != null && responseData.getCode() == 0) {
                    Toast.makeText(getContext(), "确认通过订单成功", Toast.LENGTH_LONG).show();
                    if (examineOrderAdapter != null) {
                        // Sets the row to status 2 in place, so the list stays where it is without
                        // another request.
                        examineOrderAdapter.updateItemDataStatusByOrderNo(orderId, 2);
                    }
                } else if (responseData != null){
                    Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "确认通过订单失败", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // On a network failure the dialog is only dismissed; no toast is shown and the row
            // keeps its old status.
            Log.e(TAG, "onFailure: " + t.getMessage());
            if (progressGifDialog != null) {
                progressGifDialog.dismiss();
            }
        }
    });
}

    private void execExamineRefuseOrder(String orderId, String cont) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        // Unlike approval, the request also carries the reason entered in ShenSuDialog.
        appealReq.setReason(cont);
        Call<ResponseBody> call = receivingOrderLService.examineBeyondRefuseOrder(appealReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = response.body() != null ? response.body().string() : null;
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>(){ });
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(getContext(), "拒绝成功", Toast.LENGTH_LONG).show();
                        if (examineOrderAdapter != null) {
                            // A successful refusal sets the row to status 1 locally, in the same
                            // way approval sets 2.
                            examineOrderAdapter.updateItemDataStatusByOrderNo(orderId, 1);
                        }
                    } else if (responseData != null){
                        Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "拒绝失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // As with approval, a failure only closes the progress dialog and leaves the row
                // unchanged.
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
        // Stops event delivery once the view is gone, so onEventMessage no longer touches the
        // adapter.
        EventBus.getDefault().unregister(this);
    }
}
