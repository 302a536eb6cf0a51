/*
 * Shows a paged, searchable list of mail customer shops fetched from the server, with a
 * customer-type filter and sorting by distance or price. Every filter pick, sort tap, keyword
 * change, refresh and load-more goes through execGetMailShopXhs. That method reads the shared
 * page, shopId, contractSaleType, keyword and orderByType fields plus the device's last known
 * location, then fills the adapter. Page 1 replaces the list and switches between the list and the
 * empty view; later pages append. Tapping a row either hands it to the host's listener or opens
 * the details screen, depending on isComeReceivingGoods.
 */
package com.ralnetra.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.popupwindow.IOnDismissListener;
import com.ralnetra.dialog.popupwindow.PopWindow;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.MailShopRep;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.CustomerDetailsActivity;
import com.ralnetra.view.adapter.MailXhsAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.listener.IMailCustomerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the adapter's row-tap listener, which is registered in initData.
 */
public class MailXhsFragment extends Fragment implements MailXhsAdapter.OnItemClickListener {

    private static final String TAG = "MailXhsFragment";

    //点击的是 1-全部门店， 2-全部客户
    private final static int CLICK_TYPE_SHOP = 1;
    private final static int CLICK_TYPE_KH = 2;

    SmartRefreshLayout smartRefreshLayout;
    View emptyView;
    RecyclerView recyclerView;
    FrameLayout flRoleLayout;
    TextView tvRole;

    /**
     * 1-based page last requested; every filter, sort or keyword change resets it to 1, and a
     * failed load-more rolls it back.
     */
    private int page;
    private MailXhsAdapter mailXhsAdapter;
    private ProgressGifDialog progressGifDialog;
    private boolean isNotMore;//没有更多分页数据
    private ReceivingOrderService receivingOrderLService;
    private PopWindow popWindow;
    /**
     * Popup entries shared by both filters: a leading "all" entry followed by one label per shop
     * or customer type, rebuilt before each popup is shown.
     */
    private List<String> dataSelList;

    private List<Shop> shopList;//门店列表

    private List<CustomerTypeInfo> customerTypeInfoList;//客户分类列表

    //选中门店id，选中客户类型，店铺名称关键词
    private String shopId, contractSaleType, keyword = null;
    //排序方式 0-默认 1-距离近 2-价格低
    private int orderByType = 0;
    /**
     * Each flag flips on its own button's tap and is cleared when the other button is selected, so
     * a second tap on the same button returns to order 0.
     */
    private boolean isDistance = false;
    private boolean isPrice = false;

    private TextView clickTextView;
    private int clickType;//记录是点击的选择的门店还是客户
    private Shop selectShop;
    /**
     * True when the in-memory shop list had at least one entry at the time the activity was
     * created.
     */
    private boolean hasShopList;

    private boolean isComeReceivingGoods;//true-来自接货页面

    private IMailCustomerListener listener;
    private EditText editText;

    /**
     * When true, the next request runs without the progress dialog; setKeyword sets it, and either
     * callback clears it.
     */
    private boolean isSilent;

    private TextView tvDistance;
    private TextView tvPrice;

