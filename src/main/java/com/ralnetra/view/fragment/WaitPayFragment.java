/*
 * Lists the wait-pay orders in pages of 20, reloaded by the host through refreshData and by the
 * user through pull-to-refresh and load-more. page, isNotMore and shopId are the paging state each
 * request reads, and isLoadPending defers a host request that arrives before onViewCreated. A row
 * tap opens the order details; a pay button goes to transfer, balance payment or the QR screen.
 * Balance payment reports its outcome in a CommonDialog and, on success, posts EventBus type 1 so
 * the host refreshes its badge and the list shown.
 */
package com.ralnetra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.tencent.map.geolocation.TencentLocation;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CommonDialog;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.enumtype.OrderPayBtEnum;
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.TakeOrderReq;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.PayMoneyActivity;
import com.ralnetra.view.activity.ReceivingOrderDetailsActivity;
import com.ralnetra.view.activity.transfer.TransferAccountsActivity;
import com.ralnetra.view.activity.wallet.WalletRechargeActivity;
import com.ralnetra.view.adapter.WaitPayOrderAdapter;
import com.ralnetra.view.base.BaseOrderFragment;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待付款: received orders the rider still has to pay (orderStatus 5) or collect (6), 20 per page,
 * filtered by shop. A row's buttons pay or collect: by transfer, from the wallet balance, or by a
 * QR code.
 */
