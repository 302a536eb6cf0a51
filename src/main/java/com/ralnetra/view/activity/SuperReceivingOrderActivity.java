package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.popupwindow.IOnDismissListener;
import com.ralnetra.dialog.popupwindow.PopWindow;
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.model.bean.EventRefreshSortBean;
import com.ralnetra.model.bean.PersonalInfoBean;
import com.ralnetra.model.bean.Rider;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.OrderIdByHeDanResp;
import com.ralnetra.response.OrderUnReadCountResp;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.ShopInfoResp;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.OrderFragmentPagerAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.base.BaseOrderFragment;
import com.ralnetra.view.fragment.OrderCompletedFragment;
import com.ralnetra.view.fragment.WaitPayFragment;
import com.ralnetra.view.listener.IReceivingOrderListener;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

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
 * Screen with two order tabs (waiting for payment, completed) in a ViewPager, plus optional store
 * and staff filters shown only when a cached shop list exists.
 */
public class SuperReceivingOrderActivity extends AppCompatActivity implements IReceivingOrderListener {

    private static final String TAG = "ReceivingOrderActivity";
    /**
     * Stored in clickType when a selector opens, so the shared popup's item click knows whether
     * its index refers to shops or riders.
     */
    private static final int CLICK_TYPE_MONEY = 0x01;
    private static final int CLICK_TYPE_SHOP = 0x02;
    private static final int CLICK_TYPE_STAFF = 0x03;


    RelativeLayout rlWaitPayLayout;
    RelativeLayout rlCompletedLayout;
    TextView tvTitlePay;
    TextView tvTitleCompleted;
    TextView tvWaitPayUnRead;
    View viewLinePay;
    View viewLineCompleted;
    TextView tvConsolidatedPayment;

    LinearLayout llSel;
    TextView tvSelStore;
    TextView tvSelStaff;

    ViewPager viewPager;
    private List<Shop> shopList;
    private String shopId;
    private List<Rider> riderList;
    private String riderId;

    private boolean hasShopList;
    private OrderCompletedFragment orderCompletedFragment;
    private WaitPayFragment waitPayFragment;
    private BaseOrderFragment currentFragment;
    private int currentPosition;

    private List<Fragment> fragmentList;

