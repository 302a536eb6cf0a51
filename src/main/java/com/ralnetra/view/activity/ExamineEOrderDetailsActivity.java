/*
 * Shows one order awaiting review and lets the reviewer approve or reject it. onCreate reads the
 * order id from the launching intent, binds the views and starts execGetOrderDetails, which
 * fetches the order, stores it in receivingOrderBean and passes it to processResult to fill the
 * screen. The approve and refuse buttons open dialogs that call execExamineAdoptOrder or
 * execExamineRefuseOrder with the id of the loaded bean, so they depend on a completed fetch. On
 * success each posts an EventExamineBean on the default EventBus with status 2 or 1 and fetches
 * the details again, so the screen redraws in its new state.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.ShenSuDialog;
import com.ralnetra.eventbusbean.EventExamineBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.AppealReq;
import com.ralnetra.response.AuditLogBean;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 审核E订单详情
 */
public class ExamineEOrderDetailsActivity extends AppCompatActivity {


    /**
     * Log tag shared by the response and failure logs of all three requests.
     */
    private static final String TAG = "ExamineOrderDetailsActivity";
    /**
     * These view fields and the ones below are bound once in initView and then rewritten by
     * processResult on every fetch.
     */
    protected TextView tvSure, tvRefuse, tvTitle, tvRecordTime, tvTotalMoney, tvPayType;
    protected RelativeLayout rlRecordLayout, rlTotalPriceLayout;
    protected ProgressGifDialog progressGifDialog;
    protected TextView tvQsBz, tvPaySymbol;
    protected RecyclerView recyclerViewQsPhoto;
    protected LinearLayout llShopInfoLayout, llBottomLayout, llWaitPayQsInfoLayout, llQsbzLayout, llAuditLogLayout;
    private RelativeLayout flAuditLogLayout;
    /**
     * Intent extra key for the order id that execGetOrderDetails sends to getExamineOrderDetails.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    /**
     * Boolean intent extra key, read in onCreate with false as the default when the caller omits
     * it.
     */
    public static final String EXTRA_ORDER_TYPE_E = "EXTRA_ORDER_TYPE_E";

