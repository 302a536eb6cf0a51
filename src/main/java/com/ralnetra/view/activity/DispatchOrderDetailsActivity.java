/*
 * Shows one dispatched order for review and lets the reviewer approve or refuse it. initData reads
 * the order id, rider id and status code from the launching Intent, sets the status label and
 * bottom action bar, and starts an asynchronous detail request. When that response arrives,
 * processResult fills the rider fields, builds the category and sub-item rows and the photo grid,
 * and only then wires the approve and refuse buttons. Each decision passes through a confirmation
 * dialog and then a request whose success posts EventRefreshDispatchMessage on the default
 * EventBus and closes the screen. Tapping a photo opens a full-screen viewer anchored to the grid.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.dialog.ShenSuDialog;
import com.ralnetra.model.bean.EventRefreshDispatchMessage;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.request.AppealReq;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.SortItems;
import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.GlideImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.transferee.transfer.TransferConfig;
import com.ralnetra.transferee.transfer.Transferee;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.OrderMediaFileAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityDispatchOrderDetailBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 派单详情
 */
public class DispatchOrderDetailsActivity extends BaseActivity<ActivityDispatchOrderDetailBinding> {

    private static final String TAG = "DispatchOrderDetailsActivity";

    /**
     * Set only by a successful detail response; the approve and refuse handlers read its id at
     * click time, not the Intent's orderId.
     */
    private ReceivingOrderBean receivingOrderBean;
    /**
     * One loading dialog shared by all three requests, each of which shows it before enqueueing
     * and dismisses it in both callbacks.
     */
    protected ProgressGifDialog progressGifDialog;
    /**
     * Created once in initData; every request method depends on it, so initData must run before
     * any of them.
     */
    private ReceivingOrderService receivingOrderLService;


    /**
     * Compared with the logged-in user's id in initData to hide the review bar for the rider's own
     * order.
     */
    private String riderId;

    /**
     * Sent only to the detail endpoint; the approve and refuse calls use the id returned inside
     * the loaded bean.
     */
    private String orderId;
    /**
     * Status code from the Intent: 0 pending review, 1 refused, 2 passed, going by the labels set
     * in initData.
     */
    private int orderStatus;

    /**
     * Intent extra keys that callers use to pass the order id, status code and rider id.
     */
    public static final String DISPATCH_ORDER_ID = "DISPATCH_ORDER_ID";
    public static final String DISPATCH_ORDER_TYPE = "DISPATCH_ORDER_TYPE";
    public static final String DISPATCH_RIDER_ID = "DISPATCH_RIDER_ID";

    /**
     * Reused by processGoodsList to inflate the category and sub-item rows.
     */
    private LayoutInflater mInflater;

    @Override
    public void initData() {
        progressGifDialog = new ProgressGifDialog(this);

        // The service must exist before execGetOrderDetails below, which enqueues on it straight
        // away.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        Intent intent = getIntent();
        orderId = intent.getStringExtra(DISPATCH_ORDER_ID);
        riderId = intent.getStringExtra(DISPATCH_RIDER_ID);

        mInflater = LayoutInflater.from(this);

        // The request is asynchronous, so the status switch below runs before any data arrives;
        // processResult never touches textView or llBottom, so these settings persist.
        execGetOrderDetails();


        // A missing extra yields 0, so the screen then shows the pending label with the action bar
        // visible.
        orderStatus = getIntent().getIntExtra(DISPATCH_ORDER_TYPE, 0);
        switch (orderStatus) {
            case 0:
                getMBinding().textView.setText("待审核");
                getMBinding().llBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                getMBinding().textView.setText("已拒绝");
                getMBinding().llBottom.setVisibility(View.GONE);
                break;
            case 2:
                getMBinding().textView.setText("已通过");
                getMBinding().llBottom.setVisibility(View.GONE);
                break;
            // Any other code leaves the label text and bar visibility as the layout defines them.
            default:
        }

        // The rider cannot review their own order
        if (!TextUtils.isEmpty(riderId) && riderId.equals(PersistentInMemory.getInstance().getUserId())) {
            // Runs after the switch, so it overrides the visible bar set for status 0.
            getMBinding().llBottom.setVisibility(View.GONE);
        }

        getMBinding().aroIvBack.setOnClickListener(v -> finish());
    }

