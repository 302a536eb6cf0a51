/*
 * Shows a paged, pull-to-refresh list of orders, either waiting to be taken (type 1) or out for
 * door delivery (type 2), and handles the actions on each row: details, dialing, map location,
 * taking an order, transferring it to another shop and going to the receiving-goods screen. Every
 * list load goes through execGetOrderList, which sends the shared page, shopId and orderByType
 * state; refresh, sort taps, the shop filter popup and refreshData all reset page to 1 before
 * calling it. A row tap stores the chosen id in clickOrderId, and the appointment or shop picker
 * later reads it to call execTakeOrder or execTransferOrder. setType must be called before
 * onActivityCreated, because initData reads type to build the adapter and to decide whether the
 * sort row is shown.
 */
package com.ralnetra.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.popupwindow.IOnDismissListener;
import com.ralnetra.dialog.popupwindow.PopWindow;
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.TakeOrderReq;
import com.ralnetra.request.TransferOrderReq;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ReceivingOrderResultBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.ShopInfoResp;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderDetailsActivity;
import com.ralnetra.view.activity.ShowLocationActivity;
import com.ralnetra.view.adapter.ReceivingOrderAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.base.BaseOrderFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待接单、送货
 */
public class WaitReceivingOrderFragment extends BaseOrderFragment implements ReceivingOrderAdapter.OnItemClickListener {

    /**
     * Tag for the Log calls that print each raw response body and each failure message.
     */
    private static final String TAG = "WaitReceivingOrderFragment";

    SmartRefreshLayout smartRefreshLayout;

    RecyclerView recyclerView;

    /**
     * Shown in place of the refresh layout when the first page comes back with no items.
     */
    View emptyView;

    public static final int TYPE_RECEIVING_ORDER = 1;
    public static final int TYPE_GO_DOOR = 2;

    /**
     * Passed as the first argument of getOrderPage. It also picks the detail screen's view type
     * and decides whether the distance/price sort row is visible.
     */
    private int type;  // 1：待接单，2：送货上门

    /**
     * Request code used when the receiving-goods screen is launched with startActivityForResult.
     */
    public static final int REQUEST_CODE_SHOU_HUO = 1;

    private ReceivingOrderAdapter receivingOrderAdapter;

    /**
     * 1-based page number sent with each list request. Refresh, sort taps and refreshData reset it
     * to 1, load-more adds one, and a failed load-more takes the step back.
     */
    private int page;

    /**
     * Set once a page returns fewer than 20 items. Load-more then just stops its spinner without
     * sending a request.
     */
    private boolean isNotMore;

    private ViewPager viewPager;

    /**
     * Order id captured when a row button is tapped, so the picker callbacks, which only get
     * option indexes, know which order to act on. It holds the bigb order id for orderUserType 1
     * and the plain order id otherwise.
     */
    private String clickOrderId;

    /**
     * Appointment picker built in initData; onReceivingOrderClick only shows it, so it relies on
     * initData having run.
     */
    private OptionsPickerView pvOptions;

    /**
     * Shop picker for transfers, built lazily on the first transfer tap and reused after that.
     */
    private OptionsPickerView shopPvOptions;

    /**
     * When true, a successful transfer refreshes orderCompletedFragment instead of reloading this
     * list. It is cleared after every transfer response, error or failure, so it applies to one
     * transfer only.
     */
    private boolean isComeOrderCompleted;

    private ProgressGifDialog progressGifDialog;

    private OrderCompletedFragment orderCompletedFragment;

    /**
     * Transfer targets read when the shop picker is built; the picker's first-column index maps
     * straight onto this list.
     */
    private List<ShopInfoResp> shopAllList;

    //==== 按距离 或者 价格 排序功能 Start =====
    private LinearLayout llGoDoorTitle;

    private TextView tvDistance;  // 距离

    private TextView tvPrice;  // 价格