    /**
     * Used only to request the details; approve and refuse send receivingOrderBean.getId()
     * instead.
     */
    private String orderId;
    private boolean isJumpTypeE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in this order because execGetOrderDetails needs the service, and processResult
        // needs the views bound by initView.
        super.onCreate(savedInstanceState);
        // Registers with AppManager, paired with finishActivity in onDestroy.
        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_examine_details);
        UltimateBarX.with(this).transparent().light(true).applyStatusBar();
        progressGifDialog = new ProgressGifDialog(this);
        // Retrofit service shared by the detail, approve and refuse requests.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        isJumpTypeE = intent.getBooleanExtra(EXTRA_ORDER_TYPE_E, false);
        initView();
        execGetOrderDetails();
    }

    /**
     * Binds every view field and wires the two review buttons and the back button; the button
     * callbacks read receivingOrderBean, which is set only after the first fetch returns data.
     */
    private void initView() {
        tvRefuse = findViewById(R.id.iowm_tv_refuse_order);
        tvSure = findViewById(R.id.iowm_tv_sure_order);
        tvTitle = findViewById(R.id.awrod_tv_title);
        rlRecordLayout = findViewById(R.id.awrod_rl_recording_time);
        tvRecordTime = findViewById(R.id.awrod_tv_recording_time);
        tvTotalMoney = findViewById(R.id.iro_tv_money);
        tvPayType = findViewById(R.id.iowm_tv_pay_type);
        tvPaySymbol = findViewById(R.id.iowm_tv_pay_symbol);
        tvQsBz = findViewById(R.id.awrod_tv_qsbz_text);
        recyclerViewQsPhoto = findViewById(R.id.awrod_recyclerview_qs_photo);
        llShopInfoLayout = findViewById(R.id.awrod_ll_shop_info);
        llBottomLayout = findViewById(R.id.iowm_ll_bottom);
        llWaitPayQsInfoLayout = findViewById(R.id.awrod_wait_pay_qsbz_layout);
        llQsbzLayout = findViewById(R.id.awrod_ll_qsbz_layout);
        rlTotalPriceLayout = findViewById(R.id.awrod_rl_shop_total_pirce_layout);
        llAuditLogLayout = findViewById(R.id.awrod_ll_audit_log_info);
        flAuditLogLayout = findViewById(R.id.awrod_audit_log_layout);
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog collects the refusal text and hands it to onSure, which sends it as
                // the reason of the refuse request.
                ShenSuDialog dialog = new ShenSuDialog(ExamineEOrderDetailsActivity.this, "确定拒绝", "请输入拒绝订单原因", new ShenSuDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure(String reason) {
                        // Takes the id from the loaded bean, not from the intent extra.
                        execExamineRefuseOrder(receivingOrderBean.getId(), reason);
                    }
                });
                dialog.show();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog; only its onSure callback starts the approve request.
                CurrencyDialog dialog = new CurrencyDialog(ExamineEOrderDetailsActivity.this, "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure() {
                        execExamineAdoptOrder(receivingOrderBean.getId());
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ReceivingOrderService receivingOrderLService;


    private ReceivingOrderBean receivingOrderBean;

    /**
     * Renders a fetched order section by section. The category and audit-log sections call
     * removeAllViews before adding rows, so redrawing after approve or refuse does not duplicate
     * them. A null argument leaves the screen as it was.
     */
    private void processResult(ReceivingOrderBean data) {
        if (data == null) return;
        String riderId = data.getRiderId();
        // Hides the approve/refuse bar when the order's rider id matches the id of the logged-in
        // user; an empty rider id keeps it visible. The status check at the end of this method can
        // hide it again.
        if (!TextUtils.isEmpty(riderId) && riderId.equals(PersistentInMemory.getInstance().getPersonalInfoBean().getId())) {
            llBottomLayout.setVisibility(View.GONE);
        } else {
            llBottomLayout.setVisibility(View.VISIBLE);
        }
        tvRecordTime.setText(data.getCreateDate());
        List<OrderMediaFilesBean> orderImageSrcList = data.getMediaFiles();
        if (orderImageSrcList == null) {
            orderImageSrcList = data.getMediaFiles();
        }
        // A null or empty media list hides the photo grid entirely.
        if (orderImageSrcList == null || orderImageSrcList.isEmpty()) {
            recyclerViewQsPhoto.setVisibility(View.GONE);
        } else {
            recyclerViewQsPhoto.setVisibility(View.VISIBLE);
            OrderMediaFileAdapter orderMediaFileAdapter = new OrderMediaFileAdapter(this, orderImageSrcList);
            // Thumbnails are laid out five per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
            recyclerViewQsPhoto.setLayoutManager(gridLayoutManager);
            recyclerViewQsPhoto.setAdapter(orderMediaFileAdapter);
            // On a tap, builds a viewer entry for every adapter item, not just the tapped one, so
            // the viewer can page through all of them.
            orderMediaFileAdapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                    for (int i = 0; i < orderMediaFileAdapter.getItemCount(); i++) {
                        OrderMediaFilesBean orderMediaFilesBean = orderMediaFileAdapter.getList().get(i);
                        ImageLoadBean imageLoadBean = new ImageLoadBean();
                        imageLoadBean.setThumbnailImage(orderMediaFilesBean.getUrl());
                        // Media type 2 is flagged as video; the same URL serves as thumbnail,
                        // video path and download path.
                        if (orderMediaFilesBean.getType() == 2) {
                            imageLoadBean.setVideo(true);
                        }
                        imageLoadBean.setVideoPath(orderMediaFilesBean.getUrl());
                        imageLoadBean.setVideoFileDownloadPath(orderMediaFilesBean.getUrl());
                        imageLoadBeanList.add(imageLoadBean);
                    }
                    // The tapped position makes the viewer open on that item.
                    showBigImage(recyclerViewQsPhoto, position, imageLoadBeanList);
                }
            });


        }

        List<RecoveryOrderCategoryItemBean> categoryItems = data.getCategoryItems();
        // Cleared before the null check, so a later fetch without categories also removes the old
        // rows.
        llShopInfoLayout.removeAllViews();
        if (categoryItems != null) {
            rlTotalPriceLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryItems.size(); i++) {
                RecoveryOrderCategoryItemBean dataBean = categoryItems.get(i);
                // Inflated without a parent; the row is attached by addView at the end of the
                // loop.
                View view = LayoutInflater.from(this).inflate(R.layout.item_examine_order_info_detail, null);
                TextView tvTitle = view.findViewById(R.id.iroi_tv_title), tvWeight = view.findViewById(R.id.iroi_tv_weight),
                        tvUnitPrice = view.findViewById(R.id.iroi_tv_unit_price), tvTotalPrice = view.findViewById(R.id.iroi_tv_money);
                tvTitle.setText(dataBean.getName());
                String weight = dataBean.getQuantity();
                // Drops a decimal part that is exactly "0" or "00": "12.00" becomes "12", "12.0"
                // becomes "12", while "12.50" and "12.000" stay as they are. A leading dot such as
                // ".5" gives indexOf 0, fails the > 0 test and is left unchanged.
                if (!TextUtils.isEmpty(weight) && weight.indexOf(".") > 0) {
                    String xiaoSubstring = weight.substring(weight.indexOf(".") + 1);
                    if ("00".equals(xiaoSubstring) || "0".equals(xiaoSubstring)) {
                        weight = weight.substring(0, weight.indexOf("."));
                    }
                }
                String unitPrice = dataBean.getUnitPrice();
                String quantityUnits = dataBean.getQuantityUnits();
                // That one unit string is shown as KG; any other unit is displayed unchanged.
                if ("公斤".equals(quantityUnits)) {
                    quantityUnits = "KG";
                }
                tvUnitPrice.setText(unitPrice + "元/" + quantityUnits);
                // Fee type 1 colours the unit price with color_13CE66; every other value uses
                // color_FF3030.
                if (dataBean.getFeeType() == 1) {
                    tvUnitPrice.setTextColor(getResources().getColor(R.color.color_13CE66));
                } else {
                    tvUnitPrice.setTextColor(getResources().getColor(R.color.color_FF3030));
                }
                tvWeight.setText(weight + quantityUnits);
                String totalPrice = dataBean.getTotalPrice();

                // Same trailing-zero trim as the weight above, e.g. "30.0" shows as "30".
                if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                    String xiaoSubstring = totalPrice.substring(totalPrice.indexOf(".") + 1);
                    if ("00".equals(xiaoSubstring) || "0".equals(xiaoSubstring)) {
                        totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                    }
                }
                tvTotalPrice.setText(CommonUtils.getMoneySymbol() + totalPrice);
                llShopInfoLayout.addView(view);
            }
        } else {
            // Only a null list hides the total-price row; an empty list keeps it visible with no
            // item rows.
            rlTotalPriceLayout.setVisibility(View.GONE);
        }

        List<AuditLogBean> auditLogList = data.getAuditLogList();
        // Cleared first for the same reason as the category rows.
        llAuditLogLayout.removeAllViews();
        if (auditLogList == null || auditLogList.isEmpty()) {
            flAuditLogLayout.setVisibility(View.GONE);
        } else {
            flAuditLogLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < auditLogList.size(); i++) {
                AuditLogBean auditLogBean = auditLogList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_order_log, null);
                TextView tvTimeTip = view.findViewById(R.id.iol_tv_time), tvStatusTip = view.findViewById(R.id.iol_tv_operator),
                        tvBeiZhu = view.findViewById(R.id.iol_tv_time_refuse), tvBeiZhuContent = view.findViewById(R.id.iol_tv_operator_refuse);
                RelativeLayout rlBeiZhuLayout = view.findViewById(R.id.iol_rl_refuse_layout);
                String remark = auditLogBean.getRemark();
                String name = auditLogBean.getOperator();
                tvTimeTip.setText(auditLogBean.getCreateDate());
                RelativeLayout.LayoutParams layoutParamsTime = (RelativeLayout.LayoutParams) tvTimeTip.getLayoutParams();
                // The 15dp left margin is applied in code after inflation, converted to pixels by
                // DisplayUtil.dip2px.
                layoutParamsTime.leftMargin = DisplayUtil.dip2px(this, 15);
                tvTimeTip.setLayoutParams(layoutParamsTime);
                // Status 0, 1 and 2 get a label after the operator name; any other value leaves
                // the label text from the layout.
                int status = auditLogBean.getStatus();
                if (status == 0) {
                    tvStatusTip.setText(name + "  待审核");
                } else if (status == 1) {
                    tvStatusTip.setText(name + "  已拒绝");
                    // The reason row is filled in only for status 1 with a non-empty remark;
                    // otherwise it keeps the visibility set in the layout.
                    if (!TextUtils.isEmpty(remark)) {
                        rlBeiZhuLayout.setVisibility(View.VISIBLE);
                        tvBeiZhu.setText("拒绝原因：");
                        tvBeiZhuContent.setText(remark);
                        RelativeLayout.LayoutParams layoutParamsBeiZhu = (RelativeLayout.LayoutParams) tvBeiZhu.getLayoutParams();
                        layoutParamsBeiZhu.leftMargin = DisplayUtil.dip2px(this, 15);
                        tvBeiZhu.setLayoutParams(layoutParamsBeiZhu);
                    }
                } else if (status == 2) {
                    tvStatusTip.setText(name + "  已通过");
                }
                llAuditLogLayout.addView(view);
            }
        }


        String remark = data.getRemark();
        // An empty remark hides its own section. The enclosing llWaitPayQsInfoLayout is hidden
        // only when there is also no category list, and nothing here shows it again.
        if (TextUtils.isEmpty(remark)) {
            llQsbzLayout.setVisibility(View.GONE);
            if (categoryItems == null) {
                llWaitPayQsInfoLayout.setVisibility(View.GONE);
            }
        } else {
            llQsbzLayout.setVisibility(View.VISIBLE);
            tvQsBz.setText(remark);
        }


        String quantity = data.getOrderPrice();
        // Order price gets the same trim, e.g. "100.00" shows as "100".
        if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
            String xiaoSubstring = quantity.substring(quantity.indexOf(".") + 1);
            if ("00".equals(xiaoSubstring) || "0".equals(xiaoSubstring)) {
                quantity = quantity.substring(0, quantity.indexOf("."));
            }
        }
        tvTotalMoney.setText(quantity);
        int feeType = data.getFeeType();
        tvPaySymbol.setText(CommonUtils.getMoneySymbol());
        // Fee type 1 uses the label and colour for charging; every other value uses the paying
        // label and color_FF6000 for both the symbol and the amount.
        if (feeType == 1) {
            tvPayType.setText("收费");
            tvPaySymbol.setTextColor(getResources().getColor(R.color.color_13CE66));
            tvTotalMoney.setTextColor(getResources().getColor(R.color.color_13CE66));
        } else {
            tvPayType.setText("付费");
            tvPaySymbol.setTextColor(getResources().getColor(R.color.color_FF6000));
            tvTotalMoney.setTextColor(getResources().getColor(R.color.color_FF6000));
        }

        //0 待审核，1 拒绝，2 通过
        int status = data.getStatus();
        // Status 1 or 2 hides the review bar whatever the rider check decided; status 0 keeps that
        // result.
        if (status == 0) {
            tvTitle.setText("待审核");
        } else if (status == 1) {
            llBottomLayout.setVisibility(View.GONE);
            tvTitle.setText("已拒绝");
        } else if (status == 2) {
            llBottomLayout.setVisibility(View.GONE);
            tvTitle.setText("已通过");
        }
    }


    /**
     * Shows the progress dialog and requests the order by orderId. A missing body or unparsable
     * JSON throws inside the try and ends in the failure toast. A network failure only logs and
     * dismisses the dialog, so the screen keeps whatever it showed before.
     */
    private void execGetOrderDetails() {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        receivingOrderLService.getExamineOrderDetails(orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // A body can be read only once, so the text is kept in a local for logging and
                    // parsing.
                    String result = resp.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData<ReceivingOrderBean> response = JSON.parseObject(result,
                            new TypeReference<ResponseData<ReceivingOrderBean>>() {
                            });
                    // A response without data leaves receivingOrderBean and the screen unchanged.
                    if (response != null) {
                        receivingOrderBean = response.getData();
                        if (receivingOrderBean != null) {
                            processResult(receivingOrderBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamineEOrderDetailsActivity.this, "获取订单详情失败", Toast.LENGTH_LONG).show();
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
     * Sends the approve request for the given id. The progress dialog is shown only if it is not
     * already up, for example while a fetch is still running.
     */
    private void execExamineAdoptOrder(String orderId) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        receivingOrderLService.examineAdoptOrder(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = resp.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData response = JSON.parseObject(result,
                            new TypeReference<ResponseData>() {
                            });

                    // Code 0 means success: the EventExamineBean carries status 2, the same value
                    // processResult maps to approved, so subscribers can update this order, and
                    // the refetch redraws the screen and hides the review bar.
                    if (response != null && response.getCode() == 0) {
                        Toast.makeText(ExamineEOrderDetailsActivity.this, "确认通过订单成功", Toast.LENGTH_LONG).show();
                        EventExamineBean eventExamineBean = new EventExamineBean();
                        eventExamineBean.setOrderId(orderId);
                        eventExamineBean.setStatus(2);
                        EventBus.getDefault().post(eventExamineBean);
                        execGetOrderDetails();
                    } else if (response != null) {
                        // For a non-zero code, the server's own message is shown as the toast.
                        String msg = response.getMsg();
                        Toast.makeText(ExamineEOrderDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ExamineEOrderDetailsActivity.this, "确认通过订单失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamineEOrderDetailsActivity.this, "确认通过订单失败", Toast.LENGTH_LONG).show();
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
     * Same flow as approve, but the request also carries the reason typed in the refusal dialog.
     */
    private void execExamineRefuseOrder(String orderId, String reason) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq req = new AppealReq();
        req.setOrderId(orderId);
        req.setReason(reason);
        receivingOrderLService.examineRefuseOrder(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = resp.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData response = JSON.parseObject(result,
                            new TypeReference<ResponseData>() {
                            });

                    if (response != null && response.getCode() == 0) {
                        Toast.makeText(ExamineEOrderDetailsActivity.this, "拒绝成功", Toast.LENGTH_LONG).show();
                        EventExamineBean eventExamineBean = new EventExamineBean();
                        eventExamineBean.setOrderId(orderId);
                        // Status 1 matches the rejected value used by processResult.
                        eventExamineBean.setStatus(1);
                        EventBus.getDefault().post(eventExamineBean);
                        execGetOrderDetails();
                    } else if (response != null) {
                        String msg = response.getMsg();
                        Toast.makeText(ExamineEOrderDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ExamineEOrderDetailsActivity.this, "拒绝失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamineEOrderDetailsActivity.this, "拒绝失败", Toast.LENGTH_LONG).show();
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
     * Opens the dialer with the number filled in through a tel: URI; ACTION_DIAL lets the user
     * place the call and needs no call permission.
     */
    private void jumpCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Opens the Transferee full-screen viewer over the thumbnail grid. bindRecyclerView gets the
     * item image view id iomf_imageview so the viewer can locate the thumbnails, and all three
     * index setters get the same position so it starts on the tapped item. Images load through
     * Glide with a progress-bar indicator.
     */
    private void showBigImage(RecyclerView recyclerView, int position, List<ImageLoadBean> imageLoadBeanList) {
        Transferee transferee = Transferee.getDefault(this);
        int[] id = new int[]{R.id.iomf_imageview};
        GlideImageLoader glideImageLoader = GlideImageLoader.with(ExamineEOrderDetailsActivity.this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(glideImageLoader)
                .bindRecyclerView(recyclerView, id);
        //设置点击项
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(imageLoadBeanList);
        // Passing null clears any state listener left from an earlier use of the default instance.
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from AppManager, matching addActivity in onCreate.
        super.onDestroy();
        AppManager.INSTANCE.finishActivity(this);
    }

}