    /**
     * Fetches the order by orderId and hands the parsed bean to processResult on the main-thread
     * Retrofit callback.
     */
    private void execGetOrderDetails() {
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        receivingOrderLService.getDispatchOrderDetails(orderId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressGifDialog != null) {
                                // Dismissed before parsing, so the dialog closes even when reading
                                // or parsing throws below.
                                progressGifDialog.dismiss();
                            }
                            // For a non-success HTTP response Retrofit's body() is null, which
                            // throws here and falls into the catch that shows the failure toast.
                            String json = response.body().string();
                            Log.w(TAG, "onResponse: " + json);
                            ResponseData<ReceivingOrderBean> responseData = JSON.parseObject(json,
                                    new TypeReference<ResponseData<ReceivingOrderBean>>() {
                                    });
                            // A null wrapper or null data renders nothing and shows no message;
                            // the buttons then keep no click handlers from this class.
                            if (responseData != null) {
                                receivingOrderBean = responseData.getData();
                                if (receivingOrderBean != null) {
                                    processResult();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "获取订单详情失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures only log and close the dialog; the user sees no toast.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fills the screen from receivingOrderBean, which the caller has checked is non-null.
     */
    private void processResult() {
        getMBinding().tvRiderName.setText(receivingOrderBean.getRiderName());
        getMBinding().tvRiderTime.setText(receivingOrderBean.getCreateDate());

        getMBinding().tvRiderRemark.setText(receivingOrderBean.getRemark());

        processGoodsList();
        processPhoto();

        // Handlers are attached here rather than in initData, so approve and refuse stay inert
        // until the details have loaded.
        getMBinding().tvOk.setOnClickListener(v -> {
            // Approval goes through a yes/no confirmation; only the confirm callback triggers the
            // request.
            CurrencyDialog currencyDialog1 = new CurrencyDialog(this, "是否确认通过？", new CurrencyDialog.IOnCurrencyClickListener() {
                @Override
                public void onSure() {
                    execExamineAdoptOrder(receivingOrderBean.getId());
                }
            });
            currencyDialog1.show();
        });
        getMBinding().tvRefuse.setOnClickListener(v -> {
            // The dialog collects free text and passes it unchanged as the refusal reason.
            ShenSuDialog dialog = new ShenSuDialog(this, "确定拒绝",
                    "请输入拒绝订单原因", (reason) -> {
                execExamineRefuseOrder(receivingOrderBean.getId(), reason);
            });
            dialog.show();
        });

    }

    /**
     * Rebuilds the goods section: one title block per category, each holding one row per sub-item,
     * with quantity and unit shown as text.
     */
    private void processGoodsList() {
        final List<RecoveryOrderCategoryItemBean> mListData = receivingOrderBean.getCategoryItems();

        // Clearing first keeps a second call from appending duplicate blocks.
        getMBinding().iroLlOrderInfo.removeAllViews();
        View titleView;
        View listView;
        RelativeLayout rlRoot;
        TextView tvName;
        TextView tvAmount;
        LinearLayout rlListRoot;

        TextView tv_list_name;
        TextView tv_list_amount;

        LinearLayout ll_order_info_list;

        if (mListData != null) {
            for (int i = 0; i < mListData.size(); i++) {
                RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = mListData.get(i);
                // Each category inflates its own title layout, which also contains the container
                // its sub-item rows are added to.
                titleView = mInflater.inflate(R.layout.item_examine_order_info_title, null);
                rlRoot = (RelativeLayout) titleView.findViewById(R.id.rl_title_three_dian);
                tvName = (TextView) titleView.findViewById(R.id.tv_name);
                tvAmount = (TextView) titleView.findViewById(R.id.tv_amount);
                // Hides the three-dot area of the title layout on this screen.
                rlRoot.setVisibility(View.GONE);

                ll_order_info_list = (LinearLayout) titleView.findViewById(R.id.ll_order_info_list);

                if (mListData.get(i).getSortItems() != null) {
                    for (int j = 0; j < mListData.get(i).getSortItems().size(); j++) {
                        SortItems recoveryOrderCategorySortItemBean = mListData.get(i).getSortItems().get(j);

                        listView = mInflater.inflate(R.layout.item_examine_order_info_list, null);
                        rlListRoot = (LinearLayout) listView.findViewById(R.id.ll_root);

                        tv_list_name = (TextView) listView.findViewById(R.id.tv_list_name);
                        tv_list_amount = (TextView) listView.findViewById(R.id.tv_list_amount);

                        rlListRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        tv_list_name.setText(recoveryOrderCategorySortItemBean.getName());

                        // Drop a zero fraction such as ".0" or ".00"
                        String recyclerNumberExtra = recoveryOrderCategorySortItemBean.getQuantity();
                        if (!TextUtils.isEmpty(recyclerNumberExtra)) {
                            // Trims a zero fraction: "3.00" becomes "3", "0.0" becomes "0", while
                            // "2.5" and "2.50" stay unchanged. Because the check is indexOf > 0, a
                            // value starting with "." is left as is.
                            if (recyclerNumberExtra.indexOf(".") > 0) {
                                String decimals = recyclerNumberExtra.substring(recyclerNumberExtra.indexOf(".") + 1);
                                if ("00".equals(decimals) || "0".equals(decimals)) {
                                    recyclerNumberExtra = recyclerNumberExtra.substring(0, recyclerNumberExtra.indexOf("."));
                                }
                            }
                        }
                        String unit = recoveryOrderCategorySortItemBean.getQuantityUnits();
                        // The kilogram unit label is shown as "KG"; every other unit string is
                        // shown as received.
                        if ("公斤".equals(unit)) unit = "KG";
                        tv_list_amount.setText(recyclerNumberExtra + unit);
                        ll_order_info_list.addView(listView);
                    }
                }

                // The category header shows the name and the category's own quantity, trimmed by
                // the same rule as the sub-item rows.
                tvName.setText(recoveryOrderCategoryItemBean.getName());
                String recyclerNumberExtra = recoveryOrderCategoryItemBean.getQuantity();
                if (!TextUtils.isEmpty(recyclerNumberExtra)) {
                    if (recyclerNumberExtra.indexOf(".") > 0) {
                        String decimals = recyclerNumberExtra.substring(recyclerNumberExtra.indexOf(".") + 1);
                        if ("00".equals(decimals) || "0".equals(decimals)) {
                            recyclerNumberExtra = recyclerNumberExtra.substring(0, recyclerNumberExtra.indexOf("."));
                        }
                    }
                }
                String unit = recoveryOrderCategoryItemBean.getQuantityUnits();
                if ("公斤".equals(unit)) unit = "KG";
                tvAmount.setText(recyclerNumberExtra + unit);
                String recyclerMoneyExtra = recoveryOrderCategoryItemBean.getTotalPrice();
                if (!TextUtils.isEmpty(recyclerMoneyExtra)) {
                    if (recyclerMoneyExtra.indexOf(".") > 0) {
                        String decimals = recyclerMoneyExtra.substring(recyclerMoneyExtra.indexOf(".") + 1);
                        if ("00".equals(decimals) || "0".equals(decimals)) {
                            recyclerMoneyExtra.substring(0, recyclerMoneyExtra.indexOf("."));
                        }
                    }
                }
                // Each title block is added after its sub-item rows are filled.
                getMBinding().iroLlOrderInfo.addView(titleView);
            }
        }
    }

    /**
     * Shows the order's media files in a five-column grid, or hides the grid when there are none.
     */
    private void processPhoto() {
        List<OrderMediaFilesBean> files = receivingOrderBean.getMediaFiles();
        if (files == null) {
            files = receivingOrderBean.getMediaFiles();
        }
        // A null or empty list hides the grid entirely, and no adapter is set.
        if (files == null || files.isEmpty()) {
            getMBinding().rvPhoto.setVisibility(View.GONE);
        } else {
            getMBinding().rvPhoto.setVisibility(View.VISIBLE);

            final OrderMediaFileAdapter orderMediaFileAdapter = new OrderMediaFileAdapter(this, files);
            GridLayoutManager extraInfoGridLayout = new GridLayoutManager(this, 5);
            getMBinding().rvPhoto.setLayoutManager(extraInfoGridLayout);
            getMBinding().rvPhoto.setAdapter(orderMediaFileAdapter);
            // The viewer list is rebuilt from the adapter's current data on every tap, so its
            // indexes match grid positions.
            orderMediaFileAdapter.setOnItemClickListener(position -> {
                List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
                for (int i = 0; i < orderMediaFileAdapter.getItemCount(); i++) {
                    OrderMediaFilesBean imageBean = orderMediaFileAdapter.getList().get(i);
                    ImageLoadBean imageLoad = new ImageLoadBean();
                    imageLoad.setThumbnailImage(imageBean.getUrl());
                    // Type 2 is flagged as video; other types stay images. The same URL serves as
                    // the thumbnail and as both video paths.
                    if (imageBean.getType() == 2) {
                        imageLoad.setVideo(true);
                    }
                    imageLoad.setVideoPath(imageBean.getUrl());
                    imageLoad.setVideoFileDownloadPath(imageBean.getUrl());
                    imageLoadBeanList.add(imageLoad);
                }
                // The tapped grid position becomes the viewer's starting index.
                showBigImage(getMBinding().rvPhoto, position, imageLoadBeanList);
            });
        }
    }

    /**
     * Sends an approval for the given order id; on success it notifies listeners and closes the
     * screen.
     */
    private void execExamineAdoptOrder(String orderId) {
        // The isShowing guard avoids calling show again on a dialog that is already up.
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        receivingOrderLService.examineDispatchOrder(appealReq)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                            String json = response.body().string();
                            Log.w(TAG, "onResponse: " + json);
                            ResponseData responseData = JSON.parseObject(json,
                                    new TypeReference<ResponseData>() {
                                    });
                            // A code of 0 is the only success case; any other code shows the
                            // server's message.
                            if (responseData != null && responseData.getCode() == 0) {
                                Toast.makeText(getApplicationContext(), "确认通过订单成功", Toast.LENGTH_LONG).show();
                                // Posted before finish so subscribed screens can refresh their
                                // dispatch lists.
                                EventBus.getDefault().post(new EventRefreshDispatchMessage());
                                finish();
                            } else if (responseData != null) {
                                Toast.makeText(getApplicationContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                // Reached only when parsing yields null, as opposed to a non-zero
                                // code.
                                Toast.makeText(getApplicationContext(), "确认通过订单失败", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "确认通过订单失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Like the detail request, a network failure only logs and closes the
                        // dialog, with no toast.
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        if (progressGifDialog != null) {
                            progressGifDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends a refusal with the reason typed in the dialog; response handling mirrors
     * execExamineAdoptOrder apart from the messages.
     */
    private void execExamineRefuseOrder(String orderId, String reason) {
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        AppealReq appealReq = new AppealReq();
        appealReq.setOrderId(orderId);
        appealReq.setReason(reason);
        receivingOrderLService.examineDispatchRefuseOrder(appealReq)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressGifDialog != null) {
                                progressGifDialog.dismiss();
                            }
                            String json = response.body().string();
                            Log.w(TAG, "onResponse: " + json);
                            ResponseData responseData = JSON.parseObject(json,
                                    new TypeReference<ResponseData>() {
                                    });
                            // Same success rule as approval: code 0 posts the refresh event and
                            // finishes, any other code shows the server's message.
                            if (responseData != null && responseData.getCode() == 0) {
                                Toast.makeText(getApplicationContext(), "拒绝成功", Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new EventRefreshDispatchMessage());
                                finish();
                            } else if (responseData != null) {
                                Toast.makeText(getApplicationContext(), responseData.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "拒绝失败", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "拒绝失败", Toast.LENGTH_LONG).show();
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
     * 大图模式
     */
    private void showBigImage(final RecyclerView gv, int position, List<ImageLoadBean> listImageData) {
        // Opens the full-screen viewer over the grid, starting at the tapped item.
        final Transferee transferee = Transferee.getDefault(this);
        // Id of the ImageView inside each grid cell, which the viewer uses to locate the thumbnail
        // views in the bound RecyclerView.
        final int[] thumbnailIds = {R.id.iomf_imageview};
        GlideImageLoader imageLoader = GlideImageLoader.with(this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(gv, thumbnailIds);
        // All three indexes are set to the tapped position so the viewer opens on the tapped item
        // and animates from its thumbnail.
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(listImageData);

        // Clears any state-change listener left on the Transferee instance before showing.
        transferee.setOnTransfereeStateChangeListener(null);

        transferee.apply(config).show();


    }

    @Override
    public int getLayoutId() {
        // Layout inflated for ActivityDispatchOrderDetailBinding, which getMBinding exposes to the
        // methods above.
        return R.layout.activity_dispatch_order_detail;
    }

}
