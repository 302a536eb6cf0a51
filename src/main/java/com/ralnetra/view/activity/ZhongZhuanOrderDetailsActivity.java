/*
 * Shows the details of one order and lets the seller confirm or appeal it. The order arrives as a
 * parcelable intent extra under EXTRA_ORDER_INFO. onCreate reads the order, and initView binds the
 * views and click handlers. processResult then fills the customer block, category tags, two media
 * grids and the item rows, and processControllerView sets the title, the bottom buttons and the
 * total. The confirm and appeal dialogs each post an AppealReq through the Retrofit service; the
 * shared progress dialog shows until the reply arrives, then a toast reports the result. Phone
 * icons check the call permission before opening the dialer, and media thumbnails open a
 * full-screen viewer.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fynn.fluidlayout.FluidLayout;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.ShenSuDialog;
import com.ralnetra.model.bean.SellerInfo;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AppealReq;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.GlideImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.transferee.transfer.TransferConfig;
import com.ralnetra.transferee.transfer.Transferee;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.OrderMediaFileAdapter;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZhongZhuanOrderDetailsActivity extends AppCompatActivity {
    /**
     * Intent extra key under which callers put the ReceivingOrderBean parcelable that onCreate
     * reads.
     */
    public static final String EXTRA_ORDER_INFO = "orderInfo";
    private static final String TAG = "ZhongZhuanOrderDetailsActivity";

    protected RelativeLayout rlCustomerLayout;

    protected TextView tvShopName, tvTitle, tvRideName, tvAddresName, tvAaddressDetailed, tvName, tvPhone;

    protected TextView tvPaySymbol, tvTotalMoney, tvPayType;

    private ImageView ivCallPhone;

    protected TextView tvKhbz, tvRejectionReason, tvRecentTransactions, tvRecordTime, tvShopTypeTip;

    protected View viewLinePhoto;

    protected LinearLayout llCallLayout, llShopInfoLayout, llBottomLayout;

    protected RelativeLayout rlRecordLayout, rlHistoryLayout;

    protected TextView tvSure;

    protected TextView tvShenSu;

    protected TextView tvQsBz;

    protected RecyclerView recyclerViewPhoto, recyclerViewHistory, recyclerViewQsPhoto;

    protected LinearLayout llWaitPayQsInfoLayout, llQsbzLayout;

    protected FluidLayout fluidLayout;

    protected RelativeLayout rlTotalPriceLayout;

    /**
     * Retrofit service created once in onCreate. Both the confirm request and the appeal request
     * are sent through it.
     */
    private ReceivingOrderService receivingOrderLService;
    /**
     * Order shown on this screen, read from the intent in onCreate. The click listeners built in
     * initView read it later for its id, seller and customer phone, so it must be set before
     * initView runs.
     */
    private ReceivingOrderBean receivingOrderBean;

    /**
     * Set by processResult from the cached shop list: true when the order's shop has permission 1,
     * false when it has another value. It keeps its default of false when the list is null, the
     * shop id is empty or no shop matches.
     */
    protected boolean isShopOwner;
    /**
     * One progress dialog shared by the confirm and appeal requests. Each request shows it only if
     * it is not already showing, and dismisses it in both onResponse and onFailure.
     */
    protected ProgressGifDialog progressGifDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with AppManager. The matching finishActivity call is in onDestroy.
        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_zhong_zhuan_details);
        UltimateBarX.with(this).transparent()
                .light(true)
                .applyStatusBar();

        progressGifDialog = new ProgressGifDialog(this);
        // The order must be read before initView, because initView ends by calling processResult
        // with it. A missing extra gives null, and processResult then returns without filling any
        // field.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        receivingOrderBean = getIntent().getParcelableExtra(EXTRA_ORDER_INFO);
        initView();
    }

    private void initView() {

        tvShenSu = findViewById(R.id.iowm_tv_shensu_order);
        tvSure = findViewById(R.id.iowm_tv_sure_order);
        tvTitle = findViewById(R.id.awrod_tv_title);
        tvShopName = findViewById(R.id.azzd_tv_shop_name);
        tvRideName = findViewById(R.id.azzd_tv_name);
        rlCustomerLayout = findViewById(R.id.awrod_rl_customer_info);
        tvAddresName = findViewById(R.id.iowm_tv_address_name);
        tvAaddressDetailed = findViewById(R.id.iowm_tv_address_detailed);
        tvName = findViewById(R.id.iowm_tv_name);
        tvPhone = findViewById(R.id.iowm_tv_phone);
        tvKhbz = findViewById(R.id.awrod_tv_khbz);
        ivCallPhone = findViewById(R.id.azzd_iv_call_rider);
        tvRejectionReason = findViewById(R.id.awrod_tv_khbz_text);
        tvRecentTransactions = findViewById(R.id.awrod_tv_recent_transactions);
        llCallLayout = findViewById(R.id.iowm_ll_call);

        fluidLayout = findViewById(R.id.fluid_layout);
        viewLinePhoto = findViewById(R.id.view_line_photo);

        rlHistoryLayout = findViewById(R.id.awrod_rl_history);
        rlRecordLayout = findViewById(R.id.awrod_rl_recording_time);
        tvRecordTime = findViewById(R.id.awrod_tv_recording_time);

        //回收信息列表和总计金额
        llShopInfoLayout = findViewById(R.id.awrod_ll_shop_info);
        tvTotalMoney = findViewById(R.id.iro_tv_money);
        tvPayType = findViewById(R.id.iowm_tv_pay_type);
        tvPaySymbol = findViewById(R.id.iowm_tv_pay_symbol);
        // The currency symbol comes from CommonUtils and is set once here. The item rows add the
        // same symbol before each row price.
        tvPaySymbol.setText(CommonUtils.getMoneySymbol());

        tvQsBz = findViewById(R.id.awrod_tv_qsbz_text);

        //图片
        recyclerViewQsPhoto = findViewById(R.id.awrod_recyclerview_qs_photo);
        recyclerViewPhoto = findViewById(R.id.awrod_recyclerview_photo);
        recyclerViewHistory = findViewById(R.id.awrod_recyclerview_history);

        //底部按钮
        llBottomLayout = findViewById(R.id.iowm_ll_bottom);
        llWaitPayQsInfoLayout = findViewById(R.id.awrod_wait_pay_qsbz_layout);

        llQsbzLayout = findViewById(R.id.awrod_ll_qsbz_layout);

        tvShopTypeTip = findViewById(R.id.iowm_tv_shop_tip);

        rlTotalPriceLayout = findViewById(R.id.awrod_rl_shop_total_pirce_layout);
        // Appeal button: opens a ShenSuDialog whose onSure gives the text entered, which is sent
        // as the appeal reason together with the order id.
        tvShenSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenSuDialog currencyDialog = new ShenSuDialog(ZhongZhuanOrderDetailsActivity.this, new ShenSuDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure(String s) {
                        execSetZhongZhuanAppeal(receivingOrderBean.getId(), s);
                    }
                });
                currencyDialog.show();
            }
        });

        // Confirm button: opens a CurrencyDialog with a fixed prompt. Only its onSure starts the
        // confirm request, so dismissing the dialog sends nothing.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrencyDialog currencyDialog = new CurrencyDialog(ZhongZhuanOrderDetailsActivity.this, "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure() {
                        // Confirm and appeal both send the order's id, in the orderId field of
                        // AppealReq.
                        execSetZhongZhuanSure(receivingOrderBean.getId());
                    }
                });
                currencyDialog.show();
            }
        });
        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Seller phone icon: dials the seller's mobile. Nothing happens when the order has no
        // seller.
        ivCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SellerInfo seller = receivingOrderBean.getSeller();
                if (seller != null) {
                    applyCallPermissions(seller.getMobile());
                }
            }
        });
        // Fills the screen from the order now that every view reference and listener above has
        // been set.
        processResult(receivingOrderBean);
    }


    /**
     * Fills every section from the order, in this order: shop ownership, seller names, the
     * customer block with its tags and first media grid, the second media grid, the item rows and
     * the remark. It ends with processControllerView. A null order returns at once and leaves the
     * layout defaults in place.
     */
    private void processResult(ReceivingOrderBean receivingOrderBean) {


        if (receivingOrderBean == null) {
            return;
        }

        String shopId = receivingOrderBean.getShopId();

        // Linear search of the cached shop list for the order's shop id. The loop stops at the
        // first match.
        ArrayList<Shop> shops = PersistentInMemory.getInstance().getShopList();

        if (shops != null && !TextUtils.isEmpty(shopId)) {
            for (int i = 0; i < shops.size(); i++) {
                Shop shop = shops.get(i);
                if (shopId.equals(shop.getId())) {
                    if (shop.getPermission() == 1) {
                        isShopOwner = true;
                    } else {
                        isShopOwner = false;
                    }
                    break;
                }
            }
        }

        String customerName = receivingOrderBean.getCustomerName();
        String customerTel = receivingOrderBean.getCustomerTel();

        SellerInfo seller = receivingOrderBean.getSeller();
        String sellerShopName = null;
        String sellerShopNamename = null;

        // Seller names are set only when a seller exists. An empty shop name is shown as blank
        // text rather than left unchanged.
        if (seller != null) {
            sellerShopName = seller.getShopName();
            sellerShopNamename = seller.getName();
            if (!TextUtils.isEmpty(sellerShopName)) {
                tvShopName.setText(sellerShopName);
            } else {
                tvShopName.setText("");
            }
            tvRideName.setText(sellerShopNamename);
        }
        // The customer phone text is set even when the customer block below ends up hidden.
        tvPhone.setText(customerTel);

        // The customer block, including its category tags and first media grid, is filled only
        // when both the customer name and the phone are non-empty. Otherwise the whole block is
        // hidden and none of its children are touched.
        if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerTel)) {
            rlCustomerLayout.setVisibility(View.VISIBLE);
            tvAddresName.setText(receivingOrderBean.getCustomerAddressName());

            CustomerAddressBean customerAddress = receivingOrderBean.getCustomerAddress();
            //客户地址 customerAddress 或者 address 不能为空，都为空就不显示了
            if (customerAddress != null) {
                // The detailed address is the address text followed directly by the address name,
                // with no separator between them.
                tvAaddressDetailed.setText(customerAddress.getAddress() + customerAddress.getAddressName());
            } else {
                // The order's address is a fallback used only when customerAddress is null. The
                // shop-type tip is shown only on this fallback path, and only for customer type
                // "3" or "4". This method never hides the tip, so it otherwise keeps its layout
                // visibility.
                CustomerAddressBean addressBean = receivingOrderBean.getAddress();
                if (addressBean != null) {
                    tvAaddressDetailed.setText(addressBean.getAddress() + addressBean.getAddressName());
                    String type = addressBean.getCustomerType();
                    if ("3".equals(type) || "4".equals(type)) {
                        tvShopTypeTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The remark label and its text are shown or hidden together. The text view is
            // tvRejectionReason, but here it holds the customer remark.
            String customerRemark = receivingOrderBean.getCustomerRemark();
            if (!TextUtils.isEmpty(customerRemark)) {
                tvKhbz.setVisibility(View.VISIBLE);
                tvRejectionReason.setVisibility(View.VISIBLE);
                tvRejectionReason.setText(customerRemark);
            } else {
                tvKhbz.setVisibility(View.GONE);
                tvRejectionReason.setVisibility(View.GONE);
            }

            // Tapping the call row dials the customer phone stored on the order, through the same
            // permission check used for the seller icon.
            llCallLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通话
                    applyCallPermissions(receivingOrderBean.getCustomerTel());
                }
            });

            // Builds one tag per category entry: the key is the label and the value picks the
            // colors. Value 1 and value 2 each have their own text and background pair; a null
            // value or any other number keeps the default pair. Existing tags are removed first,
            // so refilling does not duplicate them.
            Map<String, Integer> category = receivingOrderBean.getCategoryMap();
            if (category != null) {
                fluidLayout.removeAllViews();
                int index = 0;
                for (Map.Entry<String, Integer> entry : category.entrySet()) {
                    TextView textView = new TextView(this);
                    int textColor = getResources().getColor(R.color.color_FF8E2B);
                    int bgColor = getResources().getColor(R.color.color_fffbf0);
                    if (entry.getValue() != null) {
                        if (entry.getValue() == 1) {
                            textColor = getResources().getColor(R.color.color_4386EE);
                            bgColor = getResources().getColor(R.color.color_F5F9FF);
                        } else if (entry.getValue() == 2) {
                            textColor = getResources().getColor(R.color.color_A057E5);
                            bgColor = getResources().getColor(R.color.color_FAF5FF);
                        }
                    }
                    textView.setTextColor(textColor);
                    textView.setText(entry.getKey());
                    textView.setTextSize(16);
                    int padding = DisplayUtil.dip2px(this, 12);
                    textView.setPadding(padding, DisplayUtil.dip2px(this, 2), padding, DisplayUtil.dip2px(this, 3));
                    // mutate() gives each tag its own copy of the drawable state, so setting the
                    // stroke and fill for one tag does not recolor the others built from the same
                    // resource. The casts below need shap_4_bg to be a shape drawable.
                    textView.setBackground(getResources().getDrawable(R.drawable.shap_4_bg).mutate());
                    ((GradientDrawable) textView.getBackground()).setStroke(1, textColor);
                    ((GradientDrawable) textView.getBackground()).setColor(bgColor);
                    // -2 is WRAP_CONTENT for both width and height.
                    FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(-2, -2);

                    // The first four tags (index 0 to 3) get a 3px top margin. From the fifth tag
                    // on, index 4 and up, the top margin is 10dp.
                    if (index > 3) {
                        layoutParams.setMargins(0, DisplayUtil.dip2px(this, 10), padding, 3);
                    } else {
                        layoutParams.setMargins(0, 3, padding, 3);
                    }

                    fluidLayout.addView(textView, layoutParams);
                    index++;
                }
            }

            // The first grid uses orderMediaFiles and falls back to mediaFiles only when that list
            // is null. An empty but non-null orderMediaFiles list hides the grid.
            List<OrderMediaFilesBean> orderMediaFilesBeans = receivingOrderBean.getOrderMediaFiles();
            if (orderMediaFilesBeans == null) {
                orderMediaFilesBeans = receivingOrderBean.getMediaFiles();
            }
            if (orderMediaFilesBeans != null && !orderMediaFilesBeans.isEmpty()) {
                recyclerViewPhoto.setVisibility(View.VISIBLE);
                viewLinePhoto.setVisibility(View.VISIBLE);
                OrderMediaFileAdapter orderMediaFileAdapter = new OrderMediaFileAdapter(this, orderMediaFilesBeans);
                // Five thumbnails per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
                recyclerViewPhoto.setLayoutManager(gridLayoutManager);
                recyclerViewPhoto.setAdapter(orderMediaFileAdapter);
                orderMediaFileAdapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Rebuilds the viewer list from every adapter item on each click. Each URL
                        // serves as thumbnail, video path and download path, and items of type 2
                        // are flagged as video. The clicked position then selects which entry the
                        // viewer opens on.
                        List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                        for (int i = 0; i < orderMediaFileAdapter.getItemCount(); i++) {
                            OrderMediaFilesBean orderMediaFilesBean = orderMediaFileAdapter.getList().get(i);
                            ImageLoadBean imageLoadBean = new ImageLoadBean();
                            imageLoadBean.setThumbnailImage(orderMediaFilesBean.getUrl());
                            if (orderMediaFilesBean.getType() == 2) {
                                imageLoadBean.setVideo(true);
                            }
                            imageLoadBean.setVideoPath(orderMediaFilesBean.getUrl());
                            imageLoadBean.setVideoFileDownloadPath(orderMediaFilesBean.getUrl());
                            imageLoadBeanList.add(imageLoadBean);
                        }
                        showBigImage(recyclerViewPhoto, position, imageLoadBeanList);
                    }
                });
            } else {
                recyclerViewPhoto.setVisibility(View.GONE);
                viewLinePhoto.setVisibility(View.GONE);
            }
        } else {
            rlCustomerLayout.setVisibility(View.GONE);
        }


        // Second media grid, filled from mediaFiles regardless of whether the customer block was
        // shown. It shares viewLinePhoto with the first grid, and because it runs later, its
        // visibility setting for that divider is the one that remains.
        List<OrderMediaFilesBean> orderMediaFilesBeans = receivingOrderBean.getMediaFiles();
        if (orderMediaFilesBeans == null) {
            orderMediaFilesBeans = receivingOrderBean.getMediaFiles();
        }

        if (orderMediaFilesBeans != null && !orderMediaFilesBeans.isEmpty()) {
            recyclerViewQsPhoto.setVisibility(View.VISIBLE);
            viewLinePhoto.setVisibility(View.VISIBLE);
            OrderMediaFileAdapter orderMediaFileAdapter = new OrderMediaFileAdapter(this, orderMediaFilesBeans);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
            recyclerViewQsPhoto.setLayoutManager(gridLayoutManager);
            recyclerViewQsPhoto.setAdapter(orderMediaFileAdapter);
            orderMediaFileAdapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                    for (int i = 0; i < orderMediaFileAdapter.getItemCount(); i++) {
                        OrderMediaFilesBean orderMediaFilesBean = orderMediaFileAdapter.getList().get(i);
                        ImageLoadBean imageLoadBean = new ImageLoadBean();
                        imageLoadBean.setThumbnailImage(orderMediaFilesBean.getUrl());
                        if (orderMediaFilesBean.getType() == 2) {
                            imageLoadBean.setVideo(true);
                        }
                        imageLoadBean.setVideoPath(orderMediaFilesBean.getUrl());
                        imageLoadBean.setVideoFileDownloadPath(orderMediaFilesBean.getUrl());
                        imageLoadBeanList.add(imageLoadBean);
                    }
                    showBigImage(recyclerViewQsPhoto, position, imageLoadBeanList);
                }
            });
        } else {
            recyclerViewQsPhoto.setVisibility(View.GONE);
            viewLinePhoto.setVisibility(View.GONE);
        }
        // Item rows are rebuilt from scratch each time; the container is cleared even when the
        // list is null. A non-null list, even an empty one, shows the total-price row.
        List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();

        llShopInfoLayout.removeAllViews();
        if (categoryItems != null) {
            rlTotalPriceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryItems.size(); i++) {
                RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);
                // Each row is inflated without a parent and then added to llShopInfoLayout at the
                // end of the loop.
                View view = LayoutInflater.from(this).inflate(R.layout.item_recovery_order_detail_shop_info, null);
                TextView itemName, itemWeight, itemPrice, itemOneKgPrice;

                itemName = view.findViewById(R.id.iroi_tv_title);
                itemWeight = view.findViewById(R.id.iroi_tv_weight);
                itemPrice = view.findViewById(R.id.iroi_tv_money);
                itemOneKgPrice = view.findViewById(R.id.iroi_tv_one_weight_money);

                itemName.setText(recoveryOrderCategoryItemBean.getName());

                String quantity = recoveryOrderCategoryItemBean.getQuantity();
                String totalPrice = recoveryOrderCategoryItemBean.getTotalPrice();

                // Trims a zero fraction of "0" or "00" from the quantity, e.g. "12.00" becomes
                // "12" and "12.0" becomes "12", while "12.50" stays as it is. The check
                // indexOf(".") > 0 means a value starting with "." is left as is.
                if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                    String end = quantity.substring(quantity.indexOf(".") + 1);
                    if ("00".equals(end) || "0".equals(end)) {
                        quantity = quantity.substring(0, quantity.indexOf("."));
                    }
                }

                // A unit price sent with the item is shown as given. Only an empty one is derived
                // from the total price and quantity below. The derivation uses the quantity after
                // trimming, which does not change its numeric value.
                String unitPrice = recoveryOrderCategoryItemBean.getUnitPrice();
                if (TextUtils.isEmpty(unitPrice)) {
                    // Quantity and total price must both parse as decimal numbers here, or
                    // BigDecimal throws and the rows are not built. A zero quantity leaves the
                    // unit price empty.
                    // The result is rounded half-up to two places, e.g. 100 / 3 gives 33.33 and
                    // 25.5 / 2 gives 12.75.
                    BigDecimal quantityBigDecimal = new BigDecimal(quantity);
                    BigDecimal totalPriceBigDecimal = new BigDecimal(totalPrice);
                    if (quantityBigDecimal.signum() == 0) {
                        unitPrice = "";
                    } else {
                        BigDecimal unitPriceBigDecimal = totalPriceBigDecimal.divide(quantityBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
                        unitPrice = String.valueOf(unitPriceBigDecimal);
                    }
                }

                String quantityUnits = recoveryOrderCategoryItemBean.getQuantityUnits();
                // Shown as unit price, a slash, then the unit text, e.g. "33.33/" followed by the
                // unit. When the quantity was zero the text starts with "/".
                itemOneKgPrice.setText(unitPrice + "/" + quantityUnits);

                itemWeight.setText(quantity + quantityUnits);
                // Same trimming as for the quantity, e.g. "100.00" is shown after the currency
                // symbol as "100".
                if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                    String end = totalPrice.substring(totalPrice.indexOf(".") + 1);
                    if ("00".equals(end) || "0".equals(end)) {
                        totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                    }
                }
                itemPrice.setText(CommonUtils.getMoneySymbol() + totalPrice);
                llShopInfoLayout.addView(view);
            }
        } else {
            rlTotalPriceLayout.setVisibility(View.GONE);
        }

        // The remark section is hidden when the remark is empty. The wait-pay info block is hidden
        // only when there is no remark and no category list either. This method never sets that
        // block visible.
        if (TextUtils.isEmpty(receivingOrderBean.getRemark())) {
            llQsbzLayout.setVisibility(View.GONE);
            if (categoryItems == null) {
                llWaitPayQsInfoLayout.setVisibility(View.GONE);
            }
        } else {
            llQsbzLayout.setVisibility(View.VISIBLE);
            tvQsBz.setText(receivingOrderBean.getRemark());
        }
        processControllerView(receivingOrderBean);
    }


    /**
     * Sets the status title and the visibility of the bottom buttons from the seller and status,
     * then shows the order price as the total. With no seller, the title and buttons keep their
     * current state, but the total is still set.
     */
    private void processControllerView(ReceivingOrderBean receivingOrderBean) {

        SellerInfo seller = receivingOrderBean.getSeller();
        if (seller != null) {
            String sellerId = seller.getId();
            int status = receivingOrderBean.getStatus();
            // Only statuses 3, 4 and 5 have a title. Any other status leaves the title text
            // unchanged.
            if (status == 3) {
                tvTitle.setText("未确认");
            } else if (status == 4) {
                tvTitle.setText("已申诉");
            } else if (status == 5) {
                tvTitle.setText("已确认");
            }

            // The confirm and appeal buttons are hidden first and shown again only when the
            // logged-in user's id equals the seller id and the status is 3. So only the seller
            // sees them, and only in that status.
            llBottomLayout.setVisibility(View.GONE);

            if (sellerId.equals(PersistentInMemory.getInstance().getPersonalInfoBean().getId()) && status == 3) {
                llBottomLayout.setVisibility(View.VISIBLE);
            }
        }

        // The total shown is the order's own price, trimmed the same way as the row values (e.g.
        // "58.0" becomes "58"); the rows are not summed. A null price sets null text.
        String orderPrice = receivingOrderBean.getOrderPrice();
        if (!TextUtils.isEmpty(orderPrice) && orderPrice.indexOf(".") > 0) {
            String end = orderPrice.substring(orderPrice.indexOf(".") + 1);
            if ("00".equals(end) || "0".equals(end)) {
                orderPrice = orderPrice.substring(0, orderPrice.indexOf("."));
            }
        }
        tvTotalMoney.setText(orderPrice);
    }

    /**
     * Sends the confirm request for the given order id on Retrofit's background queue. The
     * callbacks run later, and only show toasts; the order and the views on screen are not
     * refreshed here.
     */
    private void execSetZhongZhuanSure(String orderId) {

        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        Call<ResponseBody> setZhongZhuanSure = receivingOrderLService.setZhongZhuanSure(appealReq);

        setZhongZhuanSure.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The dialog is dismissed before reading the body, so parse errors still close it.
                // On a non-2xx reply, Retrofit's body() is null and the failure toast is shown.
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, "确认中转订单失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                    });
                    // Code 0 in the parsed reply means success. Any other code shows the server's
                    // message, and an unparseable reply shows the fixed failure text.
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, "确认中转订单成功", Toast.LENGTH_LONG).show();
                    } else if (responseData != null) {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, "确认中转订单失败", Toast.LENGTH_LONG).show();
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
     * Sends the appeal for the given order id along with the reason typed in the dialog. It shares
     * the confirm flow: the same progress dialog, the same reading of code 0 as success, and a
     * logged-only network failure.
     */
    private void execSetZhongZhuanAppeal(String orderId, String reason) {

        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        appealReq.setReason(reason);
        Call<ResponseBody> setZhongZhuanAppeal = receivingOrderLService.setZhongZhuanAppeal(appealReq);

        setZhongZhuanAppeal.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Same order as in confirm: dismiss first, then read. A null body shows the
                // failure toast.
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, "申诉失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData responseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                    });
                    if (responseData != null && responseData.getCode() == 0) {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, "申诉成功", Toast.LENGTH_LONG).show();
                    } else if (responseData != null) {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ZhongZhuanOrderDetailsActivity.this, "申诉失败", Toast.LENGTH_LONG).show();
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
     * Dials only when the call permission is already held. Otherwise this call just asks for it
     * and does not dial.
     */
    private void applyCallPermissions(String phone) {
        if (PermissionManager.hasCallPermissions(this)) {
            jumpCall(phone);
        } else {
            PermissionManager.requestCallPermissions(this);
        }
    }

    private void jumpCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, so the user still presses call
        // there. A null phone gives "tel:null".
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }


    /**
     * Opens the full-screen viewer at the clicked index. The index is set as the current
     * thumbnail, the clicked thumbnail and the first view. Binding the RecyclerView with the
     * iomf_imageview id lets the viewer find each item's thumbnail view. Any state listener left
     * on the default instance is cleared before show.
     */
    private void showBigImage(RecyclerView recyclerView, int currentView, List<ImageLoadBean> imageLoadBeanList) {
        Transferee transferee = Transferee.getDefault(this);

        GlideImageLoader imageLoader = GlideImageLoader.with(this);
        int id = R.id.iomf_imageview;
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(recyclerView, id);
        config.setNowThumbnailIndex(currentView);
        config.setClickThumbnailIndex(currentView);
        config.setNowViewIndex(currentView);
        config.setImageLoadBeanList(imageLoadBeanList);
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager, pairing with addActivity in onCreate.
        AppManager.INSTANCE.finishActivity(this);
    }
}
