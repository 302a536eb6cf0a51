/*
 * Hosts the rider's four order lists in a ViewPager and keeps the tab header, the filter row and
 * the wait-pay badge in step with the page shown. A page change, a filter choice and an EventBus
 * refresh each end in currentFragment.refreshData(shopId), so the shopId and riderId kept here are
 * what the lists are handed, and the wait-pay and completed fragments also get them through
 * setters. Each Retrofit call returns a raw ResponseBody that is parsed with fastjson into
 * ResponseData, where code 0 means success. The completed list's transfer request is routed
 * through the waiting fragment, which holds the transfer picker.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.model.bean.Rider;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.OrderIdByHeDanResp;
import com.ralnetra.response.OrderUnReadCountResp;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.ShopInfoResp;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.OrderFragmentPagerAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.base.BaseOrderFragment;
import com.ralnetra.view.fragment.OrderCompletedFragment;
import com.ralnetra.view.fragment.WaitPayFragment;
import com.ralnetra.view.fragment.WaitReceivingOrderFragment;
import com.ralnetra.view.listener.IReceivingOrderListener;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接单: the rider's orders in four tabs (waiting to be taken, home delivery, waiting for payment,
 * completed). The last two share a store filter, and the completed tab a staff filter for shops
 * the rider runs; the wait-pay tab offers combined payment. Opened with no extras from the home
 * screen's 接单 and 入库记录 cards and push event 200.
 */
public class ReceivingOrderActivity extends AppCompatActivity implements IReceivingOrderListener {

    private static final String TAG = "ReceivingOrderActivity";
    /**
     * Tells the popup's shared click handler in showSelect which kind of list dataSelList holds,
     * shop names or rider names, and so which id list a row index maps into.
     */
    private static final int CLICK_TYPE_SHOP = 0x02;
    private static final int CLICK_TYPE_STAFF = 0x03;

    /**
     * Indexed by pager position 0 to 3, in the same order as the fragments added to fragmentList;
     * processTitleLayoutClick relies on that match.
     */
    private final TextView[] tabTitles = new TextView[4];
    private final View[] tabLines = new View[4];
    TextView tvWaitPayUnRead;
    TextView tvConsolidatedPayment;
    LinearLayout llSel;
    TextView tvSelStore;
    TextView tvSelStaff;
    ViewPager viewPager;

    /**
     * Kept as fields besides fragmentList because showSelect, the event handlers and
     * onTransferOrderClick call setters that only these types have.
     */
    private WaitReceivingOrderFragment waitReceivingOrderFragment;
    private OrderCompletedFragment orderCompletedFragment;
    private WaitPayFragment waitPayFragment;
    private List<Fragment> fragmentList;
    /**
     * The page now shown, which every shared refresh path reloads; it starts as the waiting
     * fragment to match page 0 before any page change fires.
     */
    private BaseOrderFragment currentFragment;
    /**
     * Mirrors the pager position; processSelectShop reads it, so onPageSelected must set it before
     * calling that method.
     */
    private int currentPosition;

