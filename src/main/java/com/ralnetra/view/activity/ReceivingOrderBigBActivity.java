/*
 * Builds an order-entry screen where a user picks categories, a sender, forklift need, estimated
 * gross profit, a remark, a grid, a staff member and a vehicle type, and attaches photos or videos
 * before submitting. Picked media start uploading at once, and their status lives in the upload
 * adapter's list, which also holds two trailing non-file entries. Submission goes through
 * assembleData, which refuses to build a request while any file is still uploading or has failed.
 * The category picker and the three wheel dialogs only exist once their network data has arrived,
 * so their click handlers check for null first. The staff choice depends on the grid choice, and
 * changing the grid clears the staff choice.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.BottomWheelViewOneDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.enumtype.UploadFileStatusEnum;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AddBigReceivingGoodsReq;
import com.ralnetra.response.CarTypeInfo;
import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.RiderInfo;
import com.ralnetra.response.ShopInfoBean;
import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.GlideImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.transferee.transfer.TransferConfig;
import com.ralnetra.transferee.transfer.Transferee;
import com.ralnetra.upload.OnUploadFileListener;
import com.ralnetra.upload.SendAllFileDataBean;
import com.ralnetra.upload.UploadAllFileService;
import com.ralnetra.upload.UploadExcelFileResponseBean;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBigBReceivingGoodsBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 大B在线下单
 */
public class ReceivingOrderBigBActivity extends BaseActivity<ActivityBigBReceivingGoodsBinding> implements UploadPhotoVideoAdapter.OnItemClickListener {

    private static final String TAG = "ReceivingOrderBigBActivity";
    /**
     * Intent extra read once in initData into typeView; a sender picked later from the mail list
     * overrides typeView through its own "resultType" extra.
     */
    public static final String EXTRA_VALUE_ADDRESS_VIEW_TYPE = "EXTRA_VALUE_ADDRESS_VIEW_TYPE";
    /**
     * Both the photo and the video gallery open with this code, so a single branch of
     * onActivityResult handles every picked media file.
     */
    private static final int REQUEST_CODE_PHOTO_ALBUM = 0x001;
    /**
     * Request code for MailListActivity; its result carries the chosen sender under "result" and
     * the label mode under "resultType".
     */
    private static final int REQUEST_CODE_MAIL = 0x002;

    /**
     * Chooses the label beside the sender: 1 shows the coloured customer-type text, 2 shows a
     * sale-type icon, and any other value hides both.
     */
    private int typeView = 0;
    private MailShopBean mailShopBean;//寄件人信息

    /**
     * Category tree that feeds the picker; it starts from the PersistentInMemory cache and is
     * replaced when the fetch in execGetCategoryTree succeeds.
     */
    private List<CategoryInfoBean> categoryInfoTreeList;

    /**
     * Parallel picker levels, filled once in initOptionsPickerBuilder: options2Items entry i holds
     * the children of options1Items entry i, and options3Items[i][j] holds the children of
     * options2Items[i][j].
     */
    private List<CategoryInfoBean> options1Items = new ArrayList<>();
    private List<List<CategoryInfoBean>> options2Items = new ArrayList<>();
    private List<List<List<CategoryInfoBean>>> options3Items = new ArrayList<>();

    /**
     * Categories chosen so far, created lazily on first add; they are shown as removable chips and
     * joined into the request's category string.
     */
    private List<CategoryInfoBean> selectCategoryInfoBeanList;

    /**
     * Stays null until a tree is available, so the category row click does nothing before then.
     */
    private OptionsPickerView<CategoryInfoBean> pvOptions;
    private int clickPosition;

    private boolean needForklift;//是否需要叉车

    /**
     * Bound to the looper of the thread that runs initData; upload callbacks post their adapter
     * refreshes through it.
     */
    private Handler mHandler;

    /**
     * Its list holds the picked files followed by two trailing non-file entries, which is why
     * every loop over it here stops at size() - 2.
     */
    private UploadPhotoVideoAdapter uploadPhotoVideoAdapter;

    /**
     * Used for the category tree and for saving the order; the shop and car-type lookups each
     * create their own service instance.
     */
    private ReceivingOrderService receivingOrderLService;

    /**
     * Shown while the save request is in flight and dismissed in both Retrofit callbacks.
     */
    private ProgressGifDialog progressGifDialog;

    /**
     * Shops in server order; the shop wheel lists them in that same order, so a wheel index maps
     * straight into this list.
     */
    private List<ShopInfoBean> shopInfoBeanList;

    /**
     * Wheel choices, each optional in the request and copied in only when set; switching to a
     * different shop resets selectRiderInfo.
     */
    private ShopInfoBean selectShopInfoBean;
    private RiderInfo selectRiderInfo;
    private CarTypeInfo selectCarTypeInfo;

    /**
     * Null until the matching data arrives, so each click handler shows a toast instead; the rider
     * dialog is rebuilt on every staff tap.
     */
    private BottomWheelViewOneDialog shopWheelViewOneDialog;
    private BottomWheelViewOneDialog riderWheelViewOneDialog;
    private BottomWheelViewOneDialog carWheelViewOneDialog;

