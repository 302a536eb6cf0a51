/*
 * Shows one order's details and the actions allowed on it. The order is loaded either as a
 * customer order or as a rider order, chosen by an intent extra. onCreate reads the intent, binds
 * the views, builds the appointment picker and the shop picker, then fetches the order. Each fetch
 * that yields order data goes through processResult, which fills the page and then calls
 * processControllerView and processBigBOrder in that order. Button taps open dialogs or pickers
 * whose confirmations call the exec* network methods, and most successful actions refetch the
 * order through the same path. The current order lives in receivingOrderBean, which each fetch
 * replaces and the click handlers read.
 */
package com.ralnetra.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fynn.fluidlayout.FluidLayout;
import com.garlevel.base.util.ToastUtil;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CloseOrderDialog;
import com.ralnetra.dialog.CommonDialog;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.RefuseOrderDialog;
import com.ralnetra.dialog.UpdateOrderRemarkDialog;
import com.ralnetra.enumtype.OrderPayBtEnum;
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.model.bean.EventOrderMessage;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AddRemarkReq;
import com.ralnetra.request.TakeOrderReq;
import com.ralnetra.request.TransferOrderReq;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.OrderLogBean;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.response.ReceiveInfoBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.RiderStatisticsBean;
import com.ralnetra.response.ShopInfoResp;
import com.ralnetra.response.SortItems;
import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.GlideImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.transferee.transfer.TransferConfig;
import com.ralnetra.transferee.transfer.Transferee;
import com.ralnetra.utils.BoxDialog;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;
import com.ralnetra.view.activity.transfer.TransferAccountsActivity;
import com.ralnetra.view.activity.wallet.WalletRechargeActivity;
import com.ralnetra.view.adapter.OrderLogAdapter;
import com.ralnetra.view.adapter.OrderMediaFileAdapter;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Three intent values steer this screen. orderViewType picks the page state and the bottom
 * buttons. orderDetailType picks the detail endpoint and whether payment state is read from
 * getStatus or getOrderStatus. The orderUserType string is sent to the customer detail call and
 * decides whether taking an order skips the date picker.
 */
public class ReceivingOrderDetailsActivity extends AppCompatActivity {

    /**
     * Intent key for a string that is sent unchanged to getOrderDetails. The value "1" also makes
     * the take-order button submit at once with empty date and time instead of opening the picker.
     */
    public static final String EXTRA_VALUE_ORDER_USER_TYPE = "EXTRA_VALUE_ORDER_USER_TYPE";
    /**
     * Values of the EXTRA_ORDER_VIEW_TYPE extra. processControllerView branches on all five, while
     * initView sets a title only for 1 to 4.
     */
    public static final int TYPE_WAIT_RECEIVING = 1;
    public static final int TYPE_WAIT_GO_DOOR = 2;
    public static final int TYPE_WAIT_PAY = 3;
    public static final int TYPE_COMPLETED = 4;//已完成
    /**
     * Shares the wait-pay branch of processControllerView, but reads getStatus for its payment
     * state and passes getId to the pay screen.
     */
    public static final int TYPE_SELL_GOODS_LIST = 5;//卖货流水列表

    /**
     * Intent key for a parcelled ReceivingOrderBean. It is rendered directly when EXTRA_ORDER_ID
     * is empty, and otherwise the fetched order replaces it.
     */
    public static final String EXTRA_ORDER_INFO = "orderInfo";
    /**
     * Intent key holding TYPE_DETAIL_KH or TYPE_DETAIL_QS. Any value other than TYPE_DETAIL_QS is
     * handled as the customer detail.
     */
    public static final String TYPE_DETAIL_KH_QS = "detailKhQs";
    public static final int TYPE_DETAIL_KH = 1;//客户详情
    public static final int TYPE_DETAIL_QS = 2;//骑手详情
    /**
     * Intent key for the order id used by the detail fetch and by every action request.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_ORDER_VIEW_TYPE = "orderViewType";

    private static final String TAG = "ReceivingOrderDetailsBaseActivity";
    /**
     * Request code shared by the receive-goods and sell-goods screens, so a result alone does not
     * tell which one returned.
     */
    public static final int REQUEST_CODE_SHOU_HUO = 1;
    /**
     * Shown before each network call and dismissed at the start of its response or failure
     * callback, so it always closes whether the reply parses or not.
     */
    protected ProgressGifDialog progressGifDialog;
    //顶部标题
    protected TextView tvTitle;
    //店铺名称
    protected TextView tvShopName;
    //客户信息
    protected RelativeLayout rlCustomerLayout;
    protected TextView tvAddresName;
    protected TextView tvAaddressDetailed;
    protected TextView tvName;
    protected TextView tvPhone;
    /**
     * Shown together with viewYgmlLine only when getEstimatedGrossProfit is not empty. Both are
     * hidden otherwise.
     */
    protected TextView tvYgml;
    protected View viewYgmlLine;
    protected TextView tvKhbz;
    /**
     * Holds the customer remark text. tvKhbz and this view are shown or hidden together.
     */
    protected TextView tvRejectionReason;
    //历史订单
    protected TextView tvRecentTransactions;

    //底部功能按钮
    //转单
    protected TextView tvTransferOrder;
    //转单
    protected TextView tvTransferOrderBig;
    //接单
    protected TextView tvReceivingOrder;
    //分拣
    protected TextView tvSortOrder;
    //拒绝
    protected TextView tvRefuseOrder;
    //修改上门时间
    protected RelativeLayout rlUpdateAppointmentTime;
    /**
     * Shows the appointment date and slot, or a no-contact placeholder when the order has no date.
     */
    protected TextView tvUpdateAppointmentTime;
    //关闭
    protected TextView tvCloseOrder;
    //电话
    protected LinearLayout llCallLayout;
    //图片
    protected RecyclerView recyclerViewPhoto;
    protected View viewRecyclerViewPhotoLine;
    //label
    protected FluidLayout fluidLayout;
    //虚线
    protected View viewLinePhoto;
    //履历
    protected RelativeLayout rlHistoryLayout;
    //日志
    protected RecyclerView recyclerViewHistory;

    //记录时间
    protected RelativeLayout rlRecordLayout;
    /**
     * Holds the placed time. Its row is hidden when getPlacedTime is empty.
     */
    protected TextView tvRecordTime;

    //店铺信息
    protected LinearLayout llShopInfoLayout;

    //底部实际总价
    protected TextView tvTotalMoney;
    //交易方式
    protected TextView tvPayType;
    /**
     * Its text is set once in initView to CommonUtils.getMoneySymbol. Later only its color
     * changes, orange for paying and green for collecting.
     */
    protected TextView tvPaySymbol;

    //骑手备注
    protected LinearLayout llQsbzLayout;
    //骑手备注文字
    protected TextView tvQsBz;
    //添加骑手备注
    protected TextView tvAddQsbz;
    //修改骑手备注
    protected TextView tvUpdateQsbz;
    //骑手备注布局
    protected RelativeLayout rlQsbzTextLayout;
    //骑手照片
    protected RecyclerView recyclerViewQsPhoto;
    //待收货底部骑手布局
    protected LinearLayout llWaitPayQsInfoLayout;
    //总价布局
    protected RelativeLayout rlTotalPriceLayout;

    //底部操作按钮
    protected LinearLayout llBottomLayout;
    //付款金额
    private LinearLayout llBottomPayLayout;
    /**
     * Pay area used by the wait-pay and sell-list pages. Its text and background switch between a
     * pay-code style and a collection-code style.
     */
    protected RelativeLayout rlPayLayout;
    /**
     * Shown only for a sell-list order with status 1. All other paths hide it.
     */
    protected RelativeLayout rlBalancePayLayout;
    protected TextView tvPay;
    /**
     * Holds one equal-width button per entry of getTradeButtonType and is rebuilt by
     * processOrderButton on each render.
     */
    private LinearLayout llOrderPayButtonLayout;


    /**
     * Transfer-info dialog. It is assigned only when getTransferInfo returns code 0.
     */
    private BoxDialog boxDialog;
    /**
     * First picker column: a no-contact entry, the today and tomorrow labels, then dates.
     * initPreDate fills it once.
     */
    private List<String> preDateList = new ArrayList<>();
    /**
     * Three slot labels shared as the second column of every date row except the first.
     */
    private List<String> preTimeList = new ArrayList<>();
    /**
     * Second-column lists, one per preDateList index. Index 0 holds a single "--" entry.
     */
    private List<List<String>> option2List = new ArrayList<>();
    /**
     * Date and slot picker. Its confirm either takes the order or updates the appointment time,
     * chosen by isClickUpdateTime.
     */
    private OptionsPickerView pvOptions;
    /**
     * Shops offered for transfer, read once when the shop picker is built. Picker index i maps to
     * shopAllList.get(i).
     */
    private List<ShopInfoResp> shopAllList;
    private OptionsPickerView shopPvOptions;
    protected String orderId;
    private int orderViewType;
    /**
     * Current order. It starts from the intent and is replaced by each fetch that returns data.
     * Click handlers and the payment code read this field, not the processResult parameter.
     */
    private ReceivingOrderBean receivingOrderBean;
    private List<Shop> shopList;
    /**
     * Set by processResult to whether the matching shop's permission is 1. It keeps its previous
     * value when no shop in the in-memory list matches the order's shop id. It decides whether
     * transfer and close, or refuse, are offered.
     */
    protected boolean isShopOwner;
    //是否是更新时间操作
    private boolean isClickUpdateTime;
    /**
     * Decides which detail endpoint the first load and every refetch use.
     */
    private int orderDetailType;
    /**
     * Used for the sort rows; the other rows inflate through LayoutInflater.from.
     */
    private LayoutInflater mInflater;
    /**
     * Created again each time showInfoDialog runs.
     */
    private ReceivingOrderService receivingOrderLService;
    /**
     * Raw string from the intent. It is distinct from the bean's integer getOrderUserType, which
     * processBigBOrder and the jump methods check.
     */
    private String orderUserType;

