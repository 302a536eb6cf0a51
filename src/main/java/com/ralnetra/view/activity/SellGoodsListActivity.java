/*
 * Shows a paged list of sell orders and lets the user filter and pay them. getSellOrderList
 * fetches pages of 50 orders using the filter fields. SellGoodAdapter shows them under a
 * statistics row, and a separate statistics request fills that row. Three header dropdowns (money
 * state, shop, staff) share one entry list and one popup builder; clickType tells the popup
 * handler which filter a picked position sets, and every pick reloads from page 1. Row buttons
 * come back through the adapter listener and lead to a transfer screen, a confirmed balance
 * payment, a receiving-account dialog or PayMoneyActivity. EventBus order messages mark single
 * orders paid in place.
 */
package com.ralnetra.view.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garlevel.base.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CommonDialog;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.popupwindow.IOnDismissListener;
import com.ralnetra.dialog.popupwindow.PopWindow;
import com.ralnetra.enumtype.OrderPayBtEnum;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.model.bean.EventOrderMessage;
import com.ralnetra.model.bean.Rider;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.TakeOrderReq;
import com.ralnetra.response.ReceiveInfoBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.RiderStatisticsBean;
import com.ralnetra.utils.BoxDialog;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.transfer.TransferAccountsActivity;
import com.ralnetra.view.activity.wallet.WalletRechargeActivity;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.adapter.SellGoodAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySellGoodsListBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the adapter's click listener, so taps on order rows and their pay buttons arrive
 * in onItemClick, onPayClick and onReceiveClick here.
 */
public class SellGoodsListActivity extends BaseActivity<ActivitySellGoodsListBinding> implements SellGoodAdapter.OnItemClickListener {
    private static final String TAG = "ActivitySellGoodsList";
    private SellGoodAdapter sellGoodAdapter;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the next request, starting at 1. It is reset to 1 on refresh and on every
     * filter pick, raised by load-more, and lowered again when that later page fails.
     */
    private int page;
    /**
     * Becomes true only when a response page holds no items, so the end of data is found by one
     * extra empty request; pull-to-refresh and filter picks clear it.
     */
    private boolean isNotMore;//是否最后一页了
    private ReceivingOrderService receivingOrderLService;
    private ProgressGifDialog progressGifDialog;
    /**
     * Bean from adapter position 0 after statistics arrive, kept so each first-page reload can put
     * the filled row back.
     */
    private ReceivingOrderBean receivingOrderBeanStatistics;
    private List<Shop> shopList;
    /**
     * One list shared by all three dropdowns: each init method clears and refills it just before
     * showSelect, and the popup handler reads the picked label from it by position.
     */
    private List<String> dataSelList;
    /**
     * Riders of selectShop as loaded by initSelShopStaffData; staff dropdown positions after the
     * first map onto it with an offset of one.
     */
    private List<Rider> riderList;
    private PopWindow popWindow;
    private BoxDialog boxDialog;
    /**
     * Which dropdown is open, one of the CLICK_TYPE constants; showSelect's item handler branches
     * on it to decide which filter a position sets.
     */
    private int clickType;
    private static final int CLICK_TYPE_MONEY = 1;
    private static final int CLICK_TYPE_SHOP = 2;
    private static final int CLICK_TYPE_STAFF = 3;
    /**
     * Header of the last opened dropdown; its arrow is turned back down before another header
     * opens and when the popup closes.
     */
    private TextView clickTextView;
    /**
     * Shop currently chosen, or null for all shops; the staff header does nothing while it is
     * null.
     */
    private Shop selectShop;
    //筛选参数
    String shopId;
    /**
     * Filter values passed straight into getSellOrderList; the "all" entries of the shop and staff
     * dropdowns set shopId and riderId back to null.
     */
    String customerId;
    String riderId;
    int orderType;
    /**
     * Raw position picked in the money dropdown, so 0, 1 and 2 follow the entry order in
     * initSelMoneyData.
     */
    int showType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_goods_list;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy, so onMessageEvent receives order payment
        // updates for as long as the screen exists.
        EventBus.getDefault().register(this);

        page = 1;
        progressGifDialog = new ProgressGifDialog(this);
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        // Loads page 1 while the filter fields still hold their defaults, null ids and zero types.
        execGetSellOrderList();

