/*
 * Shows one customer record, fetched by id, in one of two modes picked by the intent's type extra,
 * and lets the user act on it. initData reads the extras, wires the buttons and starts the detail
 * request for the mode. On success the result is kept in customerDetailsResp,
 * processCustomerDetailsResp fills the views, and page 1 of the matching trade history loads into
 * payHistoryRecordAdapter; pull-to-refresh and load-more then share the page field. Setting an
 * advance payment or assigning riders posts a change and then reloads the details with
 * execGetHyKhDetails. Most click handlers read customerDetailsResp, so they rely on a detail
 * response having arrived.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.AssignRiderDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.SetAdvancePaymentDialog;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AssignRiderBeanReq;
import com.ralnetra.request.SetAdvancePaymentInfoReq;
import com.ralnetra.response.CustomerDetailsResp;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.response.PayHistoryInfo;
import com.ralnetra.response.PayHistoryInfoResp;
import com.ralnetra.response.QuotationBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.RiderInfo;
import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.GlideImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.transferee.transfer.TransferConfig;
import com.ralnetra.transferee.transfer.Transferee;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.OrderMediaFileAdapter;
import com.ralnetra.view.adapter.PayHistoryRecordAdapter;
import com.ralnetra.view.adapter.QuotationAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityKhDetailsBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户详情
 */
public class CustomerDetailsActivity extends BaseActivity<ActivityKhDetailsBinding> {

    /**
     * Log tag used by every raw-response and failure log line in this screen.
     */
    private static final String TAG = "KhDetailsActivity";

    /**
     * 编号
     */
    public static final String EXTRA_ID = "id";

    /**
     * The refresh and load-more listeners compare typeView with the literal 1 rather than this
     * constant, so the value must stay 1 for them to choose the same history request that initData
     * chose.
     */
    public static final int type_kh = 1;//KH数据

    /**
     * initData treats any type other than type_kh as this mode, including the default 0 when
     * EXTRA_TYPE is missing from the intent.
     */
    public static final int type_xhs = 2; //小黄书数据

    /**
     * 类型
     */
    private int typeView;

    /**
     * Read from EXTRA_ID and sent unchanged to both detail requests; it is null when the extra is
     * absent.
     */
    private String khId;

    /**
     * Copied from the loaded details' mobile number after each successful detail load.
     */
    private String phone;

    /**
     * 销货商详情
     */
    private CustomerDetailsResp customerDetailsResp;

    /**
     * Intent key for typeView; when it is missing, getIntExtra falls back to 0, which selects the
     * non-type_kh mode.
     */
    public static final String EXTRA_TYPE = "TYPE";

    /**
     * Intent key for business_type; a value of 1 makes processCustomerDetailsResp swap in the
     * remark, account, bank and visit-time rows at the end of its pass.
     */
    public static final String BUSINESS_TYPE = "BUSINESS_TYPE";

    /**
     * Request code passed to startActivityForResult when opening ReceivingGoodsActivity.
     */
    public static final int REQUEST_CODE_SHOU_HUO = 1;

    /**
     * 业务类型
     */
    public int business_type = 0;

    /**
     * 分页
     */
    private int page;

    /**
     * Rebuilt with an empty list on every detail load; the history callbacks read its current list
     * so they can put earlier pages in front of each newly loaded page.
     */
    private PayHistoryRecordAdapter payHistoryRecordAdapter;


    /**
     * Created in initData before any request starts; the detail, advance-payment and rider
     * requests show it and dismiss it in both of their callbacks, while the history requests do
     * not use it.
     */
    private ProgressGifDialog progressGifDialog;
    /**
     * 设置预付款
     */
    private SetAdvancePaymentDialog setAdvancePaymentDialog;

    //报价单
    private List<QuotationBean> shortQuotations;//短的报价单列表
    /**
     * Toggle state for the quotation list; reset to false whenever more than two quotations are
     * loaded, so the list always starts collapsed.
     */
    private boolean isShowMore = false; //是否显示更多报价