    @Override
    public void initData() {
        typeView = getIntent().getIntExtra(EXTRA_VALUE_ADDRESS_VIEW_TYPE, 0);

        mHandler = new Handler();
        // Must be created before execGetCategoryTree below, which enqueues its call on this
        // service.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        progressGifDialog = new ProgressGifDialog(this);
        Intent intent = getIntent();
        // The sender may be absent, in which case processMailShopBean hides the customer block.
        mailShopBean = intent.getParcelableExtra("result");

        // The cached tree lets the picker be built at once. The fetch still runs and refreshes the
        // cache, but initOptionsPickerBuilder returns early once a picker exists, so the fetched
        // tree only shapes the picker when no cached tree was present.
        categoryInfoTreeList = PersistentInMemory.getInstance().getCategoryInfoTreeList();
        execGetCategoryTree();

        if (categoryInfoTreeList != null && !categoryInfoTreeList.isEmpty()) {
            initOptionsPickerBuilder();
        }

        initNeedChaCheView();
        processMailShopBean();

        // Media thumbnails are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 4);
        getMBinding().aakRecyclerview.setLayoutManager(manager);
        // Seeds the adapter with its two trailing entries, the same FileInfoBean instance added
        // twice; picked files are added later through addList.
        List<FileInfoBean> list = new ArrayList<>();
        FileInfoBean fileInfoBean = new FileInfoBean();
        list.add(fileInfoBean);
        list.add(fileInfoBean);
        uploadPhotoVideoAdapter = new UploadPhotoVideoAdapter(getBaseContext(), list);
        uploadPhotoVideoAdapter.setOnItemClickListener(this);
        getMBinding().aakRecyclerview.setAdapter(uploadPhotoVideoAdapter);

        getMBinding().aakRlAssociativeGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a category tree has been loaded and the picker built.
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });

        getMBinding().iowmTvMailCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra marks the list as opened from this screen; the chosen sender comes
                // back in onActivityResult under REQUEST_CODE_MAIL.
                Intent intent = new Intent(getBaseContext(), MailListActivity.class);
                intent.putExtra("EXTRA_COME_RECEIVING_GOODS", true);
                startActivityForResult(intent, REQUEST_CODE_MAIL);
            }
        });
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The hint is wrapped in an AbsoluteSizeSpan of 14 with dip set to true, so it keeps that
        // size whatever the field's own text size is; the span covers the whole string.
        SpannableString spannableStr = new SpannableString("\u8bf7\u8f93\u5165\u9884\u4f30\u6bdb\u5229");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableStr.setSpan(absoluteSizeSpan, 0, spannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getMBinding().abbrgEtGrossProfit.setHint(spannableStr);

        getMBinding().iowmTvReceivingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation happens inside assembleData; a failing check shows its toast
                // there and nothing is sent.
                execSaveBigReceivingGoods();
            }
        });

        //网格
        getMBinding().aakRlWgGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog exists only after execGetAllShopAndRiderList has succeeded.
                if (shopWheelViewOneDialog != null) {
                    shopWheelViewOneDialog.show();
                } else {
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u7f51\u683c\u6570\u636e\u6b63\u5728\u8bf7\u6c42\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                }

            }
        });
        //员工
        getMBinding().aakRlStaffGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Staff members come from the selected shop's rider list, so a grid must be chosen
                // first.
                if (selectShopInfoBean == null) {
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u8bf7\u9009\u62e9\u7f51\u683c", Toast.LENGTH_LONG).show();
                    return;
                }
                // Rebuilt on each tap so the wheel lists only the riders of the shop selected at
                // that moment.
                processWheelRiderData();
                if (riderWheelViewOneDialog != null) {
                    riderWheelViewOneDialog.show();
                } else {
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u5458\u5de5\u6570\u636e\u6b63\u5728\u8bf7\u6c42\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                }
            }
        });
        //车型
        getMBinding().aakRlCarGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog exists only after execGetAllCarType returned a non-empty list.
                if (carWheelViewOneDialog != null) {
                    carWheelViewOneDialog.show();
                } else {
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u8d27\u8f66\u7c7b\u578b\u6570\u636e\u6b63\u5728\u8bf7\u6c42\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Both lookups are asynchronous; until they return, the grid and car-type taps fall
        // through to their toast branches.
        execGetAllShopAndRiderList();
        execGetAllCarType();
    }


    /**
     * Two image views work as a toggle pair whose tags hold their state: 1 for unselected and 2
     * for selected. Only the first view can set needForklift to true; tapping it when tagged 1
     * selects it and tapping it again clears it, and either way the second view is reset. Tapping
     * the second view always clears the first view and sets needForklift to false. Example: tap
     * the first (true), then the second (false, second selected), then the second again (false,
     * neither selected), so a state with neither view selected also sends 0.
     */
    private void initNeedChaCheView() {
        getMBinding().abbrgIvNeed.setTag(1);
        getMBinding().abbrgIvNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMBinding().abbrgIvNotNeed.setImageResource(R.mipmap.icon_no_select_cc);
                getMBinding().abbrgIvNotNeed.setTag(1);
                // The other view was reset above; this view's own tag alone decides which way it
                // toggles.
                Object tag = getMBinding().abbrgIvNeed.getTag();
                if (tag != null) {
                    if ((int) tag == 1) {
                        getMBinding().abbrgIvNeed.setImageResource(R.mipmap.icon_select_cc);
                        getMBinding().abbrgIvNeed.setTag(2);
                        needForklift = true;
                    } else {
                        getMBinding().abbrgIvNeed.setImageResource(R.mipmap.icon_no_select_cc);
                        getMBinding().abbrgIvNeed.setTag(1);
                        needForklift = false;
                    }
                }

            }
        });
        getMBinding().abbrgIvNotNeed.setTag(1);
        getMBinding().abbrgIvNotNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMBinding().abbrgIvNeed.setImageResource(R.mipmap.icon_no_select_cc);
                // The tag is read before anything else changes, and needForklift is cleared
                // whichever way this view toggles.
                Object tag = getMBinding().abbrgIvNotNeed.getTag();
                getMBinding().abbrgIvNeed.setTag(1);
                needForklift = false;
                if (tag != null) {
                    if ((int) tag == 1) {
                        getMBinding().abbrgIvNotNeed.setImageResource(R.mipmap.icon_select_cc);
                        getMBinding().abbrgIvNotNeed.setTag(2);
                    } else {
                        getMBinding().abbrgIvNotNeed.setImageResource(R.mipmap.icon_no_select_cc);
                        getMBinding().abbrgIvNotNeed.setTag(1);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the sender block from mailShopBean and typeView. It runs at start and again after a
     * sender is picked, so every branch sets both label views' visibility explicitly instead of
     * relying on what an earlier call left.
     */
    private void processMailShopBean() {
        if (mailShopBean == null) {
            getMBinding().argLlCustormInfoLayout.setVisibility(View.GONE);
            return;
        }
        getMBinding().argLlCustormInfoLayout.setVisibility(View.VISIBLE);

        String name = mailShopBean.getName();
        // Falls back to the contact name when the sender name is empty.
        String title = TextUtils.isEmpty(name) ? mailShopBean.getContactName() : name;
        getMBinding().akdTvTitle.setText(title);

        if (typeView == 1) {
            getMBinding().imsTvHysp.setVisibility(View.VISIBLE);
            getMBinding().imsIvXhsType.setVisibility(View.GONE);

            // The numeric customer type is turned into a string to match the string values held by
            // CustomerTypeInfo.
            CustomerTypeInfo customerTypeInfo = getCustomerTypeInfo(String.valueOf(mailShopBean.getCustomerType()));

            if (customerTypeInfo != null) {
                try {
                    String appColour = customerTypeInfo.getAppColour();
                    // appColour must hold two colours joined by '-', for example
                    // "#FF8E2B-#FFFBF0", giving the start and end of a left-to-right gradient. A
                    // missing part or an unparsable colour throws; the exception is printed and
                    // the background is left as it was.
                    String[] split = appColour.split("-");
                    int[] colors = new int[]{Color.parseColor(split[0]), Color.parseColor(split[1])};
                    //渐变的起始颜色和结束颜色
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // 设置渐变类型 rectangle：矩形渐变int
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    //设置颜色值
                    gradientDrawable.setColors(colors);
                    // 4 dp is converted to pixels for both the gradient radius and the corner
                    // radius.
                    gradientDrawable.setGradientRadius(DisplayUtil.dip2px(this, 4));
                    //GradientType.LINEAR_GRADIENT为线性渐变，GradientType.RADIAL_GRADIENT为放射性渐变，GradientType.SWEEP_GRADIENT为扫描渐变
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    //线性渐变的方向,Orientation有多个取值
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    gradientDrawable.setCornerRadius(DisplayUtil.dip2px(this, 4));
                    //渲染控件
                    getMBinding().imsTvHysp.setBackground(gradientDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label text is set even when the gradient background could not be built.
                getMBinding().imsTvHysp.setText(customerTypeInfo.getDesc());
            }
        } else if (typeView == 2) {
            getMBinding().imsTvHysp.setVisibility(View.GONE);
            getMBinding().imsIvXhsType.setVisibility(View.VISIBLE);
            processXhsTypeData(getMBinding().imsIvXhsType);
        } else {
            getMBinding().imsTvHysp.setVisibility(View.GONE);
            getMBinding().imsIvXhsType.setVisibility(View.GONE);
        }
        String mobile = mailShopBean.getMobile();
        getMBinding().iowmTvPhone.setText(mobile);
        String address = mailShopBean.getAddress();
        // The address row is hidden when the address is empty; otherwise the address name is
        // appended directly, with no separator.
        if (TextUtils.isEmpty(address)) {
            getMBinding().argFlAddressLayout.setVisibility(View.GONE);
        } else {
            getMBinding().argFlAddressLayout.setVisibility(View.VISIBLE);
            getMBinding().argTvAddress.setText(address + mailShopBean.getAddressName());
        }
    }

    /**
     * Linear search of the cached customer types for the entry whose value equals type. Returns
     * null when the cache is missing or empty or has no match, and processMailShopBean then leaves
     * the label text unset.
     */
    public CustomerTypeInfo getCustomerTypeInfo(String type) {
        List<CustomerTypeInfo> customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
        if (customerTypeInfoList == null || customerTypeInfoList.isEmpty()) {
            return null;
        }

        for (int i = 0; i < customerTypeInfoList.size(); i++) {
            CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
            if (type.equals(customerTypeInfo.getValue())) {
                return customerTypeInfo;
            }
        }
        return null;
    }

    /**
     * Maps saleType to one of five icons, following the mapping in the comment below; any other
     * value leaves the image view unchanged. Needs a non-null mailShopBean, which
     * processMailShopBean has already checked before calling.
     */
    public void processXhsTypeData(ImageView imageView) {
        //1:塑料 2:金属 3:衣物 0:纸类 4: 综合
        int saleType = mailShopBean.getSaleType();
        switch (saleType) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_paper);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_plastic);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_metal);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_clothing);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.icon_comprehensive);
                break;
        }
    }

    /**
     * Appends without checking for duplicates, so the same category can appear, and be sent, more
     * than once; the chip row is then rebuilt.
     */
    private void addPingLeiItem(CategoryInfoBean categoryInfoBean) {
        if (selectCategoryInfoBeanList == null) {
            selectCategoryInfoBeanList = new ArrayList<>();
        }

        selectCategoryInfoBeanList.add(categoryInfoBean);

        notifyDataSetChangedPingLeiItem();
    }

    /**
     * Removal is by chip index, and out-of-range indices are ignored. Later items shift down,
     * which is why the whole chip row is rebuilt afterwards so that each close icon's tag matches
     * its new index.
     */
    private void removePingLeiItem(int position) {
        if (selectCategoryInfoBeanList == null) {
            selectCategoryInfoBeanList = new ArrayList<>();
            return;
        }
        if (position < 0 || position >= selectCategoryInfoBeanList.size()) {
            return;
        }
        selectCategoryInfoBeanList.remove(position);

        notifyDataSetChangedPingLeiItem();
    }

    /**
     * Rebuilds the chip row from scratch. An empty list hides and clears the row and shows the
     * divider line; otherwise every chip is inflated again with its index stored as its close
     * icon's tag. Example: removing index 1 from [A, B, C] leaves [A, C], and the rebuild tags
     * them 0 and 1.
     */
    private void notifyDataSetChangedPingLeiItem() {
        if (selectCategoryInfoBeanList == null || selectCategoryInfoBeanList.isEmpty()) {
            getMBinding().abbrgFlPlLayout.setVisibility(View.GONE);
            getMBinding().abbrgFlPlLayout.removeAllViews();
            getMBinding().abbrgViewPlLine.setVisibility(View.VISIBLE);
            return;
        }
        getMBinding().abbrgViewPlLine.setVisibility(View.GONE);
        getMBinding().abbrgFlPlLayout.setVisibility(View.VISIBLE);
        getMBinding().abbrgFlPlLayout.removeAllViews();
        for (int i = 0; i < selectCategoryInfoBeanList.size(); i++) {
            CategoryInfoBean infoBean = selectCategoryInfoBeanList.get(i);
            // Inflated with no parent, so the item root's layout attributes are dropped and
            // addView applies the container's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.item_big_b_pl, null);

            TextView textView = view.findViewById(R.id.ibbpl_tv_text);
            ImageView imageView = view.findViewById(R.id.ibbp_iv_close);
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag == null) {
                        return;
                    }
                    int position = (int) tag;
                    removePingLeiItem(position);
                }
            });
            int txColor = getResources().getColor(R.color.color_FF8E2B);
            int bgColor = getResources().getColor(R.color.color_fffbf0);
            textView.setTextColor(txColor);
            textView.setText(infoBean.getName());
            textView.setBackground(getResources().getDrawable(R.drawable.shap_4_bg));

            // The cast requires shap_4_bg to be a shape drawable; each chip then gets a 1 px
            // stroke in the text colour and its own fill colour.
            GradientDrawable labelTextBgDrawable = (GradientDrawable) textView.getBackground();
            labelTextBgDrawable.setStroke(1, txColor);
            labelTextBgDrawable.setColor(bgColor);
            getMBinding().abbrgFlPlLayout.addView(view);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            if (resultCode == RESULT_OK && data != null) {
                // The gallery returns the selected paths as a serializable list under "PHOTOS";
                // each path becomes a FileInfoBean whose video flag comes from its MIME type.
                List<String> photos = (List<String>) data.getSerializableExtra("PHOTOS");
                if (photos != null && !photos.isEmpty()) {
                    List<FileInfoBean> list = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        String path = photos.get(i);
                        FileInfoBean fileInfoBean = new FileInfoBean();
                        fileInfoBean.setPath(path);
                        fileInfoBean.setVideo(ImageUtil.checkImgMimeTypeOfVideo(path));
                        list.add(fileInfoBean);
                    }
                    // Entries are added to the adapter before uploading starts, so the progress
                    // and result callbacks can find them by path.
                    uploadPhotoVideoAdapter.addList(list);
                    uploadPhotoVideoAdapter.notifyDataSetChanged();
                    // All picked paths go to a single upload service run.
                    uploadFile(photos);
                }
            }
        } else if (requestCode == REQUEST_CODE_MAIL) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    mailShopBean = data.getParcelableExtra("result");
                    // resultType defaults to 1 when the extra is absent, so such a sender shows
                    // the customer-type label.
                    typeView = data.getIntExtra("resultType", 1);
                    processMailShopBean();

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the request and posts it. On code 0 it opens OrderSuccessActivity with
     * EXTRA_ORDER_STATUS 10 and closes this screen; a nonzero code shows the server message, and a
     * null parse or an exception shows a generic toast. A network failure only logs the error and
     * dismisses the progress dialog.
     */
    private void execSaveBigReceivingGoods() {
        AddBigReceivingGoodsReq req = assembleData();
        if (req == null) {
            // assembleData has already shown the reason; the submit view stays enabled so the user
            // can correct the form and submit again.
            getMBinding().iowmTvReceivingOrder.setEnabled(true);
            return;
        }
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService.saveBigBReceivingGoods(req).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Re-enabling the button and dismissing the dialog come first, so they happen
                    // whatever the body turns out to be.
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);
                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    // Retrofit's body() is null for non-2xx responses. The exception from string()
                    // lands in the catch below, which shows the failure toast.
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    // A loose parse is enough here, because only the code and the message are
                    // read; code 0 means success.
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        Intent intent = new Intent(ReceivingOrderBigBActivity.this, OrderSuccessActivity.class);
                        intent.putExtra("EXTRA_ORDER_STATUS", 10);
                        startActivity(intent);
                        finish();
                    } else if (responseData != null) {
                        Toast.makeText(ReceivingOrderBigBActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ReceivingOrderBigBActivity.this, "\u4e0b\u5355\u5931\u8d25", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u4e0b\u5355\u5931\u8d25", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                getMBinding().iowmTvReceivingOrder.setEnabled(true);
                if (progressGifDialog != null && progressGifDialog.isShowing()) {
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast and a null result: at
     * least one category, a non-empty gross profit, then every picked file finished uploading.
     * Only after these checks pass are media, profit, forklift, remark and the optional shop,
     * rider and vehicle fields filled in. The sender address and the device location are included
     * only when present.
     */
    private AddBigReceivingGoodsReq assembleData() {
        AddBigReceivingGoodsReq req = new AddBigReceivingGoodsReq();
        CustomerAddressBean address = new CustomerAddressBean();

        if (selectCategoryInfoBeanList == null || selectCategoryInfoBeanList.isEmpty()) {
            Toast.makeText(ReceivingOrderBigBActivity.this, "\u8bf7\u8f93\u5165\u54c1\u7c7b", Toast.LENGTH_LONG).show();
            return null;
        }

        String content = getMBinding().abbrgEtGrossProfit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(ReceivingOrderBigBActivity.this, "\u8bf7\u8f93\u5165\u9884\u4f30\u6bdb\u5229", Toast.LENGTH_LONG).show();
            return null;
        }
        if (mailShopBean != null) {
            int shopType = mailShopBean.getCustomerType();
            // Copies the sender into a CustomerAddressBean, turning the customer type, latitude
            // and longitude into strings.
            address.setAddress(mailShopBean.getAddress());
            address.setAddressName(mailShopBean.getAddressName());
            address.setContactName(mailShopBean.getContactName());
            address.setCustomerType(String.valueOf(shopType));
            address.setFullAddress(mailShopBean.getFullAddress());
            address.setGender(mailShopBean.getGender());
            address.setId(mailShopBean.getId());
            address.setLatitude(String.valueOf(mailShopBean.getLatitude()));
            address.setLongitude(String.valueOf(mailShopBean.getLongitude()));
            address.setMobile(mailShopBean.getMobile());
            req.setAddress(address);
        }

        // Joins names with commas and no spaces, for example [A, B, C] gives "A,B,C"; null entries
        // add nothing.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectCategoryInfoBeanList.size(); i++) {
            CategoryInfoBean bean = selectCategoryInfoBeanList.get(i);
            if (bean != null) {
                if (i == 0) {
                    stringBuilder.append(bean.getName());
                } else {
                    stringBuilder.append("," + bean.getName());
                }
            }
        }
        req.setCategory(stringBuilder.toString());
        // The location comes from the in-memory cache; latitude and longitude are left unset when
        // it holds none.
        if (PersistentInMemory.getInstance().getTencentLocation() != null) {
            req.setLatitude(String.valueOf(PersistentInMemory.getInstance().getTencentLocation().getLatitude()));
            req.setLongitude(String.valueOf(PersistentInMemory.getInstance().getTencentLocation().getLongitude()));
        }
        //图片上传状态
        List<FileInfoBean> fileInfoBeanList = uploadPhotoVideoAdapter.getList();
        if (fileInfoBeanList != null && !fileInfoBeanList.isEmpty()) {
            // Checks only the picked files, stopping before the adapter's two trailing entries.
            for (int i = 0; i < fileInfoBeanList.size() - 2; i++) {
                FileInfoBean fileInfoBean = fileInfoBeanList.get(i);
                // Null, loading, waiting and unnamed entries that have not failed count as still
                // uploading; failed ones get the second toast. Any match aborts the whole request
                // by returning null.
                if (fileInfoBean == null || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Loading.getType() || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Waiting.getType() || (TextUtils.isEmpty(fileInfoBean.getFileName()) && fileInfoBean.getUploadStatus() != UploadFileStatusEnum.Error.getType())) {
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u6709\u6587\u4ef6\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u540e", Toast.LENGTH_LONG).show();
                    return null;
                } else if (fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Error.getType()) {
                    Toast.makeText(ReceivingOrderBigBActivity.this, "\u6709\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
        }
        // By this point every picked file has a server file name set by updateImgBeanOfSuccess,
        // and that name is what the media list carries.
        req.setMediaFiles(processOrderMediaFiles());
        req.setEstimatedGrossProfit(content);
        // The boolean is sent as 1 or 0.
        req.setNeedForklift(needForklift ? 1 : 0);
        String remark = getMBinding().argEtRemark.getText().toString();
        req.setRemark(remark);
        if (selectShopInfoBean != null) {
            req.setShopId(selectShopInfoBean.getShopId());
        }
        if (selectRiderInfo != null) {
            req.setRiderId(selectRiderInfo.getId());
        }
        if (selectCarTypeInfo != null) {
            req.setVanType(selectCarTypeInfo.getVanType());
        }
        return req;
    }

    /**
     * Returns null when the adapter holds only its two trailing entries, that is when nothing was
     * picked. Otherwise it returns one OrderMediaFilesBean per file that has a server file name,
     * with that name as the url; videos also carry their duration and type 2, others type 0, and
     * null or unnamed entries are skipped.
     */
    private List<OrderMediaFilesBean> processOrderMediaFiles() {
        List<OrderMediaFilesBean> list = null;
        List<FileInfoBean> fileInfoBeanList = uploadPhotoVideoAdapter.getList();
        if (fileInfoBeanList.size() == 2) {
            return list;
        }
        list = new ArrayList<>();
        for (int i = 0; i < fileInfoBeanList.size() - 2; i++) {
            FileInfoBean fileInfoBean = fileInfoBeanList.get(i);
            if (fileInfoBean == null) {
                continue;
            }
            OrderMediaFilesBean orderMediaFilesBean = new OrderMediaFilesBean();
            String fileName = fileInfoBean.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            orderMediaFilesBean.setUrl(fileName);
            if (fileInfoBean.isVideo()) {
                orderMediaFilesBean.setDuration(fileInfoBean.getVideoDuration());
                orderMediaFilesBean.setType(2);
            } else {
                orderMediaFilesBean.setType(0);
            }
            list.add(orderMediaFilesBean);
        }
        return list;
    }

    /**
     * Fetches the tree, checks for code 0 with a loose parse, then parses again with a
     * TypeReference to get the typed list. The list is cached in PersistentInMemory and the picker
     * is built. A null body throws inside the try and is only printed.
     */
    private void execGetCategoryTree() {
        receivingOrderLService.getCategoryTree().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        ResponseData<List<CategoryInfoBean>> object = JSON.parseObject(result, new TypeReference<ResponseData<List<CategoryInfoBean>>>() {
                        });
                        if (object != null) {
                            categoryInfoTreeList = object.getData();
                            PersistentInMemory.getInstance().setCategoryInfoTreeList(categoryInfoTreeList);
                            initOptionsPickerBuilder();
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
     * Builds the picker once; any later call returns immediately, so the option lists are filled
     * only once and never appended to twice. Needs categoryInfoTreeList to be non-null.
     */
    private void initOptionsPickerBuilder() {
        if (pvOptions != null) {
            return;
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                Log.w(TAG, "onOptionsSelect() tx = " + tx);
                if (clickPosition >= 0) {
                    // The third-level item is the one added; for a node without children it is the
                    // node itself, because of the padding applied below.
                    CategoryInfoBean categoryInfoBean = options3Items.get(options1).get(options2).get(options3);
                    addPingLeiItem(categoryInfoBean);
                }
            }
        }).setSubmitText("\u786e\u5b9a")//确定按钮文字
                .setCancelText("\u53d6\u6d88")//取消按钮文字
                .setTitleText("\u54c1\u7c7b\u9009\u62e9")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(0xff333333)//标题文字颜色
                .setSubmitColor(0xffFF6000)//确定按钮文字颜色
                .setCancelColor(0xff666666)//取消按钮文字颜色
                .setTitleBgColor(0xffFFFFFF)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .setTypeface(Typeface.DEFAULT)
                .build();
        // A node with no children is padded with a one-item list holding that node, so every
        // column has at least one entry and a leaf at any depth can be chosen. Example: top node X
        // with no children gives options2 [X] and options3 [[X]], so confirming adds X.
        for (int i = 0; i < categoryInfoTreeList.size(); i++) {//遍历一级品类
            CategoryInfoBean categoryInfoBean = categoryInfoTreeList.get(i);
            options1Items.add(categoryInfoBean);
            List<CategoryInfoBean> children = categoryInfoBean.getChildren();
            if (children == null) {
                children = new ArrayList<>();
                children.add(categoryInfoBean);
            }
            options2Items.add(children);
            List<List<CategoryInfoBean>> thirdLists = new ArrayList<>();
            for (int j = 0; j < children.size(); j++) {
                CategoryInfoBean childrenItem = children.get(j);
                List<CategoryInfoBean> children1 = childrenItem.getChildren();
                if (children1 == null) {
                    children1 = new ArrayList<>();
                    children1.add(childrenItem);
                }
                thirdLists.add(children1);
            }
            options3Items.add(thirdLists);
        }
        /*三级联动效果*/
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * 加载大图
     *
     * @param recyclerView
     * @param position
     * @param imageLoadBeanList
     */
    private void showBigImage(RecyclerView recyclerView, int position, List<ImageLoadBean> imageLoadBeanList) {
        Transferee transferee = Transferee.getDefault(this);
        // Each RecyclerView cell's image view is found by this id, letting the viewer match each
        // list item to its on-screen thumbnail.
        int[] imageIdList = new int[1];
        imageIdList[0] = R.id.iupv_image;
        GlideImageLoader imageLoader = GlideImageLoader.with(this);
        final TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator()) //设置自定义的加载样式
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(recyclerView, imageIdList);
        // The thumbnail, clicked and starting indices are all set to the tapped position, so the
        // viewer opens on the item that was tapped.
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(imageLoadBeanList);
        transferee.setOnTransfereeStateChangeListener(null);

        transferee.apply(config).show();
    }

    @Override
    public void onItemClick(int position) {
        List<FileInfoBean> fileInfoBeans = uploadPhotoVideoAdapter.getList();
        if (fileInfoBeans == null || fileInfoBeans.isEmpty()) {
            return;
        }
        List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();

        // Every adapter entry is mapped except the two trailing non-file ones. As they come last,
        // ImageLoadBean indices stay equal to RecyclerView positions, so the tapped position opens
        // the matching item.
        for (int i = 0; i < fileInfoBeans.size() - 2; i++) {
            FileInfoBean item = fileInfoBeans.get(i);
            ImageLoadBean imageLoadBean = new ImageLoadBean();
            // The local path serves as the thumbnail, the video path and the download path alike;
            // only the video flag differs between photos and videos.
            imageLoadBean.setThumbnailImage(item.getPath());
            if (item.isVideo()) {
                imageLoadBean.setVideo(true);
            }
            imageLoadBean.setVideoPath(item.getPath());
            imageLoadBean.setVideoFileDownloadPath(item.getPath());
            imageLoadBeanList.add(imageLoadBean);
        }
        showBigImage(getMBinding().aakRecyclerview, position, imageLoadBeanList);
    }

    @Override
    public void onDeleteClick(int position) {
        // The adapter removes the entry itself; the list in this class is always read back from
        // the adapter, so later checks see the removal.
        uploadPhotoVideoAdapter.deletePosition(position);
    }

    @Override
    public void onAddPhoto() {
        // Without storage permission this call only requests it and does not open the gallery.
        if (PermissionManager.hasExternalStoragePermission(this)) {
            jumpAlbumPhoto();
        } else {
            PermissionManager.requestExternalStoragePermission(this);
        }
    }

    @Override
    public void onAddVideo() {
        if (PermissionManager.hasExternalStoragePermission(this)) {
            jumpAlbumVideo();
        } else {

            PermissionManager.requestExternalStoragePermission(this);
        }
    }

    private void jumpAlbumPhoto() {
        // Allows selecting up to 9 items, with edited pictures saved under the path from
        // ExternalFileManager; the pick hint is built from two string resources with the count
        // placed between them.
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build().
                singlePhoto(false).
                setCheckColor(getResources().getColor(R.color.color_FF6000)).
                limitPickPhoto(9).
                hintOfPick(getString(R.string.select_pic_num_hint_fist) + 9 + getString(R.string.select_pic_and_video_num_hint_last)).
                setEditPicSavePath(ExternalFileManager.get().getEditFilePath()).build());
    }

    private void jumpAlbumVideo() {
        // Video picking is limited to one item, but its result returns under the same request code
        // as photos.
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build().singlePhoto(false).singleVideo(true).setCheckColor(getResources().getColor(R.color.color_FF6000)).limitPickPhoto(1).hintOfPick(getString(R.string.select_pic_num_hint_fist) + 1 + getString(R.string.select_pic_and_video_num_hint_last)).setEditPicSavePath(ExternalFileManager.get().getEditFilePath()).build());
    }

    /**
     * Runs one UploadAllFileService over all the given paths. Every callback updates the adapter
     * entry matching its path and posts the refresh through mHandler with payload 2.
     */
    private void uploadFile(List<String> filePathList) {
        new UploadAllFileService(this, mHandler, null, null, filePathList, new OnUploadFileListener() {
            @Override
            public void onSuccess(UploadExcelFileResponseBean uploadExcelFileResponseBean) {
                if (uploadExcelFileResponseBean != null) {
                    updateImgBeanOfSuccess(uploadExcelFileResponseBean.getData());
                }
            }

            @Override
            public void onProgress(String path, long total, long now) {
                // Percentage from the bytes sent: now * 100 is computed in long before dividing,
                // so 512 of 2048 bytes gives 25, and only then is it cast to int.
                int speed = (int) (now * 100 / total);
                if (uploadPhotoVideoAdapter != null) {
                    // setUploadImg records the progress on the matching entry and returns that
                    // entry's position for the refresh.
                    int position = uploadPhotoVideoAdapter.setUploadImg(path, speed);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                        }
                    });
                }
            }

            @Override
            public void onError(String message, String path, Exception e) {
                // A toast is shown per failed file, and the entry is marked as failed.
                Toast.makeText(getBaseContext(), "\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_LONG).show();
                updateImgBeanOfFail(path);
            }
        }).execute();
    }

    /**
     * Marks the matching entry finished and stores the server file name and the video duration;
     * assembleData treats that file name as proof of upload, and processOrderMediaFiles sends it
     * as the url. The entry is looked up with the response's file ID passed to getPositionForPath,
     * and responses without a url or without a matching entry are ignored.
     */
    private void updateImgBeanOfSuccess(SendAllFileDataBean uploadFileBean) {
        if (uploadPhotoVideoAdapter == null || uploadFileBean == null || TextUtils.isEmpty(uploadFileBean.getUrl())) {
            return;
        }
        List<FileInfoBean> imgInfoBeanList = uploadPhotoVideoAdapter.getList();
        if (imgInfoBeanList == null || imgInfoBeanList.isEmpty()) {
            return;
        }
        int position = uploadPhotoVideoAdapter.getPositionForPath(uploadFileBean.getFileID());
        if (position >= 0) {
            FileInfoBean fileInfoBean = imgInfoBeanList.get(position);
            fileInfoBean.setFileName(uploadFileBean.getFileName());
            fileInfoBean.setVideoDuration(uploadFileBean.getVideoDuration());
            fileInfoBean.setUploadStatus(UploadFileStatusEnum.Finish.getType());
            // The updated list is handed back through setList before the refresh is posted.
            imgInfoBeanList.set(position, fileInfoBean);
            uploadPhotoVideoAdapter.setList(imgInfoBeanList);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    /**
     * Marks the matching entry failed, so assembleData blocks submission with the upload-failure
     * toast for as long as that entry stays in the list.
     */
    private void updateImgBeanOfFail(String path) {
        if (uploadPhotoVideoAdapter == null || TextUtils.isEmpty(path)) {
            return;
        }
        List<FileInfoBean> imgInfoBeanList = uploadPhotoVideoAdapter.getList();
        if (imgInfoBeanList == null || imgInfoBeanList.isEmpty()) {
            return;
        }
        int position = uploadPhotoVideoAdapter.getPositionForPath(path);
        if (position >= 0) {
            FileInfoBean fileInfoBean = imgInfoBeanList.get(position);
            fileInfoBean.setUploadStatus(UploadFileStatusEnum.Error.getType());
            imgInfoBeanList.set(position, fileInfoBean);
            uploadPhotoVideoAdapter.setList(imgInfoBeanList);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    /**
     * Loads every shop together with its riders in one call; on code 0 it stores the list and
     * builds the shop dialog.
     */
    private void execGetAllShopAndRiderList() {
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        receivingOrderService.getAllShopAndRiderList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        ResponseData<List<ShopInfoBean>> object = JSON.parseObject(result, new TypeReference<ResponseData<List<ShopInfoBean>>>() {
                        });
                        if (object != null) {
                            shopInfoBeanList = object.getData();
                            processWheelShopData();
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
     * Loads the vehicle types and builds their dialog; the list is held only by the dialog
     * callback, not stored in a field.
     */
    private void execGetAllCarType() {
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        receivingOrderService.getAllCarType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        ResponseData<List<CarTypeInfo>> object = JSON.parseObject(result, new TypeReference<ResponseData<List<CarTypeInfo>>>() {
                        });
                        if (object != null) {
                            List<CarTypeInfo> list = object.getData();
                            processWheelCarTypeInfoData(list);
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
     * Wheel items keep the order of shopInfoBeanList, so the chosen index maps straight back into
     * that list.
     */
    private void processWheelShopData() {
        List<String> itemList = new ArrayList<>();
        if (shopInfoBeanList == null) {
            return;
        }
        for (int i = 0; i < shopInfoBeanList.size(); i++) {
            itemList.add(shopInfoBeanList.get(i).getShopName());
        }
        shopWheelViewOneDialog = new BottomWheelViewOneDialog(this, itemList);
        shopWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {

            @Override
            public void onWheelSure(int index) {
                if (index >= shopInfoBeanList.size()) {
                    return;
                }
                ShopInfoBean shopInfoBean = shopInfoBeanList.get(index);
                if (shopInfoBean == null) {
                    return;
                }
                // The previous shop is kept so that the rider is cleared only when the shop id
                // actually changes; a first choice with no previous shop, or choosing the same
                // shop again, keeps the rider.
                ShopInfoBean lastShopInfoBean = selectShopInfoBean;
                selectShopInfoBean = shopInfoBean;
                getMBinding().aakTvWgGrid.setText(shopInfoBean.getShopName());
                // 切换网格后清空已选员工
                if (lastShopInfoBean != null && !TextUtils.equals(shopInfoBean.getShopId(), lastShopInfoBean.getShopId())) {
                    selectRiderInfo = null;
                    getMBinding().aakTvStaffGrid.setText("");
                }
            }
        });
    }

    /**
     * Called on each staff tap. The selected shop's riders list is captured by the callback, and
     * its indices match the wheel items one for one.
     */
    private void processWheelRiderData() {
        List<String> itemList = new ArrayList<>();
        if (selectShopInfoBean == null) {
            return;
        }
        List<RiderInfo> riders = selectShopInfoBean.getRiders();
        for (int i = 0; i < riders.size(); i++) {
            itemList.add(riders.get(i).getName());
        }
        riderWheelViewOneDialog = new BottomWheelViewOneDialog(this, itemList);
        riderWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int index) {
                if (index >= riders.size()) {
                    return;
                }
                RiderInfo riderInfo = riders.get(index);
                if (riderInfo == null) {
                    return;
                }
                selectRiderInfo = riderInfo;
                getMBinding().aakTvStaffGrid.setText(riderInfo.getName());
            }
        });
    }

    /**
     * A null or empty list returns before a dialog is created, so the car-type tap keeps showing
     * its toast.
     */
    private void processWheelCarTypeInfoData(List<CarTypeInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<String> itemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            itemList.add(list.get(i).getDesc());
        }

        carWheelViewOneDialog = new BottomWheelViewOneDialog(this, itemList);
        carWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int index) {
                if (index >= list.size()) {
                    return;
                }
                // The wheel items are built from this list in order, so the index selects the
                // matching vehicle type.
                CarTypeInfo carTypeInfo = list.get(index);
                if (carTypeInfo == null) {
                    return;
                }
                selectCarTypeInfo = carTypeInfo;
                getMBinding().aakTvCarGrid.setText(selectCarTypeInfo.getDesc());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_b_receiving_goods;
    }
}
