/*
 * Shows one order's audit details and lets the current user approve or reject it. onCreate reads
 * the order id and the E-type flag from the launching Intent, then execGetOrderDetails fetches the
 * order through Retrofit, stores it in receivingOrderBean and hands it to processResult.
 * processResult fills the header, media grid, category rows, amounts, remark, fee type and status
 * title, and calls processLogView to render the audit entries. The E-type flag picks a different
 * endpoint for every request and switches the audit entries between a plain log and an approval
 * chain. A successful approve or reject posts an EventExamineBean on the default EventBus and then
 * reloads the details, so the screen shows the new status.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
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
 * 审核订单详情
 * <p>
 * EXTRA_ORDER_TYPE_E 为 E 类订单审核
 */
public class ExamineOrderDetailsActivity extends AppCompatActivity {

    /**
     * Log tag shared by every request callback in this activity.
     */
    private static final String TAG = "ExamineOrderDetailsActivity";
    /**
     * Intent extra keys: the caller puts a String order id under the first and may put a boolean
     * under the second, which defaults to false when absent.
     */
    public final static String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_ORDER_TYPE_E = "EXTRA_ORDER_TYPE_E";
    /**
     * Created once in onCreate from the shared Retrofit instance; the detail, approve and reject
     * requests all go through it.
     */
    private ReceivingOrderService receivingOrderLService;
    /**
     * One loading dialog shared by all three requests: shown before a call is queued and dismissed
     * in both onResponse and onFailure.
     */
    protected ProgressGifDialog progressGifDialog;
    /**
     * Used only to fetch the details; approve and reject send the id taken from the loaded
     * receivingOrderBean instead.
     */
    private String orderId;
    protected LinearLayout llShopInfoLayout;
    protected TextView tvRefuse, tvSure,tvDhkjeMoney,tvExamineTitle,tvReceordName;
    protected TextView tvTitle, tvTotalMoney;
    protected TextView tvPaySymbol, tvPayType;
    protected TextView tvQsBz;
    protected RelativeLayout rlRecordLayout,rlDhkjeLayout,rlTotalPriceLayout;
    protected LinearLayout llBottomLayout, llQsbzLayout, llWaitPayQsInfoLayout, llExamineLayout;
    protected RecyclerView recyclerViewQsPhoto;
    protected TextView tvRecordTime;
    protected LinearLayout llAuditLogLayout;
    protected RelativeLayout rlAuditLogLayout;

    /**
     * Holds the last order parsed from the detail response. It is assigned before processResult
     * runs, and processLogView and both button handlers read this field rather than taking the
     * order as a parameter.
     */
    private ReceivingOrderBean receivingOrderBean;