    /**
     * Shops read from the in-memory cache at creation; row i + 1 of the store popup maps to
     * shopList.get(i), row 0 being the all-stores entry.
     */
    private List<Shop> shopList;
    /**
     * Null means all shops; the staff selector neither opens nor shows without it.
     */
    private Shop selectShop;
    /**
     * Passed to every refreshData, where null asks for all shops; the single-shop case sets
     * selectShop but not this, so the first load is unfiltered.
     */
    private String shopId;
    /**
     * The riders of selectShop captured when the staff popup opens, so a clicked row index maps
     * back to a rider id.
     */
    private List<Rider> riderList;
    /**
     * Only the completed fragment receives it, and it is cleared whenever the shop changes.
     */
    private String riderId;
    private int clickType;
    /**
     * Texts of the open popup with the all entry at row 0; showSelect also finds the current
     * choice by matching the selector's label against it.
     */
    private List<String> dataSelList;
    private PopWindow popWindow;
    private ProgressGifDialog progressGifDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_receiving_order);
        UltimateBarX.with(this).transparent().light(true).applyStatusBar();
        // Registered before the pager is built so refresh messages posted by the lists reach
        // onEventMessage; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        progressGifDialog = new ProgressGifDialog(this);
        shopList = PersistentInMemory.getInstance().getShopList();
        // One shop is the shop: its selector stays hidden and the staff filter applies to it.
        if (shopList != null && shopList.size() == 1) selectShop = shopList.get(0);

        // Comes after the cache lookup because the selectors and processSelectShop read shopList
        // and selectShop.
        initView();
        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The transfer pickers list the shops of this cache.
        execGetShopAllList();
        // Fills the wait-pay badge now; EventBus types 1 and 2 call it again later.
        execGetOrderUnReadCount();
    }

    private void initView() {
        // The three arrays are parallel and ordered like the pages: index i is tab i's click area,
        // title and underline.
        int[] tabIds = {R.id.aro_rl_wait_receiving_layout, R.id.aro_rl_go_door_layout, R.id.aro_rl_wait_pay_layout, R.id.aro_rl_completed_layout};
        int[] titleIds = {R.id.aro_tv_wait_receiving, R.id.aro_tv_go_door, R.id.aro_tv_wait_pay, R.id.aro_tv_completed};
        int[] lineIds = {R.id.aro_line_wait_receiving, R.id.aro_line_go_door, R.id.aro_line_pay, R.id.aro_line_completed};
        viewPager = findViewById(R.id.aro_viewpager);
        for (int i = 0; i < 4; i++) {
            // Copied into a final local because the anonymous listener below cannot capture the
            // changing loop variable.
            final int position = i;
            tabTitles[i] = findViewById(titleIds[i]);
            tabLines[i] = findViewById(lineIds[i]);
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager, so a tap and a swipe share the page-change listener's
                    // styling and reload; tapping the tab already shown fires no page change and
                    // so no reload.
                    viewPager.setCurrentItem(position);
                }
            });
        }
        tvWaitPayUnRead = findViewById(R.id.aro_tv_wait_pay_unread);
        tvConsolidatedPayment = findViewById(R.id.aro_tv_consolidated_payment);
        llSel = findViewById(R.id.aro_ll_sel);
        tvSelStore = findViewById(R.id.aro_tv_store_sel);
        tvSelStaff = findViewById(R.id.aro_tv_staff_sel);

        tvConsolidatedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The combined-payment button is only visible on the wait-pay tab, as
                // processTitleLayoutClick arranges.
                execGetOrderIdByHeDan();
            }
        });
        tvSelStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = CLICK_TYPE_SHOP;
                // Rebuilt on every open so the rows follow shopList; row 0 is the entry the click
                // handler maps to a null shop.
                dataSelList = new ArrayList<>();
                dataSelList.add("全部门店");
                for (Shop shop : shopList) dataSelList.add(shop.getName());
                showSelect(tvSelStore);
            }
        });
        tvSelStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen shop there are no riders to list, so the tap does nothing.
                if (selectShop == null) return;
                clickType = CLICK_TYPE_STAFF;
                // Taken fresh from the chosen shop each time, so after a shop change the popup
                // lists that shop's riders.
                riderList = selectShop.getRiders();
                dataSelList = new ArrayList<>();
                dataSelList.add("全部员工");
                for (Rider rider : riderList) dataSelList.add(rider.getName());
                showSelect(tvSelStaff);
            }
        });

        // The waiting list must know its type before its view is created; taking an order moves
        // the pager to the home-delivery tab.
        waitReceivingOrderFragment = new WaitReceivingOrderFragment();
        waitReceivingOrderFragment.setType(WaitReceivingOrderFragment.TYPE_RECEIVING_ORDER);
        waitReceivingOrderFragment.setViewPager(viewPager);
        WaitReceivingOrderFragment goDoorFragment = new WaitReceivingOrderFragment();
        goDoorFragment.setType(WaitReceivingOrderFragment.TYPE_GO_DOOR);
        goDoorFragment.setViewPager(viewPager);
        waitPayFragment = new WaitPayFragment();
        orderCompletedFragment = new OrderCompletedFragment();
        // Gives the completed list a way back to onTransferOrderClick on this activity.
        orderCompletedFragment.setListener(this);

        fragmentList = new ArrayList<>();
        fragmentList.add(waitReceivingOrderFragment);
        fragmentList.add(goDoorFragment);
        fragmentList.add(waitPayFragment);
        fragmentList.add(orderCompletedFragment);
        // The adapter holds fragmentList itself, so pager position i is fragmentList.get(i) here
        // and in onPageSelected.
        viewPager.setAdapter(new OrderFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // All four pages stay alive, so a list reloads but is never recreated.
        viewPager.setOffscreenPageLimit(3);
        // Set before the post below so the first load and any early event have a page to reload.
        currentFragment = waitReceivingOrderFragment;
        // The fragments load nothing by themselves; the first page's views exist once the pager
        // has laid out.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // shopId is still null here, so the first page loads for all shops.
                currentFragment.refreshData(shopId);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updated first because processSelectShop reads currentPosition and the reload
                // goes to currentFragment.
                currentPosition = position;
                currentFragment = (BaseOrderFragment) fragmentList.get(position);
                processTitleLayoutClick(position);
                processSelectShop();
                // Each selection reloads the page from its first page with the current shop
                // filter.
                currentFragment.refreshData(shopId);
            }
        });
        // onPageSelected does not fire for the initial page, so page 0's header and the hidden
        // filter row are set by hand.
        processTitleLayoutClick(0);
        processSelectShop();
    }

    /**
     * Highlights the title and shows the underline of the chosen tab and dims the others; combined
     * payment shows only at position 2, the wait-pay tab.
     */
    private void processTitleLayoutClick(int position) {
        for (int i = 0; i < 4; i++) {
            tabTitles[i].setTextColor(getResources().getColor(i == position ? R.color.gray_3 : R.color.gray_6));
            tabLines[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        tvConsolidatedPayment.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * The filter row belongs to the wait-pay and completed tabs: the store selector when there
     * is more than one shop, the staff selector on the completed tab for a shop the rider runs.
     */
    private void processSelectShop() {
        // For example, on page 3 with two shops the store selector shows; with one shop it hides
        // but selectShop is that shop, so staff shows if isShopPermission allows; pages 0 and 1
        // hide everything.
        boolean filtered = currentPosition >= 2 && shopList != null && !shopList.isEmpty();
        tvSelStore.setVisibility(filtered && shopList.size() > 1 ? View.VISIBLE : View.GONE);
        boolean staff = filtered && currentPosition == 3 && selectShop != null
                && PersistentInMemory.getInstance().isShopPermission(selectShop.getId());
        tvSelStaff.setVisibility(staff ? View.VISIBLE : View.GONE);
        // The whole row hides only when both selectors are hidden.
        llSel.setVisibility(tvSelStore.getVisibility() == View.GONE && !staff ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens a drop-down under selectTv listing dataSelList, marking the row whose text equals the
     * selector's label; a click updates the filters, relabels the selector and reloads the page
     * shown, and the arrow points up while the popup is open.
     */
    public void showSelect(TextView selectTv) {
        if (dataSelList == null || dataSelList.isEmpty()) return;
        setSelDrawablesRight(selectTv, R.mipmap.slices_top);

        View inflate = View.inflate(this, R.layout.pop_list, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // -1 when the label matches no row; the scroll below then clamps to row 0.
        int selectPos = dataSelList.indexOf(selectTv.getText().toString());
        SelectItemAdapter itemAdapter = new SelectItemAdapter(this, dataSelList, selectPos);
        itemAdapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (clickType == CLICK_TYPE_SHOP) {
                    // Row 0 is "全部门店"; a new shop drops the staff filter of the old one.
                    selectShop = position == 0 ? null : shopList.get(position - 1);
                    shopId = selectShop == null ? null : selectShop.getId();
                    riderId = null;
                    tvSelStaff.setText("全部员工");
                    // waitPayFragment's own pull-to-refresh and load-more read this field, so the
                    // new shop also applies to requests it starts itself.
                    waitPayFragment.setShopId(shopId);
                    orderCompletedFragment.setShopId(shopId);
                } else {
                    // Staff row 0 is the all-staff entry and maps to null, any other row to
                    // riderList.get(position - 1).
                    riderId = position == 0 ? null : riderList.get(position - 1).getId();
                }
                // Runs for both kinds, so after a shop change the cleared riderId also reaches the
                // completed list.
                orderCompletedFragment.setRiderId(riderId);
                popWindow.dismiss();
                selectTv.setText(dataSelList.get(position));
                // A new selectShop can show or hide the staff selector, so visibility is worked
                // out again.
                processSelectShop();
                // Reloads whichever page is shown, not only the one that owns the filter.
                currentFragment.refreshData(shopId);
            }
        });
        recyclerView.setAdapter(itemAdapter);
        recyclerView.scrollToPosition(Math.max(selectPos, 0));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Up to five 45dp rows tall: with 8 entries the list is 225dp and scrolls, with 3 it is
        // 135dp.
        params.height = DisplayUtil.dip2px(this, 45) * Math.min(dataSelList.size(), 5);
        recyclerView.setLayoutParams(params);

        popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(inflate)
                .show(selectTv);
        // Restores the down arrow however the popup closes, by a row click or by touching outside.
        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                setSelDrawablesRight(selectTv, R.mipmap.slices_bottom);
            }
        });
    }

    private void setSelDrawablesRight(TextView selectTv, int rid) {
        Drawable drawable = getResources().getDrawable(rid);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set from its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        selectTv.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
        selectTv.setCompoundDrawables(null, null, drawable, null);
    }

    //刷新订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventRefreshSortBean event) {
        // A sort event reloads only the completed list, with the current shop filter, whichever
        // page is shown.
        orderCompletedFragment.refreshData(shopId);
    }

    //刷新订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessageBean bean) {
        // Types 1 and 2 refresh the badge and reload the page shown, other types are ignored;
        // WaitPayFragment posts type 1 on its pull-to-refresh and after a balance payment.
        if (bean != null && (bean.getType() == 1 || bean.getType() == 2)) {
            execGetOrderUnReadCount();
            if (currentFragment != null) currentFragment.refreshData(shopId);
        }
    }

    /**
     * A completed list's closed order is handed to another shop by the waiting list's transfer
     * picker, which then reloads the completed list.
     */
    @Override
    public void onTransferOrderClick(ReceivingOrderBean bean) {
        waitReceivingOrderFragment.setComeOrderCompleted(true);
        waitReceivingOrderFragment.setOrderCompletedFragment(orderCompletedFragment);
        waitReceivingOrderFragment.onTransferOrderClick(bean);
    }

    /**
     * Asks the server for one trade number covering the combined payment and opens
     * PayMoneyActivity with it as the order id, type 2 and pay kind 1; a non-zero code shows the
     * server's message instead.
     */
    private void execGetOrderIdByHeDan() {
        if (progressGifDialog != null) progressGifDialog.show();
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getOrderIdByHeDan()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Dismissed before parsing so the dialog closes even when reading or
                            // parsing throws below.
                            if (progressGifDialog != null) progressGifDialog.dismiss();
                            String str = response.body().string();
                            Log.w(TAG, "onResponse: " + str);
                            ResponseData<OrderIdByHeDanResp> data = JSON.parseObject(str, new TypeReference<ResponseData<OrderIdByHeDanResp>>() {});
                            if (data == null) return;
                            if (data.getCode() == 0 && data.getData() != null) {
                                Intent intent = new Intent(ReceivingOrderActivity.this, PayMoneyActivity.class);
                                // These are the same extra keys WaitPayFragment.onPayClick sends,
                                // where type 2 is used for every orderStatus other than 6.
                                intent.putExtra("EXTRA_TYPE", 2);
                                intent.putExtra("EXTRA_ORDER_ID", data.getData().getTradeNo());
                                intent.putExtra("EXTRA_PAY_ZFB_OR_WX", 1);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ReceivingOrderActivity.this, data.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        // A network failure only closes the dialog; nothing is shown to the rider.
                        if (progressGifDialog != null) progressGifDialog.dismiss();
                    }
                });
    }

    /**
     * Loads all shops into PersistentInMemory for the transfer pickers, skipping the call when the
     * cache already holds any; a failure or non-zero code leaves the cache as it was, so the next
     * opening of this screen asks again.
     */
    private void execGetShopAllList() {
        List<ShopInfoResp> cached = PersistentInMemory.getInstance().getShopInfoAllList();
        if (cached != null && !cached.isEmpty()) return;
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getShopList()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            Log.w(TAG, "onResponse: " + str);
                            ResponseData<List<ShopInfoResp>> data = JSON.parseObject(str, new TypeReference<ResponseData<List<ShopInfoResp>>>() {});
                            if (data != null && data.getCode() == 0) PersistentInMemory.getInstance().setShopInfoAllList(data.getData());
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
     * Puts the count of not-yet-traded orders on the wait-pay tab: 0 or a missing data part hides
     * it, 7 shows 7, 150 shows 99+; a non-zero code or failure leaves the badge as it was.
     */
    private void execGetOrderUnReadCount() {
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getOrderUnReadCount()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            Log.w(TAG, "onResponse: " + str);
                            ResponseData<OrderUnReadCountResp> data = JSON.parseObject(str, new TypeReference<ResponseData<OrderUnReadCountResp>>() {});
                            if (data == null || data.getCode() != 0) return;
                            int total = data.getData() == null ? 0 : data.getData().getNoTradedTotal();
                            tvWaitPayUnRead.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                            tvWaitPayUnRead.setText(total > 99 ? "99+" : String.valueOf(total));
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so no refresh message reaches the destroyed screen, then removed from
        // AppManager and the progress dialog dismissed.
        EventBus.getDefault().unregister(this);
        AppManager.INSTANCE.finishActivity(this);
        if (progressGifDialog != null) progressGifDialog.dismiss();
    }
}