    /**
     * Set just before showSelect, since dataSelList holds either shop names or staff names and the
     * popup callback must know which.
     */
    private int clickType;
    /**
     * The selector whose arrow currently points up; the next selector click resets it first, so
     * only one arrow is ever up.
     */
    private TextView clickTextView;
    private PopWindow popWindow;
    private ProgressGifDialog progressGifDialog;
    private Shop selectShop;
    /**
     * Shared by both selectors and rebuilt before each popup; index 0 is always the "all" entry,
     * so real items sit at index + 1.
     */
    private List<String> dataSelList;
    private PersonalInfoBean personalInfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_super_receiving_order);

        UltimateBarX.with(this)
                .transparent() // 透明状态栏
                .light(true) // 浅色模式（深色字体）
                .applyStatusBar();

        EventBus.getDefault().register(this);

        // Read before initView, because initView decides selector visibility from hasShopList; an
        // empty list counts the same as null.
        shopList = PersistentInMemory.getInstance().getShopList();
        if (shopList != null && shopList.size() > 0) {
            hasShopList = true;
        }

        progressGifDialog = new ProgressGifDialog(this);
        personalInfoBean = PersistentInMemory.getInstance().getPersonalInfoBean();

        initView();

        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both requests are asynchronous; the shop list fetch returns early when the cache is
        // already filled.
        execGetShopAllList();
        execGetOrderUnReadCount();
    }

    private void initView() {
        rlWaitPayLayout = findViewById(R.id.aro_rl_wait_pay_layout);
        rlCompletedLayout = findViewById(R.id.aro_rl_completed_layout);
        tvTitlePay = findViewById(R.id.aro_tv_wait_pay);
        tvTitleCompleted = findViewById(R.id.aro_tv_completed);
        tvWaitPayUnRead = findViewById(R.id.aro_tv_wait_pay_unread);
        viewLinePay = findViewById(R.id.aro_line_pay);
        viewLineCompleted = findViewById(R.id.aro_line_completed);

        llSel = findViewById(R.id.aro_ll_sel);
        tvSelStore = findViewById(R.id.aro_tv_store_sel);
        tvSelStaff = findViewById(R.id.aro_tv_staff_sel);
        viewPager = findViewById(R.id.aro_viewpager);

        tvConsolidatedPayment = findViewById(R.id.aro_tv_consolidated_payment);

        tvConsolidatedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                execGetOrderIdByHeDan();
            }
        });

        FrameLayout frameLayout = findViewById(R.id.aro_fl_mask);
        if (hasShopList) if (shopList.size() == 1) {
            selectShop = shopList.get(0);
            tvSelStore.setVisibility(View.GONE);
        }

        tvSelStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickTextView != null) setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
                clickTextView = (TextView) v;
                clickType = CLICK_TYPE_SHOP;
                setSelDrawablesRight(clickTextView, R.mipmap.slices_top);
                // 选择门店
                initShopNameList();
                showSelect((TextView) v);
            }
        });

        tvSelStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickTextView != null) setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
                clickTextView = (TextView) v;
                clickType = CLICK_TYPE_STAFF;
                setSelDrawablesRight(clickTextView, R.mipmap.slices_top);

                // 选择员工
                initStaffNameList(selectShop);
                showSelect((TextView) v);
            }
        });

        // Start hidden and show only when there are shops; a single shop is preselected and its
        // selector stays hidden.
        tvSelStore.setVisibility(View.GONE);
        if (hasShopList) {
            tvSelStore.setVisibility(View.VISIBLE);
            if (shopList.size() == 1) {

                selectShop = shopList.get(0);
                tvSelStore.setVisibility(View.GONE);

                // With the store selector gone, the staff selector becomes the first item and gets
                // its own 15dp left margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvSelStaff.getLayoutParams();
                params.leftMargin = DisplayUtil.dip2px(this,15);
                tvSelStaff.setLayoutParams(params);

                // Needs selectShop set first; currentFragment is still null here, so this only
                // updates the llSel visibility.
                processSelectShop();
            }
        }
        if (! hasShopList) llSel.setVisibility(View.GONE);


        waitPayFragment = new WaitPayFragment();
        orderCompletedFragment = new OrderCompletedFragment();
        orderCompletedFragment.setListener(this);

        // Page 0 is the default, so the wait-pay fragment is current until a page change.
        currentFragment = waitPayFragment;
        fragmentList = new ArrayList<>();
        fragmentList.add(waitPayFragment);
        fragmentList.add(orderCompletedFragment);
        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // There are only two pages, so both stay alive and neither fragment is recreated when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);

        // First load uses no shop filter, because shopId is still null.
        waitPayFragment.refreshData(null);

        rlWaitPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processTitleLayoutClick(2);
                viewPager.setCurrentItem(0);
            }
        });

        rlCompletedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processTitleLayoutClick(3);
                viewPager.setCurrentItem(1);

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Switched before refreshing so the event handlers and the filter callback target
                // the visible tab.
                currentFragment = (BaseOrderFragment) fragmentList.get(position);
                currentFragment.refreshData(shopId);
                processTitleLayoutClick(position);

                if (position == 0) tvConsolidatedPayment.setVisibility(View.VISIBLE);
                else tvConsolidatedPayment.setVisibility(View.GONE);

                if (position == 1) {

                    if (selectShop != null) tvSelStaff.setVisibility(View.VISIBLE);
                    else tvSelStaff.setVisibility(View.GONE);

                } else tvSelStaff.setVisibility(View.GONE);

                // Recomputed on every page change because the staff selector applies only on the
                // completed tab.
                processSelectShop();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //刷新订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventRefreshSortBean event) {
        // The sort event always refreshes the completed list, whichever tab is visible.
        orderCompletedFragment.refreshData(shopId);
    }


    //刷新订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessageBean bean) {

        if (bean != null) {

            // Types 1 and 2 both update the badge and the visible list; any other type or a null
            // bean is ignored.
            if (bean.getType() == 1) {

                execGetOrderUnReadCount();
                if (currentFragment != null) currentFragment.refreshData(shopId);

            } else if (bean.getType() == 2) {

                execGetOrderUnReadCount();
                if (currentFragment != null) currentFragment.refreshData(shopId);
            }
        }
    }

    /**
     * Badge for the wait-pay tab; a null response or a total of zero or less hides it.
     */
    private void processUnReadCountView(OrderUnReadCountResp respData) {

        if (respData != null) {

            int total = respData.getNoTradedTotal();

            if (total > 0) {

                tvWaitPayUnRead.setVisibility(View.VISIBLE);
                // Caps the text at two digits, e.g. 150 shows "99+" and 42 shows "42".
                tvWaitPayUnRead.setText(String.valueOf(total > 99 ? "99+" : total));

            } else {

                tvWaitPayUnRead.setVisibility(View.GONE);
            }

        } else {

            tvWaitPayUnRead.setVisibility(View.GONE);
        }
    }

    /**
     * The staff selector is shown only when a shop is selected, the completed tab is current, and
     * the shop id is non-empty with permission; the whole row hides when both selectors are
     * hidden.
     */
    private void processSelectShop() {

        if (selectShop != null && currentFragment instanceof OrderCompletedFragment) {

            String shopId = selectShop.getId();
            if (! TextUtils.isEmpty(shopId)) {

                if (PersistentInMemory.getInstance().isShopPermission(shopId)) tvSelStaff.setVisibility(View.VISIBLE);
                else tvSelStaff.setVisibility(View.GONE);

            } else tvSelStaff.setVisibility(View.GONE);
        }

        if (tvSelStore.getVisibility() == View.GONE && tvSelStaff.getVisibility() == View.GONE) {
            llSel.setVisibility(View.GONE);
        } else llSel.setVisibility(View.VISIBLE);
    }

    /**
     * Only positions 0 and 1 change the styling; any other value leaves the tabs as they are.
     */
    private void processTitleLayoutClick(int position) {

        int gray_3 = getResources().getColor(R.color.gray_3);
        int gray_6 = getResources().getColor(R.color.gray_6);

        switch (position) {

            case 0:
                viewLineCompleted.setVisibility(View.GONE);
                viewLinePay.setVisibility(View.VISIBLE);
                tvTitlePay.setTextColor(gray_3);
                tvTitleCompleted.setTextColor(gray_6);
                break;

            case 1:
                viewLineCompleted.setVisibility(View.VISIBLE);
                viewLinePay.setVisibility(View.GONE);
                tvTitlePay.setTextColor(gray_6);
                tvTitleCompleted.setTextColor(gray_3);
                break;
        }

    }

    /**
     * Does nothing when the current list is empty, e.g. when the store selector was clicked with
     * no shops cached.
     */
    public void showSelect(TextView selectTv) {

        if (dataSelList == null || dataSelList.isEmpty()) return;

        View inflate = View.inflate(this, R.layout.pop_list, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        int selectPos = -1;
        String tvName = selectTv.getText().toString();
        // indexOf gives -1 for the "all" label if it is missing from the list or for text not
        // found; the scroll below clamps that to 0.
        if (! TextUtils.isEmpty(tvName)) selectPos = dataSelList.indexOf(tvName);

        SelectItemAdapter itemAdapter = new SelectItemAdapter(this, dataSelList, selectPos);
        itemAdapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (clickType == CLICK_TYPE_SHOP) {

                    // Row 0 is "全部门店" and clears the shop filter; other rows map to
                    // shopList[position - 1].
                    if (position == 0) {

                        selectShop = null;
                        shopId = null;

                    } else {

                        selectShop = shopList.get(position - 1);
                        shopId = selectShop.getId();
                    }

                    // The rider filter belongs to the old shop, so a shop change always resets it
                    // and the staff label.
                    riderId = null;
                    tvSelStaff.setText("全部员工");
                    // Both fragments get the shop id so the filter still applies after switching
                    // tabs.
                    waitPayFragment.setShopId(shopId);
                    orderCompletedFragment.setShopId(shopId);
                    orderCompletedFragment.setRiderId(riderId);

                    if (currentFragment instanceof OrderCompletedFragment) {

                        if (selectShop != null) tvSelStaff.setVisibility(View.VISIBLE);
                        else tvSelStaff.setVisibility(View.GONE);

                        processSelectShop();

                    } else tvSelStaff.setVisibility(View.GONE);

                } else if (clickType == CLICK_TYPE_STAFF) {

                    // When the rider list has not been loaded, riderId keeps its previous value.
                    if (riderList != null) {

                        if (position == 0) {

                            riderId = null;

                        } else {

                            Rider rider = riderList.get(position - 1);
                            riderId = rider.getId();
                        }
                    }

                    if (currentFragment instanceof OrderCompletedFragment) {
                        OrderCompletedFragment fragment = (OrderCompletedFragment) currentFragment;
                        fragment.setRiderId(riderId);
                    }
                }

                // Dismissing runs the dismiss listener, which turns clickTextView's arrow back
                // down before the label changes.
                popWindow.dismiss();
                String staffName = dataSelList.get(position);
                selectTv.setText(staffName);
                setSelDrawablesRight(selectTv, R.mipmap.slices_bottom);

                if (currentFragment instanceof OrderCompletedFragment) {
                    OrderCompletedFragment fragment = (OrderCompletedFragment) currentFragment;
                    fragment.setRiderId(riderId);
                }
                // Every selection reloads the visible list with the current shop and rider
                // filters.
                currentFragment.refreshData(shopId);

            }
        });
        recyclerView.setAdapter(itemAdapter);

        // Scroll to the selected row, or to the top when nothing matched.
        if (selectPos < 0) selectPos = 0;
        recyclerView.scrollToPosition(selectPos);

        int size = dataSelList.size();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Height holds at most 5 rows of 45dp; e.g. 8 entries give 5 × 45 = 225dp and the rest
        // scroll.
        int limitSize = size > 5 ? 5 : size;
        params.height = DisplayUtil.dip2px(this, 45) * limitSize;
        recyclerView.setLayoutParams(params);

        popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(inflate)
                .show(selectTv);
        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
            }
        });
    }

    /**
     * A null view is ignored. setCompoundDrawables uses the drawable's bounds as set, so the
     * bounds are given explicitly here.
     */
    private void setSelDrawablesRight(TextView selectTv, int rid) {
        if (selectTv == null) return;
        Drawable drawable = getResources().getDrawable(rid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        selectTv.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
        selectTv.setCompoundDrawables(null, null, drawable, null);
    }

    // 筛选门店
    private void initShopNameList() {
        if (dataSelList == null) dataSelList = new ArrayList<>();
        else dataSelList.clear();

        dataSelList.add("全部门店");

        for (int i = 0; i < shopList.size(); i++) {
            Shop shop = shopList.get(i);
            dataSelList.add(shop.getName());
        }
    }

    /**
     * A null shop returns at once, leaving dataSelList and riderList untouched.
     */
    private void initStaffNameList(Shop selectShop) {
        if (selectShop == null) return;

        if (dataSelList == null) dataSelList = new ArrayList<>();
        else dataSelList.clear();

        dataSelList.add("全部员工");

        // Kept in a field so the popup callback can map row position - 1 back to a rider id.
        riderList = selectShop.getRiders();
        for (int i = 0; i < riderList.size(); i++) {

            Rider rider = riderList.get(i);
            dataSelList.add(rider.getName());
        }
    }

    /**
     * Fetches the trade number for a combined payment and opens the payment screen with it.
     */
    private void execGetOrderIdByHeDan() {
        if (progressGifDialog != null) progressGifDialog.show();

        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getOrderIdByHeDan()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Dismissed before parsing, so the dialog closes even if the body read
                            // or parse throws.
                            if (progressGifDialog != null) progressGifDialog.dismiss();
                            // A non-success HTTP response has a null body here; the exception goes
                            // to the catch, which tells the user the request failed.
                            String str = response.body().string();
                            Log.w(TAG, "onResponse: " + str);

                            ResponseData<OrderIdByHeDanResp> data = JSON.parseObject(str, new TypeReference<ResponseData<OrderIdByHeDanResp>>() {});
                            if (data != null)
                                if (data.getCode() == 0) {
                                    OrderIdByHeDanResp pageListResp = data.getData();
                                    if (pageListResp != null) {
                                        String tradeNo = pageListResp.getTradeNo();
                                        jumpPayMoneyActivity(tradeNo, 1);
                                    }
                                }else Toast.makeText(SuperReceivingOrderActivity.this, data.getMsg(),Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(SuperReceivingOrderActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null) progressGifDialog.dismiss();
                    }
                });
    }

    /**
     * Fills the in-memory shop info cache once; a non-empty cache skips the request.
     */
    private void execGetShopAllList() {

        List<ShopInfoResp> shopInfoResplist = PersistentInMemory.getInstance().getShopInfoAllList();
        if (shopInfoResplist != null && ! shopInfoResplist.isEmpty()) return;

        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getShopList()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            Log.w(TAG, "onResponse: " + str);

                            // Parsed untyped first to check the code, and typed only on success.
                            ResponseData parseObject = JSON.parseObject(str, ResponseData.class);
                            if (parseObject != null)
                                if (parseObject.getCode() == 0) {

                                    ResponseData<List<ShopInfoResp>> data = JSON.parseObject(str, new TypeReference<ResponseData<List<ShopInfoResp>>>() {});
                                    if (data != null) {

                                        List<ShopInfoResp> result = data.getData();
                                        // A successful response with null data stores null, so the
                                        // next call fetches again.
                                        PersistentInMemory.getInstance().setShopInfoAllList(result);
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
     * Called on create and on refresh events so the wait-pay badge follows order changes.
     */
    private void execGetOrderUnReadCount() {

        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getOrderUnReadCount()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            Log.w(TAG, "onResponse: " + str);

                            ResponseData parseObject = JSON.parseObject(str, ResponseData.class);
                            if (parseObject != null)
                                if (parseObject.getCode() == 0) {

                                    ResponseData<OrderUnReadCountResp> data = JSON.parseObject(str, new TypeReference<ResponseData<OrderUnReadCountResp>>() {});
                                    if (data != null) {

                                        OrderUnReadCountResp data1 = data.getData();
                                        // A null data field hides the badge; a non-zero code or a
                                        // failure leaves it as it was.
                                        processUnReadCountView(data1);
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
     * The extras are read by PayMoneyActivity under these keys; this screen always sends
     * EXTRA_TYPE 2.
     */
    private void jumpPayMoneyActivity(String tradeId, int payType) {
        Intent intent = new Intent(this, PayMoneyActivity.class);
        intent.putExtra("EXTRA_TYPE", 2);
        intent.putExtra("EXTRA_ORDER_ID", tradeId);
        intent.putExtra("EXTRA_PAY_ZFB_OR_WX", payType);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        AppManager.INSTANCE.finishActivity(this);

        // Dismissed so a request still in flight does not leave the dialog attached to a finished
        // window.
        if (progressGifDialog != null) progressGifDialog.dismiss();
    }

    @Override
    public void onTransferOrderClick(ReceivingOrderBean bean) {

    }
}
