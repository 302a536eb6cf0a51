/*
 * Shows a paged, filterable list of mail customers and lets the user pick one. onActivityCreated
 * reads the cached shop list and customer types from PersistentInMemory, wires the adapter and
 * listeners in initData, then loads page 1. Pull-to-refresh, load-more, setKeyword and both filter
 * popups all adjust page, shopId, customerType or keyword, then call execGetMailShopKh. That
 * method fetches 50 rows through Retrofit and either replaces or appends the adapter's list. A
 * tapped row goes to the host listener or opens CustomerDetailsActivity, depending on
 * setComeReceivingGoods.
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
import com.ralnetra.view.adapter.MailShopAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.listener.IMailCustomerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 *  选购货 邮寄客户 页面
 */
public class MailCustomerFragment extends Fragment implements MailShopAdapter.OnItemClickListener {

    private static final String TAG = "MailShopFragment";

    SmartRefreshLayout smartRefreshLayout;
    View emptyView;
    RecyclerView recyclerView;
    FrameLayout flShopLayout,flRoleLayout;
    TextView tvShop,tvRole;

    private MailShopAdapter mailShopAdapter;
    /**
     * One-based page number. Refresh, a keyword change and a filter pick reset it to 1, load-more
     * increments it, and a failed request past page 1 decrements it.
     */
    private int page;
    /**
     * Filters sent with every request. Null means no filter; the first ("all") popup entry sets
     * them back to null.
     */
    private String shopId,customerType=null;
    /**
     * Set only by setKeyword so that typing does not flash the dialog; both response paths clear
     * it again.
     */
    private boolean isSilent; // 是否静默（不显示progressDialog）
    private Shop selectShop;
    /**
     * isNotMore becomes true once a page returns fewer than 50 rows, and later load-more gestures
     * then just end. hasShopList is true only when the cached shop list is non-empty.
     */
    private boolean isNotMore ,hasShopList,isComeReceivingGoods;
    private IMailCustomerListener listener;
    private ProgressGifDialog progressGifDialog;