        recyclerView = getMBinding().aroRecycler;
        smartRefreshLayout = getMBinding().refreshLayout;

        // Starts with no order list; the blank statistics bean added below holds the statistics
        // row until the statistics request fills it.
        sellGoodAdapter = new SellGoodAdapter(this, null);
        //添加监听
        sellGoodAdapter.setOnItemClickListener(this);

        //添加数据
        sellGoodAdapter.addStatisticsBean(new ReceivingOrderBean());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sellGoodAdapter);

        // Load-more stays enabled throughout; the end of data is handled inside the listener
        // through isNotMore.
        smartRefreshLayout.setEnableLoadMore(true);
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 also makes the response replace the list and re-add the
                // statistics row instead of appending.
                page = 1;
                isNotMore = false;
                execGetSellOrderList();
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Past the last page the footer is closed at once and no request is sent.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // page is raised before the request, so the callback's stale check and the
                    // failure rollback both compare against this value.
                    ++page;
                    execGetSellOrderList();
                }
            }
        });

        //当前门店：只有一个门店时隐藏门店下拉框并直接选中该门店.
        //当前员工：判断是否是门店老板，老板就显示 员工下拉框.
        shopList = PersistentInMemory.getInstance().getShopList();
        // The shop header shows only when there are two or more shops. With exactly one, that shop
        // is preselected and processSelectShop decides whether the staff header stays visible.
        // With none, the shop header is hidden.
        if (shopList!=null&&!shopList.isEmpty()){
            getMBinding().aroTvMaiShop.setVisibility(View.VISIBLE);
            if (shopList.size()==1){
                getMBinding().aroTvMaiShop.setVisibility(View.GONE);
                selectShop=shopList.get(0);
                getMBinding().aroTvMaiName.setVisibility(View.VISIBLE);
                processSelectShop();
            }
        }else {
            getMBinding().aroTvMaiShop.setVisibility(View.GONE);
        }
        getMBinding().aroTvMoneyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previously opened header gets its down arrow back before this header's arrow
                // turns up.
                if (clickTextView!=null){
                    setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
                }
                clickType=CLICK_TYPE_MONEY;
                clickTextView= (TextView) view;
                setSelDrawablesRight(getMBinding().aroTvMoneyType, R.mipmap.slices_top);
                initSelMoneyData();
                showSelect(clickTextView);
            }
        });

        getMBinding().aroTvMaiShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickTextView!=null){
                    setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
                }
                clickTextView= (TextView) view;
                clickType=CLICK_TYPE_SHOP;
                setSelDrawablesRight(getMBinding().aroTvMaiShop, R.mipmap.slices_top);
                initSelShopData();
                showSelect(clickTextView);
            }
        });

        getMBinding().aroTvMaiName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Staff filtering needs a chosen shop, because the rider entries come from
                // selectShop.
                if (selectShop==null){
                    return;
                }
                clickType=CLICK_TYPE_STAFF;
                if (clickTextView!=null){
                    setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
                }
                clickTextView= (TextView) view;
                setSelDrawablesRight(getMBinding().aroTvMaiName, R.mipmap.slices_top);
                initSelShopStaffData();
                showSelect(clickTextView);
            }
        });

        // Statistics are fetched once, with type 1; the result is written into the adapter's
        // statistics row.
        execGetRiderStatistics(1);
    }

    /**
     * Shows the staff header only when the chosen shop's id is non-empty and passes
     * isShopPermission; with no shop chosen, visibility is left as it is.
     */
    private void processSelectShop() {
        if (selectShop!=null){
            String id = selectShop.getId();
            if (!TextUtils.isEmpty(id)&&PersistentInMemory.getInstance().isShopPermission(id)){
                //老板
                getMBinding().aroTvMaiName.setVisibility(View.VISIBLE);
            }else{
                getMBinding().aroTvMaiName.setVisibility(View.GONE);
            }
        }
    }

    private void setSelDrawablesRight(TextView clickTextView,int resourcesId){
        if (clickTextView==null){
            return;
        }
        Drawable drawable = getResources().getDrawable(resourcesId);

        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        clickTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
        // Only the right-hand drawable is passed, so any left, top or bottom drawables on the view
        // are cleared.
        clickTextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 初始化 交易类型 数据
     */
    public void initSelMoneyData() {
        // Rebuilt on every open, so the adapter always sees exactly these three entries in this
        // order.
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        }else {
            dataSelList.clear();
        }
        dataSelList.add("全部");
        dataSelList.add("未收款");
        dataSelList.add("已收款");
    }

    /**
     * 初始化 门店 数据
     */
    public void initSelShopData() {
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        }else {
            dataSelList.clear();
        }
        // With more than one shop an "all shops" entry comes first, so list positions are one
        // ahead of shopList indexes; the popup handler subtracts that offset.
        int size = shopList.size();
        if (size > 1) {//多个主店
            dataSelList.add("全部门店");
        }
        for (int i = 0; i < size; i++) {
            Shop shop = shopList.get(i);
            if (shop != null) {
                dataSelList.add(shop.getName());
            }
        }
    }

    public void initSelShopStaffData() {
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        }else {
            dataSelList.clear();
        }

        // With no shop chosen, the cleared list stays empty.
        if (selectShop==null){
            return;
        }
        // This leading "all staff" entry is why staff position p maps to riderList index p - 1.
        dataSelList.add("全部员工");
        riderList = selectShop.getRiders();
        for (int i = 0; i < riderList.size(); i++) {
            Rider rider = riderList.get(i);
            if (rider != null) {
                dataSelList.add(rider.getName());
            }
        }
    }

    /**
     * Builds a dropdown from dataSelList below the given header and highlights the entry equal to
     * the header's current text.
     */
    public void showSelect(final TextView category) {
        View view = View.inflate(this, R.layout.pop_list, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        String text = category.getText().toString();
        int index=-1;
        // indexOf gives -1 when the header shows a label that is not in the list, for example its
        // initial text, so nothing is highlighted.
        if (!TextUtils.isEmpty(text)){
            index =dataSelList.indexOf(text);
        }

        SelectItemAdapter adapter = new SelectItemAdapter(this, dataSelList,index);
        adapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Money positions are stored unchanged as showType.
                if (clickType==CLICK_TYPE_MONEY){
                    showType=position;
                }else if (clickType==CLICK_TYPE_SHOP){
                    //门店
                    if (shopList.size()==1){
                        // With a single shop there is no "all" entry, so the position indexes
                        // shopList directly.
                        selectShop=shopList.get(position);
                        shopId=selectShop.getId();
                    }else {
                        // Position 0 is "all shops": both the chosen shop and the shop id filter
                        // are cleared. Otherwise, for example, position 2 selects shopList index
                        // 1.
                        if (position==0){
                            selectShop=null;
                            shopId=null;
                        }else{
                            selectShop=shopList.get(position-1);
                            shopId=selectShop.getId();
                        }
                    }

                    // Changing shop resets the staff filter and its label, since riders belong to
                    // one shop.
                    riderId=null;
                    getMBinding().aroTvMaiName.setText("全部员工");

                    if (selectShop!=null){
                        getMBinding().aroTvMaiName.setVisibility(View.VISIBLE);
                    }else {
                        getMBinding().aroTvMaiName.setVisibility(View.GONE);
                    }


                    // Runs after the visibility set above, so a chosen shop without permission
                    // ends with the staff header hidden.
                    processSelectShop();
                }else if (clickType==CLICK_TYPE_STAFF){
                    //员工
                    if (riderList!=null){
                        // Position 0 is "all staff"; other positions are offset by one into
                        // riderList.
                        if (position==0){
                            riderId=null;
                        }else {
                            Rider rider = riderList.get(position-1);
                            riderId=rider.getId();
                        }
                    }
                }

                // Every pick restarts at page 1, so the response replaces the list instead of
                // appending to it.
                page=1;
                isNotMore=false;
                // Dismissing also fires the listener set below, which turns clickTextView's arrow
                // down as well.
                popWindow.dismiss();
                String text = dataSelList.get(position);
                category.setText(text);
                setSelDrawablesRight(category, R.mipmap.slices_bottom);

                execGetSellOrderList();
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Scrolls so the highlighted entry is visible, or to the top when nothing matched.
        mRecyclerView.scrollToPosition(index<0?0:index);

        //列表最多显示5项
        int size = dataSelList.size();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if (size>5){
            size=5;
        }
        // Each row is 45dp, up to five rows: three money entries give 135dp, while eight shop
        // entries are capped at 225dp and scroll.
        layoutParams.height=DisplayUtil.dip2px(this,45f)*size;
        mRecyclerView.setLayoutParams(layoutParams);

        // A new popup is built on every open and kept in popWindow, so the item handler can
        // dismiss it.
        popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(view)
                .show(category);
        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
            }
        });
    }



    /**
     * Requests one page of 50 orders with the current filters. Page 1 replaces the adapter's list
     * and re-adds the statistics row; later pages append.
     */
    private void execGetSellOrderList() {
        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        // Captures the page this request is for; the callback drops the result if page has moved
        // on, for example after a refresh to 1 while page 3 was loading.
        final int requestPage = page;
        Call<ResponseBody> call = receivingOrderLService.getSellOrderList(page, 50, orderType, customerId, riderId, shopId, showType);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // Both indicators are closed before the stale check, so a dropped response
                    // still stops the spinners.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    if (requestPage != page) {
                        return;
                    }
                    // Retrofit returns a null body for non-2xx responses; the exception that
                    // follows is caught below, and the list is left as it was.
                    String responseData = response.body().string();
                    Log.w(TAG, "onResponse: " + responseData);
                    ResponseData<ReceivingOrderResultBean> data = JSON.parseObject(responseData, new TypeReference<ResponseData<ReceivingOrderResultBean>>() {
                    });
                    if (data != null) {
                        ReceivingOrderResultBean datasObj = data.getData();
                        if (datasObj != null) {
                            // On the first page, an empty or missing list swaps the order list for
                            // the empty-data view.
                            if (page == 1) {
                                if (datasObj.getList() == null || datasObj.getList().size() == 0) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    getMBinding().emptyDataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    getMBinding().emptyDataLayout.setVisibility(View.GONE);
                                }

                                // setList is followed by addStatisticsBean, so a cached statistics
                                // row is put back after every first-page load. Before the
                                // statistics request returns a blank row holds its place.
                                sellGoodAdapter.setList(datasObj.getList());
                                sellGoodAdapter.addStatisticsBean(receivingOrderBeanStatistics != null ? receivingOrderBeanStatistics : new ReceivingOrderBean());
                            } else if (datasObj.getList() != null) {
                                sellGoodAdapter.addList(datasObj.getList());
                            }
                            sellGoodAdapter.notifyDataSetChanged();

                            // Only an empty or missing page marks the end, so after a short
                            // non-empty page one more load-more request still goes out.
                            if (datasObj.getList() == null || datasObj.getList().size() == 0) {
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
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment so the next pull retries the same page; page 1
                // and stale failures leave page alone. Example: page 3 fails while page is still
                // 3, so page becomes 2.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
            }

        });
    }

    /**
     * Fetches rider statistics and stores the list on the adapter's position 0 bean, then caches
     * that bean for later first-page reloads.
     */
    private void execGetRiderStatistics(int type) {
        Call<ResponseBody> call = receivingOrderLService.getRiderStatistics(type);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseData = response.body().string();
                    Log.w(TAG, "onResponse: " + responseData);
                    ResponseData<List<RiderStatisticsBean>> data = JSON.parseObject(responseData, new TypeReference<ResponseData<List<RiderStatisticsBean>>>() {
                    });
                    if (data != null) {
                        List<RiderStatisticsBean> datasObj = data.getData();
                        receivingOrderBeanStatistics=sellGoodAdapter.getReceivingOrderBean(0);
                        if (receivingOrderBeanStatistics!=null){
                            receivingOrderBeanStatistics.setRiderStatisticsBeanList(datasObj);
                            // The filled bean is written back to position 0 and stays cached, so
                            // the next page-1 reload re-adds this row instead of a blank one.
                            sellGoodAdapter.getList().set(0,receivingOrderBeanStatistics);
                            sellGoodAdapter.notifyDataSetChanged();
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

    /**
     * 立即支付 点击 弹框确认
     * */
    private void execPayByBalance(String orderId) {
        // Pays one order from balance. The outcome is shown through jumpCommonDialog, and on
        // success the adapter marks the order paid without reloading the list.
        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setOrderId(orderId);
        Call<ResponseBody> call = receivingOrderLService.payByBalance(takeOrderReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String responseData = response.body().string();
                    Log.w(TAG, "onResponse: " + responseData);
                    // The payload is parsed with the statistics list type only to reach code and
                    // msg; its data part is not read.
                    ResponseData<List<RiderStatisticsBean>> data = JSON.parseObject(responseData, new TypeReference<ResponseData<List<RiderStatisticsBean>>>() {
                    });
                    // Code 0 means the payment went through and the order is marked paid locally.
                    // 16002 and 16003 show their own text and carry different codes, so
                    // jumpCommonDialog can act differently on confirm. Any other code shows the
                    // server's msg.
                    if (data!=null && data.getCode()==0) {
                        jumpCommonDialog(0,"付款成功","订单付款成功",null);
                        if (sellGoodAdapter != null) {
                            sellGoodAdapter.processPaySuccess(orderId);
                        }
                    }else if (data!=null){
                        if (data.getCode()==16002) {
                            jumpCommonDialog(16002,"付款失败","账户余额不足，请充值","去充值");
                        }else if (data.getCode()==16003) {
                            jumpCommonDialog(16003,"付款失败","还未绑定银行卡，请绑卡","去绑卡");
                        }else{
                            jumpCommonDialog(0,"付款失败",data.getMsg(),null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the progress dialog and logs; no dialog is shown
                // to the user.
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a result dialog whose confirm action depends on code: 16002 opens wallet recharge,
     * 16003 calls finishAllActivityEMain and posts EventMessage 203, and any other code does
     * nothing further here.
     */
    private void jumpCommonDialog(int code, String title, String content, String btSure) {
        CommonDialog confirmOrderDialog = new CommonDialog(this, code, title, content, btSure, new CommonDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(int code, String msg) {
                if (code==16002){
                    Intent intent = new Intent(SellGoodsListActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                }else if (code==16003){
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(203));
                }
            }
        });
        confirmOrderDialog.show();
    }

    /**
     * Inflates the receiving-account layout at once but shows it only after getTransferInfo
     * returns code 0, filling name, card number and bank name. The close and copy listeners are
     * attached right away and copy whatever the text views hold.
     */
    private void showInfoDialog(ReceivingOrderBean item) {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_transit_payment, null, false);
        TextView tvClose = inflate.findViewById(R.id.tv_close);
        RelativeLayout rlyReceivingNameCopy = inflate.findViewById(R.id.rl_receive_name);
        RelativeLayout rlyReceivingAccountCopy = inflate.findViewById(R.id.rl_receive_account);
        RelativeLayout rlyOpeningBankCopy = inflate.findViewById(R.id.rl_open_info);
        TextView tvReceivingName = inflate.findViewById(R.id.tv_receive_name);
        TextView tvReceiveAccount = inflate.findViewById(R.id.tv_receive_account);
        TextView tvOpeningBank = inflate.findViewById(R.id.tv_open_info);

        if (null != progressGifDialog && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        Call<ResponseBody> call = receivingOrderLService.getTransferInfo(item.getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String responseData = response.body().string();
                    Log.w(TAG, "onResponse: " + responseData);
                    ResponseData<ReceiveInfoBean> data = JSON.parseObject(responseData, new TypeReference<ResponseData<ReceiveInfoBean>>() {
                    });
                    ReceiveInfoBean datasObj = data.getData();
                    if (data != null && data.getCode()==0) {
                        tvReceivingName.setText(datasObj.getRealName());
                        tvReceiveAccount.setText(datasObj.getCardNo());
                        tvOpeningBank.setText(datasObj.getBankName());

                        // Stored in the field so the close button's lambda, attached before this
                        // response arrives, can dismiss it.
                        boxDialog = new BoxDialog(SellGoodsListActivity.this, inflate, BoxDialog.LocationView.CENTER);
                        // Back press and outside taps cannot close it, so the close text is the
                        // only way out.
                        boxDialog.setCancelable(false);
                        boxDialog.setCanceledOnTouchOutside(false);
                        boxDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

        tvClose.setOnClickListener(v -> boxDialog.dismiss());

        rlyReceivingNameCopy.setOnClickListener(b -> copyToSys(tvReceivingName.getText().toString()));

        rlyReceivingAccountCopy.setOnClickListener(b -> copyToSys(tvReceiveAccount.getText().toString()));

        rlyOpeningBankCopy.setOnClickListener(b -> copyToSys(tvOpeningBank.getText().toString()));
    }

    /**
     * Puts the value on the system clipboard as plain text with a null label, then shows a toast
     * confirming the copy.
     */
    private void copyToSys(String value) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, value);
        cmb.setPrimaryClip(mClipData);
        ToastUtil.showToast(getApplicationContext(), "已复制至剪切板", 1);
    }


    /**
     * Receive clicks from the adapter are ignored on this screen.
     */
    @Override
    public void onReceiveClick(ReceivingOrderBean receivingOrderBean) {

    }

    /**
     * item点击了
     * */
    @Override
    public void onItemClick(ReceivingOrderBean receivingOrderBean) {
        //直接跳转到  送货单详情
        Intent intent = new Intent(this, ReceivingOrderDetailsActivity.class);
        // Passing the bean as an extra requires ReceivingOrderBean to be Parcelable or
        // Serializable.
        intent.putExtra("orderInfo", receivingOrderBean);
        // 5-供货
        intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_SELL_GOODS_LIST);
        startActivity(intent);
    }

    /**
     * 操作按钮
     */
    @Override
    public void onPayClick(ReceivingOrderBean order, String typeBt) {
        // Routes a row action by its button value. The two "more" values open the transfer screen
        // with the order id and price, balance payment asks for confirmation first,
        // transfer-receive shows the account dialog, and any other value opens PayMoneyActivity.
        if (OrderPayBtEnum.pay_more_fu.getValue().equals(typeBt)||OrderPayBtEnum.pay_more_shou.getValue().equals(typeBt)) {
            //直接转账
            Intent intent = new Intent(this, TransferAccountsActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", order.getId());
            intent.putExtra("EXTRA_ORDER_MONEY", order.getOrderPrice());
            startActivity(intent);
        } else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(typeBt)) {//余额支付
            if (order==null||TextUtils.isEmpty(order.getId())){
                return;
            }
            new CurrencyDialog(this, "确认使用余额支付？", new CurrencyDialog.IOnCurrencyClickListener() {
                @Override
                public void onSure() {
                    execPayByBalance(order.getId());
                }
            }).show();
        } else if (OrderPayBtEnum.pay_zhuan_shou.getValue().equals(typeBt)) {//转账收款
            showInfoDialog(order);
        } else {//微信 支付宝
            Intent intent = new Intent(this, PayMoneyActivity.class);
            int status = order.getStatus();
            // EXTRA_TYPE is 2 for status 0 and 1 for status 1; any other status sends no
            // EXTRA_TYPE.
            if (0 == status) {
                intent.putExtra("EXTRA_TYPE", 2);
            } else if(status==1) {
                intent.putExtra("EXTRA_TYPE", 1);
            }

            // The channel extra is 1 or 2 for the two "shou" buttons and is left out for any other
            // value.
            if (OrderPayBtEnum.pay_wx_shou.getValue().equals(typeBt)) {
                intent.putExtra("EXTRA_PAY_ZFB_OR_WX",1);
            }else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(typeBt)) {
                intent.putExtra("EXTRA_PAY_ZFB_OR_WX",2);
            }

            intent.putExtra("EXTRA_ORDER_ID", order.getId());
            startActivity(intent);
        }
    }


    /**
     * 接收 EventBus 传递过来的 Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOrderMessage eventMessage) {
        // Only status 1 with a non-empty order id changes anything: the matching row is marked
        // paid in place, with no reload.
        if (null != eventMessage) {
            //订单支付 微信支付宝/转账 成功后 的 订单处理
            if (eventMessage.getStatus() == 1) {
                //修改给定的 orderId 的订单 为 已付款
                String orderId = eventMessage.getOrderId();
                if (!TextUtils.isEmpty(orderId)){
                    if (sellGoodAdapter != null) {
                        sellGoodAdapter.processPaySuccess(orderId);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //解绑EventBus
    }
}