    /**
     * Coordinates sent with the last request; 0 when no location fix was known.
     */
    private double longitude;
    private double latitude;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_xhs, container, false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        emptyView = view.findViewById(R.id.empty_data_layout);
        recyclerView = view.findViewById(R.id.aml_shop_recyclerview);
        flRoleLayout = view.findViewById(R.id.aml_fl_role_sel);
        tvRole = view.findViewById(R.id.fmls_tv_role_type);
        tvDistance = view.findViewById(R.id.tv_distance);
        tvPrice = view.findViewById(R.id.tv_price);
        ImageView ivEmpty = emptyView.findViewById(R.id.ed_imageview);
        ivEmpty.setImageResource(R.mipmap.icon_empty_search);
        TextView tvEmpty = emptyView.findViewById(R.id.ed_tv_text);
        tvEmpty.setText("暂无搜索记录~");
        return view;
    }

    /**
     * 设置回调监听器
     *
     * @param listener
     */
    public void setIMailCustomerListener(IMailCustomerListener listener) {
        this.listener = listener;
    }

    public void setComeReceivingGoods(boolean comeReceivingGoods) {
        isComeReceivingGoods = comeReceivingGoods;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service, cached lists and adapter must all exist before the first request, which
        // runs at once with page 1 and no filters.
        page = 1;
        progressGifDialog = new ProgressGifDialog(getContext());
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        shopList = PersistentInMemory.getInstance().getShopList();
        if (shopList != null && !shopList.isEmpty()) {
            hasShopList = true;
        }
        customerTypeInfoList = PersistentInMemory.getInstance().getXhsTypeInfoList();
        initData();
        execGetMailShopXhs();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void initData() {
        // The adapter starts with no data; the first page-1 response fills it through setList.
        mailXhsAdapter = new MailXhsAdapter(getContext(), null);
        mailXhsAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mailXhsAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and clears the end-of-data flag so load-more
                // works again.
                page = 1;
                isNotMore = false;
                execGetMailShopXhs();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once a short page has been seen, load-more only closes its spinner and sends no
                // request.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                //加载more
                page = page + 1;
                execGetMailShopXhs();
            }
        });

        flRoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-type filter reuses the shared popup: the arrow flips up,
                // dataSelList is rebuilt from customer types, and clickType tells the popup's
                // click handler to write contractSaleType.
                hideSoftInputWindow();
                setSelDrawablesRight(tvRole, R.mipmap.slices_top);
                clickType = CLICK_TYPE_KH;
                initRoleNameList();
                showSelect(tvRole);
            }
        });

        // Both sort buttons start unselected, matching orderByType 0; every sort change restarts
        // at page 1.
        tvDistance.setSelected(false);
        tvPrice.setSelected(false);
        tvDistance.setOnClickListener(view -> {
            if (isDistance) {
                tvDistance.setSelected(false);
                orderByType = 0;
            } else {
                tvDistance.setSelected(true);
                tvPrice.setSelected(false);
                orderByType = 1;
                isPrice = false;
            }
            isDistance = !isDistance;
            page = 1;
            execGetMailShopXhs();
        });

        tvPrice.setOnClickListener(view -> {
            if (isPrice) {
                tvDistance.setSelected(false);
                tvPrice.setSelected(false);
                orderByType = 0;
            } else {
                tvDistance.setSelected(false);
                tvPrice.setSelected(true);
                orderByType = 2;
                isDistance = false;
            }
            isPrice = !isPrice;
            page = 1;
            execGetMailShopXhs();
        });
    }

    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //收起软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 设置门店id
     * @param shopId
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * 设置关键词
     * @param s
     */
    public void setKeyword(CharSequence s) {
        // A new keyword restarts paging at page 1 and runs quietly, without the progress dialog.
        page = 1;
        keyword = s.toString();
        isSilent = true;
        execGetMailShopXhs();
    }

    private void execGetMailShopXhs() {
        int pageSize = 50;
        if (!isSilent) {
            if (progressGifDialog != null && !progressGifDialog.isShowing()) {
                progressGifDialog.show();
            }
        }
        // The last known location (0, 0 before any fix) is read on every request, so distance
        // sorting uses the current position.
        TencentLocation location =  TencentLocationManager.getInstance(getActivity()).getLastKnownLocation();
        longitude = location == null ? 0 : location.getLongitude();
        latitude = location == null ? 0 : location.getLatitude();
        // Captured so the callback can tell whether page has moved on while this call was in
        // flight.
        final int requestPage = page;
        Call<ResponseBody> call = receivingOrderLService.getMailShopXhs(pageSize, page, shopId, contractSaleType, null, keyword, orderByType, longitude, latitude);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    isSilent = false;
                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    // Spinners close before any checks, so even a dropped or unparsable response
                    // leaves the refresh layout idle.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    //获取成功
                    String json = response.body().string();
                    Log.w(TAG, "onResponse: " + json);
                    // Stale replies are dropped: if page 2 was requested and a refresh then reset
                    // page to 1, the page 2 reply arrives with requestPage 2 != page 1 and never
                    // reaches the adapter.
                    if (requestPage != page) {
                        return;
                    }
                    ResponseData<MailShopRep> responseData = JSON.parseObject(json, new TypeReference<ResponseData<MailShopRep>>() {
                    });
                    if (responseData != null) {
                        MailShopRep mailShopRep = responseData.getData();
                        if (mailShopRep != null) {
                            // Pages after the first append to the list; page 1 replaces the whole
                            // list and toggles the empty view.
                            if (page > 1) {
                                //加载more
                                mailXhsAdapter.addList(mailShopRep.getList());
                            } else {
                                if (mailShopRep.getList().size() == 0) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                mailXhsAdapter.setList(mailShopRep.getList());
                            }
                            // With 50 per page, a full page of 50 keeps load-more active, while 49
                            // or fewer items end it.
                            isNotMore = mailShopRep.getList().size() < pageSize;
                            mailXhsAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing the body, including a null body or a
                    // null list, is only logged, and the list keeps its current contents.
                    LogUtil.e(TAG, "Exception: " + e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // A failed load-more rolls page back so the next attempt asks for the same page:
                // if loading page 3 fails, page returns to 2. A failed page 1 stays at 1, and
                // nothing is rolled back if page has already changed.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                isSilent = false;
                if (progressGifDialog != null && progressGifDialog.isShowing()) {
                    progressGifDialog.dismiss();
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        MailShopBean mailShopBean = mailXhsAdapter.getList().get(position);
        if (mailShopBean != null) {
            // From the receiving-goods flow the tapped shop goes back to the listener with code 2;
            // otherwise the customer details screen opens with the item's id and TYPE 2.
            if (isComeReceivingGoods) {
                //点击回调
                if (listener != null) {
                    listener.onMailItemClick(2, mailShopBean);
                }
            } else {
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("id", mailShopBean.getId());
                intent.putExtra("TYPE", 2);
                startActivity(intent);
            }
        }
    }

    /**
     * 显示选择popwindow
     *
     * @param view
     */
    public void showSelect(final TextView view) {
        View content = View.inflate(getActivity(), R.layout.pop_list, null);
        RecyclerView recyclerView = content.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //默认选中点击的TextView的内容
        String s = view.getText().toString();
        int selectedPosition = -1;
        if (!TextUtils.isEmpty(s)) {
            // indexOf returns -1 when the label matches no entry, which leaves no row preselected
            // and the list scrolled to the top.
            selectedPosition = dataSelList.indexOf(s);
        }
        SelectItemAdapter adapter = new SelectItemAdapter(getActivity(), dataSelList, selectedPosition);
        adapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Row 0 is the "all" entry, which clears the filter; row n maps to element n - 1
                // of the backing list. For example, row 3 picks customerTypeInfoList.get(2) and
                // sends its value as contractSaleType.
                if (clickType == CLICK_TYPE_SHOP) {
                    if (position == 0) {
                        selectShop = null;
                        shopId = null;
                    } else {
                        selectShop = shopList.get(position - 1);
                        shopId = selectShop.getId();
                    }
                } else if (clickType == CLICK_TYPE_KH) {
                    if (customerTypeInfoList != null) {
                        if (position == 0) {
                            contractSaleType = null;
                        } else {
                            CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(position - 1);
                            contractSaleType = customerTypeInfo.getValue();
                        }
                    }
                }
                // Any pick restarts paging, closes the popup, shows the chosen label on the tapped
                // TextView and reloads.
                page = 1;
                //关闭
                popWindow.dismiss();
                String s = dataSelList.get(position);
                view.setText(s);
                setSelDrawablesRight(view, R.mipmap.slices_bottom);
                execGetMailShopXhs();

            }
        });
        recyclerView.setAdapter(adapter);
        //默认选中
        recyclerView.scrollToPosition(selectedPosition < 0 ? 0 : selectedPosition);
        int size = dataSelList.size();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The popup list shows at most five 45dp rows before it scrolls: 8 entries give 5 * 45dp,
        // and 3 entries give 3 * 45dp.
        int selectO = 5;
        if (size > selectO) {
            size = 5;
        }
        linearParams.height = DisplayUtil.dip2px(getActivity(), 45) * size;
        recyclerView.setLayoutParams(linearParams);
        // The popup drops down below the tapped view; its dismiss listener turns the arrow back
        // down when it closes without a pick.
        popWindow = new PopWindow.Builder(getActivity())
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(content)
                .show(view);
        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                setSelDrawablesRight(view, R.mipmap.slices_bottom);
            }
        });
    }

    /**
     * 设置右侧图标
     */
    private void setSelDrawablesRight(TextView textView, int resourcesId) {
        if (textView == null) {
            return;
        }
        Drawable drawable = getResources().getDrawable(resourcesId);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A 5dp gap separates text and arrow; the arrow sits on the right and replaces any other
        // compound drawables.
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(getActivity(), 5));
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 初始化门店下拉列表
     */
    private void initShopNameList() {
        // The shared list is reused, so customer-type entries are replaced; entry order must
        // follow shopList for the position - 1 lookup in showSelect.
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        } else {
            dataSelList.clear();
        }
        dataSelList.add("全部门店");
        for (int i = 0; i < shopList.size(); i++) {
            Shop shop = shopList.get(i);
            dataSelList.add(shop.getName());
        }
    }

    /**
     * 初始化客户分类下拉列表
     */
    private void initRoleNameList() {
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        } else {
            dataSelList.clear();
        }
        // With no customer types cached, the list stays empty and the popup has no rows, not even
        // the "all" entry.
        if (customerTypeInfoList != null && !customerTypeInfoList.isEmpty()) {
            dataSelList.add("全部");
            for (int i = 0; i < customerTypeInfoList.size(); i++) {
                CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
                dataSelList.add(customerTypeInfo.getDesc());
            }
        }
    }

}