    /**
     * Reads the three extras, creates both dialogs, wires the buttons and starts the detail
     * request for the mode. The dialogs are built before the request because the request shows
     * progressGifDialog right away and the payment dialog's callback has to be in place before its
     * button can be tapped.
     */
    @Override
    public void initData() {
        khId = getIntent().getStringExtra(EXTRA_ID);
        typeView = getIntent().getIntExtra(EXTRA_TYPE, 0);
        business_type = getIntent().getIntExtra(BUSINESS_TYPE, 0);
        progressGifDialog = new ProgressGifDialog(this);
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The value typed into the dialog is passed as a string, unchanged, to
        // execSetAdvancePayment.
        setAdvancePaymentDialog = new SetAdvancePaymentDialog(this);
        setAdvancePaymentDialog.setListener(new SetAdvancePaymentDialog.IOnSetAdvancePaymentListener() {
            @Override
            public void onSure(String value) {
                execSetAdvancePayment(value);
            }
        });
        // Hidden by default and shown only in type_kh mode when the in-memory isReceivingBigB flag
        // is true; the other mode keeps it hidden.
        getMBinding().iowmTvDistributeLeaflets.setVisibility(View.GONE);
        // The mode decides which detail endpoint is called, and that choice also decides which
        // history endpoint follows a successful load.
        if (typeView == type_kh) {
            execGetHyKhDetails();
            if (PersistentInMemory.getInstance().isReceivingBigB()) {
                getMBinding().iowmTvDistributeLeaflets.setVisibility(View.VISIBLE);
            }
        } else {
            execGetXhsKhDetails();
        }
        // The order type passed on is 0 in type_kh mode and 1 otherwise; the view type is passed
        // separately inside jumpReceivingGoodsActivity.
        getMBinding().iowmTvReceivingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeView == type_kh) {
                    jumpReceivingGoodsActivity(0);
                } else {
                    jumpReceivingGoodsActivity(1);
                }
            }
        });
        getMBinding().iowmTvDistributeLeaflets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpReceivingOrderBigBActivity();
            }
        });
    }

    /**
     * Fills the whole page from customerDetailsResp and returns early when it is null. It runs
     * after every successful detail load, including reloads after a payment or rider change, so it
     * rebuilds the category rows, adapters and listeners each time, resets page to 1 and enables
     * load-more again. Branches on typeView decide which sections each mode shows, and the
     * business_type block at the end overrides earlier visibility choices.
     */
    private void processCustomerDetailsResp() {
        if (customerDetailsResp == null) {
            return;
        }
        List<OrderMediaFilesBean> orderMediaFilesBeanList;
        getMBinding().akdTvTitle.setText(customerDetailsResp.getName());

        getMBinding().tvDistance.setText(customerDetailsResp.getDistance());

        if (typeView == type_kh) {
            //标签颜色和文字，根据销货商类型进行设置
            getMBinding().tvLevel.setVisibility(View.GONE);
            getMBinding().imsTvHysp.setVisibility(View.VISIBLE);
            getMBinding().imsIvXhsType.setVisibility(View.GONE);
            // The numeric customer type is turned into a string because the cached type list
            // compares against string values; for example, type 4 is looked up as "4".
            CustomerTypeInfo customerTypeInfo = getCustomerTypeInfo(String.valueOf(customerDetailsResp.getCustomerType()));
            if (customerTypeInfo != null) {
                // The colour field is expected to hold two parsable colours joined by a hyphen,
                // for example "#FF8800-#FF3300", which splits into a start and an end colour. If
                // there are fewer than two parts or a colour cannot be parsed, the exception is
                // caught, the tag keeps its existing background, and the text below is still set.
                try {
                    //自定义渐变背景
                    String[] colorStrArr = customerTypeInfo.getAppColour().split("-");
                    int[] colors = new int[]{Color.parseColor(colorStrArr[0]), Color.parseColor(colorStrArr[1])}; // 设置渐变色彩
                    GradientDrawable mGradientDrawable = new GradientDrawable();
                    mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    mGradientDrawable.setColors(colors);
                    mGradientDrawable.setGradientRadius(DisplayUtil.dip2px(this, 4));
                    mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    mGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    // Corner radius is 4dp converted to pixels for the current screen density.
                    mGradientDrawable.setCornerRadius(DisplayUtil.dip2px(this, 4));
                    getMBinding().imsTvHysp.setBackground(mGradientDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The type description serves both as the tag text and as the page header in this
                // mode.
                getMBinding().imsTvHysp.setText(customerTypeInfo.getDesc());
                getMBinding().awrodTvTitle.setText(customerTypeInfo.getDesc());
            }
        } else {
            // In the other mode the grade label and sale-type icon replace the coloured tag, and
            // the header gets a fixed title.
            getMBinding().tvLevel.setText("评级：" + customerDetailsResp.getGrade());
            getMBinding().tvLevel.setVisibility(View.VISIBLE);
            getMBinding().imsTvHysp.setVisibility(View.GONE);
            getMBinding().imsIvXhsType.setVisibility(View.VISIBLE);
            processXhsTypeData(getMBinding().imsIvXhsType);
            getMBinding().awrodTvTitle.setText("销货商详情");
        }

        getMBinding().iowmTvName.setText(customerDetailsResp.getContactName());
        getMBinding().iowmTvPhone.setText(customerDetailsResp.getMobile());
        // The name of the person who added the record is shown only in type_kh mode.
        if (typeView == type_kh) {
            getMBinding().iowmAddPeople.setVisibility(View.VISIBLE);
            getMBinding().iowmAddPeople.setText("添加人：" + customerDetailsResp.getRiderName());
        } else {
            getMBinding().iowmAddPeople.setVisibility(View.GONE);
        }

        getMBinding().akdTvAddress.setText(customerDetailsResp.getAddress());

        //仅KH数据且门店列表不为空时才可以分配骑手
        if (typeView == type_kh) {
            // The in-memory shop list decides whether the rider section appears at all; with no
            // shops, the section is hidden and no click handler is attached.
            List<?> list = PersistentInMemory.getInstance().getShopList();
            if (list == null || list.isEmpty()) {
                getMBinding().akdCdAssignRidersLayout.setVisibility(View.GONE);
            } else {
                getMBinding().akdCdAssignRidersLayout.setVisibility(View.VISIBLE);
                List<RiderInfo> riderList = customerDetailsResp.getRiderList();
                if (riderList != null && !riderList.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Rider names are joined with a full-width comma and no trailing separator;
                    // for riders A, B and C the loop produces "A，B，C", and an empty or null list
                    // leaves only the label.
                    for(int i = 0; i < riderList.size(); i++) {
                        stringBuilder.append(riderList.get(i).getName());
                        if (i < (riderList.size() - 1)) {
                            stringBuilder.append("，");
                        }
                    }
                    getMBinding().akdTvAssignRiders.setText("当前指派骑手：" + stringBuilder.toString());
                } else {
                    getMBinding().akdTvAssignRiders.setText("当前指派骑手：");
                }
                // Tapping the section fetches the shop's rider list and opens the selection dialog
                // from execGetRiderList.
                getMBinding().akdCdAssignRidersLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        execGetRiderList();
                    }
                });
            }
        } else {
            //回收商详情页面不显示骑手信息
            getMBinding().akdCdAssignRidersLayout.setVisibility(View.GONE);
        }

        if (typeView == type_kh) {
            List<RecoveryOrderCategoryItemBean> categoryItems = customerDetailsResp.getCategoryItems();
            if (categoryItems == null || categoryItems.isEmpty()) {
                getMBinding().akdLlQypl.setVisibility(View.GONE);
            } else {
                // The container is cleared first because this method runs again on every reload;
                // without this, each reload would append another copy of every category row.
                getMBinding().awrodLlShopInfo.removeAllViews();
                getMBinding().akdLlQypl.setVisibility(View.VISIBLE);
                for(int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);
                    // The row is inflated without a parent, so the item root's own layout
                    // attributes are not applied; addView below gives it the container's default
                    // parameters.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_recovery_order_detail_shop_info, null);
                    TextView iroi_tv_title = view.findViewById(R.id.iroi_tv_title);
                    TextView iroi_tv_money = view.findViewById(R.id.iroi_tv_money);
                    iroi_tv_title.setText(recoveryOrderCategoryItemBean.getName());
                    String unitPrice = recoveryOrderCategoryItemBean.getUnitPrice();
                    // Prices with a decimal point lose an all-zero fraction of one or two digits:
                    // "12.00" and "12.0" become "12", while "12.5" and "12.50" are kept as they
                    // are. The trimmed value is shown with the currency symbol from CommonUtils in
                    // front.
                    if (!TextUtils.isEmpty(unitPrice)) {
                        if (!TextUtils.isEmpty(unitPrice) && unitPrice.indexOf(".") > 0) {
                            String str = unitPrice.substring(unitPrice.indexOf(".") + 1);
                            if ("00".equals(str) || "0".equals(str)) {
                                unitPrice = unitPrice.substring(0, unitPrice.indexOf("."));
                            }
                            iroi_tv_money.setText(CommonUtils.getMoneySymbol() + unitPrice);
                        }
                    }
                    getMBinding().awrodLlShopInfo.addView(view);
                }
            }
        } else {
            getMBinding().akdLlQypl.setVisibility(View.GONE);
        }

        // 添加空view
        ImageView ed_imageview = getMBinding().akdRlNotRecords.findViewById(R.id.ed_imageview);
        // The empty-state view's icon and text are set here, but only the history callbacks make
        // it visible, when the first page comes back with no rows.
        ed_imageview.setImageResource(R.mipmap.icon_empty_not_small);
        TextView ed_tv_text = getMBinding().akdRlNotRecords.findViewById(R.id.ed_tv_text);
        ed_tv_text.setText("暂无交易记录~");
        // Section titles differ by mode, and only type_kh shows the appointment row; an empty
        // appointment time leaves whatever text the row already had.
        if (typeView == type_kh) {
            getMBinding().akdTvTitleRecords.setText("交易记录");
            getMBinding().akdRlAppointmentTimeLayout.setVisibility(View.VISIBLE);
            String prerecoverytime = customerDetailsResp.getPreRecoveryTime();
            if (!TextUtils.isEmpty(prerecoverytime)) {
                getMBinding().akdTvAppointmentTime.setText(prerecoverytime);
            }
        } else {
            getMBinding().akdTvTitleRecords.setText("近期交易");
            getMBinding().akdRlAppointmentTimeLayout.setVisibility(View.GONE);
        }

        //备注信息
        String remark = customerDetailsResp.getRemark();
        // The remark is written only when non-empty, so a reload that returns an empty remark
        // keeps the text shown earlier.
        if (!TextUtils.isEmpty(remark)) {
            getMBinding().akdRemarkText.setText(remark);
        }

        //照片和视频
        orderMediaFilesBeanList = customerDetailsResp.getMediaFiles();
        // Media files appear in a five-column grid that is hidden when the list is null or empty.
        if (orderMediaFilesBeanList == null || orderMediaFilesBeanList.isEmpty()) {
            getMBinding().awrodRecyclerviewPhoto.setVisibility(View.GONE);
        } else {
            getMBinding().awrodRecyclerviewPhoto.setVisibility(View.VISIBLE);
            OrderMediaFileAdapter adapter = new OrderMediaFileAdapter(this,orderMediaFilesBeanList);
            GridLayoutManager manager = new GridLayoutManager(this, 5);
            adapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The viewer list is built from every media file, not just the tapped one, so
                    // the user can swipe through all of them starting at the tapped position. Each
                    // file's URL serves as thumbnail, video path and download path, and only
                    // entries of type 2 are marked as video.
                    List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                    for(int i = 0; i < orderMediaFilesBeanList.size(); i++) {
                        OrderMediaFilesBean orderMediaFilesBean = orderMediaFilesBeanList.get(i);
                        ImageLoadBean imageLoadBean = new ImageLoadBean();

                        imageLoadBean.setThumbnailImage(orderMediaFilesBean.getUrl());
                        if (orderMediaFilesBean.getType() == 2) {
                            imageLoadBean.setVideo(true);
                        }
                        imageLoadBean.setVideoPath(orderMediaFilesBean.getUrl());
                        imageLoadBean.setVideoFileDownloadPath(orderMediaFilesBean.getUrl());
                        imageLoadBeanList.add(imageLoadBean);
                    }
                    showBigImage(getMBinding().awrodRecyclerviewPhoto, position, imageLoadBeanList);
                }
            });
            getMBinding().awrodRecyclerviewPhoto.setLayoutManager(manager);
            getMBinding().awrodRecyclerviewPhoto.setAdapter(adapter);
        }

        // The advance-payment row appears only in type_kh mode for customer type 4; every other
        // case hides it.
        if (typeView == type_kh) {
            if (customerDetailsResp.getCustomerType() == 4) {
                // Both amounts get the same zero-fraction trim as the category prices; for
                // example, a prepay of "500.00" and a delivered amount of "120.5" display as 500
                // and 120.5.
                String jiaofu = customerDetailsResp.getDelivery();
                if (!TextUtils.isEmpty(jiaofu) && jiaofu.indexOf(".") > 0) {
                    String str = jiaofu.substring(jiaofu.indexOf(".") + 1);
                    if ("00".equals(str) || "0".equals(str)) {
                        jiaofu = jiaofu.substring(0, jiaofu.indexOf("."));
                    }
                }
                String yuzhikuan = customerDetailsResp.getPrepay();
                if (!TextUtils.isEmpty(yuzhikuan) && yuzhikuan.indexOf(".") > 0) {
                    String str = yuzhikuan.substring(yuzhikuan.indexOf(".") + 1);
                    if ("00".equals(str) || "0".equals(str)) {
                        yuzhikuan = yuzhikuan.substring(0, yuzhikuan.indexOf("."));
                    }
                }
                String text = "本期预付款<font color='#FF6000'>" + yuzhikuan + "</font>元，已交付<font color='#13CE66'>"+ jiaofu + "</font>元";
                // Html.fromHtml in legacy mode turns the font tags into colour spans, so each
                // amount gets its own colour inside one TextView.
                getMBinding().akdTvAdvanceCharge.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));
                getMBinding().akdRlAdvanceLayout.setVisibility(View.VISIBLE);
            } else {
                getMBinding().akdRlAdvanceLayout.setVisibility(View.GONE);
            }
        } else {
            getMBinding().akdRlAdvanceLayout.setVisibility(View.GONE);
        }

        getMBinding().akdIvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when both coordinate strings are non-empty; they are parsed
                // to doubles and passed with the address and the address name as the title.
                if (TextUtils.isEmpty(customerDetailsResp.getLatitude()) || TextUtils.isEmpty(customerDetailsResp.getLongitude())) return;
                Intent intent = new Intent(CustomerDetailsActivity.this, ShowLocationActivity.class);
                intent.putExtra("lat", Double.parseDouble(customerDetailsResp.getLatitude()));
                intent.putExtra("lng", Double.parseDouble(customerDetailsResp.getLongitude()));
                intent.putExtra("address", customerDetailsResp.getAddress());
                intent.putExtra("title", customerDetailsResp.getAddressName());
                startActivity(intent);
            }
        });

        //交易记录
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        getMBinding().akdRecyclerviewRansactionRecords.setLayoutManager(linearLayoutManager);
        // Paging restarts at page 1 with a fresh adapter on each detail load, and load-more is
        // turned back on because an earlier short page may have switched it off.
        page = 1;
        payHistoryRecordAdapter = new PayHistoryRecordAdapter(this, typeView,null);
        getMBinding().akdRecyclerviewRansactionRecords.setAdapter(payHistoryRecordAdapter);
        getMBinding().refreshLayout.setEnableLoadMore(true);

        // Rows without an order id do nothing; otherwise the order details screen opens with fixed
        // view-type extras and the row's order id.
        payHistoryRecordAdapter.setOnItemClickListener(new PayHistoryRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PayHistoryInfo payHistoryInfo = payHistoryRecordAdapter.getList().get(position);
                if (payHistoryInfo != null && !TextUtils.isEmpty(payHistoryInfo.getOrderId())) {
                    Intent intent =  new Intent(CustomerDetailsActivity.this, ReceivingOrderDetailsActivity.class);
                    intent.putExtra("orderViewType", ReceivingOrderDetailsActivity.TYPE_SELL_GOODS_LIST);
                    intent.putExtra("detailKhQs", ReceivingOrderDetailsActivity.TYPE_DETAIL_QS);
                    intent.putExtra("orderId", payHistoryInfo.getOrderId());
                    startActivity(intent);
                }
            }
        });

        // --------------------- 报价列表-----------------------
        //报价单信息显示
        if(customerDetailsResp.getQuotationList()!= null && customerDetailsResp.getQuotationList().size()>0){
            getMBinding().rvQuotation.setLayoutManager(new LinearLayoutManager(this));
            QuotationAdapter adapter; //报价单适配器
            // With more than two quotations only the first two are shown and the toggle appears;
            // for five quotations, shortQuotations holds items 0 and 1, and the toggle switches
            // the adapter between those two and all five. Two or fewer are shown in full and the
            // toggle is hidden.
            if(customerDetailsResp.getQuotationList().size()>2){
                shortQuotations = new ArrayList<>();
                shortQuotations.add(customerDetailsResp.getQuotationList().get(0));
                shortQuotations.add(customerDetailsResp.getQuotationList().get(1));
                isShowMore = false;
                getMBinding().tvMore.setText("查看更多");
                getMBinding().ivMore.setImageResource(R.mipmap.slices_bottom);
                adapter=  new QuotationAdapter(this, shortQuotations);
                getMBinding().rvQuotation.setAdapter(adapter);
                getMBinding().llMore.setVisibility(View.VISIBLE);
            }else {
                getMBinding().llMore.setVisibility(View.GONE);
                adapter = new QuotationAdapter(this,customerDetailsResp.getQuotationList());
                getMBinding().rvQuotation.setAdapter(adapter);
            }
            QuotationAdapter quotationAdapter = adapter;

            // 监听更多点击事件
            getMBinding().llMore.setOnClickListener(view -> {
                // Each tap swaps the adapter's list between the short and full lists, flips the
                // label and arrow icon, and redraws the whole list.
                if(isShowMore){
                    isShowMore = false;
                    getMBinding().tvMore.setText("查看更多");
                    getMBinding().ivMore.setImageResource(R.mipmap.slices_bottom);
                    quotationAdapter.setList(shortQuotations);
                    quotationAdapter.notifyDataSetChanged();

                }else {
                    isShowMore = true;
                    getMBinding().tvMore.setText("收起");
                    getMBinding().ivMore.setImageResource(R.mipmap.slices_top);
                    quotationAdapter.setList(customerDetailsResp.getQuotationList());
                    quotationAdapter.notifyDataSetChanged();
                }
            });
        }else {
            //隐藏报价单列表
            getMBinding().llPriceAll.setVisibility(View.GONE);
        }
        // -----------------------end 报价列表-----------------------
        //刷新
        getMBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh requests page 1 again, and the history callback replaces the adapter's
                // list instead of adding to it because page is 1.
                page = 1;
                if (typeView == 1) {
                    execGetHistoryOrderByPhone();
                } else {
                    execGetContractSaleHistory();
                }
            }
        });
        //加载更多
        getMBinding().refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request; both history callbacks undo the increase
                // on failure, so the next load-more asks for the same page again.
                page = page + 1;
                if (typeView == 1) {
                    execGetHistoryOrderByPhone();
                } else {
                    execGetContractSaleHistory();
                }
            }
        });

        getMBinding().akdLlAddAdvanceCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm callback, set in initData, sends the entered amount through
                // execSetAdvancePayment.
                setAdvancePaymentDialog.show();
            }
        });

        getMBinding().iowmTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the loaded details when the button is tapped, so the
                // call uses the latest loaded record.
                applyCallPermissions(customerDetailsResp.getMobile());
            }
        });

        // This block runs last, so in business type 1 it hides the grade, rider, category,
        // appointment and advance rows whatever the mode chose above.
        if (business_type == 1) {
            //隐藏信息
            getMBinding().tvLevel.setVisibility(View.GONE);
            getMBinding().akdCdAssignRidersLayout.setVisibility(View.GONE);
            getMBinding().akdLlQypl.setVisibility(View.GONE);
            getMBinding().rlAppointmentTime.setVisibility(View.GONE);
            getMBinding().akdRlAdvanceLayout.setVisibility(View.GONE);

            getMBinding().rlBusinessRemark.setVisibility(View.VISIBLE);
            getMBinding().tvAccountName.setVisibility(View.VISIBLE);
            getMBinding().tvBankName.setVisibility(View.VISIBLE);
            getMBinding().rlVisitTime.setVisibility(View.VISIBLE);

            // Each business row is shown only when its value is non-empty, which replaces the
            // VISIBLE set just above.
            getMBinding().rlBusinessRemark.setVisibility(TextUtils.isEmpty(customerDetailsResp.getRemark()) ? View.GONE : View.VISIBLE);
            getMBinding().tvAccountName.setVisibility(TextUtils.isEmpty(customerDetailsResp.getRealName()) ? View.GONE : View.VISIBLE);
            getMBinding().tvBankName.setVisibility(TextUtils.isEmpty(customerDetailsResp.getCardNo()) ? View.GONE : View.VISIBLE);
            getMBinding().rlVisitTime.setVisibility(TextUtils.isEmpty(customerDetailsResp.getVisitTime()) ? View.GONE : View.VISIBLE);

            getMBinding().tvBusinessRemarkText.setText(customerDetailsResp.getRemark());
            getMBinding().tvAccountName.setText("开户名：" + customerDetailsResp.getRealName());
            getMBinding().tvBankName.setText("银行账户：" + customerDetailsResp.getCardNo());
            getMBinding().tvVisitTime.setText(customerDetailsResp.getVisitTime());
        }

    }

    /**
     * Opens the full-screen media viewer at the tapped index. The config is bound to the photo
     * grid and its item image view id, and the same index is used for the current thumbnail, the
     * clicked thumbnail and the first page shown.
     */
    private void showBigImage(RecyclerView recyclerView, int index, List<ImageLoadBean> imageLoadBeanList) {
        Transferee transferee = Transferee.getDefault(this);
        int[] imageViewIdArray = new int[]{R.id.iomf_imageview};

        GlideImageLoader imageLoader = GlideImageLoader.with(this);

        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(recyclerView, imageViewIdArray);
        config.setNowThumbnailIndex(index);
        config.setClickThumbnailIndex(index);
        config.setNowViewIndex(index);
        config.setImageLoadBeanList(imageLoadBeanList);

        // No state-change listener is registered for this viewer before it is applied and shown.
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }

    /**
     * 回收商类型
     */
    public void processXhsTypeData(ImageView ivType) {
        // Sale types 0 to 4 each map to one icon; any other value matches no case, so the view
        // keeps the image it already had.
        int saleType = customerDetailsResp.getSaleType();//销货类型(0-纸、1-塑料2-金属3-服装4-综合)
        switch (saleType) {
            case 0: ivType.setImageResource(R.mipmap.icon_paper);
                break;
            case 1: ivType.setImageResource(R.mipmap.icon_plastic);
                break;
            case 2: ivType.setImageResource(R.mipmap.icon_metal);
                break;
            case 3: ivType.setImageResource(R.mipmap.icon_clothing);
                break;
            case 4: ivType.setImageResource(R.mipmap.icon_comprehensive);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource that matches this activity's ActivityKhDetailsBinding type
        // parameter.
        return R.layout.activity_kh_details;
    }

    /**
     * 获取客户详情
     */
    private void execGetHyKhDetails() {
        // Loads the type_kh details and is also used to refresh the page after a payment or rider
        // change. On a response with code 0 it stores the data, rebuilds the views and then loads
        // history page 1; any other code shows the server's message in a toast.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        // A service proxy is created on every call from the shared Retrofit instance in
        // NetWorkManager.
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        Call<ResponseBody> call = receivingOrderService.getHyKhDetails(khId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is dismissed before any other step, so it also closes when
                    // parsing later throws and the exception is caught below.
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // Retrofit gives a null body() for non-2xx responses, so those show the
                    // failure toast here.
                    if (!response.isSuccessful() || response.body() == null) {
                        Toast.makeText(CustomerDetailsActivity.this, "获取客户详情失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A response body can be read only once, so the text is kept and parsed twice:
                    // first untyped to check the code, then with a TypeReference so getData yields
                    // a CustomerDetailsResp.
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: "+requestData);
                    ResponseData responseData = JSON.parseObject(requestData, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        responseData = JSON.parseObject(requestData, new TypeReference<ResponseData<CustomerDetailsResp>>() {});
                        if (responseData != null) {
                            customerDetailsResp = (CustomerDetailsResp)responseData.getData();
                            processCustomerDetailsResp();
                            phone = customerDetailsResp.getMobile();
                            // History must load after processCustomerDetailsResp, because that
                            // method resets page and creates the adapter that the history callback
                            // fills, and the request uses the loaded id.
                            execGetHistoryOrderByPhone();
                        }
                    } else {
                        if (responseData != null) {
                            Toast.makeText(CustomerDetailsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CustomerDetailsActivity.this, "获取客户详情失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only logs and closes the dialog; no toast appears and the
                // page keeps its previous content.
                Log.e(TAG, "onFailure: "+t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * 小黄书详情
     */
    private void execGetXhsKhDetails() {
        // Same flow as execGetHyKhDetails, except that it sends the device's last known position
        // with the id and follows a successful load with the contract sale history.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        TencentLocation tencentLocation = TencentLocationManager.getInstance(this).getLastKnownLocation();
        // When no last known location exists, 0 is sent for both longitude and latitude; longitude
        // comes before latitude in the argument list.
        Call<ResponseBody> call = receivingOrderService.getXhsDetails(khId, tencentLocation == null ? 0 : tencentLocation.getLongitude(), tencentLocation == null ? 0 : tencentLocation.getLatitude());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    if (!response.isSuccessful() || response.body() == null) {
                        Toast.makeText(CustomerDetailsActivity.this, "获取客户详情失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: "+requestData);
                    ResponseData responseData = JSON.parseObject(requestData, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        responseData = JSON.parseObject(requestData, new TypeReference<ResponseData<CustomerDetailsResp>>() {});
                        if (responseData != null) {
                            customerDetailsResp = (CustomerDetailsResp)responseData.getData();
                            processCustomerDetailsResp();
                            phone = customerDetailsResp.getMobile();
                            execGetContractSaleHistory();
                        }
                    } else {
                        if (responseData != null) {
                            Toast.makeText(CustomerDetailsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CustomerDetailsActivity.this, "获取客户详情失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置预付款
     */
    private void execSetAdvancePayment(String prepay) {
        // Sends the loaded record's id with the entered amount, passed unchanged as a string. On
        // code 0 it shows a toast and reloads the details, which also restarts history paging at
        // page 1.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        SetAdvancePaymentInfoReq setAdvancePaymentInfoReq = new SetAdvancePaymentInfoReq();
        setAdvancePaymentInfoReq.setContractShopId(customerDetailsResp.getId());
        setAdvancePaymentInfoReq.setPrepay(prepay);
        Call<ResponseBody> call = receivingOrderService.setAdvancePayment(setAdvancePaymentInfoReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: "+requestData);
                    ResponseData responseData = JSON.parseObject(requestData, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(CustomerDetailsActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                        //页面刷新
                        execGetHyKhDetails();
                    } else {
                        if (responseData != null) {
                            Toast.makeText(CustomerDetailsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CustomerDetailsActivity.this, "添加失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * Linear search of the cached type list that returns the first entry whose value equals
     * customerType. It returns null when the list is null, empty or has no match. The caller
     * always passes a String.valueOf result, so customerType is never null here.
     */
    public CustomerTypeInfo getCustomerTypeInfo(String customerType) {
        CustomerTypeInfo customerTypeInfo1 = null;
        List<CustomerTypeInfo> customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
        if (customerTypeInfoList != null && !customerTypeInfoList.isEmpty()) {
            for(int i = 0; i  < customerTypeInfoList.size(); i++) {
                CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
                if (customerType.equals(customerTypeInfo.getValue())) {
                    customerTypeInfo1 = customerTypeInfo;
                    break;
                }
            }
        }
        return customerTypeInfo1;
    }

    /**
     * 获取交易记录
     */
    private void execGetHistoryOrderByPhone() {
        // Requests 50 rows per page for the loaded record's id, using the shared page field. The
        // callback ends both refresh and load-more indicators first, then merges the pages and
        // sizes the list.
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        Call<ResponseBody> call = receivingOrderService.getPayHistoryRecord(50, page, customerDetailsResp.getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    getMBinding().refreshLayout.finishLoadMore();
                    getMBinding().refreshLayout.finishRefresh();
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: "+requestData);
                    ResponseData<PayHistoryInfoResp> responseData = JSON.parseObject(requestData, new TypeReference<ResponseData<PayHistoryInfoResp>>() {});
                    if (responseData != null && responseData.getData() != null) {
                        PayHistoryInfoResp payHistoryInfoResp = responseData.getData();
                        List<PayHistoryInfo> historyOrderList = payHistoryInfoResp.getList();
                        if (historyOrderList != null) {
                            ViewGroup.LayoutParams layoutParams =  getMBinding().akdRecyclerviewRansactionRecords.getLayoutParams();
                            // pageRows counts only this page's rows before earlier pages are
                            // merged in; it alone decides whether more pages may exist.
                            int pageRows = historyOrderList.size();
                            if (page > 1) {
                                // For pages after the first, the rows already in the adapter are
                                // put in front, so the adapter always holds every loaded page in
                                // order.
                                historyOrderList.addAll(0, payHistoryRecordAdapter.getList());
                            }
                            // The list's height is capped at four rows of 80dp, so with 62 merged
                            // rows it is 320dp tall, and with 3 rows it is 240dp.
                            int count = historyOrderList.size() >= 4 ? 4 : historyOrderList.size();
                            // A page shorter than 50 rows is taken as the last page; for example,
                            // page 1 with 50 rows keeps load-more enabled, and page 2 with 12 rows
                            // then disables it.
                            if (pageRows < 50) {
                                getMBinding().refreshLayout.setEnableLoadMore(false);
                            }
                            // The empty-state view replaces the list only for an empty first page.
                            if (count == 0 && page == 1) {
                                getMBinding().akdRlNotRecords.setVisibility(View.VISIBLE);
                                getMBinding().refreshLayout.setVisibility(View.GONE);
                            } else {
                                getMBinding().refreshLayout.setVisibility(View.VISIBLE);
                                getMBinding().akdRlNotRecords.setVisibility(View.GONE);
                                layoutParams.height = DisplayUtil.dip2px(CustomerDetailsActivity.this, 80) * count;
                                getMBinding().akdRecyclerviewRansactionRecords.setLayoutParams(layoutParams);
                                payHistoryRecordAdapter.setList(historyOrderList);
                                payHistoryRecordAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response rolls page back by one, except on
                    // page 1, so the next load-more retries the same page.
                    Log.e(TAG, "onFailure: "+e);
                    if (page > 1) {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On transport failure the page counter is rolled back the same way, and both
                // indicators are ended so the refresh layout does not keep spinning.
                Log.e(TAG, "onFailure: "+t.getMessage());
                if (page > 1) {
                    page = page - 1;
                }
                getMBinding().refreshLayout.finishLoadMore();
                getMBinding().refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取交易记录
     */
    private void execGetContractSaleHistory() {
        // Same paging, merge and sizing rules as execGetHistoryOrderByPhone, but it calls the
        // contract sale history endpoint; this is the history used by the non-type_kh mode.
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        Call<ResponseBody> call = receivingOrderService.getContractSaleHistory(50, page, customerDetailsResp.getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    getMBinding().refreshLayout.finishLoadMore();
                    getMBinding().refreshLayout.finishRefresh();
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: " + requestData);
                    ResponseData<PayHistoryInfoResp> responseData = JSON.parseObject(requestData, new TypeReference<ResponseData<PayHistoryInfoResp>>() {
                    });
                    if (responseData != null && responseData.getData() != null) {
                        PayHistoryInfoResp payHistoryInfoResp = responseData.getData();
                        List<PayHistoryInfo> historyOrderList = payHistoryInfoResp.getList();
                        if (historyOrderList != null) {
                            ViewGroup.LayoutParams layoutParams = getMBinding().akdRecyclerviewRansactionRecords.getLayoutParams();
                            int pageRows = historyOrderList.size();
                            if (page > 1) {
                                // Earlier pages are placed ahead of the new rows, so on page 3 the
                                // adapter receives pages 1 and 2 followed by page 3.
                                historyOrderList.addAll(0, payHistoryRecordAdapter.getList());
                            }
                            int count = historyOrderList.size() >= 4 ? 4 : historyOrderList.size();
                            if (pageRows < 50) {
                                getMBinding().refreshLayout.setEnableLoadMore(false);
                            }
                            if (count == 0 && page == 1) {
                                getMBinding().akdRlNotRecords.setVisibility(View.VISIBLE);
                                getMBinding().refreshLayout.setVisibility(View.GONE);
                            } else {
                                getMBinding().refreshLayout.setVisibility(View.VISIBLE);
                                getMBinding().akdRlNotRecords.setVisibility(View.GONE);
                                layoutParams.height = DisplayUtil.dip2px(CustomerDetailsActivity.this, 80) * count;
                                getMBinding().akdRecyclerviewRansactionRecords.setLayoutParams(layoutParams);
                                payHistoryRecordAdapter.setList(historyOrderList);
                                payHistoryRecordAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e){
                    Log.e(TAG, "onFailure: " + e);
                    if (page > 1) {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (page > 1) {
                    page = page - 1;
                }
                getMBinding().refreshLayout.finishLoadMore();
                getMBinding().refreshLayout.finishRefresh();
            }

        });
    }

    /**
     * 获取当前商家骑手列表
     */
    private void execGetRiderList() {
        // Fetches the riders for the loaded record's id and opens AssignRiderDialog with them. The
        // dialog opens only when the data list is non-null; otherwise nothing is shown.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        Call<ResponseBody> call = receivingOrderService.getRiderList(customerDetailsResp.getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: "+requestData);
                    ResponseData responseData = JSON.parseObject(requestData, new TypeReference<ResponseData<List<RiderInfo>>>() {});
                    if (responseData != null) {
                        List<RiderInfo> list = (List<RiderInfo>)responseData.getData();
                        if (list != null) {
                            new AssignRiderDialog(CustomerDetailsActivity.this, list,new AssignRiderDialog.IOnCurrencyClickListener() {
                                @Override
                                public void onSure(List<RiderInfo> list) {
                                    // An empty selection is ignored, so execAssignRider is called
                                    // only with at least one rider.
                                    if (list != null && !list.isEmpty()) {
                                        execAssignRider(list);
                                    }
                                }
                            }).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onFailure: "+e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * 指派骑手
     */
    private void execAssignRider(List<RiderInfo> list) {
        // Sends the record's id with the selected riders' ids, in selection order. On code 0 it
        // shows a toast and reloads the details so the current-rider line shows the new
        // assignment.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        AssignRiderBeanReq assignRiderBeanReq = new AssignRiderBeanReq();
        assignRiderBeanReq.setContractShopId(customerDetailsResp.getId());
        List<String> riderIdList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++) {
            riderIdList.add(list.get(i).getId());
        }
        assignRiderBeanReq.setRiderIdList(riderIdList);
        Call<ResponseBody> call = receivingOrderService.assignRider(assignRiderBeanReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String requestData = response.body().string();
                    Log.w(TAG, "onResponse: "+requestData);
                    ResponseData responseData = JSON.parseObject(requestData, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(CustomerDetailsActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                        //页面刷新
                        execGetHyKhDetails();
                    } else {
                        if (responseData != null) {
                            Toast.makeText(CustomerDetailsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CustomerDetailsActivity.this, "添加失败", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: "+t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens BigB ordering with this screen's contact type and, once loaded, a copy of this
     * customer's contact and location fields.
     */
    public void jumpReceivingOrderBigBActivity() {
        Intent intent = new Intent(this, ReceivingOrderBigBActivity.class);
        intent.putExtra("EXTRA_VALUE_ADDRESS_VIEW_TYPE", typeView);
        if (customerDetailsResp != null) {
            MailShopBean mailShopBean = new MailShopBean();
            mailShopBean.setId(customerDetailsResp.getId());
            mailShopBean.setContactName(customerDetailsResp.getContactName());
            mailShopBean.setGender(customerDetailsResp.getGender());
            mailShopBean.setMobile(customerDetailsResp.getMobile());
            mailShopBean.setAddressName(customerDetailsResp.getAddressName());
            mailShopBean.setAddress(customerDetailsResp.getAddress());
            mailShopBean.setFullAddress(customerDetailsResp.getFullAddress());
            // Coordinates are copied only when their strings are non-empty and are parsed to
            // doubles; empty ones leave the bean's default values.
            if (!TextUtils.isEmpty(customerDetailsResp.getLongitude())) {
                mailShopBean.setLongitude(Double.parseDouble(customerDetailsResp.getLongitude()));
            }
            if (!TextUtils.isEmpty(customerDetailsResp.getLatitude())) {
                mailShopBean.setLatitude(Double.parseDouble(customerDetailsResp.getLatitude()));
            }
            mailShopBean.setCustomerType(customerDetailsResp.getCustomerType());
            mailShopBean.setSaleType(customerDetailsResp.getSaleType());
            intent.putExtra("result", mailShopBean);
        }
        startActivity(intent);
    }

    /**
     * 接货单
     */
    public void jumpReceivingGoodsActivity(int type) {
        // type is 0 or 1 as chosen in initData. The bean copies the same contact, address and
        // coordinate fields as the other jump, and the screen is opened for a result with
        // REQUEST_CODE_SHOU_HUO.
        Intent intent = new Intent(this, ReceivingGoodsActivity.class);
        intent.putExtra("EXTRA_VALUE_ORDER_TYPE", type);
        intent.putExtra("EXTRA_VALUE_ADDRESS_VIEW_TYPE", typeView);
        intent.putExtra("EXTRA_VALUE_JUMP", ReceivingGoodsActivity.KEY_JUMP_MAIL_LIST);
        if (customerDetailsResp != null) {
            MailShopBean mailShopBean = new MailShopBean();
            mailShopBean.setId(customerDetailsResp.getId());
            mailShopBean.setContactName(customerDetailsResp.getContactName());
            mailShopBean.setGender(customerDetailsResp.getGender());
            mailShopBean.setMobile(customerDetailsResp.getMobile());
            mailShopBean.setAddressName(customerDetailsResp.getAddressName());
            mailShopBean.setAddress(customerDetailsResp.getAddress());
            mailShopBean.setFullAddress(customerDetailsResp.getFullAddress());
            if (!TextUtils.isEmpty(customerDetailsResp.getLongitude())) {
                mailShopBean.setLongitude(Double.parseDouble(customerDetailsResp.getLongitude()));
            }
            if (!TextUtils.isEmpty(customerDetailsResp.getLatitude())) {
                mailShopBean.setLatitude(Double.parseDouble(customerDetailsResp.getLatitude()));
            }
            mailShopBean.setCustomerType(customerDetailsResp.getCustomerType());
            mailShopBean.setSaleType(customerDetailsResp.getSaleType());
            intent.putExtra("result", mailShopBean);
        }
        startActivityForResult(intent, REQUEST_CODE_SHOU_HUO);
    }

    /**
     * 申请拨打电话权限
     */
    private void applyCallPermissions(String phone) {
        // With permission already granted, the dialer opens at once; otherwise only the permission
        // request is made, and the number is dialed on a later tap once permission is held.
        if (PermissionManager.hasCallPermissions(this)) {
            jumpCall(phone);
        } else {
            PermissionManager.requestCallPermissions(this);
        }
    }

    /**
     * 跳转到拨打电话界面
     */
    private void jumpCall(String phone) {
        //跳转到拨打电话界面
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL opens the dialer with the tel: number filled in; the user still has to press
        // call.
        startActivity(intent);
    }
}