    /**
     * Toggle flags for the two sort labels. Selecting one clears the other, so at most one is true
     * at a time.
     */
    private boolean isDistance = false;

    private boolean isPrice = false;

    private int orderByType = 0;  // 排序类型：0默认，1按距离，2按价格

    //==== 按距离 或者 价格 排序功能  End ======

    //==== 门店筛选 Start =====

    private TextView tvRoleType;

    /**
     * Shops read in onActivityCreated. The filter popup lists "全部门店" first and then these shops in
     * the same order, so popup position n maps to index n - 1 here.
     */
    private List<Shop> shopList;

    /**
     * Shop filter sent with every list request; the all-shops popup entry sets it back to null.
     */
    private String shopId;

    private Shop selectShop;

    /**
     * Recreated on every showSelect call; the dismiss listener resets the arrow icon.
     */
    private PopWindow popWindow;
    /**
     * Popup labels, rebuilt from shopList on each filter tap.
     */
    private List<String> dataSelList;
    /**
     * Label whose arrow currently points up, so the next tap or a dismiss can flip it back down.
     */
    private TextView clickTextView;

    //==== 门店筛选 End =====


    public void setType(int type) {
        // Read by initData, so it has to be set before the fragment's activity is created.
        this.type = type;
    }

    public void setViewPager(ViewPager viewPager) {
        // When set, a successful take-order switches this pager to page 1.
        this.viewPager = viewPager;
    }

    public void setComeOrderCompleted(boolean comeOrderCompleted) {
        isComeOrderCompleted = comeOrderCompleted;
    }

    public void setOrderCompletedFragment(OrderCompletedFragment orderCompletedFragment) {
        this.orderCompletedFragment = orderCompletedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views that initData and the network callbacks later use; all of them come from
        // this one layout.
        View view = inflater.inflate(R.layout.fragment_wait_receiving_order, container, false);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.aro_recycler);
        emptyView = view.findViewById(R.id.empty_data_layout);
        llGoDoorTitle = (LinearLayout) view.findViewById(R.id.ll_go_door_title);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvRoleType = (TextView) view.findViewById(R.id.fmls_tv_role_type);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before initData so any list load started from there can show the progress
        // dialog.
        progressGifDialog = new ProgressGifDialog(getContext());
        // Read before initData, which hides the shop filter label when this list is null or empty.
        shopList = PersistentInMemory.getInstance().getShopList();

