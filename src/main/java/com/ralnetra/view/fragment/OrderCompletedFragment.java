/*
 * Shows the rider's completed orders in a paged, pull-to-refresh list, and opens detail, sale,
 * sort or sort-code screens when a row or one of its buttons is tapped. onActivityCreated builds
 * the progress dialog and Retrofit service, wires the adapter and refresh listeners in initData,
 * then requests rider statistics. Each list request in execGetOrderList reads the shared fields
 * page, isNotMore, riderId and shopId, so setRiderId and setShopId should be called before a
 * refresh. The adapter's item 0 holds the statistics. receivingOrderBeanStatistics keeps that item
 * so a page-1 reload can add it back.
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
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.model.bean.EventRefreshSortBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.TransferOrderReq;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.RiderStatisticsBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderDetailsActivity;
import com.ralnetra.view.activity.SortActivity;
import com.ralnetra.view.activity.SortCodeActivity;
import com.ralnetra.view.adapter.CompletedOrderAdapter;
import com.ralnetra.view.base.BaseOrderFragment;
import com.ralnetra.view.listener.IReceivingOrderListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that receives row and button callbacks from CompletedOrderAdapter and forwards transfer
 * clicks to an optional IReceivingOrderListener.
 */
public class OrderCompletedFragment extends BaseOrderFragment implements CompletedOrderAdapter.OnItemClickListener {
    private static final String TAG = "OrderCompletedFragment";
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    View emptyView;
    private CompletedOrderAdapter completedOrderAdapter;
    /**
     * Created once in onActivityCreated. The refresh and load-more listeners call
     * execGetOrderList, which uses this service, so they only work after that setup.
     */
    private ReceivingOrderService receivingOrderLService;
    /**
     * One-based page number sent with each list request. Load-more increments it before the call,
     * and the failure paths step it back.
     */
    private int page;
    /**
     * Set when a page returns fewer than 20 rows, which stops further load-more requests until a
     * refresh clears it.
     */
    private boolean isNotMore;
    private ProgressGifDialog progressGifDialog;
    IReceivingOrderListener listener;
    private String shopId;
    private String riderId;
    //界面统计数据
    private ReceivingOrderBean receivingOrderBeanStatistics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the wait-receiving-order layout. The three views looked up here must exist before
        // initData runs in onActivityCreated.
        View inflateView = inflater.inflate(R.layout.fragment_wait_receiving_order, container, false);
        smartRefreshLayout = inflateView.findViewById(R.id.refreshLayout);
        recyclerView = inflateView.findViewById(R.id.aro_recycler);
        emptyView = inflateView.findViewById(R.id.empty_data_layout);
        return inflateView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressGifDialog = new ProgressGifDialog(getContext());
        NetWorkManager instance = NetWorkManager.INSTANCE;
        receivingOrderLService = instance.getRetrofit().create(ReceivingOrderService.class);
        // initData has to run before the statistics call, because that call's callback reads the
        // adapter's item 0, the placeholder that initData adds.
        initData();
        //获取骑手统计数据
        execGetRiderStatistics(0);
    }

    public void setListener(IReceivingOrderListener listener) {
        this.listener = listener;
    }

    private void initData() {
        // The adapter starts with a null list. An empty ReceivingOrderBean is then added as a
        // statistics placeholder, so index 0 exists before any statistics arrive.
        completedOrderAdapter = new CompletedOrderAdapter(getContext(), null);
        ReceivingOrderBean receivingOrderBean = new ReceivingOrderBean();
        completedOrderAdapter.addStatisticsBean(receivingOrderBean);
        completedOrderAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(completedOrderAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at page 1 and clears the end-of-list flag. It
                // then posts EventBusMessageBean(1) on the default bus for other subscribers.
                page = 1;
                isNotMore = false;
                execGetOrderList();
                EventBus.getDefault().post(new EventBusMessageBean(1));
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // At the end of the list, this only stops the loading indicator and sends no
                // request. Otherwise the page advances first. For example, if page 3 fails, page
                // drops back to 2, and the next pull asks for 3 again.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    page++;
                    execGetOrderList();
                }
            }
        });
    }

    /**
     * Runs on the main thread. It resets paging, then reloads page 1 for the current shopId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventRefreshSortBean event) {
        page = 1;
        isNotMore = false;
        refreshData();
    }

    @Override
    public void refreshData(String shopId) {
        page = 1;
        this.shopId = shopId;
        isNotMore = false;
        execGetOrderList();
    }

    public void refreshData() {
        // Reloads page 1 for the current shop. It leaves isNotMore as it is, so callers that need
        // more pages reset it first, as onEventMessage does.
        page = 1;
        execGetOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private void execGetOrderList() {
        // The dialog is shown only when it is not already visible, so a request that overlaps an
        // earlier one makes no second show call.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        // With no cached Tencent location, the request sends 0.0 for both latitude and longitude.
        double lat = 0.0;
        double lng = 0.0;
        TencentLocation location = PersistentInMemory.getInstance().getTencentLocation();
        if (location != null) {
            lng = location.getLongitude();
            lat = location.getLatitude();
        }
        // The 20 here is the page size that the size check after parsing compares against.
        receivingOrderLService.getOrderPage(3, lat, 20,
                lng, page, riderId, shopId, 0
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // The dialog and both refresh indicators are closed before parsing. That way
                    // they stop even if the body read or the JSON parse throws.
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    // A missing body or unparsable JSON throws here. The catch below then leaves
                    // the list unchanged and gives a load-more's page back.
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    // The TypeReference keeps the nested generic type, so fastjson can build
                    // ResponseData<ReceivingOrderResultBean> and not a plain map.
                    ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(body, new TypeReference<ResponseData<ReceivingOrderResultBean>>() {
                    });
                    if (responseData != null) {
                        ReceivingOrderResultBean receivingOrderResultBean = responseData.getData();
                        if (receivingOrderResultBean != null) {
                            //完成订单数据
                            if (page == 1) {
                                // On page 1, an empty result hides the refresh layout and shows
                                // the empty view instead. A non-empty result restores the list.
                                if (receivingOrderResultBean.getList().size() == 0) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                completedOrderAdapter.setList(receivingOrderResultBean.getList());
                                // After the list is replaced, the saved statistics bean is added
                                // back, but only once statistics have arrived.
                                if (receivingOrderBeanStatistics != null) {
                                    completedOrderAdapter.addStatisticsBean(receivingOrderBeanStatistics);
                                }
                            } else {
                                // Pages after the first append to the rows already shown.
                                completedOrderAdapter.addList(receivingOrderResultBean.getList());
                            }
                            // A short page marks the end of the list. For example, 13 rows sets
                            // isNotMore. If the last page holds exactly 20 rows, the flag stays
                            // false, the next load-more gets 0 rows, and that request sets it.
                            if (receivingOrderResultBean.getList().size() < 20) {
                                isNotMore = true;
                            }
                            completedOrderAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Steps back a page that was advanced by load-more but never shown. Page 1 is
                    // never lowered below 1.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Same step-back as in the parse-failure path, so the next load-more asks for the
                // same page again.
                if (page > 1) {
                    page -= 1;
                }
                smartRefreshLayout.finishLoadMore();
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * showType goes straight into the request. onActivityCreated calls this with 0.
     */
    private void execGetRiderStatistics(int showType) {
        receivingOrderLService.getRiderStatistics(showType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData<List<RiderStatisticsBean>> responseData = JSON.parseObject(body, new TypeReference<ResponseData<List<RiderStatisticsBean>>>() {
                    });
                    if (responseData != null) {
                        List<RiderStatisticsBean> statisticsBeanList = responseData.getData();
                        //标记位
                        receivingOrderBeanStatistics = completedOrderAdapter.getReceivingOrderBean(0);
                        if (receivingOrderBeanStatistics != null) {
                            //统计数据
                            receivingOrderBeanStatistics.setRiderStatisticsBeanList(statisticsBeanList);
                            // The updated bean is written back at index 0 of the adapter's list
                            // and the list is redrawn. This works because the statistics holder
                            // stays at that index.
                            completedOrderAdapter.getList().set(0, receivingOrderBeanStatistics);
                            completedOrderAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getActivity(), ReceivingOrderDetailsActivity.class);
        intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_COMPLETED);
        intent.putExtra("orderInfo", receivingOrderBean);
        // A skipType of 0 opens the customer-side detail keyed by orderId. Any other value opens
        // the rider-side detail keyed by riderOrderId.
        if (receivingOrderBean.getSkipType() == 0) {
            intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_KH);
            intent.putExtra("orderId", receivingOrderBean.getOrderId());
        } else {
            intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_QS);
            intent.putExtra("orderId", receivingOrderBean.getRiderOrderId());
        }
        int orderUserType = receivingOrderBean.getOrderUserType();
        // For orderUserType 1, the orderId extra is written again with the big-B order id, and
        // that replaces the id set above. For example, skipType 0 with orderUserType 1 sends
        // TYPE_DETAIL_KH together with the big-B id.
        if (orderUserType == 1) {
            intent.putExtra("EXTRA_VALUE_ORDER_USER_TYPE", String.valueOf(orderUserType));
            intent.putExtra("orderId", receivingOrderBean.getBigbOrderId());
        }
        startActivity(intent);
    }

    @Override
    public void onTransferOrderClick(ReceivingOrderBean receivingOrderBean) {
        // Transfer clicks are passed to the host listener. Nothing happens if setListener was
        // never called.
        if (listener != null) {
            listener.onTransferOrderClick(receivingOrderBean);
        }
    }

    @Override
    public void onSellOrderClick(ReceivingOrderBean receivingOrderBean) {
        jumpReceivingGoodsMaiActivity(receivingOrderBean);
    }

    @Override
    public void onSortOrderClick(ReceivingOrderBean receivingOrderBean) {
        jumpCreateSortOrderActivity(receivingOrderBean);
    }

    @Override
    public void onSortCodeClick(ReceivingOrderBean receivingOrderBean) {
        jumpSortCodeActivity(receivingOrderBean);
    }

    /**
     * Opens the sale flow of ReceivingGoodsActivity for this order. The rider order id is always
     * sent, and the big-B id is added only for orderUserType 1.
     */
    public void jumpReceivingGoodsMaiActivity(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getActivity(), ReceivingGoodsActivity.class);
        intent.putExtra("EXTRA_VALUE_ORDER_TYPE", ReceivingGoodsActivity.ORDER_TYPE_MAI);
        intent.putExtra("EXTRA_VALUE_JUMP", ReceivingGoodsActivity.KEY_JUMP_RECEIVING_ORDER);
        if (receivingOrderBean.getOrderUserType() == 1) {
            //这个参数表明为大b订单
            intent.putExtra("EXTRA_VALUE_BIG_B_ORDER_ID", receivingOrderBean.getBigbOrderId());
        }
        intent.putExtra("EXTRA_VALUE_ORDER_ID", receivingOrderBean.getRiderOrderId());
        startActivity(intent);
    }

    public void jumpCreateSortOrderActivity(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getActivity(), SortActivity.class);
        intent.putExtra("orderId", receivingOrderBean.getRiderOrderId());
        // Passes the whole bean as a Gson JSON string, so SortActivity gets every field along with
        // the rider order id.
        intent.putExtra("json", new Gson().toJson(receivingOrderBean));
        startActivity(intent);
    }

    /**
     * Opens the sort-code screen with only the rider order id.
     */
    public void jumpSortCodeActivity(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getActivity(), SortCodeActivity.class);
        intent.putExtra("orderId", receivingOrderBean.getRiderOrderId());
        startActivity(intent);
    }

    /**
     * Sends a transfer request for orderId to the given shopId. It uses a local service instance,
     * not the field, and shows the dialog without checking whether it is already visible.
     */
    private void execTransferOrder(String orderId, String shopId) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        NetWorkManager instance = NetWorkManager.INSTANCE;
        ReceivingOrderService receivingOrderLService = instance.getRetrofit().create(ReceivingOrderService.class);
        TransferOrderReq transferOrderReq = new TransferOrderReq();
        transferOrderReq.setOrderId(orderId);
        //转单的店铺ID
        transferOrderReq.setShopId(shopId);
        receivingOrderLService.transferOrder(transferOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    // The raw ResponseData type is enough here, because only the code and the
                    // message are read, not the data.
                    ResponseData responseData = JSON.parseObject(body, ResponseData.class);
                    if (responseData != null) {
                        // A code of 0 shows a fixed success toast. Any other code shows the
                        // server's message.
                        if (responseData.getCode() == 0) {
                            Toast.makeText(getContext(), "转单成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // A network failure only logs the error and closes the dialog, with no message
                // shown to the user.
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }
}