    /**
     * The extras are read before initView because initView picks the title from orderViewType.
     * Both pickers are built before the fetch. With an empty orderId, the fetch renders at once
     * and no request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager. onDestroy makes the matching finishActivity call with this
        // instance.
        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_wait_receiving_order_details);
        UltimateBarX.with(this).transparent().light(true).applyStatusBar();
        progressGifDialog = new ProgressGifDialog(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // Defaults to TYPE_DETAIL_KH, which is 1. As a view type, 1 means TYPE_WAIT_RECEIVING, so
        // a missing extra gives the wait-receiving page.
        orderViewType = intent.getIntExtra(EXTRA_ORDER_VIEW_TYPE, TYPE_DETAIL_KH);
        orderDetailType = intent.getIntExtra(TYPE_DETAIL_KH_QS, TYPE_DETAIL_KH);
        // getParcelableExtra returns null when the extra is absent. With an empty orderId,
        // processResult then returns without drawing anything.
        receivingOrderBean = intent.getParcelableExtra(EXTRA_ORDER_INFO);
        orderUserType = intent.getStringExtra(EXTRA_VALUE_ORDER_USER_TYPE);
        shopList = PersistentInMemory.getInstance().getShopList();
        mInflater = LayoutInflater.from(this);
        initView();
        initOptionsPickerBuilder();
        initShopOptionsPickerBuilder();
        // Rider details call getQsOrderDetails. Every other detail type calls getOrderDetails with
        // orderUserType.
        if (orderDetailType == TYPE_DETAIL_QS) {
            execGetQsOrderDetails();
        } else {
            execGetOrderDetails();
        }
    }

    /**
     * Binds views and attaches the listeners that do not depend on order data. Listeners that need
     * the loaded order, such as the call button, the remark buttons and the appointment row, are
     * attached in processResult and its helpers.
     */
    private void initView() {
        tvTitle = findViewById(R.id.awrod_tv_title);

        tvShopName = findViewById(R.id.iowm_tv_shop_name);

        rlCustomerLayout = findViewById(R.id.awrod_rl_customer_info);
        tvAddresName = findViewById(R.id.iowm_tv_address_name);
        tvAaddressDetailed = findViewById(R.id.iowm_tv_address_detailed);
        tvName = findViewById(R.id.iowm_tv_name);
        tvPhone = findViewById(R.id.iowm_tv_phone);
        tvYgml = findViewById(R.id.awrod_tv_ygml);
        viewYgmlLine = findViewById(R.id.awrod_ygml_bottom_line);
        tvKhbz = findViewById(R.id.awrod_tv_khbz);
        tvRejectionReason = findViewById(R.id.awrod_tv_khbz_text);

        tvRecentTransactions = findViewById(R.id.awrod_tv_recent_transactions);

        tvTransferOrder = findViewById(R.id.iowm_tv_transfer_order);
        tvTransferOrderBig = findViewById(R.id.iowm_tv_transfer_order_big);
        tvReceivingOrder = findViewById(R.id.iowm_tv_receiving_order);
        tvSortOrder = findViewById(R.id.iowm_tv_sort_order);
        tvCloseOrder = findViewById(R.id.iowm_tv_close_order);
        llCallLayout = findViewById(R.id.iowm_ll_call);

        fluidLayout = findViewById(R.id.fluid_layout);
        viewLinePhoto = findViewById(R.id.view_line_photo);

        rlHistoryLayout = findViewById(R.id.awrod_rl_history);

        rlRecordLayout = findViewById(R.id.awrod_rl_recording_time);
        tvRecordTime = findViewById(R.id.awrod_tv_recording_time);

        llShopInfoLayout = findViewById(R.id.awrod_ll_shop_info);

        tvTotalMoney = findViewById(R.id.iro_tv_money);
        tvPayType = findViewById(R.id.iowm_tv_pay_type);
        tvPaySymbol = findViewById(R.id.iowm_tv_pay_symbol);

        tvPaySymbol.setText(CommonUtils.getMoneySymbol());

        tvQsBz = findViewById(R.id.awrod_tv_qsbz_text);
        tvAddQsbz = findViewById(R.id.awrod_tv_add_qsbz);
        tvUpdateQsbz = findViewById(R.id.awrod_tv_update_qsbz);
        rlQsbzTextLayout = findViewById(R.id.awrod_tv_qsbz_layout);
        recyclerViewQsPhoto = findViewById(R.id.awrod_recyclerview_qs_photo);
        rlUpdateAppointmentTime = findViewById(R.id.awrod_rl_update_appointment_time);
        tvUpdateAppointmentTime = findViewById(R.id.awrod_tv_appointment_time);
        tvRefuseOrder = findViewById(R.id.iowm_tv_refuse_order);
        recyclerViewPhoto =
                findViewById(R.id.awrod_recyclerview_photo);
        viewRecyclerViewPhotoLine =
                findViewById(R.id.awrod_recyclerview_photo_bottom_line);
        recyclerViewHistory = findViewById(R.id.awrod_recyclerview_history);

        llBottomLayout = findViewById(R.id.iowm_ll_bottom);
        llWaitPayQsInfoLayout = findViewById(R.id.awrod_wait_pay_qsbz_layout);
        llQsbzLayout = findViewById(R.id.awrod_ll_qsbz_layout);

        // tvShopTypeTip, llSortInfo and llSortList are declared further down the class.
        tvShopTypeTip = findViewById(R.id.iowm_tv_shop_tip);
        rlPayLayout = findViewById(R.id.iowm_rl_pay_layout);
        llBottomPayLayout = findViewById(R.id.iowm_ll_bottom_pay_layout);
        rlBalancePayLayout = findViewById(R.id.iowm_rl_balance_pay_layout);
        tvPay = findViewById(R.id.iowm_tv_pay_botton);
        rlTotalPriceLayout = findViewById(R.id.awrod_rl_shop_total_pirce_layout);
        llOrderPayButtonLayout = findViewById(R.id.iro_ll_bt_order_layout);

        llSortInfo = findViewById(R.id.ll_sort_info);
        llSortList = findViewById(R.id.ll_sort_list);

        // No title is set here for TYPE_SELL_GOODS_LIST. processControllerView sets that title
        // from the order status.
        if (orderViewType == TYPE_WAIT_RECEIVING) {
            tvTitle.setText(R.string.wait_receiving_order);
        } else if (orderViewType == TYPE_WAIT_GO_DOOR) {
            tvTitle.setText(R.string.wait_go_door);
        } else if (orderViewType == TYPE_WAIT_PAY) {
            tvTitle.setText(R.string.wait_pay);
        } else if (orderViewType == TYPE_COMPLETED) {
            tvTitle.setText(R.string.completed);
        }
        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRecentTransactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens recent transactions only when an order is loaded and its customer phone is
                // not empty. Otherwise the tap does nothing.
                if (receivingOrderBean != null) {
                    String customerTel = receivingOrderBean.getCustomerTel();
                    if (!TextUtils.isEmpty(customerTel)) {
                        Intent intent = new Intent(ReceivingOrderDetailsActivity.this,
                                RecentTransactionsActivity.class);
                        intent.putExtra("phone", customerTel);
                        startActivity(intent);
                    }
                }

            }
        });
        // Both transfer buttons open the same shop picker, and its confirm calls
        // execTransferOrder.
        tvTransferOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopPvOptions.show();
            }
        });
        tvTransferOrderBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopPvOptions.show();
            }
        });
        // Dispatches on the button's current text, set by processControllerView and its helpers.
        // "收货" comes from waitGoDoorView, "卖货" from the completed page, and "接单" from
        // waitReceivingOrder.
        tvReceivingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String receivingOrderStr = tvReceivingOrder.getText().toString();
                if ("收货".equals(receivingOrderStr)) {
                    jumpReceivingGoodsActivity();
                } else if ("卖货".equals(receivingOrderStr)) {
                    jumpReceivingGoodsMaiActivity();
                } else {
                    // Compares the intent string, not the bean's getOrderUserType. With extra "1",
                    // the tap sends execTakeOrder(orderId, "", "", "1") with no picker. Any other
                    // value, null included, opens the date picker, whose confirm sends "0".
                    if ("1".equals(orderUserType)) {
                        execTakeOrder(orderId, "", "", "1");
                    } else {
                        pvOptions.show();
                    }
                }
            }
        });
        tvCloseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark typed in CloseOrderDialog goes to execCloseOrder, which works on the
                // orderId field.
                new CloseOrderDialog(ReceivingOrderDetailsActivity.this,
                        new CloseOrderDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure(String remark) {
                        execCloseOrder(remark);
                    }
                }).show();
            }
        });
        tvRefuseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark typed in RefuseOrderDialog goes to execRefuseOrder. A successful
                // refuse refetches the order like the other actions.
                new RefuseOrderDialog(ReceivingOrderDetailsActivity.this,
                        new RefuseOrderDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure(String remark) {
                        execRefuseOrder(remark);
                    }
                }).show();
            }
        });
        // 分拣: like the completed list, the sort form gets the rider order's id and the order as JSON.
        tvSortOrder.setOnClickListener(v -> startActivity(new Intent(this, SortActivity.class)
                .putExtra("orderId", receivingOrderBean.getRiderOrderId()).putExtra("json", new Gson().toJson(receivingOrderBean))));
    }

    //跳转收货界面
    public void jumpReceivingGoodsActivity() {
        // Starts the receive screen for a result. The customer address is copied field by field
        // into a MailShopBean and sent under "result". It needs a loaded receivingOrderBean.
        Intent intent = new Intent(ReceivingOrderDetailsActivity.this, ReceivingGoodsActivity.class);
        intent.putExtra("EXTRA_VALUE_ORDER_TYPE",
                ReceivingGoodsActivity.ORDER_TYPE_SHOU);
        intent.putExtra("EXTRA_VALUE_JUMP",
                ReceivingGoodsActivity.KEY_JUMP_RECEIVING_ORDER);
        // When the order has no customer address, no "result" extra is sent.
        CustomerAddressBean customerAddress = receivingOrderBean.getCustomerAddress();
        if (customerAddress != null) {
            MailShopBean bean = new MailShopBean();
            bean.setId(customerAddress.getId());
            bean.setContactName(customerAddress.getContactName());
            bean.setGender(customerAddress.getGender());
            bean.setMobile(customerAddress.getMobile());
            bean.setAddressName(customerAddress.getAddressName());
            bean.setAddress(customerAddress.getAddress());
            bean.setFullAddress(customerAddress.getFullAddress());
            // Double.parseDouble throws on a null or non-numeric coordinate. The coordinates are
            // then left unset and the jump goes on.
            try {
                bean.setLongitude(Double.parseDouble(customerAddress.getLongitude()));
                bean.setLatitude(Double.parseDouble(customerAddress.getLatitude()));
            } catch (NumberFormatException | NullPointerException e) {
                Log.w(TAG, "jumpReceivingGoodsActivity: " + e.getMessage());
            }
            // Sent even when the coordinates could not be parsed, in which case the bean carries
            // only the text fields.
            intent.putExtra("result", bean);
        }
        // For orderUserType 1, the bigb order id is sent as well.
        if (receivingOrderBean.getOrderUserType() == 1) {

            intent.putExtra("EXTRA_VALUE_BIG_B_ORDER_ID",
                    receivingOrderBean.getBigbOrderId());

        }
        // The receive path sends getOrderId, while the sell path below sends getRiderOrderId under
        // the same key.
        intent.putExtra("EXTRA_VALUE_ORDER_ID",
                receivingOrderBean.getOrderId());
        startActivityForResult(intent, REQUEST_CODE_SHOU_HUO);
    }
    //卖货
    public void jumpReceivingGoodsMaiActivity() {
        // Same target as the receive path but with ORDER_TYPE_MAI and no address extra. The
        // completed page reaches it through the "卖货" label.
        Intent intent = new Intent(ReceivingOrderDetailsActivity.this, ReceivingGoodsActivity.class);
        intent.putExtra("EXTRA_VALUE_ORDER_TYPE",
                ReceivingGoodsActivity.ORDER_TYPE_MAI);
        intent.putExtra("EXTRA_VALUE_JUMP",
                ReceivingGoodsActivity.KEY_JUMP_RECEIVING_ORDER);
        if (receivingOrderBean.getOrderUserType() == 1) {
            intent.putExtra("EXTRA_VALUE_BIG_B_ORDER_ID",
                    receivingOrderBean.getBigbOrderId());

        }
        intent.putExtra("EXTRA_VALUE_ORDER_ID",
                receivingOrderBean.getRiderOrderId());
        startActivityForResult(intent, REQUEST_CODE_SHOU_HUO);
    }

    //客户订单详情
    private void execGetOrderDetails() {
        // With no order id, renders the bean from the intent instead of calling the server.
        if (TextUtils.isEmpty(orderId)) {
            processResult(receivingOrderBean);
            return;
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        // Sends the intent's orderUserType string unchanged along with the id.
        receivingOrderService.getOrderDetails(orderId, orderUserType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // An unsuccessful HTTP status gives a null body in Retrofit. That throws into
                    // the catch, which shows the failure toast.
                    ResponseBody body = response.body();
                    // string() consumes the body, so the text is kept in bodyStr for the log and
                    // the parse.
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);
                    ResponseData<ReceivingOrderBean> responseData =
                            JSON.parseObject(bodyStr, new TypeReference<ResponseData<ReceivingOrderBean>>() {
                            });
                    // Only code 0 is rendered. Other codes toast the server message. A body that
                    // cannot be parsed throws into the catch, which shows a failure toast.
                    if (null != responseData && responseData.getCode() == 0) {
                        receivingOrderBean = responseData.getData();
                        // Renders only when the reply carries data.
                        if (receivingOrderBean != null) {
                            processResult(receivingOrderBean);
                        }
                    } else if (responseData != null) {
                        Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ReceivingOrderDetailsActivity.this, "获取失败",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReceivingOrderDetailsActivity.this, "获取失败",
                            Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and hides the progress dialog. No toast is shown.
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    //骑手详情
    private void execGetQsOrderDetails() {
        // Same flow as execGetOrderDetails, but on getQsOrderDetails, which takes only the order
        // id.
        if (TextUtils.isEmpty(orderId)) {
            processResult(receivingOrderBean);
            return;
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        receivingOrderService.getQsOrderDetails(orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);
                    ResponseData<ReceivingOrderBean> responseData =
                            JSON.parseObject(bodyStr, new TypeReference<ResponseData<ReceivingOrderBean>>() {
                            });
                    // The reply code is not checked here. Any parsed reply with data is rendered,
                    // and a reply without data shows no message.
                    if (null != responseData) {
                        receivingOrderBean = responseData.getData();
                        if (receivingOrderBean != null) {
                            processResult(receivingOrderBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReceivingOrderDetailsActivity.this, "获取失败",
                            Toast.LENGTH_LONG).show();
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
     * Fills every section from the given order, then sets the controls through
     * processControllerView and applies processBigBOrder last so its hides win. A null order
     * returns before anything changes. The customer block, its labels and its photos are filled
     * only when both customer name and phone are non-empty. The rider photos, history, record
     * time, category rows, rider remark and sort sections are handled for every order.
     */
    private void processResult(final ReceivingOrderBean receivingOrderBean) {
        if (receivingOrderBean == null) {
            return;
        }
        String orderShopId = receivingOrderBean.getShopId();
        ArrayList<Shop> shops = PersistentInMemory.getInstance().getShopList();
        // Finds the order's shop in the in-memory list. The first id match sets isShopOwner and
        // ends the loop. A null list or an empty shop id skips the search.
        if (shops != null && !TextUtils.isEmpty(orderShopId)) {
            for (int i = 0; i < shops.size(); i++) {
                Shop shop = shops.get(i);
                String id = shop.getId();
                if (orderShopId.equals(id)) {
                    if (shop.getPermission() == 1) {//管理员权限
                        isShopOwner = true;
                    } else {
                        isShopOwner = false;
                    }
                    break;
                }
            }
        }
        String shopName = receivingOrderBean.getShopName();
        // An empty shop name hides the view rather than showing blank text.
        if (TextUtils.isEmpty(shopName)) {
            tvShopName.setVisibility(View.GONE);
        } else {
            tvShopName.setText(shopName);
            tvShopName.setVisibility(View.VISIBLE);
        }
        String customerName = receivingOrderBean.getCustomerName();
        String customerTel = receivingOrderBean.getCustomerTel();
        // Name and phone are set unmasked first. The orderUserType 1 branch below overwrites them
        // with masked text.
        tvName.setText(customerName);
        tvPhone.setText(customerTel);
        String ygml = receivingOrderBean.getEstimatedGrossProfit();
        if (!TextUtils.isEmpty(ygml)) {
            tvYgml.setText("预估毛利：" + ygml);
            tvYgml.setVisibility(View.VISIBLE);
            viewYgmlLine.setVisibility(View.VISIBLE);
        } else {
            tvYgml.setVisibility(View.GONE);
            viewYgmlLine.setVisibility(View.GONE);
        }
        // Customer name and phone must both be non-empty. Otherwise the whole customer block,
        // including labels and customer photos, is hidden.
        if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerTel)) {
            rlCustomerLayout.setVisibility(View.VISIBLE);

            String customerAddressName = receivingOrderBean.getCustomerAddressName();
            // Example: a 12-character address name keeps its first 10 characters followed by
            // "...". Names of 10 characters or fewer are shown as they are.
            if (!TextUtils.isEmpty(customerAddressName) && customerAddressName.length() > 10) {
                customerAddressName = customerAddressName.substring(0, 10) + "...";
            }
            tvAddresName.setText(customerAddressName);
            // The detailed address joins address, address name and full address with no separator.
            // When getCustomerAddress is null, getAddress is used instead.
            CustomerAddressBean customerAddress = receivingOrderBean.getCustomerAddress();
            if (customerAddress != null) {
                tvAaddressDetailed.setText(customerAddress.getAddress() + customerAddress.getAddressName()
                        + customerAddress.getFullAddress());
            } else {
                CustomerAddressBean addressBean = receivingOrderBean.getAddress();
                if (addressBean != null) {
                    tvAaddressDetailed.setText(addressBean.getAddress() + addressBean.getAddressName()
                            + addressBean.getFullAddress());
                    String customerType = addressBean.getCustomerType();
                    // Only the getAddress fallback can reveal tvShopTypeTip, and only for customer
                    // type "3" or "4".
                    if ("3".equals(customerType) || "4".equals(customerType)) {
                        tvShopTypeTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            String customerRemark = receivingOrderBean.getCustomerRemark();
            if (!TextUtils.isEmpty(customerRemark)) {
                tvKhbz.setVisibility(View.VISIBLE);
                tvRejectionReason.setVisibility(View.VISIBLE);
                tvRejectionReason.setText(customerRemark);
            } else {
                tvKhbz.setVisibility(View.GONE);
                tvRejectionReason.setVisibility(View.GONE);
            }

            // For orderUserType 1 on the wait-receiving page, the call button and detailed address
            // are hidden and name, phone and address are masked.
            if (receivingOrderBean.getOrderUserType() == 1) {
                if (orderViewType == TYPE_WAIT_RECEIVING) {
                    llCallLayout.setVisibility(View.GONE);

                    tvAaddressDetailed.setVisibility(View.GONE);
                    // Keeps the first character. Example: "Abc" becomes "A**". A one-character
                    // name is left as it is.
                    if (!TextUtils.isEmpty(customerName) && customerName.length() > 1) {
                        String shopName1 = customerName.substring(0, 1);
                        customerName = shopName1 + "**";
                        tvName.setText(customerName);
                    }
                    // Keeps characters 0 to 2 and everything from index 7. Example: "12345678901"
                    // becomes "123****8901". Numbers of 7 characters or fewer stay unmasked.
                    if (!TextUtils.isEmpty(customerTel) && customerTel.length() > 7) {
                        String tel1 = customerTel.substring(0, 3);
                        String tel2 = customerTel.substring(7);
                        customerTel = tel1 + "****" + tel2;
                        tvPhone.setText(customerTel);
                    }
                    // Reads the detailed address text already set above, though that view is now
                    // hidden. It shows up to its first 9 characters plus "..." in the address name
                    // slot, replacing the 10-character name.
                    String customerAddressDetailed = tvAaddressDetailed.getText().toString();
                    if (!TextUtils.isEmpty(customerAddressDetailed) && customerAddressDetailed.length() > 9) {
                        customerAddressDetailed = customerAddressDetailed.substring(0, 9) + "...";
                    }
                    tvAddresName.setText(customerAddressDetailed);
                }
            }

            //电话
            llCallLayout.setOnClickListener(new View.OnClickListener() {
                // Dials the order's getCustomerTel, not the masked text on screen.
                @Override
                public void onClick(View v) {

                    applyCallPermissions(receivingOrderBean.getCustomerTel());

                }
            });
            // The label map comes from the order and may be null. The forklift and van entries are
            // added to it, creating a map when none exists. Value 10 marks the forklift label and
            // 11 the van label, so the color switch below can pick them out.
            Map<String, Integer> categoryMap = receivingOrderBean.getCategoryMap();
            if (receivingOrderBean.getNeedForklift() == 1) {//需要叉车
                if (categoryMap == null) {
                    categoryMap = new HashMap<>();
                }
                categoryMap.put("需要叉车", 10);
            }
            String vanTypeName = receivingOrderBean.getVanTypeName();
            if (!TextUtils.isEmpty(vanTypeName)) {
                if (categoryMap == null) {
                    categoryMap = new HashMap<>();
                }
                // The van type name itself is the label text; its value 11 selects the green
                // style.
                categoryMap.put(vanTypeName, 11);
            }
            if (categoryMap != null) {
                // Cleared first so a refetch does not add a second set of labels.
                fluidLayout.removeAllViews();
                int i = 0;
                for (Map.Entry<String, Integer> entry : categoryMap.entrySet()) {
                    TextView textView1 = new TextView(this);

                    // The orange defaults apply to null values and to any value other than 1, 2,
                    // 10 or 11.
                    int textColor = getResources().getColor(R.color.color_FF8E2B);
                    int backgroundColor = getResources().getColor(R.color.color_fffbf0);
                    if (entry.getValue() != null) {
                        if (entry.getValue() == 1) {
                            textColor = getResources().getColor(R.color.color_4386EE);
                            backgroundColor = getResources().getColor(R.color.color_F5F9FF);
                        } else if (entry.getValue() == 2) {
                            textColor = getResources().getColor(R.color.color_A057E5);
                            backgroundColor = getResources().getColor(R.color.color_FAF5FF);
                        } else if (entry.getValue() == 10) {//需要叉车
                            textColor = getResources().getColor(R.color.color_FF3030);
                            backgroundColor = getResources().getColor(R.color.white);
                        } else if (entry.getValue() == 11) {//车数
                            textColor = getResources().getColor(R.color.color_13CE66);
                            backgroundColor = getResources().getColor(R.color.white);
                        }
                    }

                    textView1.setTextColor(textColor);
                    textView1.setText(entry.getKey());
                    // Size is in sp. The padding is 12dp on the sides, 2dp on top and 3dp at the
                    // bottom.
                    textView1.setTextSize(16f);
                    int dip12 = DisplayUtil.dip2px(this, 12);
                    textView1.setPadding(dip12, DisplayUtil.dip2px(this, 2), dip12,
                            DisplayUtil.dip2px(this, 3));
                    // mutate gives this view its own drawable state, so the stroke and fill set
                    // below do not change other views using shap_4_bg.
                    Drawable drawable1 = getResources().getDrawable(R.drawable.shap_4_bg).mutate();
                    textView1.setBackground(drawable1);
                    // The cast relies on shap_4_bg inflating to a GradientDrawable.
                    GradientDrawable background = (GradientDrawable) textView1.getBackground();
                    // The stroke is 1 pixel wide and uses the text color, so each label's border
                    // matches its text.
                    background.setStroke(1, textColor);
                    background.setColor(backgroundColor);
                    FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(
                            FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
                    // Labels from the fifth on (i of 4 or more) get a 10dp top margin; the first
                    // four get 3 pixels. The right margin is always 12dp.
                    if (i > 3) {
                        layoutParams.setMargins(0, DisplayUtil.dip2px(this, 10),
                                dip12, 3);
                    } else {
                        layoutParams.setMargins(0, 3,
                                dip12, 3);
                    }
                    fluidLayout.addView(textView1, layoutParams);
                    i++;
                }
            }

            // Customer media come from getOrderMediaFiles, or from getMediaFiles when that is
            // null. An empty first list does not fall back.
            List<OrderMediaFilesBean> mediaFiles = receivingOrderBean.getOrderMediaFiles();
            if (mediaFiles == null) {
                mediaFiles = receivingOrderBean.getMediaFiles();
            }
            if (mediaFiles != null && !mediaFiles.isEmpty()) {
                recyclerViewPhoto.setVisibility(View.VISIBLE);
                viewRecyclerViewPhotoLine.setVisibility(View.VISIBLE);
                viewLinePhoto.setVisibility(View.VISIBLE);
                final OrderMediaFileAdapter orderMediaFileAdapter =
                        new OrderMediaFileAdapter(ReceivingOrderDetailsActivity.this, mediaFiles);
                // Five thumbnails per row.
                GridLayoutManager manager = new GridLayoutManager(ReceivingOrderDetailsActivity.this,
                        5);
                recyclerViewPhoto.setLayoutManager(manager);
                recyclerViewPhoto.setAdapter(orderMediaFileAdapter);
                orderMediaFileAdapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int positon) {
                        // Builds one ImageLoadBean per media file so the viewer can page through
                        // all of them from the tapped position. Type 2 marks a video, and the same
                        // url serves as thumbnail, video path and download path.
                        if (orderMediaFileAdapter != null) {
                            List<OrderMediaFilesBean> mediaInfoBeanList1 = orderMediaFileAdapter.getList();
                            if (mediaInfoBeanList1 != null && !mediaInfoBeanList1.isEmpty()) {
                                List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                                for (int j = 0; j < mediaInfoBeanList1.size(); j++) {
                                    OrderMediaFilesBean mediaInfoBean = mediaInfoBeanList1.get(j);
                                    ImageLoadBean imageLoadBean = new ImageLoadBean();
                                    imageLoadBean.setThumbnailImage(mediaInfoBean.getUrl());
                                    if (mediaInfoBean.getType() == 2) {
                                        imageLoadBean.setVideo(true);
                                    }
                                    imageLoadBean.setVideoPath(mediaInfoBean.getUrl());
                                    imageLoadBean.setVideoFileDownloadPath(mediaInfoBean.getUrl());
                                    imageLoadBeanList.add(imageLoadBean);
                                }
                                // The viewer is bound to recyclerViewPhoto so it finds the tapped
                                // thumbnail among that grid's items.
                                showBigImage(recyclerViewPhoto, positon, imageLoadBeanList);
                            }
                        }
                    }
                });

            } else {
                // No media hides the grid together with its two divider lines.
                recyclerViewPhoto.setVisibility(View.GONE);
                viewRecyclerViewPhotoLine.setVisibility(View.GONE);
                viewLinePhoto.setVisibility(View.GONE);
            }

        } else {
            rlCustomerLayout.setVisibility(View.GONE);
        }

        // Rider media are shown whether or not the customer block is present, and only
        // getRiderOrderMediaFiles is read.
        List<OrderMediaFilesBean> qsMediaFiles = receivingOrderBean.getRiderOrderMediaFiles();
        if (qsMediaFiles != null && !qsMediaFiles.isEmpty()) {
            recyclerViewQsPhoto.setVisibility(View.VISIBLE);
            final OrderMediaFileAdapter riderOrderMediaFileAdapter =
                    new OrderMediaFileAdapter(ReceivingOrderDetailsActivity.this, qsMediaFiles);
            GridLayoutManager manager = new GridLayoutManager(ReceivingOrderDetailsActivity.this,
                    5);
            recyclerViewQsPhoto.setLayoutManager(manager);
            recyclerViewQsPhoto.setAdapter(riderOrderMediaFileAdapter);
            // Same viewer setup as the customer photos, but bound to recyclerViewQsPhoto.
            riderOrderMediaFileAdapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int positon) {
                    if (riderOrderMediaFileAdapter != null) {
                        List<OrderMediaFilesBean> mediaInfoBeanList1 = riderOrderMediaFileAdapter.getList();
                        if (mediaInfoBeanList1 != null && !mediaInfoBeanList1.isEmpty()) {
                            List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                            for (int j = 0; j < mediaInfoBeanList1.size(); j++) {
                                OrderMediaFilesBean mediaInfoBean = mediaInfoBeanList1.get(j);
                                ImageLoadBean imageLoadBean = new ImageLoadBean();
                                imageLoadBean.setThumbnailImage(mediaInfoBean.getUrl());
                                if (mediaInfoBean.getType() == 2) {
                                    imageLoadBean.setVideo(true);
                                }
                                imageLoadBean.setVideoPath(mediaInfoBean.getUrl());
                                imageLoadBean.setVideoFileDownloadPath(mediaInfoBean.getUrl());
                                imageLoadBeanList.add(imageLoadBean);
                            }
                            showBigImage(recyclerViewQsPhoto, positon, imageLoadBeanList);
                        }
                    }
                }
            });

        } else {
            recyclerViewQsPhoto.setVisibility(View.GONE);
        }

        // The order log is handled only for customer details. For rider details, rlHistoryLayout
        // keeps the visibility it already had.
        if (orderDetailType == TYPE_DETAIL_KH) {
            final List<OrderLogBean> orderLogList = receivingOrderBean.getOrderLog();
            if (orderLogList != null && !orderLogList.isEmpty()) {

                rlHistoryLayout.setVisibility(View.VISIBLE);
                OrderLogAdapter orderLogAdapter = new OrderLogAdapter(ReceivingOrderDetailsActivity.this,
                        orderLogList);
                LinearLayoutManager manager = new LinearLayoutManager(ReceivingOrderDetailsActivity.this);
                recyclerViewHistory.setLayoutManager(manager);
                recyclerViewHistory.setAdapter(orderLogAdapter);
            } else {
                rlHistoryLayout.setVisibility(View.GONE);
            }
        }

        String createTime = receivingOrderBean.getPlacedTime();
        if (!TextUtils.isEmpty(createTime)) {
            tvRecordTime.setText(createTime);
            rlRecordLayout.setVisibility(View.VISIBLE);
        } else {
            rlRecordLayout.setVisibility(View.GONE);
        }

        //回收分类信息
        List<RecoveryOrderCategoryItemBean> categoryItemList = receivingOrderBean.getCategoryItems();
        // Cleared before refilling so repeated renders do not duplicate rows. A non-null but empty
        // list still shows the section and the total price row.
        llShopInfoLayout.removeAllViews();
        if (categoryItemList != null) {
            llShopInfoLayout.setVisibility(View.VISIBLE);
            rlTotalPriceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryItemList.size(); i++) {
                RecoveryOrderCategoryItemBean itemBean = categoryItemList.get(i);
                // Inflated with a null parent, so the item's root layout parameters are not
                // applied and the row takes the container's defaults.
                View view = LayoutInflater.from(ReceivingOrderDetailsActivity.this).inflate(R.layout.item_recovery_order_detail_shop_info, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.iroi_tv_title);
                TextView tvWeight = (TextView) view.findViewById(R.id.iroi_tv_weight);
                TextView tvMoney = (TextView) view.findViewById(R.id.iroi_tv_money);
                TextView tvOneWeightMoney = view.findViewById(R.id.iroi_tv_one_weight_money);

                tvTitle.setText(itemBean.getName());
                String quantity = itemBean.getQuantity();
                // Drops an all-zero fraction. Example: "12.00" and "12.0" become "12", while
                // "12.50" stays. A value starting with "." is left alone because indexOf must be
                // greater than 0.
                if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                    String tips = quantity.substring(quantity.indexOf(".") + 1);
                    if ("00".equals(tips) || "0".equals(tips)) {
                        quantity = quantity.substring(0, quantity.indexOf("."));
                    }

                }
                String price = itemBean.getUnitPrice();
                String quantityUnits = itemBean.getQuantityUnits();
                // Unit price shows as price, "/", then units. The weight joins quantity and units
                // with no space.
                tvOneWeightMoney.setText(price + "/" + quantityUnits);
                tvWeight.setText(quantity + quantityUnits);
                String totalPrice = itemBean.getTotalPrice();
                // The total is trimmed the same way as the quantity before the money symbol is
                // prefixed.
                if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                    String tips = totalPrice.substring(totalPrice.indexOf(".") + 1);
                    if ("00".equals(tips) || "0".equals(tips)) {
                        totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                    }
                }
                tvMoney.setText(CommonUtils.getMoneySymbol() + totalPrice);
                llShopInfoLayout.addView(view);

            }
        } else {
            // A null category list hides both the rows and the total price area.
            llShopInfoLayout.setVisibility(View.GONE);
            rlTotalPriceLayout.setVisibility(View.GONE);
        }


        //骑手备注
        String riderRemark = receivingOrderBean.getRiderRemarks();
        // getRiderRemarks is preferred, and getRiderRemark is used when it is empty.
        if(TextUtils.isEmpty(riderRemark)){
            riderRemark = receivingOrderBean.getRiderRemark();
        }
        // With no remark, the remark block is hidden, and so is the whole rider block when there
        // are no category items. The wait-go-door branch below can show both again.
        if (TextUtils.isEmpty(riderRemark)) {
            llQsbzLayout.setVisibility(View.GONE);
            if (categoryItemList == null) {
                llWaitPayQsInfoLayout.setVisibility(View.GONE);
            }
        } else {
            // A present remark is shown read-only here. The add and update buttons stay hidden
            // unless the wait-go-door branch enables them.
            llQsbzLayout.setVisibility(View.VISIBLE);
            tvAddQsbz.setVisibility(View.GONE);
            tvUpdateQsbz.setVisibility(View.GONE);
            tvQsBz.setVisibility(View.VISIBLE);
            tvQsBz.setText(riderRemark);
        }
        //确定分拣是否显示
        if (receivingOrderBean.getSortStatus() == 2 || receivingOrderBean.getSortStatus() == 1) {
            // The sort summary appears only for sortStatus 1 or 2 with a non-empty sort item list.
            if (receivingOrderBean.getSortCategoryItems() != null && receivingOrderBean.getSortCategoryItems().size() > 0) {
                llSortInfo.setVisibility(View.VISIBLE);
            } else {
                llSortInfo.setVisibility(View.GONE);
            }
        } else {
            llSortInfo.setVisibility(View.GONE);
        }
        //只有超管或回收角色可以去分拣
        if (PersistentInMemory.getInstance().isSuperRole()||PersistentInMemory.getInstance().isReclaimRole()) {
            // Only sortStatus 0 shows the button. Any other status hides it even for those roles.
            if (receivingOrderBean.getSortStatus() == 0) {
                tvSortOrder.setVisibility(View.VISIBLE);
            } else {
                tvSortOrder.setVisibility(View.GONE);
            }
        } else {
            tvSortOrder.setVisibility(View.GONE);
        }
        //分拣数据
        List<RecoveryOrderCategoryItemBean> sortCategoryItems = receivingOrderBean.getSortCategoryItems();
        // Rebuilt on every render. Each category gets a title row with its total and, when it has
        // sort items, one child row per item.
        llSortList.removeAllViews();
        if (sortCategoryItems != null) {
            for (int i = 0; i < sortCategoryItems.size(); i++) {
                RecoveryOrderCategoryItemBean itemBean = sortCategoryItems.get(i);

                //分拣分类
                View main = mInflater.inflate(R.layout.item_examine_order_info_title, null);
                RelativeLayout rl_title_three_dian = main.findViewById(R.id.rl_title_three_dian);
                TextView tv_name = main.findViewById(R.id.tv_name);
                TextView tv_amount = main.findViewById(R.id.tv_amount);
                LinearLayout ll_order_info_list = main.findViewById(R.id.ll_order_info_list);
                // When sort items exist, rl_title_three_dian is hidden. A category without them
                // keeps the layout's visibility for it.
                if (sortCategoryItems.get(i).getSortItems() != null) {
                    for (int j = 0; j < sortCategoryItems.get(i).getSortItems().size(); j++) {
                        //分拣明细
                        SortItems items = sortCategoryItems.get(i).getSortItems().get(j);
                        View main1 = mInflater.inflate(R.layout.item_examine_order_info_list, null);
                        TextView tv_list_name = main1.findViewById(R.id.tv_list_name);
                        TextView tv_list_amount = main1.findViewById(R.id.tv_list_amount);
                        tv_list_name.setText(items.getName());
                        String quantity = items.getQuantity();
                        if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                            String tips = quantity.substring(quantity.indexOf(".") + 1);
                            if ("00".equals(tips) || "0".equals(tips)) {
                                quantity = quantity.substring(0, quantity.indexOf("."));
                            }
                        }
                        String quantityUnits = items.getQuantityUnits();
                        // Only the unit "公斤" becomes "KG". Other units are shown unchanged.
                        if ("公斤".equals(quantityUnits)) {
                            quantityUnits = "KG";
                        }
                        tv_list_amount.setText(quantity + quantityUnits);
                        ll_order_info_list.addView(main1);
                    }
                    rl_title_three_dian.setVisibility(View.GONE);
                }

                // The category total uses the same trim and unit rule as its child rows.
                tv_name.setText(itemBean.getName());
                String quantity = itemBean.getQuantity();
                if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                    String tips = quantity.substring(quantity.indexOf(".") + 1);
                    if ("00".equals(tips) || "0".equals(tips)) {
                        quantity = quantity.substring(0, quantity.indexOf("."));
                    }
                }
                String quantityUnits = itemBean.getQuantityUnits();
                if ("公斤".equals(quantityUnits)) {
                    quantityUnits = "KG";
                }
                tv_amount.setText(quantity + quantityUnits);
                llSortList.addView(main);
            }
        }

        // The wait-go-door page always shows the rider block and remark area. With no remark it
        // offers only the add button; otherwise it shows the text with an update button.
        if (orderViewType == TYPE_WAIT_GO_DOOR) {
            llWaitPayQsInfoLayout.setVisibility(View.VISIBLE);
            llQsbzLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(riderRemark)) {
                rlQsbzTextLayout.setVisibility(View.GONE);
                tvAddQsbz.setVisibility(View.VISIBLE);
                tvQsBz.setVisibility(View.GONE);
            } else {
                rlQsbzTextLayout.setVisibility(View.VISIBLE);
                tvAddQsbz.setVisibility(View.GONE);
                tvQsBz.setVisibility(View.VISIBLE);
                tvUpdateQsbz.setVisibility(View.VISIBLE);
                tvQsBz.setText(riderRemark);
            }
        }

        // Add and update open the same dialog and send the same request. The server call does not
        // tell them apart.
        tvAddQsbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrUpdateRiderRemarks();
            }
        });
        tvUpdateQsbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrUpdateRiderRemarks();
            }
        });

        // processBigBOrder must run after processControllerView, because processControllerView can
        // make the transfer, close, refuse and receive buttons visible again.
        processControllerView(receivingOrderBean);
        processBigBOrder(receivingOrderBean);
    }

    //添加或修改骑手备注
    private void addOrUpdateRiderRemarks() {
        // The confirmed remark goes to execAddOrUpdateRemark, which refetches the order on success
        // so the new remark appears.
        new UpdateOrderRemarkDialog(ReceivingOrderDetailsActivity.this,
                new UpdateOrderRemarkDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(String remark) {
                execAddOrUpdateRemark(remark);
            }
        }).show();
    }

    //大B订单隐藏有关修改的操作
    private void processBigBOrder(ReceivingOrderBean receivingOrderBean1) {
        // For orderUserType 1, hides history, the rider remark, the appointment row and every
        // transfer, close and refuse button. The receive button is hidden only when the user also
        // has the isReceivingBigB role.
        if (receivingOrderBean1.getOrderUserType() == 1) {
            tvRecentTransactions.setVisibility(View.GONE);

            llQsbzLayout.setVisibility(View.GONE);
            //关于上门时间
            rlUpdateAppointmentTime.setVisibility(View.GONE);

            tvTransferOrderBig.setVisibility(View.GONE);
            tvTransferOrder.setVisibility(View.GONE);
            tvCloseOrder.setVisibility(View.GONE);
            tvRefuseOrder.setVisibility(View.GONE);

            if (PersistentInMemory.getInstance().isReceivingBigB()) {//大B权限角色
                tvReceivingOrder.setVisibility(View.GONE);
            }
        }

    }

    private void processControllerView(ReceivingOrderBean receivingOrderBean) {
        // Hidden first. Only waitGoDoorView shows it again, and only for statuses other than 1 and
        // 4.
        rlUpdateAppointmentTime.setVisibility(View.GONE);
        int orderStatus = receivingOrderBean.getOrderStatus();

        // The wait-receiving and wait-go-door pages hand off to each other by order status, so the
        // controls follow the actual status when it differs from the page type.
        if (orderViewType == TYPE_WAIT_RECEIVING) {//待接单
            waitReceivingOrder(orderStatus);
        } else if (orderViewType == TYPE_WAIT_GO_DOOR) {//待上门
            waitGoDoorView(orderStatus);
        } else if (orderViewType == TYPE_WAIT_PAY || orderViewType == TYPE_SELL_GOODS_LIST) {//待付款
            // Wait-pay and sell-list pages build the trade buttons from getTradeButtonType and
            // hide the transfer, close, refuse and receive buttons.
            processOrderButton(receivingOrderBean.getTradeButtonType());
            llBottomPayLayout.setVisibility(View.GONE);
            rlPayLayout.setVisibility(View.VISIBLE);
            llWaitPayQsInfoLayout.setVisibility(View.VISIBLE);


            tvRecentTransactions.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
            tvTransferOrder.setVisibility(View.GONE);
            tvCloseOrder.setVisibility(View.GONE);
            tvRefuseOrder.setVisibility(View.GONE);
            tvReceivingOrder.setVisibility(View.GONE);

            // Default pay button icon. The sell-list status 1 case removes it.
            tvPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.pay_er_code), null
                    , null, null);
            tvPay.setCompoundDrawablePadding(4);
            rlBalancePayLayout.setVisibility(View.GONE);
            if (orderViewType == TYPE_SELL_GOODS_LIST) {//卖货流水列表
                // Sell-list status 0 styles the area as a pay code, 1 as a collection code with
                // the balance option, and 2 hides both pay areas. Other values keep the defaults
                // above, with "收费" as the type text.
                int status = receivingOrderBean.getStatus();
                tvPayType.setText("收费");
                if (status == 0) {//待付款
                    tvTitle.setText("待支付");
                    tvPay.setText(R.string.show_pay_code);
                    rlPayLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                    tvPayType.setText("付费");
                    tvPaySymbol.setTextColor(getResources().getColor(R.color.color_FF6000));
                    tvTotalMoney.setTextColor(getResources().getColor(R.color.color_FF6000));

                    rlBalancePayLayout.setVisibility(View.GONE);
                } else if (status == 1) {//待收款
                    tvTitle.setText("未收款");
                    tvPay.setText(R.string.show_collection_code);
                    tvPayType.setText("收费");
                    rlPayLayout.setBackgroundResource(R.drawable.collection_code_bg);
                    tvPaySymbol.setTextColor(getResources().getColor(R.color.color_13CE66));
                    tvTotalMoney.setTextColor(getResources().getColor(R.color.color_13CE66));
                    rlBalancePayLayout.setVisibility(View.VISIBLE);
                    tvPay.setCompoundDrawablesWithIntrinsicBounds(null, null
                            , null, null);
                } else if (status == 2) {
                    tvTitle.setText("已收款");
                    rlPayLayout.setVisibility(View.GONE);
                    llBottomPayLayout.setVisibility(View.GONE);
                }


            } else {
                // Rider details read getStatus, 0 for paying and 1 for collecting. Customer
                // details read getOrderStatus, 5 for paying and 6 for collecting. processPayClick
                // uses the same mapping to choose EXTRA_TYPE.
                if (orderDetailType == TYPE_DETAIL_QS) {//骑手详情
                    int status = receivingOrderBean.getStatus();
                    if (status == 0) {//待付款
                        tvTitle.setText("待支付");
                        tvPay.setText(R.string.show_pay_code);
                        rlPayLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                        tvPayType.setText("付费");
                        tvPaySymbol.setTextColor(getResources().getColor(R.color.color_FF6000));
                        tvTotalMoney.setTextColor(getResources().getColor(R.color.color_FF6000));
                    } else if (status == 1) {//待收款
                        tvTitle.setText("待收款");
                        tvPay.setText(R.string.show_collection_code);
                        rlPayLayout.setBackgroundResource(R.drawable.collection_code_bg);
                        tvPayType.setText("收费");
                        tvPaySymbol.setTextColor(getResources().getColor(R.color.color_13CE66));
                        tvTotalMoney.setTextColor(getResources().getColor(R.color.color_13CE66));
                    }
                } else {//客户
                    if (orderStatus == 5) {//待付款
                        tvTitle.setText("待支付");
                        tvPay.setText(R.string.show_pay_code);
                        rlPayLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                        tvPayType.setText("付费");
                        tvPaySymbol.setTextColor(getResources().getColor(R.color.color_FF6000));
                        tvTotalMoney.setTextColor(getResources().getColor(R.color.color_FF6000));
                    } else if (orderStatus == 6) {//待收款
                        tvTitle.setText("待收款");
                        tvPay.setText(R.string.show_collection_code);
                        rlPayLayout.setBackgroundResource(R.drawable.collection_code_bg);
                        tvPayType.setText("收费");
                        tvPaySymbol.setTextColor(getResources().getColor(R.color.color_13CE66));
                        tvTotalMoney.setTextColor(getResources().getColor(R.color.color_13CE66));
                    }
                }
            }

            // Example: "80.0" shows as "80", and "80.05" is unchanged.
            String orderPrice = receivingOrderBean.getOrderPrice();
            if (!TextUtils.isEmpty(orderPrice) && orderPrice.indexOf(".") > 0) {
                String tips = orderPrice.substring(orderPrice.indexOf(".") + 1);
                if ("00".equals(tips) || "0".equals(tips)) {
                    orderPrice = orderPrice.substring(0, orderPrice.indexOf("."));
                }
            }
            tvTotalMoney.setText(orderPrice);
            rlPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            rlBalancePayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (orderViewType == TYPE_COMPLETED) {//已完成
            // Completed orders first hide the pay and action areas. A sell button is then shown
            // unless the order has orderUserType 1 and the user has the isReceivingBigB role.
            llBottomPayLayout.setVisibility(View.GONE);
            rlPayLayout.setVisibility(View.GONE);
            tvRecentTransactions.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.GONE);
            llWaitPayQsInfoLayout.setVisibility(View.VISIBLE);
            String orderPrice = receivingOrderBean.getOrderPrice();
            if (!TextUtils.isEmpty(orderPrice) && orderPrice.indexOf(".") > 0) {
                String tips = orderPrice.substring(orderPrice.indexOf(".") + 1);
                if ("00".equals(tips) || "0".equals(tips)) {
                    orderPrice = orderPrice.substring(0, orderPrice.indexOf("."));
                }
            }
            tvTotalMoney.setText(orderPrice);
            boolean isBigBOrder = receivingOrderBean.getOrderUserType() == 1;
            boolean isReceivingBigB = PersistentInMemory.getInstance().isReceivingBigB();
            //大B订单只有大B权限角色不能卖货
            if (!isBigBOrder || !isReceivingBigB) {
                llBottomPayLayout.setVisibility(View.GONE);
                rlPayLayout.setVisibility(View.GONE);
                // Among orders that get the sell button, orderUserType 1 still hides the rider
                // block.
                if (isBigBOrder) {
                    llWaitPayQsInfoLayout.setVisibility(View.GONE);
                } else {
                    llWaitPayQsInfoLayout.setVisibility(View.VISIBLE);
                }
                tvRecentTransactions.setVisibility(View.VISIBLE);
                llBottomLayout.setVisibility(View.VISIBLE);
                tvRefuseOrder.setVisibility(View.GONE);
                tvReceivingOrder.setVisibility(View.VISIBLE);
                // This text makes the receive button call jumpReceivingGoodsMaiActivity.
                tvReceivingOrder.setText("卖货");
            }
        }
    }

    /**
     * Visible only when the getAddress fallback has customer type "3" or "4".
     */
    protected TextView tvShopTypeTip;
    /**
     * Sort summary section, shown by processResult only for sortStatus 1 or 2 with sort items.
     */
    private LinearLayout llSortInfo;
    /**
     * Container for the sort rows, cleared on each render.
     */
    private LinearLayout llSortList;

    /**
     * Removes old buttons and hides the row first, so a null or empty list leaves no buttons.
     * Otherwise each code gets a button of width 0 and weight 1 in a row whose weight sum is the
     * count, which gives equal widths.
     */
    private void processOrderButton(List<String> tradeButtonType) {
        llOrderPayButtonLayout.setVisibility(View.GONE);
        llOrderPayButtonLayout.removeAllViews();
        if (tradeButtonType == null || tradeButtonType.isEmpty()) {
            return;
        }
        llOrderPayButtonLayout.setWeightSum(tradeButtonType.size());
        llOrderPayButtonLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < tradeButtonType.size(); i++) {
            String button = tradeButtonType.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    DisplayUtil.dip2px(this, 45));
            layoutParams.weight = 1f;
            View addView = LayoutInflater.from(ReceivingOrderDetailsActivity.this).inflate(
                    R.layout.item_bt_pay_order, null);
            FrameLayout rl_bt_order_layout = addView.findViewById(R.id.ibpo_fl_layout);
            // The button code is stored as the tag and read back by the click handler, which
            // passes it to processPayClick.
            rl_bt_order_layout.setTag(button);
            TextView buttonTextView = addView.findViewById(R.id.ibpo_textview);
            buttonTextView.setTextSize(16f);
            // Inner gaps only. With three buttons, the first gets a 5dp right margin, the middle
            // both, and the last a 5dp left margin, so adjacent buttons sit 10dp apart.
            if (i < tradeButtonType.size() - 1) {
                layoutParams.rightMargin = DisplayUtil.dip2px(this, 5);
            }
            if (i > 0) {
                layoutParams.leftMargin = DisplayUtil.dip2px(this, 5);
            }
            // An unrecognized code still gets a button with the layout's default text and
            // background. Its tap goes to the PayMoneyActivity branch of processPayClick.
            if (OrderPayBtEnum.pay_wx_fu.getValue().equals(button)) {//微信付款
                Drawable payWx1 = getResources().getDrawable(R.mipmap.pay_er_code);
                // setCompoundDrawables draws nothing without bounds, so each icon is given its
                // minimum size.
                payWx1.setBounds(0, 0, payWx1.getMinimumWidth(), payWx1.getMinimumHeight());
                buttonTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5f));
                buttonTextView.setCompoundDrawables(payWx1, null, null, null);
                buttonTextView.setText(R.string.show_pay_code);
                rl_bt_order_layout.setBackgroundResource(R.drawable.receiving_order_bg);
            } else if (OrderPayBtEnum.pay_more_fu.getValue().equals(button)
                    || OrderPayBtEnum.pay_more_shou.getValue().equals(button)) {//转账
                buttonTextView.setCompoundDrawables(null, null, null
                        , null);
                buttonTextView.setText(R.string.pay_transfer_accounts);
                rl_bt_order_layout.setBackgroundResource(R.drawable.receiving_order_bg);
            } else if (OrderPayBtEnum.pay_wx_shou.getValue().equals(button)) {//微信收款
                Drawable payWx1 = getResources().getDrawable(R.mipmap.icon_pay_weixin);
                payWx1.setBounds(0, 0, payWx1.getMinimumWidth(), payWx1.getMinimumHeight());
                buttonTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5f));
                buttonTextView.setCompoundDrawables(payWx1, null, null, null);
                buttonTextView.setText(R.string.show_wx_code);
                rl_bt_order_layout.setBackgroundResource(R.drawable.collection_code_bg);
            } else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(button)) {//余额付款
                buttonTextView.setCompoundDrawables(null, null, null
                        , null);
                buttonTextView.setText(R.string.pay_balance);
                rl_bt_order_layout.setBackgroundResource(R.drawable.receiving_order_bg);
            } else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(button)) {//支付宝收款
                Drawable payWx1 = getResources().getDrawable(R.mipmap.icon_pay_zfb);
                payWx1.setBounds(0, 0, payWx1.getMinimumWidth(), payWx1.getMinimumHeight());
                buttonTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5f));
                buttonTextView.setCompoundDrawables(payWx1, null, null, null);
                buttonTextView.setText(R.string.show_zfb_code);
                rl_bt_order_layout.setBackgroundResource(R.drawable.shape_zfb_bg);
            } else if (OrderPayBtEnum.pay_zhuan_shou.getValue().equals(button)) {//转账
                Drawable payWx1 = getResources().getDrawable(R.mipmap.ic_receive_payment);
                payWx1.setBounds(0, 0, payWx1.getMinimumWidth(), payWx1.getMinimumHeight());
                buttonTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5f));
                buttonTextView.setCompoundDrawables(payWx1, null, null, null);
                buttonTextView.setText(R.string.pay_transfer_accounts);
                rl_bt_order_layout.setBackgroundResource(R.drawable.receiving_order_bg);
            }
            rl_bt_order_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        String buttonDaDai = String.valueOf(tag);
                        processPayClick(buttonDaDai);
                    }

                }
            });
            llOrderPayButtonLayout.addView(addView, layoutParams);
        }

    }

    /**
     * Routes a button code. pay_more_fu and pay_more_shou open TransferAccountsActivity with getId
     * and the price. pay_balance_fu asks for confirmation, then pays from balance. pay_zhuan_shou
     * shows the transfer account info. Every other code opens PayMoneyActivity.
     */
    private void processPayClick(String buttonDaDai) {
        int orderStatus = receivingOrderBean.getOrderStatus();
        if (OrderPayBtEnum.pay_more_fu.getValue().equals(buttonDaDai)
                || OrderPayBtEnum.pay_more_shou.getValue().equals(buttonDaDai)) {//转账
            Intent intent = new Intent(ReceivingOrderDetailsActivity.this,
                    TransferAccountsActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", receivingOrderBean.getId());
            intent.putExtra("EXTRA_ORDER_MONEY", receivingOrderBean.getOrderPrice());

            startActivity(intent);
        } else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(buttonDaDai)) {//余额付款
            new CurrencyDialog(ReceivingOrderDetailsActivity.this, "确认使用余额支付？", new CurrencyDialog.IOnCurrencyClickListener() {
                @Override
                public void onSure() {
                    // getId is used for the balance payment whatever the detail type.
                    execPayByBalance(receivingOrderBean.getId());
                }
            }).show();
        } else if (OrderPayBtEnum.pay_zhuan_shou.getValue().equals(buttonDaDai)) {//转账
            showInfoDialog(receivingOrderBean);
        } else {
            Intent intent = new Intent(ReceivingOrderDetailsActivity.this,
                    PayMoneyActivity.class);
            // Rider details and the sell list pass getId and read getStatus. Customer details pass
            // getRiderOrderId and read getOrderStatus. A status outside these pairs sends no
            // EXTRA_TYPE.
            String riderOrderId = null;
            if (orderDetailType == TYPE_DETAIL_QS || orderViewType == TYPE_SELL_GOODS_LIST) {
                int status = receivingOrderBean.getStatus();
                if (status == 0) {//待付款
                    intent.putExtra("EXTRA_TYPE", 2);
                } else if (status == 1) {//待收款
                    intent.putExtra("EXTRA_TYPE", 1);
                }
                riderOrderId = receivingOrderBean.getId();
            } else {
                riderOrderId = receivingOrderBean.getRiderOrderId();
                if (orderStatus == 5) {//待付款
                    intent.putExtra("EXTRA_TYPE", 2);
                } else if (orderStatus == 6) {//待收款
                    intent.putExtra("EXTRA_TYPE", 1);
                }
            }
            // EXTRA_PAY_ZFB_OR_WX is 1 for pay_wx_shou and 2 for pay_zfb_shou. pay_wx_fu and
            // unknown codes send none.
            if (OrderPayBtEnum.pay_wx_shou.getValue().equals(buttonDaDai)) {//微信收款
                intent.putExtra("EXTRA_PAY_ZFB_OR_WX", 1);
            } else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(buttonDaDai)) {//支付宝收款
                intent.putExtra("EXTRA_PAY_ZFB_OR_WX", 2);
            }

            intent.putExtra("EXTRA_ORDER_ID", riderOrderId);
            startActivity(intent);
        }

    }

    /**
     * Sets the wait-receiving controls from the order status. Status 4 shows only the big transfer
     * button under a closed title. Status 2 hands over to waitGoDoorView. Any other status shows
     * the take button, plus transfer and close for shop owners. The two methods call each other
     * only for statuses 2 and 1 respectively, and neither of those branches calls back, so they
     * cannot loop.
     */
    private void waitReceivingOrder(int orderStatus1) {
        llBottomPayLayout.setVisibility(View.GONE);
        rlPayLayout.setVisibility(View.GONE);
        llWaitPayQsInfoLayout.setVisibility(View.GONE);

        tvRecentTransactions.setVisibility(View.VISIBLE);
        llBottomLayout.setVisibility(View.VISIBLE);
        tvRefuseOrder.setVisibility(View.GONE);
        tvReceivingOrder.setVisibility(View.VISIBLE);
        if (orderStatus1 == 4) {//已关闭
            tvTitle.setText("已关闭");
            tvTransferOrderBig.setVisibility(View.VISIBLE);
            tvTransferOrder.setVisibility(View.GONE);
            tvCloseOrder.setVisibility(View.GONE);
            tvReceivingOrder.setVisibility(View.GONE);
        } else if (orderStatus1 == 2) {//待上门
            waitGoDoorView(orderStatus1);
        } else {//待接单
            tvReceivingOrder.setText("接单");
            if (isShopOwner) {
                tvTransferOrder.setVisibility(View.VISIBLE);
                tvCloseOrder.setVisibility(View.VISIBLE);
            } else {
                // For a non-owner, only status 1 hides transfer, close and refuse. Other statuses
                // keep the visibility those views already had.
                if (orderStatus1 == 1) {//待接单
                    tvTransferOrder.setVisibility(View.GONE);
                    tvCloseOrder.setVisibility(View.GONE);
                    tvRefuseOrder.setVisibility(View.GONE);
                    tvReceivingOrder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Formats the appointment, shows the wait-go-door controls, treats status 4 as closed and
     * defers status 1 to waitReceivingOrder. The title set here stays, because waitReceivingOrder
     * changes the title only for status 4.
     */
    private void waitGoDoorView(int orderStatus1) {
        String preDate = receivingOrderBean.getPreDate();
        String preTime = receivingOrderBean.getPreTime();
        String date = "";
        String time = "";
        if (TextUtils.isEmpty(preDate)) {
            date = "";
        } else {
            date = TimeUtil.convertDateNotYearAndTime(preDate);

        }
        if (TextUtils.isEmpty(preTime)) {
            time = "";
        } else {
            // Maps stored slot text to clock ranges by substring. Example: "6-12" gives
            // "06:00-12:00". "12-18" and "18-24" do not contain "6-", so they reach their own
            // checks. Any other text is shown as stored.
            if (preTime.indexOf("6-") >= 0) {
                time = "06:00-12:00";
            } else if (preTime.indexOf("12-") >= 0) {
                time = "12:00-18:00";
            } else if (preTime.indexOf("18-") >= 0) {
                time = "18:00-24:00";
            } else {
                time = preTime;
            }
        }


        rlPayLayout.setVisibility(View.GONE);
        llBottomPayLayout.setVisibility(View.GONE);
        llWaitPayQsInfoLayout.setVisibility(View.VISIBLE);
        llBottomLayout.setVisibility(View.VISIBLE);

        tvRecentTransactions.setVisibility(View.VISIBLE);
        //关于上门时间
        rlUpdateAppointmentTime.setVisibility(View.VISIBLE);

        tvReceivingOrder.setVisibility(View.VISIBLE);
        if (orderStatus1 == 4) {//已关闭
            tvTitle.setText("已关闭");
            rlUpdateAppointmentTime.setVisibility(View.GONE);

            tvTransferOrderBig.setVisibility(View.VISIBLE);
            tvTransferOrder.setVisibility(View.GONE);
            tvCloseOrder.setVisibility(View.GONE);
            tvReceivingOrder.setVisibility(View.GONE);
        } else if (orderStatus1 == 1) {//待接单
            tvTitle.setText("待接单");
            rlUpdateAppointmentTime.setVisibility(View.GONE);

            waitReceivingOrder(orderStatus1);
        } else {//待上门
            tvTitle.setText("待上门");

            // Owners can transfer and close, while others can only refuse.
            if (isShopOwner) {
                tvTransferOrder.setVisibility(View.VISIBLE);
                tvCloseOrder.setVisibility(View.VISIBLE);
                tvRefuseOrder.setVisibility(View.GONE);
            } else {
                tvTransferOrder.setVisibility(View.GONE);
                tvCloseOrder.setVisibility(View.GONE);
                tvRefuseOrder.setVisibility(View.VISIBLE);
            }
            // Without a date, the row shows the no-contact placeholder even if a slot exists.
            if (TextUtils.isEmpty(date)) {
                tvUpdateAppointmentTime.setText("暂未联系用户");
            } else {
                tvUpdateAppointmentTime.setText(date + " " + time);
            }
            // This label makes the receive button open jumpReceivingGoodsActivity.
            tvReceivingOrder.setText("收货");
        }
        // The flag makes the picker's confirm call execUpdateAppointmentTime instead of
        // execTakeOrder.
        rlUpdateAppointmentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickUpdateTime = true;
                pvOptions.show();
            }
        });
    }

    //查看转账信息弹框
    private void showInfoDialog(ReceivingOrderBean receivingOrderBean1) {
        // Inflates the dialog view at once but shows it only after getTransferInfo returns code 0,
        // with name, account and bank filled in. Other codes and parse errors show nothing beyond
        // the log.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_transit_payment, null, false);
        TextView tv_close = inflate.findViewById(R.id.tv_close);
        RelativeLayout rl_receive_name = inflate.findViewById(R.id.rl_receive_name);
        RelativeLayout rl_receive_account = inflate.findViewById(R.id.rl_receive_account);
        RelativeLayout rl_open_info = inflate.findViewById(R.id.rl_open_info);
        TextView tv_receive_name = inflate.findViewById(R.id.tv_receive_name);
        TextView tv_receive_account = inflate.findViewById(R.id.tv_receive_account);
        TextView tv_open_info = inflate.findViewById(R.id.tv_open_info);

        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        receivingOrderLService.getTransferInfo(receivingOrderBean1.getId()).enqueue(new Callback<ResponseBody>
                () {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String s = response.body().string();
                    Log.w(TAG, "onResponse: " + s);
                    ResponseData<ReceiveInfoBean> responseData = JSON.parseObject(s,
                            new TypeReference<ResponseData<ReceiveInfoBean>>() {
                            });
                    ReceiveInfoBean data = responseData.getData();

                    if (responseData != null && responseData.getCode() == 0) {
                        tv_receive_name.setText(data.getRealName());
                        tv_receive_account.setText(data.getCardNo());
                        tv_open_info.setText(data.getBankName());
                        // Not cancelable by back or outside touch, so tv_close is the way to
                        // dismiss it.
                        boxDialog = new BoxDialog(ReceivingOrderDetailsActivity.this, inflate,
                                BoxDialog.LocationView.CENTER);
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

        tv_close.setOnClickListener(view -> boxDialog.dismiss());

        // Each row copies the value it displays to the clipboard.
        rl_receive_name.setOnClickListener(view -> copyToSys(tv_receive_name.getText().toString()));
        rl_receive_account.setOnClickListener(view -> copyToSys(tv_receive_account.getText().toString()));
        rl_open_info.setOnClickListener(view -> copyToSys(tv_open_info.getText().toString()));

    }

    // 复制到系统粘贴板
    private void copyToSys(String copyStr) {
        // Puts the text on the clipboard as plain text with a null label, then confirms with a
        // long toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context
                .CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, copyStr));
        ToastUtil.showToast(getApplicationContext(), "已复制至剪切板", Toast.LENGTH_LONG);
    }

    /**
     * Opens the full-screen viewer over the given list at the tapped index. Each item is matched
     * to the iomf_imageview inside the given RecyclerView's rows, and all three index setters use
     * the same position.
     */
    private void showBigImage(RecyclerView recyclerViewPhoto, int position,
                              List<ImageLoadBean> imageLoadBeanList) {
        Transferee transferee = Transferee.getDefault(ReceivingOrderDetailsActivity.this);
        int[] recyclerIntegerViewIdList = {R.id.iomf_imageview};
        GlideImageLoader glideImageLoader = GlideImageLoader.with(ReceivingOrderDetailsActivity.this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(glideImageLoader)
                .bindRecyclerView(recyclerViewPhoto, recyclerIntegerViewIdList);
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(imageLoadBeanList);
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config)
                .show();

    }

    /**
     * Sends the take request with the chosen date and slot, which are empty or null when none was
     * picked. On code 0 it posts EventBusMessageBean(2), toasts, and refetches so the page redraws
     * in the order's new state. Other codes toast the server message; an unparsable body only
     * logs.
     */
    private void execTakeOrder(String orderId1, String preDate, String preTime, String orderUserType) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setPreDate(preDate);
        takeOrderReq.setPreTime(preTime);
        takeOrderReq.setOrderId(orderId1);
        takeOrderReq.setOrderUserType(orderUserType);
        receivingOrderService.takeOrder(takeOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);

                    // Parsed with the raw ResponseData class, since only the code and msg are
                    // read.
                    ResponseData responseData = JSON.parseObject(bodyStr, ResponseData.class);
                    if (null != responseData) {
                        if (responseData.getCode() == 0) {
                            EventBus.getDefault().post(new EventBusMessageBean(2));
                            Toast.makeText(ReceivingOrderDetailsActivity.this, "接单成功", Toast.LENGTH_LONG).show();
                            if (orderDetailType == TYPE_DETAIL_QS) {
                                execGetQsOrderDetails();
                            } else {
                                execGetOrderDetails();
                            }
                        } else {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                    Toast.LENGTH_LONG).show();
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
            }
        });
    }

    /**
     * Same flow as execTakeOrder, sending the shop picked in the transfer picker. Success posts
     * EventBusMessageBean(2) and refetches.
     */
    private void execTransferOrder(String orderId1, String shopId) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        TransferOrderReq transferOrderReq = new TransferOrderReq();
        transferOrderReq.setOrderId(orderId1);
        transferOrderReq.setShopId(shopId);
        receivingOrderService.transferOrder(transferOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);

                    ResponseData responseData = JSON.parseObject(bodyStr, ResponseData.class);
                    if (null != responseData) {
                        if (responseData.getCode() == 0) {
                            EventBus.getDefault().post(new EventBusMessageBean(2));
                            Toast.makeText(ReceivingOrderDetailsActivity.this, "转单成功", Toast.LENGTH_LONG).show();
                            if (orderDetailType == TYPE_DETAIL_QS) {
                                execGetQsOrderDetails();
                            } else {
                                execGetOrderDetails();
                            }
                        } else {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                    Toast.LENGTH_LONG).show();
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
            }
        });
    }

    /**
     * Uses the orderId field rather than a parameter, together with the dialog's remark. Success
     * posts the same event and refetches.
     */
    private void execCloseOrder(String remark) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setRemark(remark);
        takeOrderReq.setOrderId(orderId);
        receivingOrderService.closeOrder(takeOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);

                    ResponseData responseData = JSON.parseObject(bodyStr, ResponseData.class);
                    if (null != responseData) {
                        if (responseData.getCode() == 0) {
                            EventBus.getDefault().post(new EventBusMessageBean(2));
                            Toast.makeText(ReceivingOrderDetailsActivity.this, "关闭订单成功", Toast.LENGTH_LONG).show();
                            if (orderDetailType == TYPE_DETAIL_QS) {
                                execGetQsOrderDetails();
                            } else {
                                execGetOrderDetails();
                            }
                        } else {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                    Toast.LENGTH_LONG).show();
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
            }
        });
    }

    /**
     * Same request shape as execCloseOrder, sent to refuseOrder. Success posts
     * EventBusMessageBean(2), toasts and refetches.
     */
    private void execRefuseOrder(String remark) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setRemark(remark);
        takeOrderReq.setOrderId(orderId);
        receivingOrderService.refuseOrder(takeOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);

                    ResponseData responseData = JSON.parseObject(bodyStr, ResponseData.class);
                    if (null != responseData) {
                        if (responseData.getCode() == 0) {
                            EventBus.getDefault().post(new EventBusMessageBean(2));
                            Toast.makeText(ReceivingOrderDetailsActivity.this, "拒绝订单成功", Toast.LENGTH_LONG).show();
                            if (orderDetailType == TYPE_DETAIL_QS) {
                                execGetQsOrderDetails();
                            } else {
                                execGetOrderDetails();
                            }
                        } else {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                    Toast.LENGTH_LONG).show();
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
            }
        });
    }

    /**
     * Unlike take, transfer, close and refuse, success here posts no EventBus message. It only
     * toasts and refetches.
     */
    private void execUpdateAppointmentTime(String orderId1, String preDate, String preTime) {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setPreDate(preDate);
        takeOrderReq.setPreTime(preTime);
        takeOrderReq.setOrderId(orderId1);
        receivingOrderService.updateAppointmentTime(takeOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);

                    ResponseData responseData = JSON.parseObject(bodyStr, ResponseData.class);
                    if (null != responseData) {
                        if (responseData.getCode() == 0) {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, "修改预约时间成功", Toast.LENGTH_LONG).show();
                            if (orderDetailType == TYPE_DETAIL_QS) {
                                execGetQsOrderDetails();
                            } else {
                                execGetOrderDetails();
                            }
                        } else {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                    Toast.LENGTH_LONG).show();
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
            }
        });
    }

    //添加或修改备注
    private void execAddOrUpdateRemark(String remark) {
        // Sends orderId as the id with the new remark. Success refetches without a toast or event,
        // while failures toast the server message.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        AddRemarkReq addRemarkReq = new AddRemarkReq();
        addRemarkReq.setId(orderId);
        addRemarkReq.setRiderRemark(remark);
        receivingOrderService.AddOrUpdateRemark(addRemarkReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);

                    ResponseData responseData = JSON.parseObject(bodyStr, ResponseData.class);
                    if (null != responseData) {
                        if (responseData.getCode() == 0) {
                            if (orderDetailType == TYPE_DETAIL_QS) {
                                execGetQsOrderDetails();
                            } else {
                                execGetOrderDetails();
                            }
                        } else {
                            Toast.makeText(ReceivingOrderDetailsActivity.this, responseData.getMsg(),
                                    Toast.LENGTH_LONG).show();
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
            }
        });
    }

    /**
     * The progress dialog is shown only if it is not already showing. On code 0, the success
     * dialog is shown, the bottom pay area is hidden without a refetch, and EventOrderMessage(1)
     * carrying the order id is posted.
     */
    private void execPayByBalance(final String orderId1) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        TakeOrderReq takeOrderReq = new TakeOrderReq();
        takeOrderReq.setOrderId(orderId1);
        final ReceivingOrderService receivingOrderService =
                NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        receivingOrderService.payByBalance(takeOrderReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    String bodyStr = body.string();
                    Log.w(TAG, "onResponse: " + bodyStr);
                    // Parsed with a List<RiderStatisticsBean> data type, but only the code and msg
                    // are read.
                    ResponseData<List<RiderStatisticsBean>> responseData =
                            JSON.parseObject(bodyStr, new TypeReference<ResponseData<List<RiderStatisticsBean>>>() {
                            });
                    if (null != responseData && responseData.getCode() == 0) {
                        jumpCommonDialog(0, "付款成功", "订单付款成功", null);
                        llBottomPayLayout.setVisibility(View.GONE);
                        EventOrderMessage orderMessage = new EventOrderMessage(1);
                        orderMessage.setOrderId(orderId1);
                        EventBus.getDefault().post(orderMessage);
                    } else if (responseData != null) {
                        // Codes 16002 and 16003 show their own message and pass their own code to
                        // the dialog, and the dialog's confirm action depends on that code. Every
                        // other failure passes 0, so its confirm button does nothing.
                        if (responseData.getCode() == 16002) {
                            jumpCommonDialog(responseData.getCode(), "付款失败", "账户余额不足，请充值", "去充值");
                        } else if (responseData.getCode() == 16003) {
                            jumpCommonDialog(responseData.getCode(), "付款失败", "还未绑定银行卡，请绑卡", "去绑卡");
                        } else {
                            jumpCommonDialog(0, "付款失败", responseData.getMsg(), null);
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
            }
        });
    }

    /**
     * On confirm, code 16002 opens WalletRechargeActivity, and 16003 calls finishAllActivityEMain
     * and then posts EventMessage(203). Any other code does nothing.
     */
    private void jumpCommonDialog(final int showCode, String title, String desc, String sureText) {
        new CommonDialog(this, showCode, title, desc, sureText, new CommonDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure(int code, String sureText) {
                if (code == 16002) {
                    Intent intent = new Intent(ReceivingOrderDetailsActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                } else if (code == 16003) {
                    AppManager.INSTANCE.finishAllActivityEMain();
                    EventBus.getDefault().post(new EventMessage(203));
                }
            }
        }).show();

    }

    //选择预约时间
    private void initOptionsPickerBuilder() {
        // Builds the two-column date and slot picker, then fills its data. initPreDate and
        // initPreTime must run before the option2List loop, because the loop walks preDateList and
        // shares preTimeList.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String preDate = null;
                        String preTime = null;
                        // Index 0 is the no-contact entry and leaves both values null. Index 1
                        // becomes getFetureDate(0), today as yyyy-MM-dd, and index 2 becomes
                        // tomorrow. Indexes 3 to 14 already hold date strings.
                        if (options1 > 0) {
                            preDate = preDateList.get(options1);
                            String preTimeStr = option2List.get(options1).get(option2);
                            // Drops the last character of the slot label. Example: "6-12点" becomes
                            // "6-12", which waitGoDoorView later shows as "06:00-12:00".
                            preTime = preTimeStr.substring(0, preTimeStr.length() - 1);

                            if (options1 <= 2) {
                                preDate = getFetureDate(options1 - 1);
                            }

                        }
                        // Take requests from this picker send orderUserType "0", unlike the direct
                        // take for extra "1".
                        if (isClickUpdateTime) {
                            execUpdateAppointmentTime(orderId, preDate, preTime);
                        } else {
                            execTakeOrder(orderId, preDate, preTime, "0");
                        }
                    }
                }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择预约时间")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFFF6000)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18);//滚轮文字大小
        pvOptions = optionsPickerBuilder.setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击背的地方取消消失
                .isDialog(false)//是否显示为对话框样式
                .build();
        initPreDate();
        initPreTime();
        for (int i = 0; i < preDateList.size(); i++) {

            // Row 0 gets its own one-item list, so the no-contact date shows "--". Every other row
            // shares the same preTimeList instance.
            if (i == 0) {
                List<String> option2 = new ArrayList<>();
                option2.add("--");
                option2List.add(option2);
            } else {
                option2List.add(preTimeList);
            }
        }
        pvOptions.setPicker(preDateList, option2List, null);

    }

    //转单选择店铺
    private void initShopOptionsPickerBuilder() {
        // Builds a single-column shop picker from the shop list read here. Confirm transfers the
        // order to the shop at the chosen index.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (shopAllList == null || shopAllList.isEmpty()) return;
                        // options1 indexes shopAllList directly, because shopNameList was built
                        // from it in the same order.
                        ShopInfoResp shopInfoResp = shopAllList.get(options1);
                        execTransferOrder(orderId, shopInfoResp.getId());
                    }
                }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFFF6000)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18);//滚轮文字大小
        shopPvOptions = optionsPickerBuilder.setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击背的地方取消消失
                .isDialog(false)//是否显示为对话框样式
                .build();
        // A null shop list gives an empty picker, whose confirm does nothing.
        List<String> shopNameList = new ArrayList<>();
        shopAllList = PersistentInMemory.getInstance().getShopInfoAllList();
        if (shopAllList != null) {
            for (int i = 0; i < shopAllList.size(); i++) {
                shopNameList.add(shopAllList.get(i).getName());
            }
        }

        // Only the first column is given data, so the picker shows one wheel of shop names.
        shopPvOptions.setNPicker(shopNameList, null, null);


    }

    /**
     * The list has 15 entries. Index 0 is the no-contact entry, indexes 1 and 2 are the today and
     * tomorrow labels, and indexes 3 to 14 hold dates 2 to 13 days ahead.
     */
    private void initPreDate() {
        preDateList.add("暂未联系用户");
        preDateList.add("今日");
        preDateList.add("明日");
        for (int i = 2; i < 14; i++) {
            String feture = getFetureDate(i);
            preDateList.add(feture);
        }
    }

    /**
     * Each label ends with one character, which the picker's confirm strips off.
     */
    private void initPreTime() {
        preTimeList.add("6-12点");
        preTimeList.add("12-18点");
        preTimeList.add("18-24点");
    }

    /**
     * Adds days through DAY_OF_YEAR on a Calendar, which is lenient by default, so the date rolls
     * into the next year. Example: on 30 December of a non-leap year (day 364) with past 3, day
     * 367 normalizes to 2 January. A negative past moves back.
     */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        // Formatted with the default locale and time zone as yyyy-MM-dd, the form the picker sends
        // as preDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        return result;
    }

    /**
     * Dials only when call permission is already held. Otherwise it requests the permission, and
     * this tap does not dial.
     */
    private void applyCallPermissions(String customerTel) {
        if (PermissionManager.hasCallPermissions(this)) {
            jumpCall(customerTel);
        } else {
            PermissionManager.requestCallPermissions(this);
        }
    }

    private void jumpCall(String customerTel) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerTel));
        startActivity(dialIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.INSTANCE.finishActivity(this);
    }

}