    private ReceivingOrderService receivingOrderLService;
    private List<Shop> shopList;
    private List<CustomerTypeInfo> customerTypeInfoList;
    private String keyword;
    private EditText editText;
    //pop
    private TextView clickTextView;  // 点击的视图
    /**
     * Records which filter opened the popup; the selection handler branches on it, and the dismiss
     * listener resets the arrow on clickTextView.
     */
    private int clickType;
    // 点击的 标识， 1 CLICK_TYPE_SHOP
    private static final int CLICK_TYPE_SHOP = 1;
    private static final int CLICK_TYPE_KH = 2;
    /**
     * Shared by both filters and rebuilt before each popup. Index 0 is always the "all" entry, so
     * entry i maps to item i-1 of shopList or customerTypeInfoList.
     */
    private List<String> dataSelList;
    private PopWindow popWindow;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_list_shop, container,false);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        emptyView = view.findViewById(R.id.empty_data_layout);
        recyclerView = view.findViewById(R.id.aml_shop_recyclerview);
        flShopLayout = view.findViewById(R.id.aml_fl_shop_sel);
        flRoleLayout = view.findViewById(R.id.aml_fl_role_sel);
        tvShop = view.findViewById(R.id.fmls_tv_shop);
        tvRole = view.findViewById(R.id.fmls_tv_role_type);

        ((ImageView) emptyView.findViewById(R.id.ed_imageview)).setImageResource(R.mipmap.icon_empty_search);
        ((TextView) emptyView.findViewById(R.id.ed_tv_text)).setText("暂无搜索记录~");
        return view;
    }

    /**
     * Used only when isComeReceivingGoods is true; otherwise a tap opens the details screen.
     */
    public void setIMailCustomerListener(IMailCustomerListener listener) {
        this.listener = listener;
    }

    /**
     * Decides what onItemClick does with a tapped customer.
     */
    public void setComeReceivingGoods(boolean comeReceivingGoods) {
        isComeReceivingGoods = comeReceivingGoods;
    }
    public void setCustomerType(String customerType1) {
        customerType = customerType1;
    }
    public void setShopId(String shopId1) {
        shopId = shopId1;
    }
    /**
     * hideSoftInputWindow reads this view's window token, so it must be set before either filter
     * is tapped.
     */
    public void setEditText(EditText editText1) {
        editText = editText1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 1;
        progressGifDialog = new ProgressGifDialog(getContext());
        // execGetMailShopKh needs this service, so setKeyword works only after this method has
        // run.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        // Both cached lists are read once here; the popups and index mappings use these
        // references.
        shopList = PersistentInMemory.getInstance().getShopList();
        if (shopList != null && !shopList.isEmpty()) {
            hasShopList = true;
        }
        customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
        // initData must run first, because the response handler uses the adapter and the refresh
        // layout that it sets up.
        initData();
        execGetMailShopKh();
    }

    private void initData() {
        mailShopAdapter = new MailShopAdapter(getContext(), null);
        mailShopAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mailShopAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        // The customer-type filter is hidden when the business-expend flag is set for a non-super
        // role, and shown otherwise.
        flRoleLayout.setVisibility(PersistentInMemory.getInstance().isBusinessExpend()&& !PersistentInMemory.getInstance().isSuperRole()?View.GONE:View.VISIBLE);
        // 下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears isNotMore, so load-more works again after
                // reaching the last page.
                page = 1;
                isNotMore = false;
                execGetMailShopKh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a short page there is nothing more to fetch, so the spinner is closed
                // without a request.
                if (isNotMore) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    page++;
                    execGetMailShopKh();
                }
            }
        });
        flShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, points the shop arrow up and the other down, and remembers
                // the shop filter as the source. It then rebuilds dataSelList with shop names
                // before showing the popup.
                hideSoftInputWindow();
                setSelDrawablesRight(tvRole, R.mipmap.slices_bottom);
                setSelDrawablesRight(tvShop, R.mipmap.slices_top);
                clickTextView = tvShop;
                clickType = CLICK_TYPE_SHOP;
                initShopNameList();
                showSelect(tvShop);
            }
        });
        flRoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInputWindow();
                setSelDrawablesRight(tvShop, R.mipmap.slices_bottom);
                setSelDrawablesRight(tvRole, R.mipmap.slices_top);
                clickTextView = tvRole;
                clickType = CLICK_TYPE_KH;
                initRoleNameList();
                showSelect(tvRole);
            }
        });
    }

    /**
     * Relies on editText having been set through setEditText.
     */
    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    /**
     * Each keyword change restarts from page 1 without the progress dialog. A null argument would
     * throw on toString.
     */
    public void setKeyword(CharSequence keyword) {
        this.keyword = keyword.toString();
        isSilent = true;
        page = 1;
        isNotMore = false;
        execGetMailShopKh();
    }

    private void execGetMailShopKh() {
        if (!isSilent) {
            if (progressGifDialog != null && !progressGifDialog.isShowing()) {
                progressGifDialog.show();
            }
        }
        // The page being requested is captured so that late replies can be detected. For example,
        // page 2 is requested and the user refreshes to page 1 before it returns: requestPage 2
        // differs from page 1, and that reply is dropped.
        final int requestPage = page;
        // Page size is fixed at 50; the same number decides below when the list is exhausted.
        receivingOrderLService.getMailShopKh(50, page, shopId, null, customerType, keyword).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A stale reply is ignored entirely, so it neither touches the list
                            // nor closes the indicators.
                            if (requestPage != page) {
                                return;
                            }
                            isSilent = false;
                            if (progressGifDialog != null && progressGifDialog.isShowing()) {
                                progressGifDialog.dismiss();
                            }
                            // Both indicators are finished whichever gesture started the request;
                            // finishing an idle one has no visible effect.
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                            // The raw body is read as text and parsed with fastjson into
                            // ResponseData<MailShopRep>.
                            String res = response.body().string();
                            Log.w(TAG, "onResponse: " + res);
                            ResponseData responseData = JSON.parseObject(res, new TypeReference<ResponseData<MailShopRep>>() {
                            });
                            if (responseData != null) {
                                MailShopRep mailShopRep = (MailShopRep) responseData.getData();
                                if (mailShopRep != null) {
                                    // Pages after the first are appended. Page 1 replaces the list
                                    // and toggles between the refresh layout and the empty view.
                                    if (page > 1) {
                                        mailShopAdapter.addList(mailShopRep.getList());
                                    } else {
                                        if (mailShopRep.getList().size() == 0) {
                                            smartRefreshLayout.setVisibility(View.GONE);
                                            emptyView.setVisibility(View.VISIBLE);
                                        } else {
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            emptyView.setVisibility(View.GONE);
                                        }
                                        mailShopAdapter.setList(mailShopRep.getList());
                                    }
                                    // A short page marks the end. With 120 matching rows, pages
                                    // return 50, 50 and 20, and after page 3 isNotMore is true.
                                    if (mailShopRep.getList().size() < 50) {
                                        isNotMore = true;
                                    }
                                    mailShopAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // Any error while reading or parsing is only logged; the dialog and
                            // spinners were already closed above.
                            LogUtil.e(TAG, "Exception: " + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        // A failure for a superseded page is also ignored.
                        if (requestPage != page) {
                            return;
                        }
                        // Rolls back the increment done by load-more, so the next attempt asks for
                        // the same page: if page 3 fails, page becomes 2, and the next load-more
                        // requests 3 again.
                        if (page > 1) {
                            page--;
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
    public void onItemClick(int pos) {
        // pos indexes the adapter's current list, which includes appended pages.
        MailShopBean mailShopBean = mailShopAdapter.getList().get(pos);
        if (mailShopBean != null) {
            // In receiving-goods mode the bean goes to the host listener with type 1. Otherwise
            // the details screen opens with the id, TYPE 1 and the bean's show type.
            if (isComeReceivingGoods) {
                if (listener != null) {
                    listener.onMailItemClick(1, mailShopBean);
                }
            } else {
                // 跳转详情
                Intent customerDetailsIntent = new Intent(getActivity(), CustomerDetailsActivity.class);
                customerDetailsIntent.putExtra("id", mailShopBean.getId());
                customerDetailsIntent.putExtra("TYPE", 1);
                customerDetailsIntent.putExtra("BUSINESS_TYPE", mailShopBean.getShowType());
                startActivity(customerDetailsIntent);
            }
        }
    }

    /**
     * 展示下拉选择框
     *
     * @param textView
     */
    public void showSelect(final TextView textView) {
        // Builds a drop-down under textView from dataSelList, which initShopNameList or
        // initRoleNameList must fill first.
        View vContent = View.inflate(getActivity(), R.layout.pop_list, null);
        RecyclerView recyclerView = (RecyclerView) vContent.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String curSel = textView.getText().toString();
        int selNum = -1;
        // Highlights the entry matching the current label. indexOf gives -1 when the label is not
        // in the list, and then nothing is highlighted.
        if (!TextUtils.isEmpty(curSel)) {
            selNum = dataSelList.indexOf(curSel);
        }
        SelectItemAdapter selectItemAdapter = new SelectItemAdapter(getActivity(), dataSelList, selNum);
        selectItemAdapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (clickType == CLICK_TYPE_SHOP) {
                    if (pos == 0) {
                        selectShop = null;
                        shopId = null;
                    } else {
                        // Offset by one because index 0 is the "all shops" entry: pos 2 selects
                        // shopList.get(1).
                        selectShop = shopList.get(pos - 1);
                        shopId = selectShop.getId();
                    }
                } else if (clickType == CLICK_TYPE_KH) {
                    // With no cached types, dataSelList is empty, so this branch is never reached
                    // with a position.
                    if (customerTypeInfoList != null) {
                        if (pos == 0) {
                            customerType = null;
                        } else {
                            CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(pos - 1);
                            customerType = customerTypeInfo.getValue();
                        }
                    }
                }
                // A new filter restarts paging. The label and arrow are updated, and the list is
                // fetched again with the progress dialog shown.
                page = 1;
                isNotMore = false;
                popWindow.dismiss();
                String curSel = dataSelList.get(pos);
                textView.setText(curSel);
                setSelDrawablesRight(textView, R.mipmap.slices_bottom);
                isSilent = false;
                execGetMailShopKh();

            }
        });
        recyclerView.setAdapter(selectItemAdapter);
        recyclerView.scrollToPosition(selNum >= 0 ? selNum : 0);

        // The popup shows at most five 45dp rows. Eight entries give 5 × 45dp = 225dp, and the
        // rest scroll.
        int size = dataSelList.size();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (size > 5) {
            size = 5;
        }
        layoutParams.height = DisplayUtil.dip2px(getActivity(), 45) * size;

        recyclerView.setLayoutParams(layoutParams);

        popWindow = new PopWindow.Builder(getActivity())
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(vContent)
                .show(textView);
        // Dismissing by selection or by tapping outside both restore the down arrow on the filter
        // that opened the popup.
        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                //设置向下箭头
                setSelDrawablesRight(clickTextView, R.mipmap.slices_bottom);
            }
        });
    }

    /**
     * A null view is ignored. setCompoundDrawables uses the drawable's bounds as they stand, so
     * they are set to the intrinsic minimum size first.
     */
    private void setSelDrawablesRight(TextView textView, int resourcesId) {
        if (textView == null) {
            return;
        }
        Drawable drawable = getResources().getDrawable(resourcesId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(getActivity(),5));
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * Reuses one list: "all shops" first, then each cached shop name when the cache was non-empty.
     */
    private void initShopNameList() {
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();

        } else {
            dataSelList.clear();
        }
        dataSelList.add("全部门店");
        if (hasShopList) {
            for (int i = 0; i < shopList.size(); i++) {
                Shop shop = shopList.get(i);
                dataSelList.add(shop.getName());
            }
        }
    }

    /**
     * Adds "all" and the type descriptions only when types were cached; otherwise the list is left
     * empty and the popup has no entries.
     */
    private void initRoleNameList() {
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();

        } else {
            dataSelList.clear();
        }
        if (customerTypeInfoList != null && !customerTypeInfoList.isEmpty()) {
            dataSelList.add("全部");
            for (int i = 0; i < customerTypeInfoList.size(); i++) {
                CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
                dataSelList.add(customerTypeInfo.getDesc());
            }
        }
    }
}
