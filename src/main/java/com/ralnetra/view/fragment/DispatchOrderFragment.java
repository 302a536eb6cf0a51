/*
 * Shows a paged list of dispatch orders, 20 per request, with pull-to-refresh, load-more, an
 * integer status filter and approve or refuse actions on each row. Every load goes through
 * execGetExamineList, which sends the current page and status and, in its callback, replaces or
 * appends adapter rows, toggles the empty view and sets isNotMore. The fields page, isNotMore and
 * listGeneration are shared between the refresh listeners, the EventBus handlers and those
 * callbacks. onCreateView must bind the views before onActivityCreated builds the adapter and
 * starts the first load. EventBus registration there is paired with unregistering in
 * onDestroyView.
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
import com.ralnetra.model.bean.EventRefreshDispatchMessage;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.AppealReq;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.view.activity.DispatchOrderDetailsActivity;
import com.ralnetra.view.adapter.ExamineDispatchOrderAdapter;
import com.ralnetra.view.base.BaseExamineFragment;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DispatchOrderFragment extends BaseExamineFragment implements ExamineDispatchOrderAdapter.OnItemClickListener {

    private ReceivingOrderService receivingOrderLService;
    private ProgressGifDialog progressGifDialog;
    private static final String TAG = "ExamineOrderJiaFragment";
    /**
     * Inflated in onCreateView; emptyView replaces the refresh layout when page 1 comes back with
     * no rows.
     */
    private View view , emptyView;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number of the next or current list request; reset to 1 for every full reload.
     */
    private int page;
    /**
     * Set once a response returns an empty or missing list, and cleared by pull-to-refresh or a
     * filter change. While it is true, load-more sends no request.
     */
    private boolean  isNotMore ;
    /**
     * Counts page-1 list requests, so responses that belong to an earlier list are ignored.
     */
    private int listGeneration;

    private ExamineDispatchOrderAdapter examineDispatchOrderAdapter;
    /**
     * Filter sent with each list request; -1 means no filter, and null is passed instead.
     */
    int status=-1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_examine, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.aro_recycler);
        emptyView = view.findViewById(R.id.empty_data_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the view fields used by initData are already bound.
        super.onActivityCreated(savedInstanceState);
        progressGifDialog = new ProgressGifDialog(getContext());
        page=1;
        // Registered here and unregistered in onDestroyView, so events only reach this fragment
        // while its view exists.
        EventBus.getDefault().register(this);

        progressGifDialog =  new ProgressGifDialog(getContext());
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        initData();
        // First load uses page 1 and the current status, -1 unless refreshData ran earlier.
        execGetExamineList();
    }

    @Override
    public void refreshData(int examineStatus) {
        page=1;
        isNotMore =false;
        status = examineStatus;
        execGetExamineList();
    }

    //EventBus立刻执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshDispatchMessage eventMessage) {
        page=1;
        execGetExamineList();

    }

    public void initData()
    {
        // Starts with no rows; setList and addList fill it from list responses.
        examineDispatchOrderAdapter = new ExamineDispatchOrderAdapter(getContext(),null);
        examineDispatchOrderAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(examineDispatchOrderAdapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                isNotMore =false;
                execGetExamineList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last response had no rows, the load-more indicator is closed without
                // sending a request, so page is not advanced past the end.
                if(isNotMore)
                {
                    smartRefreshLayout.finishLoadMore();
                }else {
                    // Advances before the request; onFailure steps it back if that page fails.
                    page++;
                    execGetExamineList();
                }
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventExamineBean eventExamineBean) {
        if(examineDispatchOrderAdapter !=null)
            examineDispatchOrderAdapter.updateItemDataStatusByOrderNo(eventExamineBean.getOrderId(),eventExamineBean.getStatus());
    }
    @Override
    public void onItemClick(ReceivingOrderBean receivingOrderBean) {
        // Opens the detail screen with the order id, status and rider id as extras under fixed
        // keys.
        Intent intent = new Intent(getContext(), DispatchOrderDetailsActivity.class);
        intent.putExtra("DISPATCH_ORDER_ID", receivingOrderBean.getId());
        intent.putExtra("DISPATCH_ORDER_TYPE", receivingOrderBean.getStatus());
        intent.putExtra("DISPATCH_RIDER_ID", receivingOrderBean.getRiderId());
        startActivity(intent);
    }
    @Override
    public void onRefuse(ReceivingOrderBean receivingOrderBean) {
        // Asks for a reason first; the refuse request is sent only when the dialog confirms.
        new ShenSuDialog( getContext(), "确定拒绝", "请输入拒绝订单原因", new ShenSuDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(String reason) {
                execExamineRefuseOrder(receivingOrderBean.getId(),reason);
            }
        }).show();

    }
    @Override
    public void onSure(ReceivingOrderBean receivingOrderBean) {
        // Sends the approve request only after the user confirms in the dialog.
        new CurrencyDialog(getContext(), "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure() {
                execExamineAdoptOrder(receivingOrderBean.getId());
            }
        }).show();
    }
    /**
     * 待审核订单列表
     */

    private void execGetExamineList() {
        if(progressGifDialog !=null && !progressGifDialog.isShowing())
        {
            progressGifDialog.show();
        }
        // Only page-1 requests start a new list generation, so load-more requests share the
        // generation of the list they extend.
        if(page==1)
        {
            listGeneration++;
        }
        // Copies taken now because page and listGeneration may change before the callback runs.
        final int generation = listGeneration;
        final int requestPage = page;
        // Requests 20 rows for the page; status -1 is sent as null, any other value as-is.
        receivingOrderLService.getSortOrderList(page,20,status!=-1?status:null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(progressGifDialog !=null)
                    {
                        progressGifDialog.dismiss();
                    }
                    // Indicators stop before the generation check, so even a discarded response
                    // ends them.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    // Drops responses from an earlier list; for example, refresh starts generation
                    // 3, a filter change starts generation 4, and the late generation-3 reply is
                    // ignored.
                    if(generation != listGeneration)
                    {
                        return;
                    }
                    // The body is read as text and parsed with fastjson into the typed wrapper.
                    String jsonData = response.body().string();
                    Log.w(TAG, "onResponse: "+jsonData);
                    ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(jsonData,
                            new TypeReference<ResponseData<ReceivingOrderResultBean>>(){});
                    if(responseData!=null) {
                        ReceivingOrderResultBean receivingOrderResultBean = responseData.getData();
                        if(receivingOrderResultBean!=null)
                        {
                            // Uses the page this request was sent for, not the current field,
                            // which a later load may have changed.
                            if(requestPage==1)
                            {
                                if(receivingOrderResultBean.getList() == null || receivingOrderResultBean.getList().size()==0)
                                {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                // Page 1 replaces all rows; later pages are appended below.
                                examineDispatchOrderAdapter.setList(receivingOrderResultBean.getList());
                            }else {
                                examineDispatchOrderAdapter.addList(receivingOrderResultBean.getList());
                            }
                            examineDispatchOrderAdapter.notifyDataSetChanged();
                            // Also applies to page 1, so an empty first page disables load-more
                            // until the next pull-to-refresh or filter change.
                            if(receivingOrderResultBean.getList() == null || receivingOrderResultBean.getList().size()==0)
                            {
                                isNotMore = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure stops the indicators and steps a failed load-more page back; the rows
                // are left as they were.
                Log.e(TAG, "onFailure: "+t.getMessage());
                // Steps back only if no newer list or page was started; for example, page 3 fails,
                // page becomes 2, and the next load-more asks for 3 again.
                if(generation == listGeneration && page == requestPage && page > 1)
                {
                    page--;
                }
                if(progressGifDialog !=null)
                {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 审核通过
     */
    private void execExamineAdoptOrder(final String orderId) {
        if(progressGifDialog !=null && !progressGifDialog.isShowing())
        {
            progressGifDialog.show();
        }
        // The approve request carries only the order id; the refuse request also carries a reason.
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        receivingOrderLService.examineDispatchOrder(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(progressGifDialog !=null )
                    {
                        progressGifDialog.dismiss();
                    }
                    // A null body gives null text instead of throwing here.
                    String jsonData = response.body() != null ? response.body().string() : null;
                    Log.w(TAG, "onResponse: "+jsonData);
                    ResponseData responseData = JSON.parseObject(jsonData,
                            new TypeReference<ResponseData>(){});
                    // Code 0 counts as success; any other parsed code shows the server message,
                    // and an unparsed reply shows a fixed failure text.
                    if(responseData!=null && responseData.getCode() == 0) {
                        Toast.makeText(getContext(),"确认通过订单成功" ,Toast.LENGTH_LONG).show();
                        if(examineDispatchOrderAdapter !=null)
                        {
                            // Marks the row with status 2 locally instead of reloading the list.
                            examineDispatchOrderAdapter.updateItemDataStatusByOrderNo(orderId,2);
                        }
                    }else if(responseData!=null){
                        Toast.makeText(getContext(),responseData.getMsg() ,Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getContext(),"确认通过订单失败" ,Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only the dialog is closed on failure; the row keeps its old status.
                Log.e(TAG, "onFailure: "+t.getMessage());
                if(progressGifDialog !=null)
                {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * 驳回订单
     */
    private void execExamineRefuseOrder(final String orderId, String reason) {
        if(progressGifDialog !=null && !progressGifDialog.isShowing())
        {
            progressGifDialog.show();
        }
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        req.setReason(reason);
        // Sends the order id and the reason typed into the dialog.
        receivingOrderLService.examineDispatchRefuseOrder(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(progressGifDialog !=null )
                    {
                        progressGifDialog.dismiss();
                    }
                    String jsonData = response.body() != null ? response.body().string() : null;
                    Log.w(TAG, "onResponse: "+jsonData);
                    ResponseData responseData = JSON.parseObject(jsonData,
                            new TypeReference<ResponseData>(){});
                    if(responseData!=null && responseData.getCode() == 0) {
                        Toast.makeText(getContext(),"拒绝成功" ,Toast.LENGTH_LONG).show();
                        if(examineDispatchOrderAdapter !=null)
                        {
                            // Marks the row with status 1 locally, the same way as after approval.
                            examineDispatchOrderAdapter.updateItemDataStatusByOrderNo(orderId,1);
                        }
                    }else if(responseData!=null){
                        Toast.makeText(getContext(),responseData.getMsg() ,Toast.LENGTH_LONG).show();

                    }else {
                        Toast.makeText(getContext(),"拒绝失败" ,Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                if(progressGifDialog !=null)
                {
                    progressGifDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated; a recreated view registers again
        // there.
        EventBus.getDefault().unregister(this);

    }
}