        initData();
    }

    private void initData() {

        // The distance/price sort row only applies to door delivery.
        if (type == WaitReceivingOrderFragment.TYPE_GO_DOOR) {
            llGoDoorTitle.setVisibility(View.VISIBLE);
        } else {
            llGoDoorTitle.setVisibility(View.GONE);
        }

        // Starts with no items; execGetOrderList fills it through setList and addList.
        receivingOrderAdapter = new ReceivingOrderAdapter(getContext(), null, type);
        receivingOrderAdapter.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(receivingOrderAdapter);

        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh reloads from page 1 and also posts EventBusMessageBean(1), the same
        // message sent after a successful take or transfer.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isNotMore = false;
                execGetOrderList();

                // 通知刷新
                EventBus.getDefault().post(new EventBusMessageBean(1));
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page has been seen, load-more ends at once instead of asking for a
                // page that would come back empty.
                if (isNotMore){
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                page = page + 1;
                execGetOrderList();
            }
        });

        // First tap selects distance sort (orderByType 1) and unselects price; a second tap
        // returns to default (0). For example, with price selected (orderByType 2), tapping
        // distance finds isDistance false, so it clears isPrice and sets orderByType to 1. Each
        // tap reloads from page 1.
        tvDistance.setOnClickListener(view -> {
            if (isDistance){
                tvDistance.setSelected(false);
                orderByType = 0;
            }else{
                tvDistance.setSelected(true);
                tvPrice.setSelected(false);
                isPrice = false;
                orderByType = 1;
            }
            isDistance = !isDistance;

            page = 1;
            isNotMore = false;
            execGetOrderList();
        });

        // Mirror of the distance toggle with orderByType 2. Unselecting price also clears the
        // distance label's selected state.
        tvPrice.setOnClickListener(view -> {
            if (isPrice){
                tvDistance.setSelected(false);
                tvPrice.setSelected(false);
                orderByType = 0;
            }else{
                tvDistance.setSelected(false);
                tvPrice.setSelected(true);
                isDistance = false;
                orderByType = 2;
            }
            isPrice = !isPrice;

            page = 1;
            isNotMore = false;
            execGetOrderList();
        });

        if (shopList == null || shopList.size() == 0){
            // INVISIBLE rather than GONE, so the label keeps its space in the layout.
            tvRoleType.setVisibility(View.INVISIBLE);
        }

        tvRoleType.setOnClickListener(view -> {

            // Flips the previously tapped label's arrow down before marking the new one up.
            if (clickTextView != null) {
                setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
            }
            clickTextView = (TextView) view;
            setSelDrawablesRight(clickTextView, R.mipmap.slices_top);

            // Names are rebuilt on each tap, so the popup follows the current shopList.
            initShopNameList();
            showSelect(clickTextView);
        });


        // Builds the appointment picker and its date and time columns once per initData.
        initOptionsPickerBuilder();
    }

    /**
     * Pops a scrollable list of shop names below textView, preselecting the entry equal to its
     * current text. With no entries it returns without showing anything. Picking an entry updates
     * the shop filter, the label and the list.
     */
    public void showSelect(TextView textView) {
        if (dataSelList == null || dataSelList.isEmpty()) {
            return;
        }

        View view = View.inflate(getActivity(), R.layout.pop_list, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        String text = textView.getText().toString();
        int i = -1;
        if (!TextUtils.isEmpty(text)) {
            // indexOf returns -1 when the label text is not one of the entries, and then nothing
            // is preselected.
            i = dataSelList.indexOf(text);
        }
        final int index = i;

        SelectItemAdapter adapter = new SelectItemAdapter(getActivity(), dataSelList, i);
        adapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int posion) {
                // Position 0 is the all-shops entry, so it clears the filter; other positions are
                // offset by one into shopList.
                if (posion == 0){
                    selectShop = null;
                    shopId = null;
                } else {
                    selectShop = shopList.get(posion - 1);
                    shopId = selectShop.getId();
                }
                popWindow.dismiss();

                String name = dataSelList.get(posion);
                textView.setText(name);
                setSelDrawablesRight(textView, R.mipmap.slices_bottom);

                // The field already holds the new selection, so refreshData's empty-check leaves
                // it as is and only the paging reset and reload take effect.
                refreshData(shopId);
            }
        });
        rv.setAdapter(adapter);

        // 滚动到指定位置
        rv.scrollToPosition(index < 0 ? 0 : index);

        int size = dataSelList.size();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // Caps the visible height at five 45dp rows. For example, 8 shops give 9 entries, capped
        // to 5 rows; 3 shops give 4 entries and 4 rows.
        int maxShowSize = size > 5 ? 5 : size;
        linearParams.height = DisplayUtil.dip2px(getActivity(), 45) * maxShowSize;
        rv.setLayoutParams(linearParams);

        // The height is set before the popup is shown so the window is measured with the capped
        // size.
        popWindow = new PopWindow.Builder(getActivity())
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(view)
                .show(textView);

        popWindow.setIOnDismissListener(new IOnDismissListener() {

            @Override
            public void onDismiss() {
                // Uses clickTextView rather than the textView argument, so the arrow reset follows
                // the last tapped label.
                setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
            }
        });
    }

    /**
     * The list always starts with the all-shops label, which is what makes the position - 1 offset
     * in showSelect line up with shopList.
     */
    private void initShopNameList() {
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        } else {
            dataSelList.clear();
        }
        dataSelList.add("全部门店");
        for (int i=0; i<shopList.size(); i++){
            Shop shop = shopList.get(i);
            dataSelList.add(shop.getName());
        }
    }

    /**
     * Puts the given icon on the right of textView with 5dp padding; a null view is ignored, as on
     * the first tap when no label was marked yet.
     */
    private void setSelDrawablesRight(TextView textView, int resourcesId) {
        if (textView == null) {
            return;
        }
        Drawable drawable = getResources().getDrawable(resourcesId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(getActivity(), 5));
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void refreshData(String shopId) {
        if (TextUtils.isEmpty(this.shopId)){
            this.shopId = shopId;
        }
        page = 1;
        isNotMore = false;
        execGetOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void onItemClick(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getActivity(), ReceivingOrderDetailsActivity.class);
        if (this.type == TYPE_RECEIVING_ORDER) {
            intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_WAIT_RECEIVING);
        } else {
            intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_WAIT_GO_DOOR);
        }

        if (receivingOrderBean.getSkipType() == 0) {
            intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_KH);
            intent.putExtra("orderId", receivingOrderBean.getOrderId());
        } else {
            intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_QS);
            intent.putExtra("orderId", receivingOrderBean.getRiderOrderId());
        }

        int orderUserType = receivingOrderBean.getOrderUserType();   // 1：大B订单
        if (orderUserType == 1) {
            intent.putExtra("EXTRA_VALUE_ORDER_USER_TYPE", String.valueOf(orderUserType));
            intent.putExtra("orderId", receivingOrderBean.getBigbOrderId());
        }

        startActivity(intent);
    }

    @Override
    public void onPhoneClick(ReceivingOrderBean receivingOrderBean) {
        applyCallPermissions(receivingOrderBean.getCustomerTel());
    }

    @Override
    public void onLocationClick(ReceivingOrderBean receivingOrderBean) {
        // A missing order or address opens nothing.
        if (receivingOrderBean == null) {
            return;
        }
        CustomerAddressBean customerAddress = receivingOrderBean.getCustomerAddress();
        if (customerAddress == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ShowLocationActivity.class);
        // Latitude and longitude are strings. Double.parseDouble throws on null or non-numeric
        // text; then no location screen is opened.
        try {
            intent.putExtra("lat", Double.parseDouble(customerAddress.getLatitude()));
            intent.putExtra("lng", Double.parseDouble(customerAddress.getLongitude()));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra("address", customerAddress.getAddress());
        intent.putExtra("title", customerAddress.getAddressName());

        startActivity(intent);
    }

    @Override
    public void onReceivingOrderClick(ReceivingOrderBean receivingOrderBean) {
        if (receivingOrderBean.getOrderUserType() == 1) {
            clickOrderId = receivingOrderBean.getBigbOrderId();
            execTakeOrder(clickOrderId, "", "", "1");
        } else {
            clickOrderId = receivingOrderBean.getOrderId();
            pvOptions.show();
        }
    }

    @Override
    public void onTransferOrderClick(ReceivingOrderBean receivingOrderBean) {
        if (receivingOrderBean.getOrderUserType() == 1) {
            clickOrderId = receivingOrderBean.getBigbOrderId();
        } else {
            clickOrderId = receivingOrderBean.getOrderId();
        }
        initShopOptionsPickerBuilder();
        shopPvOptions.show();
    }

    @Override
    public void onReceivingGoodsClick(ReceivingOrderBean receivingOrderBean) {
        jumpReceivingGoodsActivity(receivingOrderBean);
    }

    /**
     * Opens the receiving-goods screen. The plain order id is always sent and the bigb id is added
     * for orderUserType 1. When the order has an address, its fields are copied into a
     * MailShopBean passed as "result".
     */
    public void jumpReceivingGoodsActivity(ReceivingOrderBean receivingOrderBean) {
        Intent intent = new Intent(getActivity(), ReceivingGoodsActivity.class);
        intent.putExtra("EXTRA_VALUE_ORDER_TYPE", ReceivingGoodsActivity.ORDER_TYPE_SHOU);
        intent.putExtra("EXTRA_VALUE_JUMP", ReceivingGoodsActivity.KEY_JUMP_RECEIVING_ORDER);
        if (receivingOrderBean.getOrderUserType() == 1) {
            intent.putExtra("EXTRA_VALUE_BIG_B_ORDER_ID", receivingOrderBean.getBigbOrderId());
        }
        intent.putExtra("EXTRA_VALUE_ORDER_ID", receivingOrderBean.getOrderId());

        CustomerAddressBean customerAddress = receivingOrderBean.getCustomerAddress();
        if (customerAddress != null) {
            MailShopBean result = new MailShopBean();
            result.setId(customerAddress.getId());
            result.setContactName(customerAddress.getContactName());
            result.setGender(customerAddress.getGender());
            result.setMobile(customerAddress.getMobile());
            result.setAddressName(customerAddress.getAddressName());
            result.setAddress(customerAddress.getAddress());
            result.setFullAddress(customerAddress.getFullAddress());
            // The same parseDouble rule applies here; on a null or non-numeric coordinate the
            // coordinates are left unset and the jump goes on.
            try {
                result.setLongitude(Double.parseDouble(customerAddress.getLongitude()));
                result.setLatitude(Double.parseDouble(customerAddress.getLatitude()));
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            intent.putExtra("result", result);
        }

        startActivityForResult(intent, REQUEST_CODE_SHOU_HUO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Requests page `page` of 20 orders with the current type, shop filter, sort type and stored
     * location, then replaces or appends the adapter's items. Without a stored location the
     * request goes out with 0.0 for both coordinates.
     */
    public void execGetOrderList() {
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        double longitude = 0.00;
        double latitude = 0.00;
        TencentLocation tencentLocation = PersistentInMemory.getInstance().getTencentLocation();
        if (tencentLocation != null){
            longitude = tencentLocation.getLongitude();
            latitude = tencentLocation.getLatitude();
        }
        // Page size 20 here must match the fewer-than-20 check that marks the last page.
        Call<ResponseBody> call = receivingOrderService.getOrderPage(type, latitude, 20, longitude, page, null, this.shopId, orderByType);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // Both spinners are stopped first, so they end even when parsing below throws.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    // Retrofit leaves body() null for an unsuccessful HTTP status; the exception
                    // that follows is caught below, after the spinners were already stopped.
                    String jsonString = response.body().string();

                    Log.w(TAG, "onResponse: " + jsonString);
                    ResponseData<ReceivingOrderResultBean> responseData = JSON.parseObject(jsonString, new TypeReference<ResponseData<ReceivingOrderResultBean>>(){});
                    if (responseData == null) {
                        return;
                    }
                    ReceivingOrderResultBean resultBean = responseData.getData();
                    if (resultBean == null) {
                        return;
                    }
                    List<ReceivingOrderBean> items = resultBean.getList();

                    // Page 1 replaces the list and switches between the list and the empty view;
                    // later pages only append. An empty later page therefore keeps the existing
                    // rows visible.
                    if (page == 1) {
                        if (items.size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        receivingOrderAdapter.setList(items);
                    } else {
                        receivingOrderAdapter.addList(items);
                    }

                    // Fewer than 20 items means the last page. Only a refresh, refreshData or a
                    // sort tap clears the flag again.
                    if (items.size() < 20) {
                        isNotMore = true;
                    }

                    receivingOrderAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failure: the dialog and spinners stop and the list keeps its
                // current rows.
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    private List<String> preDateList = new ArrayList<>();
    private List<String> preTimeList = new ArrayList<>();

    /**
     * Sends the take-order request. Code 0 posts the refresh event, shows a success toast and
     * switches the pager to page 1; any other code shows the server's message. A parse or body
     * error shows the failure toast.
     */
    private void execTakeOrder(String orderId, String preDate, String preTime, String orderUserType) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setPreDate(preDate);
        takeOrderReq.setPreTime(preTime);
        takeOrderReq.setOrderId(orderId);
        takeOrderReq.setOrderUserType(orderUserType);

        Call<ResponseBody> call = receivingOrderService.takeOrder(takeOrderReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String jsonString = response.body().string();
                    Log.w(TAG, "onResponse: " + jsonString);
                    ResponseData responseData = JSON.parseObject(jsonString, ResponseData.class);
                    if (responseData == null) {
                        return;
                    }
                    if (responseData.getCode() == 0) {
                        // 通知刷新
                        EventBus.getDefault().post(new EventBusMessageBean(1));

                        Toast.makeText(getContext(), "接单成功", Toast.LENGTH_LONG).show();
                        if (viewPager != null) {
                            viewPager.setCurrentItem(1);
                        }
                    } else {
                        Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "接单失败", Toast.LENGTH_LONG).show();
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
     * Sends the transfer request for orderId to shopId. On code 0 it posts the refresh event and
     * reloads either the completed-orders fragment, when this transfer came from there, or this
     * list from page 1.
     */
    private void execTransferOrder(String orderId, String shopId) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        TransferOrderReq transferOrderReq = new TransferOrderReq();
        transferOrderReq.setOrderId(orderId);
        transferOrderReq.setShopId(shopId);

        Call<ResponseBody> call = receivingOrderService.transferOrder(transferOrderReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String jsonString = response.body().string();
                    Log.w(TAG, "onResponse: " + jsonString);
                    ResponseData responseData = JSON.parseObject(jsonString, ResponseData.class);
                    if (responseData != null) {
                        if (responseData.getCode() == 0) {
                            Toast.makeText(getContext(), "转单成功", Toast.LENGTH_LONG).show();
                            // 通知刷新
                            EventBus.getDefault().post(new EventBusMessageBean(1));

                            if (isComeOrderCompleted) {
                                if (orderCompletedFragment != null) {
                                    orderCompletedFragment.refreshData();
                                }
                            } else {
                                page = 1;
                                execGetOrderList();
                            }

                        } else {
                            Toast.makeText(getContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    // Cleared after every parsed response, success or not, so a later transfer
                    // started here reloads this list.
                    isComeOrderCompleted = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "转单失败", Toast.LENGTH_LONG).show();
                    isComeOrderCompleted = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
                isComeOrderCompleted = false;
            }
        });
    }

    /**
     * Routes a dial request through the permission check before jumpCall.
     */
    private void applyCallPermissions(String phone) {
        if (PermissionManager.hasCallPermissions(getActivity())) {
            jumpCall(phone);
        } else {
            PermissionManager.requestCallPermissions(getActivity());
        }
    }

    private void jumpCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(telIntent);
    }

    /**
     * Second picker column for each date. Index 0 ("暂未联系用户") gets a single "--" entry; every other
     * date shares the same preTimeList instance.
     */
    private List<List<String>> option2List = new ArrayList<>();
    /**
     * Builds the appointment picker and fills its two columns. The selection handler turns the
     * chosen indexes into a date and time for execTakeOrder.
     */
    private void initOptionsPickerBuilder() {
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String hopeTime = null;
                String hopeTime2 = null;
                // Index 0 sends null date and time. For options1 = 1 and option2 = 1, tmpTime is
                // "12-18点", hopeTime2 becomes "12-18" and hopeTime becomes getFetureDate(0),
                // today's date. For options1 = 5, preDateList already holds getFetureDate(4).
                if (options1 > 0){
                    hopeTime = preDateList.get(options1);
                    String tmpTime = option2List.get(options1).get(option2);
                    // 去掉末尾的"点"
                    hopeTime2 = tmpTime.substring(0, tmpTime.length() - 1);

                    // "今日"、"明日"换成具体日期
                    if (options1 <= 2) {
                        hopeTime = getFetureDate(options1 - 1);
                    }
                }

                // "0" marks a non-Big-B order; the Big-B path in onReceivingOrderClick sends "1".
                execTakeOrder(clickOrderId, hopeTime, hopeTime2, "0");
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("选择接单预约时间").
                setSubCalSize(18).setTitleSize(20).setLineSpacingMultiplier(2.5f).setTitleColor(0xFF333333).
                setSubmitColor(0xFFff6000).setCancelColor(0xFF666666).
                setTitleBgColor(0xFFFFFFFF).setBgColor(0xFFFFFFFF).setContentTextSize(18).
                setCyclic(false, false, false).
                setSelectOptions(0, 0, 0).
                setOutSideCancelable(true).
                isDialog(false).build();

        // 日期
        initPreDate();

        // 时间
        initPreTime();

        // Cleared first because this runs again each time initData runs.
        option2List.clear();
        for (int i=0; i<preDateList.size(); i++){
            if (i == 0){
                List<String> tmpList = new ArrayList<>();
                tmpList.add("--");
                option2List.add(tmpList);
                continue;
            }
            option2List.add(preTimeList);
        }
        pvOptions.setPicker(preDateList, option2List, null);
    }

    /**
     * Builds the shop picker only once. shopAllList is read at that moment, so later changes to
     * the stored list do not reach the picker.
     */
    private void initShopOptionsPickerBuilder() {
        if (shopPvOptions == null){
            shopPvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // options1 indexes shopAllList directly, because shopNameList was built from
                    // it in the same order.
                    ShopInfoResp shopInfoResp = shopAllList.get(options1);

                    execTransferOrder(clickOrderId, shopInfoResp.getId());
                }
            }).setSubmitText("确定").setCancelText("取消").setTitleText("").
                    setSubCalSize(18).setTitleSize(20).setLineSpacingMultiplier(2.5f).setTitleColor(0xFF333333).
                    setSubmitColor(0xFFff6000).setCancelColor(0xFF666666).
                    setTitleBgColor(0xFFFFFFFF).setBgColor(0xFFFFFFFF).setContentTextSize(18).
                    setCyclic(false, false, false).
                    setSelectOptions(0, 0, 0).
                    setOutSideCancelable(true).
                    isDialog(false).build();

            List<String> shopNameList = new ArrayList<>();
            shopAllList = PersistentInMemory.getInstance().getShopInfoAllList();
            if (shopAllList != null){
                for (int i=0; i<shopAllList.size(); i++){
                    shopNameList.add(shopAllList.get(i).getName());
                }
            }

            shopPvOptions.setNPicker(shopNameList, null, null);
        }
    }

    private void initPreDate() {
        // Index 0 means no appointment and indexes 1 and 2 are today and tomorrow; the selection
        // handler depends on this order.
        preDateList.clear();
        preDateList.add("暂未联系用户");
        preDateList.add("今日");
        preDateList.add("明日");

        // Adds 12 formatted dates starting from the day after tomorrow, so the list holds 15
        // entries: three labels and then the dates.
        for (int i=2; i<14; i++){
            String nextDate = getFetureDate(i);
            preDateList.add(nextDate);
        }
    }
    /**
     * Each range ends in "点", which the selection handler strips before sending.
     */
    private void initPreTime() {
        preTimeList.clear();
        preTimeList.add("6-12点");
        preTimeList.add("12-18点");
        preTimeList.add("18-24点");
    }

    /**
     * Returns the date `past` days from today as yyyy-MM-dd; 0 gives today, 1 tomorrow. The
     * default lenient Calendar rolls a day-of-year past the year's end into the next year.
     */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        return result;
    }

}