    /**
     * Read once in onCreate and never changed, so every request and render in this screen follows
     * the same branch.
     */
    private boolean isJumpTypeE;//E 类订单详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views are bound in initView before execGetOrderDetails runs,
        // because the response callback writes into those view fields; the service and the dialog
        // must exist before the request is made.
        super.onCreate(savedInstanceState);
        // Registers with AppManager; onDestroy calls finishActivity to remove this entry again.
        AppManager.INSTANCE.addActivity(this);
        setContentView(R.layout.activity_examine_details);
        UltimateBarX.with(this).transparent().light(true).applyStatusBar();
        progressGifDialog = new ProgressGifDialog(this);
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        isJumpTypeE = intent.getBooleanExtra(EXTRA_ORDER_TYPE_E, false);
        initView();
        execGetOrderDetails();
    }

    /**
     * Binds every view field and wires the two bottom buttons and the back arrow. Reject asks for
     * a reason through ShenSuDialog, and approve asks for confirmation through CurrencyDialog.
     * Each then calls its request method with the id of the currently loaded order.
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
        rlAuditLogLayout = findViewById(R.id.awrod_audit_log_layout);
        rlDhkjeLayout = findViewById(R.id.awrod_ll_dhkje_layout);
        tvDhkjeMoney = findViewById(R.id.aed_tv_dhkje_money);
        tvExamineTitle = findViewById(R.id.awrod_tv_examine_title);
        llExamineLayout = findViewById(R.id.awrod_ll_examine_process);
        tvReceordName = findViewById(R.id.aed_tv_name);
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text typed into the dialog reaches execExamineRefuseOrder as the refusal
                // reason.
                new ShenSuDialog(ExamineOrderDetailsActivity.this,
                        "确定拒绝", "请输入拒绝订单原因", new ShenSuDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure(String content) {
                        execExamineRefuseOrder(receivingOrderBean.getId(), content);
                    }
                }).show();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms in the dialog's onSure.
                new CurrencyDialog(ExamineOrderDetailsActivity.this, "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure() {
                        execExamineAdoptOrder(receivingOrderBean.getId());
                    }
                }).show();
            }
        });
        // The back arrow only finishes the activity; no result is set for the caller.
        findViewById(R.id.aro_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Renders a loaded order into the views; a null order returns at once and leaves the screen as
     * it was. It can run more than once, because approve and reject reload the details, so every
     * container it fills is cleared first.
     */
    private void processResult(ReceivingOrderBean receivingOrderBean) {
        if (receivingOrderBean == null) {
            return;
        }
        // TextUtils.equals also treats two nulls as equal, so a missing rider id with no stored
        // user id hides the bottom buttons as well.
        String riderId = receivingOrderBean.getRiderId();//骑士id 和自己id 相同 那么底部按钮不显示
        String myRiderId = PersistentInMemory.getInstance().getUserId();
        if (TextUtils.equals(riderId, myRiderId)) {
            llBottomLayout.setVisibility(View.GONE);
        } else {
            llBottomLayout.setVisibility(View.VISIBLE);
            // Only for E-type orders viewed by someone other than the rider: shop "A" with rider
            // "B" shows "A - B", and an empty shop name shows just "B".
            if (isJumpTypeE) {
                String shopName = receivingOrderBean.getShopName();
                String rName = receivingOrderBean.getRiderName();
                if (!TextUtils.isEmpty(shopName)) {
                    tvReceordName.setText(shopName + " - " + rName);
                } else {
                    tvReceordName.setText(rName);
                }
            }
        }
        String recordTime = receivingOrderBean.getCreateDate();
        tvRecordTime.setText(recordTime);
        // Must come after receivingOrderBean has been assigned, since processLogView reads the
        // field and not the parameter passed here.
        processLogView();//处理审核人提交审核信息
        List<OrderMediaFilesBean> mediaFilesList = receivingOrderBean.getMediaFiles();
        if (mediaFilesList == null) {
            mediaFilesList = receivingOrderBean.getMediaFiles();
        }
        // A null or empty list hides the grid; otherwise the media are laid out five per row.
        if (mediaFilesList != null && !mediaFilesList.isEmpty()) {
            recyclerViewQsPhoto.setVisibility(View.VISIBLE);
            OrderMediaFileAdapter adapter = new OrderMediaFileAdapter(ExamineOrderDetailsActivity.this, mediaFilesList);
            GridLayoutManager manager = new GridLayoutManager(this, 5);
            recyclerViewQsPhoto.setLayoutManager(manager);
            recyclerViewQsPhoto.setAdapter(adapter);
            // On a tap, every item in the adapter is converted, not only the tapped one, so the
            // viewer can page through all of them starting at position. Type 2 marks an item as
            // video, and the same URL serves as thumbnail, video path and download path.
            adapter.setOnItemClickListener(new OrderMediaFileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        OrderMediaFilesBean filesBean = adapter.getList().get(i);
                        ImageLoadBean imageLoadBean = new ImageLoadBean();
                        imageLoadBean.setThumbnailImage(filesBean.getUrl());
                        if (filesBean.getType() == 2) {
                            imageLoadBean.setVideo(true);
                        }
                        imageLoadBean.setVideoPath(filesBean.getUrl());
                        imageLoadBean.setVideoFileDownloadPath(filesBean.getUrl());
                        imageLoadBeanList.add(imageLoadBean);
                    }
                    showBigImage(recyclerViewQsPhoto, position, imageLoadBeanList);
                }
            });
        } else {
            recyclerViewQsPhoto.setVisibility(View.GONE);
        }

        List<RecoveryOrderCategoryItemBean> shopInfoList = receivingOrderBean.getCategoryItems();
        // Cleared before rebuilding, so a reload after approve or reject does not append duplicate
        // rows.
        llShopInfoLayout.removeAllViews();
        // A null list hides the total-price block; an empty but non-null list keeps it visible
        // with no rows.
        if (shopInfoList != null) {
            rlTotalPriceLayout.setVisibility(View.VISIBLE);
            //循环 生成 品类列表
            for (int i = 0; i < shopInfoList.size(); i++) {
                RecoveryOrderCategoryItemBean bean = shopInfoList.get(i);
                View view = LayoutInflater.from(ExamineOrderDetailsActivity.this).
                        inflate(R.layout.item_examine_order_info_detail, null);
                TextView tvTitle = view.findViewById(R.id.iroi_tv_title);
                TextView tvWeight = view.findViewById(R.id.iroi_tv_weight);
                TextView tvPrice = view.findViewById(R.id.iroi_tv_unit_price);
                TextView tvPriceLimit = view.findViewById(R.id.iroi_tv_unit_price_limit);
                TextView tvMoney = view.findViewById(R.id.iroi_tv_money);
                tvTitle.setText(bean.getName());
                //重量处理
                String quantity = bean.getQuantity();
                // Drops a whole-number fraction: "12.00" becomes "12" and "3.0" becomes "3", while
                // "12.50" and "12.000" stay unchanged. Because indexOf must be greater than 0, a
                // value that starts with the dot, such as ".0", is left as is.
                if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                    String quantity_2 = quantity.substring(quantity.indexOf(".") + 1);
                    if ("00".equals(quantity_2) || "0".equals(quantity_2)) {
                        quantity = quantity.substring(0, quantity.indexOf("."));
                    }
                }
                //单价处理
                String pricePer = bean.getUnitPrice();
                String quantityUnits = bean.getQuantityUnits();
                // Only this one unit name is replaced by "KG"; any other unit text is shown as
                // received.
                if ("公斤".equals(quantityUnits)) {
                    quantityUnits = "KG";
                }
                tvPrice.setText(pricePer + "元/" + quantityUnits);
                // Only limited items change styling: the limit line appears only when a limit
                // price is present, and the price text turns green for item fee type 1 and red for
                // any other value.
                if (bean.isLimit()) {
                    if (!TextUtils.isEmpty(bean.getLimitPrice())) {
                        tvPriceLimit.setVisibility(View.VISIBLE);
                        tvPriceLimit.setText("（限价" + bean.getLimitPrice() + "元/" + quantityUnits + "）");
                    }
                    int type = bean.getFeeType();
                    if (type == 1) {
                        tvPrice.setTextColor(getResources().getColor(R.color.color_13CE66));
                    } else {
                        tvPrice.setTextColor(getResources().getColor(R.color.color_FF3030));
                    }
                }
                // The trimmed quantity is followed directly by the unit, for example "5" and "KG"
                // give "5KG".
                tvWeight.setText(quantity + quantityUnits);
                //小记处理
                String money = bean.getTotalPrice();
                // Same trimming as the quantity, so a subtotal of "8.0" shows as the currency
                // symbol followed by "8".
                if (!TextUtils.isEmpty(money) && money.indexOf(".") > 0) {
                    String quantity_2 = money.substring(money.indexOf(".") + 1);
                    if ("00".equals(quantity_2) || "0".equals(quantity_2)) {
                        money = money.substring(0, money.indexOf("."));
                    }
                }
                tvMoney.setText(CommonUtils.getMoneySymbol() + money);
                llShopInfoLayout.addView(view);
            }
        } else {
            rlTotalPriceLayout.setVisibility(View.GONE);
        }
        //待付款金额
        String unpaidAmount = receivingOrderBean.getUnpaidAmount();
        // Only ever turns this row on, for E-type orders with a non-empty unpaid amount; nothing
        // in this method hides it again.
        if (isJumpTypeE && !TextUtils.isEmpty(unpaidAmount)) {
            rlDhkjeLayout.setVisibility(View.VISIBLE);
            tvDhkjeMoney.setText(unpaidAmount);
        }
        //骑士备注处理
        String qsbz = receivingOrderBean.getRemark();
        // With no remark the remark block is hidden, and if there is also no category list, the
        // whole wrapper around them is hidden too.
        if (TextUtils.isEmpty(qsbz)) {
            llQsbzLayout.setVisibility(View.GONE);
            if (shopInfoList == null) {
                llWaitPayQsInfoLayout.setVisibility(View.GONE);
            }
        } else {
            llQsbzLayout.setVisibility(View.VISIBLE);
            tvQsBz.setText(qsbz);
        }
        //总价处理
        String totalPrice = receivingOrderBean.getOrderPrice();
        // The order total is trimmed the same way: "30.00" becomes "30" and "30.5" stays.
        if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
            String quantity_2 = totalPrice.substring(totalPrice.indexOf(".") + 1);
            if ("00".equals(quantity_2) || "0".equals(quantity_2)) {
                totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
            }
        }
        tvTotalMoney.setText(totalPrice);
        //收付费
        int feeType = receivingOrderBean.getFeeType();//1收费，其余付费
        tvPaySymbol.setText(CommonUtils.getMoneySymbol());
        if (feeType == 1) {
            tvPayType.setText("收费");
            tvPaySymbol.setTextColor(getResources().getColor(R.color.color_13CE66));
            tvTotalMoney.setTextColor(getResources().getColor(R.color.color_13CE66));
        } else {
            tvPayType.setText("付费");
            tvPaySymbol.setTextColor(getResources().getColor(R.color.color_FF6000));
            tvTotalMoney.setTextColor(getResources().getColor(R.color.color_FF6000));
        }
        // Picks which status sets the title. Non-E orders use getStatus. E-type orders use
        // getStatus when the current user is the order's rider and getMineStatus otherwise. In
        // each branch 0 keeps the bottom buttons, 1 and 2 hide them, and any other value leaves
        // the title and buttons as they were.
        if (!isJumpTypeE) {
            int status = receivingOrderBean.getStatus();//0 待审核 1 拒绝 2 通过
            if (status == 0) {
                tvTitle.setText("待审核");
            } else if (status == 1) {
                llBottomLayout.setVisibility(View.GONE);
                tvTitle.setText("已拒绝");
            } else if (status == 2) {
                llBottomLayout.setVisibility(View.GONE);
                tvTitle.setText("已通过");
            }
        } else {
            if (TextUtils.equals(riderId, PersistentInMemory.getInstance().getUserId())) {
                int status = receivingOrderBean.getStatus();//0 待审核 1 拒绝 2 通过
                if (status == 0) {
                    tvTitle.setText("待审核");
                } else if (status == 1) {
                    llBottomLayout.setVisibility(View.GONE);
                    tvTitle.setText("已拒绝");
                } else if (status == 2) {
                    llBottomLayout.setVisibility(View.GONE);
                    tvTitle.setText("已通过");
                }
            } else {
                int status = receivingOrderBean.getMineStatus();//0 待审核 1 拒绝 2 通过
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
        }
    }

    /**
     * Clears both the log container and the approval-chain container on every load, so whichever
     * mode was drawn before is removed. A null or empty list hides the whole section; otherwise
     * E-type orders get the approval chain and all others get the plain log.
     */
    private void processLogView() {
        List<AuditLogBean> auditLogBeanList = receivingOrderBean.getAuditLogList();
        llAuditLogLayout.removeAllViews();//log日志
        llExamineLayout.removeAllViews();//审批流程
        if (auditLogBeanList != null && !auditLogBeanList.isEmpty()) {
            rlAuditLogLayout.setVisibility(View.VISIBLE);
            if (isJumpTypeE) {
                processExamineDataItem(auditLogBeanList);
            } else {
                processLogDataItem(auditLogBeanList);
            }
        } else {
            rlAuditLogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理审核日志和拒绝信息
     */
    private void processLogDataItem(List<AuditLogBean> auditLogBeanList) {
        for (int i = 0; i < auditLogBeanList.size(); i++) {
            AuditLogBean bean = auditLogBeanList.get(i);
            View view = LayoutInflater.from(ExamineOrderDetailsActivity.this).inflate(R.layout.item_order_log, null);
            TextView tvTime = view.findViewById(R.id.iol_tv_time);
            TextView tvLog = view.findViewById(R.id.iol_tv_operator);
            TextView tvRefuseTime = view.findViewById(R.id.iol_tv_time_refuse);
            TextView tvRefuseLog = view.findViewById(R.id.iol_tv_operator_refuse);
            RelativeLayout rlRefuseLayout = view.findViewById(R.id.iol_rl_refuse_layout);
            String remark = bean.getRemark();
            String operator = bean.getOperator();
            String time = bean.getCreateDate();
            tvTime.setText(time);
            // The cast requires the time view's parent in item_order_log to be a RelativeLayout;
            // the 15dp margin goes through DisplayUtil.dip2px so it scales with screen density.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dip2px(ExamineOrderDetailsActivity.this, 15);
            tvTime.setLayoutParams(layoutParams);
            // Statuses other than 0, 1 and 2 leave the operator line blank, as inflated.
            int status = bean.getStatus();
            if (status == 0) {
                tvLog.setText(operator + "  待审核");
            } else if (status == 1) {
                tvLog.setText(operator + "  已拒绝");
                if (!TextUtils.isEmpty(remark)) {
                    rlRefuseLayout.setVisibility(View.VISIBLE);
                    tvRefuseTime.setText("拒绝原因：");
                    tvRefuseLog.setText(remark);
                    RelativeLayout.LayoutParams layoutspParams = (RelativeLayout.LayoutParams) tvRefuseTime.getLayoutParams();
                    layoutspParams.leftMargin = DisplayUtil.dip2px(ExamineOrderDetailsActivity.this, 15);
                    tvRefuseTime.setLayoutParams(layoutspParams);
                }
            } else if (status == 2) {
                tvLog.setText(operator + "  已通过");
            }
            llAuditLogLayout.addView(view);
        }
    }

    /**
     * 处理审批流程信息
     */
    private void processExamineDataItem(List<AuditLogBean> auditLogBeanList) {
        boolean isWaitExamine = false;//是否有待审核
        boolean isHasRefuse = false;//是否有拒绝
        int passNum = 0;
        for (int i = 0; i < auditLogBeanList.size(); i++) {
            AuditLogBean bean = auditLogBeanList.get(i);
            int status = bean.getStatus();
            View view = LayoutInflater.from(ExamineOrderDetailsActivity.this).inflate(R.layout.item_examine_info, null);
            ImageView iconView = view.findViewById(R.id.iei_iv_icon);
            TextView tvName = view.findViewById(R.id.iei_tv_name);
            TextView tvStatus = view.findViewById(R.id.iei_tv_status);
            View viewLine = view.findViewById(R.id.iei_view_line);
            String operator = bean.getOperator();
            tvName.setText(operator);
            // The flag is set after the icon is chosen, so the first pending step sees it still
            // false and is shown as the active one.
            if (status == 0) {//待审核
                if (isWaitExamine || isHasRefuse) {
                    iconView.setImageResource(R.mipmap.icon_examine_not);
                    tvStatus.setText("");
                } else {
                    iconView.setImageResource(R.mipmap.icon_examine_wait);
                    tvStatus.setText("待审核...");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_FF6000));
                }
                viewLine.setBackgroundColor(getResources().getColor(R.color.color_BFBFBF));
                isWaitExamine = true;//有待审核
            } else if (status == 1) {
                iconView.setImageResource(R.mipmap.icon_examine_refuse);
                String updateTime = bean.getUpdateDate();
                tvStatus.setText("已拒绝 " + updateTime);
                tvStatus.setTextColor(getResources().getColor(R.color.color_FF3030));
                viewLine.setBackgroundColor(getResources().getColor(R.color.color_BFBFBF));
                isHasRefuse = true;//有拒绝
            } else if (status == 2) {
                iconView.setImageResource(R.mipmap.icon_examine_success);
                String updateTime = bean.getUpdateDate();
                tvStatus.setText("已同意 " + updateTime);
                viewLine.setBackgroundColor(getResources().getColor(R.color.color_13CE66));
                // Only the last row, when approved, gets green status text; approved rows in the
                // middle keep the layout's default text color.
                if (i == auditLogBeanList.size() - 1) {
                    tvStatus.setTextColor(getResources().getColor(R.color.color_13CE66));
                }
                passNum++;
            }
            // The connector line below the last row is hidden because nothing follows it.
            if (i == auditLogBeanList.size() - 1) {
                viewLine.setVisibility(View.GONE);
            }
            llExamineLayout.addView(view);
        }
        tvExamineTitle.setVisibility(View.VISIBLE);
        // The numerator counts only status-2 entries and the denominator counts all entries, so
        // [2, 1, 0] shows "1/3".
        tvExamineTitle.setText("审批人·已同意（" + passNum + "/" + auditLogBeanList.size() + "）");
    }

    /**
     * 订单详情接口
     */
    private void execGetOrderDetails() {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        Call<ResponseBody> call;
        if (isJumpTypeE) {
            call = receivingOrderLService.getExamineBeyondOrderDetails(orderId);
        } else {
            call = receivingOrderLService.getExamineOrderDetails(orderId);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    // A non-2xx Retrofit response has a null body, so this throws and ends in the
                    // catch below, which shows the failure toast; a body that cannot be parsed
                    // ends there too.
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData<ReceivingOrderBean> orderBeanResponseData = JSON.parseObject(result, new TypeReference<ResponseData<ReceivingOrderBean>>() {
                    });
                    if (orderBeanResponseData != null) {
                        receivingOrderBean = orderBeanResponseData.getData();
                        if (receivingOrderBean != null) {
                            processResult(receivingOrderBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamineOrderDetailsActivity.this, "获取订单详情失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and dismisses the dialog; unlike a bad response, it
                // shows no toast.
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (progressGifDialog != null) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * 审批通过
     */
    private void execExamineAdoptOrder(String orderId) {
        // The isShowing check stops a second show call if the dialog is already up.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        Call<ResponseBody> call;
        if (isJumpTypeE) {
            call = receivingOrderLService.examineBeyondAdoptOrder(appealReq);
        } else {
            call = receivingOrderLService.examineAdoptOrder(appealReq);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    // Parsed as a raw ResponseData because only the code and message are read; the
                    // data part is ignored.
                    ResponseData orderBeanResponseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                    });
                    if (orderBeanResponseData != null && orderBeanResponseData.getCode() == 0) {
                        Toast.makeText(ExamineOrderDetailsActivity.this, "确认通过订单成功", Toast.LENGTH_LONG).show();
                        EventExamineBean eventExamineBean = new EventExamineBean();
                        eventExamineBean.setOrderId(orderId);
                        eventExamineBean.setStatus(2);
                        // Posted before the reload, so subscribers get the new status even if the
                        // following detail fetch fails.
                        EventBus.getDefault().post(eventExamineBean);
                        execGetOrderDetails();//刷新状态
                    } else if (orderBeanResponseData != null) {
                        Toast.makeText(ExamineOrderDetailsActivity.this, orderBeanResponseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ExamineOrderDetailsActivity.this, "确认通过订单失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamineOrderDetailsActivity.this, "确认通过订单失败", Toast.LENGTH_LONG).show();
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
     * 审批拒绝
     */
    private void execExamineRefuseOrder(String orderId, String content) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        appealReq.setReason(content);
        Call<ResponseBody> call;
        if (isJumpTypeE) {
            call = receivingOrderLService.examineBeyondRefuseOrder(appealReq);
        } else {
            call = receivingOrderLService.examineRefuseOrder(appealReq);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData orderBeanResponseData = JSON.parseObject(result, new TypeReference<ResponseData>() {
                    });
                    // Only code 0 counts as success; a non-zero code shows the server's own
                    // message instead of the fixed failure text.
                    if (orderBeanResponseData != null && orderBeanResponseData.getCode() == 0) {
                        Toast.makeText(ExamineOrderDetailsActivity.this, "拒绝成功", Toast.LENGTH_LONG).show();
                        EventExamineBean eventExamineBean = new EventExamineBean();
                        eventExamineBean.setOrderId(orderId);
                        eventExamineBean.setStatus(1);
                        EventBus.getDefault().post(eventExamineBean);
                        execGetOrderDetails();//刷新状态
                    } else if (orderBeanResponseData != null) {
                        Toast.makeText(ExamineOrderDetailsActivity.this, orderBeanResponseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ExamineOrderDetailsActivity.this, "拒绝失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ExamineOrderDetailsActivity.this, "拒绝失败", Toast.LENGTH_LONG).show();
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
     * 跳转到拨号界面
     */
    private void jumpCall(String mPhoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mPhoneNum));
        startActivity(intent);
    }

    /**
     * 查看大图
     *
     * @param clickIndex 点击的位置
     */
    private void showBigImage(final RecyclerView recyclerView, int clickIndex, List<ImageLoadBean> imageLoadBeanList) {
        // Opens the full-screen viewer on the tapped item. Binding the RecyclerView with the item
        // image id iomf_imageview lets the viewer match each list position to its thumbnail view.
        // The same clickIndex is set as the current thumbnail, clicked thumbnail and current page,
        // so all three start in agreement. setJustLoadHitImage(false) is passed along with the
        // full list of media.
        Transferee transferee = Transferee.getDefault(this);
        int[] imageViews = new int[1];
        imageViews[0] = R.id.iomf_imageview;
        GlideImageLoader imageLoader = GlideImageLoader.with(ExamineOrderDetailsActivity.this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())//进度条
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(recyclerView, imageViews);
        config.setNowThumbnailIndex(clickIndex);//点击的图片位置
        config.setClickThumbnailIndex(clickIndex);
        config.setNowViewIndex(clickIndex);
        config.setImageLoadBeanList(imageLoadBeanList);//设置直接加载的图片列表
        // Clears any state listener left on the shared default instance before this config is
        // applied and shown.
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from AppManager, matching the addActivity call in onCreate.
        super.onDestroy();
        AppManager.INSTANCE.finishActivity(this);
    }
}