public class WaitPayFragment extends BaseOrderFragment implements WaitPayOrderAdapter.OnItemClickListener {
    private static final String TAG = "WaitPayFragment";
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    private WaitPayOrderAdapter waitPayOrderAdapter;
    private ProgressGifDialog progressGifDialog;
    /**
     * Next page to request, counted from 1; load-more raises it before asking and onFailure lowers
     * it again.
     */
    private int page = 1;
    /**
     * Set once a page returns fewer than 20 rows; load-more then only closes its spinner until a
     * refresh or refreshData clears it.
     */
    private boolean isNotMore;
    /**
     * Null asks for all shops; set by refreshData or by the host's setShopId.
     */
    private String shopId;
    /**
     * Set when the host asks for data before the view exists; the list then loads once it does.
     */
    private boolean isLoadPending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.aro_recycler);
        emptyView = view.findViewById(R.id.empty_data_layout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressGifDialog = new ProgressGifDialog(getContext());
        // Starts with no rows; the first page's setList fills it.
        waitPayOrderAdapter = new WaitPayOrderAdapter(getContext(), null);
        waitPayOrderAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(waitPayOrderAdapter);
        // Load-more is on from the start and is never switched off; isNotMore decides whether it
        // requests anything.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull starts over at page 1 and clears isNotMore so load-more works again after
                // the end was reached.
                page = 1;
                isNotMore = false;
                execGetOrderList();
                // 通知刷新
                EventBus.getDefault().post(new EventBusMessageBean(1));
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // For example, after full pages 1 and 2 load-more asks for page 3; if that
                    // fails, onFailure puts page back to 2.
                    page++;
                    execGetOrderList();
                }
            }
        });
        // Runs the load refreshData deferred because the view was still missing, with the shopId
        // it stored.
        if (isLoadPending) execGetOrderList();
    }

    /**
     * Stores the shop filter and starts over at page 1; before the view exists it only marks the
     * load pending, and onViewCreated then runs it.
     */
    @Override
    public void refreshData(String shopId) {
        this.shopId = shopId;
        page = 1;
        isNotMore = false;
        isLoadPending = getView() == null;
        if (!isLoadPending) execGetOrderList();
    }

    /**
     * Changes the filter without loading; the next refresh, load-more or refreshData uses it.
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private void execGetOrderList() {
        // Cleared first, so any load that starts satisfies a deferred request.
        isLoadPending = false;
        // Shown only if not already up, so overlapping loads and payments share one dialog.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) progressGifDialog.show();
        double lat = 0.0;
        double lng = 0.0;
        TencentLocation location = PersistentInMemory.getInstance().getTencentLocation();
        // With no known location both coordinates are sent as 0.0.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        // showType 4: received orders not yet paid or collected.
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class)
                .getOrderPage(4, lat, 20, lng, page, null, shopId, 0).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Spinners close before parsing so they stop even when the body cannot be read
                    // or parsed.
                    if (progressGifDialog != null) progressGifDialog.dismiss();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(body, new TypeReference<ResponseData<ReceivingOrderResultBean>>() {});
                    // A reply without data changes nothing: the rows and the empty view stay as
                    // they were.
                    if (responseData == null || responseData.getData() == null) return;
                    ReceivingOrderResultBean result = responseData.getData();
                    // Page 1 replaces the rows and switches between list and empty view; later
                    // pages only append and never show the empty view.
                    if (page == 1) {
                        boolean empty = result.getList().isEmpty();
                        smartRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        waitPayOrderAdapter.setList(result.getList());
                    } else {
                        waitPayOrderAdapter.addList(result.getList());
                    }
                    // For example, 20 rows keep load-more open and 13 mark the end; a full last
                    // page costs one more request, which returns fewer and marks it then.
                    if (result.getList().size() < 20) isNotMore = true;
                    // The adapter is redrawn in full after either setList or addList.
                    waitPayOrderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Undoes the page++ of a failed load-more so the next try asks for the same page;
                // page 1 stays 1.
                if (page > 1) page--;
                if (progressGifDialog != null) progressGifDialog.dismiss();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Opens the details in wait-pay mode: skipType 0 sends orderId with the KH detail kind, any
     * other value the riderOrderId with the QS kind; an orderUserType of 1 then replaces orderId
     * with bigbOrderId and adds the user type as text.
     */
    @Override
    public void onItemClick(ReceivingOrderBean bean) {
        Intent intent = new Intent(getActivity(), ReceivingOrderDetailsActivity.class);
        intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_WAIT_PAY);
        if (bean.getSkipType() == 0) {
            intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_KH);
            intent.putExtra("orderId", bean.getOrderId());
        } else {
            intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_QS);
            intent.putExtra("orderId", bean.getRiderOrderId());
        }
        if (bean.getOrderUserType() == 1) {
            intent.putExtra("EXTRA_VALUE_ORDER_USER_TYPE", String.valueOf(bean.getOrderUserType()));
            intent.putExtra("orderId", bean.getBigbOrderId());
        }
        startActivity(intent);
    }

    /**
     * As on the details screen: transfer opens the transfer screen, balance asks first, any
     * other button shows the QR code to pay (orderStatus 5) or to collect (6).
     */
    @Override
    public void onPayClick(ReceivingOrderBean bean, String payType) {
        // Both transfer buttons, paying or collecting, open the transfer screen with the order's
        // id and price.
        if (OrderPayBtEnum.pay_more_fu.getValue().equals(payType) || OrderPayBtEnum.pay_more_shou.getValue().equals(payType)) {
            Intent intent = new Intent(getActivity(), TransferAccountsActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", bean.getId());
            intent.putExtra("EXTRA_ORDER_MONEY", bean.getOrderPrice());
            startActivity(intent);
        } else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(payType)) {
            // Nothing is charged until the dialog's confirm calls execPayByBalance.
            new CurrencyDialog(getContext(), "确认使用余额支付？", new CurrencyDialog.IOnCurrencyClickListener() {
                @Override
                public void onSure() {
                    execPayByBalance(bean.getId());
                }
            }).show();
        } else {
            Intent intent = new Intent(getActivity(), PayMoneyActivity.class);
            // For example, orderStatus 6 sends type 1, while 5 or any other status sends 2.
            intent.putExtra("EXTRA_TYPE", bean.getOrderStatus() == 6 ? 1 : 2);
            // pay_wx_shou sends 1 and pay_zfb_shou 2; any other button sends no
            // EXTRA_PAY_ZFB_OR_WX at all.
            if (OrderPayBtEnum.pay_wx_shou.getValue().equals(payType)) {
                intent.putExtra("EXTRA_PAY_ZFB_OR_WX", 1);
            } else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(payType)) {
                intent.putExtra("EXTRA_PAY_ZFB_OR_WX", 2);
            }
            // The QR screen gets riderOrderId, while transfer and balance payment use getId().
            intent.putExtra("EXTRA_ORDER_ID", bean.getRiderOrderId());
            startActivity(intent);
        }
    }

    /**
     * Pays the order from the wallet balance and turns the reply code into a result dialog: 0 is
     * success, 16002 and 16003 offer a follow-up button, other codes show the server's message.
     */
    private void execPayByBalance(String orderId) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) progressGifDialog.show();
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setOrderId(orderId);
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).payByBalance(takeOrderReq)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Dismissed before reading the body so the spinner closes whatever the
                            // reply holds.
                            if (progressGifDialog != null) progressGifDialog.dismiss();
                            String body = response.body().string();
                            Log.w(TAG, "onResponse: " + body);
                            ResponseData<Object> data = JSON.parseObject(body, new TypeReference<ResponseData<Object>>() {});
                            if (data == null) return;
                            if (data.getCode() == 0) {
                                jumpCommonDialog(0, "付款成功", "订单付款成功", null);
                                // The paid order leaves this list and the badge counts one less.
                                EventBus.getDefault().post(new EventBusMessageBean(1));
                            } else if (data.getCode() == 16002) {
                                jumpCommonDialog(16002, "付款失败", "账户余额不足，请充值", "去充值");
                            } else if (data.getCode() == 16003) {
                                jumpCommonDialog(16003, "付款失败", "还未绑定银行卡，请绑卡", "去绑卡");
                            } else {
                                jumpCommonDialog(0, "付款失败", data.getMsg(), null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while reading the reply is shown as a plain failure,
                            // unlike the list loader, which only logs it.
                            jumpCommonDialog(0, "付款失败", "订单付款失败", null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        // A network failure only closes the spinner; no dialog is shown.
                        if (progressGifDialog != null) progressGifDialog.dismiss();
                    }
                });
    }

    /**
     * 16002 goes on to recharge; 16003 closes the screens and has the home screen open the
     * wallet (EventMessage 203); any other code only closes the dialog.
     */
    private void jumpCommonDialog(int code, String title, String content, String sureText) {
        // code is handed to the dialog and comes back as showCode on confirm, which is why the
        // success and plain-failure calls pass 0.
        new CommonDialog(getContext(), code, title, content, sureText, new CommonDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(int showCode, String text) {
                if (showCode == 16002) {
                    startActivity(new Intent(getActivity(), WalletRechargeActivity.class));
                } else if (showCode == 16003) {
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(203));
                }
            }
        }).show();
    }
}
