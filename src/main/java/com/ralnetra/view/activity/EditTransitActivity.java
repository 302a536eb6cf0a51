/*
 * Edits an existing transit receiving order. The order arrives as JSON in the launching intent,
 * and each of its category items becomes an editable row view inside argLlAddPlLayout, backed by a
 * GoodsInfoBean at the same index in goodsInfoBeanList. Row edits go through numeric input dialogs
 * into countItemTotalPrice, which fills in whichever of quantity, unit price or total can be
 * derived with BigDecimal. countTotalPrice then nets the 收费 rows against the 付费 rows into
 * totalPrice and feeType. Photos and videos picked from the gallery are added to a grid adapter
 * and uploaded in the background, and the callbacks write progress and status back into the
 * adapter's list. On submit the user picks a shop first when one can be chosen; upload states are
 * then checked and an AddReceivingGoodsReq is built and posted, and a code of 0 opens the success
 * screen.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.BottomInputNumDialog;
import com.ralnetra.dialog.BottomWheelViewOneDialog;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.enumtype.UploadFileStatusEnum;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.bean.MyCodeInfo;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AddReceivingGoodsReq;
import com.ralnetra.response.AddCategoryInfoBean;
import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.OrderMediaFilesBean;
import com.ralnetra.response.ReceivingGoodsInfoResp;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RemainingAmountBean;
import com.ralnetra.model.bean.ResponseData;
import com.ralnetra.response.ShopInfoResp;
import com.ralnetra.transferee.ImageLoadBean;
import com.ralnetra.transferee.loader.GlideImageLoader;
import com.ralnetra.transferee.style.progress.ProgressBarIndicator;
import com.ralnetra.transferee.transfer.TransferConfig;
import com.ralnetra.transferee.transfer.Transferee;
import com.ralnetra.upload.OnUploadFileListener;
import com.ralnetra.upload.SendAllFileDataBean;
import com.ralnetra.upload.UploadAllFileService;
import com.ralnetra.upload.UploadExcelFileResponseBean;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.base.GoodsInfoBean;
import com.ralnetra.view.base.LocationBean;
import com.ralnetra.xiaoBaiLong.databinding.ActivityEditTransitBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改中转录单
 */
public class EditTransitActivity extends BaseActivity<ActivityEditTransitBinding> implements UploadPhotoVideoAdapter.OnItemClickListener{
    private static final String TAG = "EditTransitActivity";
    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_PHOTO_ALBUM is used by both the
     * photo launch and the video launch, so the two results are handled the same way.
     */
    private final static int REQUEST_CODE_ADDKH = 1;
    private final static int REQUEST_CODE_MAIL = 2;
    private final static int REQUEST_CODE_PHOTO_ALBUM = 3;
    /**
     * Values for the EXTRA_VALUE_JUMP extra, which initData reads into jumpType.
     */
    public final static int KEY_JUMP_MAIN = 1;
    public final static int KEY_JUMP_RECEIVING_ORDER = 2;
    public final static int KEY_JUMP_MAIL_LIST = 3;
    /**
     * Starts from EXTRA_VALUE_ADDRESS_VIEW_TYPE. It is then replaced by 1 after a
     * REQUEST_CODE_ADDKH result, or by the "resultType" extra (default 1) after a
     * REQUEST_CODE_MAIL result.
     */
    private int typeView = 0;
    private int jumpType;
    /**
     * Read from the intent and sent unchanged as the request's orderType.
     */
    private int orderType = 0;
    private ReceivingOrderBean receivingOrderBean;
    /**
     * Seeds the photo grid adapter. When it is empty it gets two trailing placeholder entries,
     * which every loop over the adapter list skips by stopping at size() - 2.
     */
    private List<FileInfoBean> fileInfoBeanList;
    private ReceivingOrderService receivingOrderLService;
    /**
     * Starts as the intent extra but is overwritten by the parsed order's id. It is sent as
     * userOrderId only when bigBOrderId is empty.
     */
    private String orderId;
    private MailShopBean mailShopBean;
    /**
     * Created in initData, so it runs posted work on that thread's looper. Upload callbacks use it
     * to post adapter notifications.
     */
    private Handler mHandler;
    private UploadPhotoVideoAdapter uploadPhotoVideoAdapter;
    /**
     * Both are set by countTotalPrice. totalPrice is the absolute difference between the 收费 and 付费
     * sums and is sent as orderPrice. feeType is 1 when 收费 is larger and 2 otherwise.
     */
    private String  totalPrice;
    private int feeType;
    /**
     * Index i must always match child i of argLlAddPlLayout and the position tags on that child's
     * views. Adding, deleting or replacing a row has to keep the list and the views aligned.
     */
    private List<GoodsInfoBean> goodsInfoBeanList;
    /**
     * Reassigned on every processItemView call, so it holds the label of the last row bound. Click
     * handling uses the clicked view, not this field.
     */
    private TextView tvShouOrFu;
    /**
     * Set by processDelItemView so that rows rebuilt after a delete keep their delete icons
     * visible and the toggle is left alone. It is cleared by the add and toggle clicks and by an
     * empty rebuild.
     */
    private boolean isDeleteIng;
    private boolean isSaveSuccess;
    private boolean isZhongZhuan = false;
    /**
     * Written by processItemValueClick just before its dialog opens and read by
     * countItemTotalPrice when the value is confirmed. It is false only for a type 1 or 4 input on
     * a unit containing 件.
     */
    private boolean needCount = false;
    private RemainingAmountBean remainingAmountBean;

    private ProgressGifDialog progressGifDialog;

    /**
     * shopAllList is a snapshot of the cached shops, and wheelShopList holds their names in the
     * same order. A wheel position therefore indexes shopAllList directly.
     */
    private List<Shop> shopList;
    List<String> wheelShopList;
    List<ShopInfoResp> shopAllList;
    private BottomWheelViewOneDialog shopWheelViewOneDialog;


    boolean hasDraft = false;

    /**
     * Intent extra keys read in initData. EXTRA_JSON_GOODS_DETAIL carries the whole order as JSON,
     * which is parsed with Gson.
     */
    public final static String EXTRA_VALUE_ORDER_TYPE = "EXTRA_VALUE_ORDER_TYPE";
    public final static String EXTRA_VALUE_JUMP = "EXTRA_VALUE_JUMP";
    public final static String EXTRA_VALUE_ADDRESS_VIEW_TYPE = "EXTRA_VALUE_ADDRESS_VIEW_TYPE";
    public final static String EXTRA_VALUE_ORDER_ID = "EXTRA_VALUE_ORDER_ID";
    public final static String EXTRA_VALUE_BIG_B_ORDER_ID = "EXTRA_VALUE_BIG_B_ORDER_ID";
    public final static String EXTRA_JSON_GOODS_DETAIL = "EXTRA_JSON_GOODS_DETAIL";
    public final static String EXTRA_VALUE_ZZ_INFO = "EXTRA_VALUE_ZZ_INFO";
    public final static String EXTRA_VALUE_CLICK_SHOU_BT = "EXTRA_VALUE_CLICK_SHOU_BT";

    private MyCodeInfo myCodeInfo;
    private boolean isClickShouHuo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_transit;
    }

    /**
     * Runs the setup in order: parse the order, build the rows, render them and total them. It
     * then prepares the category picker from the cache and refreshes the tree over the network.
     * Because initOptionsPickerBuilder builds only once, the picker uses whichever list is
     * available first. Finally it wires the views and the photo grid and prepares the shop wheel.
     */
    @Override
    public void initData() {
        mHandler = new Handler();
        fileInfoBeanList = new ArrayList<>();
        progressGifDialog = new ProgressGifDialog(this);
        goodsInfoBeanList = new ArrayList<>();

        // One service instance is reused for the category tree and the edit calls.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        jumpType = getIntent().getIntExtra(EXTRA_VALUE_JUMP, 0);
        orderType = getIntent().getIntExtra(EXTRA_VALUE_ORDER_TYPE, 0);
        typeView = getIntent().getIntExtra(EXTRA_VALUE_ADDRESS_VIEW_TYPE,0);
        orderId = getIntent().getStringExtra(EXTRA_VALUE_ORDER_ID);
        bigBOrderId = getIntent().getStringExtra(EXTRA_VALUE_BIG_B_ORDER_ID);
        myCodeInfo = getIntent().getParcelableExtra(EXTRA_VALUE_ZZ_INFO);
        mailShopBean = getIntent().getParcelableExtra("result");
        isClickShouHuo = getIntent().getBooleanExtra(EXTRA_VALUE_CLICK_SHOU_BT,false);

        // If the extra is missing, Gson returns null for a null string, no rows are built, and the
        // list stays empty.
        String receivingOrder = getIntent().getStringExtra(EXTRA_JSON_GOODS_DETAIL);
        Gson gson = new Gson();
        receivingOrderBean = gson.fromJson(receivingOrder,ReceivingOrderBean.class);
        if(receivingOrderBean != null){

            if(goodsInfoBeanList != null && goodsInfoBeanList.size() > 0){
                goodsInfoBeanList.clear();
            }

            // The title shows the seller's name and shop name joined by " - ".
            getMBinding().tvTitle.setText(receivingOrderBean.getSeller().getName() + " - " +receivingOrderBean.getSeller().getShopName());
            getMBinding().argEtRemark.setText(receivingOrderBean.getRemark());
            orderId = receivingOrderBean.getId();
            for(int i = 0; i < receivingOrderBean.getCategoryItems().size(); i++){
                GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
                // Every loaded row starts as 付费 with its delete icon hidden. The item's unit price
                // is stored on both the category and the row, so it is kept until it is edited.
                goodsInfoBean.setShouFei(false);
                goodsInfoBean.setShowDel(false);
                goodsInfoBean.setCount(receivingOrderBean.getCategoryItems().get(i).getQuantity());
                goodsInfoBean.setUnitPrice(receivingOrderBean.getCategoryItems().get(i).getUnitPrice());
                // Each category item is rebuilt as a CategoryInfoBean with id, name, unit price,
                // unit and path. Loaded rows therefore have the same shape as rows filled from the
                // picker, which processItemView and assembleData both read.
                CategoryInfoBean categoryInfoBean= new CategoryInfoBean();
                categoryInfoBean.setId(receivingOrderBean.getCategoryItems().get(i).getCategoryId());
                categoryInfoBean.setName(receivingOrderBean.getCategoryItems().get(i).getName());
                categoryInfoBean.setUnitPrice(receivingOrderBean.getCategoryItems().get(i).getUnitPrice());
                categoryInfoBean.setUnit(receivingOrderBean.getCategoryItems().get(i).getQuantityUnits());
                categoryInfoBean.setPath(receivingOrderBean.getCategoryItems().get(i).getPath());
                goodsInfoBean.setTotal(receivingOrderBean.getCategoryItems().get(i).getTotalPrice());
                goodsInfoBean.setCategoryInfoBean(categoryInfoBean);
                goodsInfoBeanList.add(goodsInfoBean);
            }

        }
        // processGoodsData inflates one view per row. countTotalPrice then fills the summary from
        // the totals loaded from the order.
        processGoodsData();
        countTotalPrice();



        getMBinding().awrodTvTitle.setText("修改中转录单");

        // The cached tree is used immediately when present. execGetCategoryTree is still called so
        // the cache is refreshed, and it builds the picker if it does not exist yet.
        categoryInfoTreeList = PersistentInMemory.getInstance().getCategoryInfoTreeList();
        execGetCategoryTree();
        if(categoryInfoTreeList != null && !categoryInfoTreeList.isEmpty()){
            initOptionsPickerBuilder();
        }

        initView();


        // Builds the shop wheel from the cached shops. execGetShopList fetches only when the cache
        // is empty and rebuilds the wheel when the fetch succeeds.
        processWheelShopData();
        execGetShopList();
    }

    private void initView() {
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() { //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The bean is appended before addItemView runs, because addItemView takes size() - 1 as
        // the new row's index. With three rows the new row gets index 3.
        getMBinding().argLlAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so the new row is drawn without a delete icon.
                isDeleteIng = false;
                GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
                goodsInfoBean.setShouFei(false);
                goodsInfoBeanList.add(goodsInfoBean);
                addItemView(goodsInfoBean);
            }
        });

        // The toggle's label decides the action. "删除" shows every row's delete icon and switches
        // the label to "完成", and any other label hides the icons and switches it back.
        getMBinding().argLlDelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDeleteIng = false;
                String delText = getMBinding().argTvDelText.getText().toString();
                if("删除".equals(delText)){
                    showHideDelItemView(View.VISIBLE);
                }else{
                    showHideDelItemView(View.GONE);
                }

            }
        });

        getMBinding().iowmTvReceivingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop is picked first; the next tap submits.
                if (selectShop == null && shopWheelViewOneDialog != null) {
                    shopWheelViewOneDialog.show();
                    return;
                }
                // Only after the user confirms does the edit request go out.
                CurrencyDialog mDialog = new CurrencyDialog(EditTransitActivity.this,
                        "确定修改并重新发起确认",
                        new CurrencyDialog.IOnCurrencyClickListener() {
                            @Override
                            public void onSure() {
                                execEditTransitGoods();

                            }
                        });
                mDialog.show();
            }
        });


        // The photo grid has four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        getMBinding().aakRecyclerview.setLayoutManager(gridLayoutManager);
        if(fileInfoBeanList == null){
            fileInfoBeanList = new ArrayList<>();
        }
        // The same FileInfoBean instance is added twice to form the two trailing placeholders. The
        // adapter's add-photo and add-video callbacks are onAddPhoto and onAddVideo.
        if(fileInfoBeanList.isEmpty()){
            FileInfoBean fi = new FileInfoBean();
            fileInfoBeanList.add(fi);
            fileInfoBeanList.add(fi);
        }
        uploadPhotoVideoAdapter = new UploadPhotoVideoAdapter(getBaseContext(),fileInfoBeanList);
        uploadPhotoVideoAdapter.setOnItemClickListener(this);
        getMBinding().aakRecyclerview.setAdapter(uploadPhotoVideoAdapter);
    }

    /**
     * Rebuilds the name list each time from the cache. When the cache is null it returns after
     * clearing wheelShopList, so shopWheelViewOneDialog keeps its previous value, which is null on
     * the first call.
     */
    private void processWheelShopData(){
        shopAllList = PersistentInMemory.getInstance().getShopInfoAllList();

        wheelShopList = new ArrayList<>();
        if(shopAllList == null)return;

        for(int i = 0; i < shopAllList.size(); i++){
            ShopInfoResp shopInfoResp = shopAllList.get(i);
            wheelShopList.add(shopInfoResp.getName());
        }
        shopWheelViewOneDialog = new BottomWheelViewOneDialog(this,wheelShopList);
        shopWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int position) {
                // Positions past the snapshot are ignored, leaving selectShop as it was.
                if(position >= shopAllList.size()){
                    return;
                }
                ShopInfoResp shopInfoResp = shopAllList.get(position);
                if(shopInfoResp != null){
                    // The chosen shop is kept for the rest of the screen. Once set, the submit
                    // button stops opening the wheel, and assembleData sends the shop's id.
                    selectShop = shopInfoResp;
                }
            }
        });
    }


    /**
     * Only the gallery result changes the grid. Each returned path becomes a FileInfoBean, with
     * the video flag taken from its MIME type check. The beans are appended to the adapter before
     * uploadFile starts, so the progress and result callbacks can find the new entries. Results
     * for REQUEST_CODE_ADDKH and REQUEST_CODE_MAIL only replace mailShopBean and typeView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_ADDKH) {
            if (resultCode == RESULT_OK && data !=null) {
                 mailShopBean = data.getParcelableExtra("result");
                typeView = 1;
            }
        }else if(requestCode == REQUEST_CODE_MAIL) {
            if (resultCode == RESULT_OK && data !=null) {
                mailShopBean = data.getParcelableExtra("result");
                typeView = data.getIntExtra("resultType",1);
            }
        }else if(requestCode == REQUEST_CODE_PHOTO_ALBUM){
            if (resultCode == RESULT_OK && data !=null) {
                List<String> photos = (List<String>) data.getSerializableExtra("PHOTOS");
                if(photos != null && !photos.isEmpty()){

                    List<FileInfoBean> list = new ArrayList<>();
                    for(int i = 0; i < photos.size(); i++){
                        String photo = photos.get(i);
                        FileInfoBean fileInfoBean = new FileInfoBean();
                        fileInfoBean.setPath(photo);
                        fileInfoBean.setVideo(ImageUtil.checkImgMimeTypeOfVideo(photo));
                        list.add(fileInfoBean);
                    }
                    uploadPhotoVideoAdapter.addList(list);
                    uploadPhotoVideoAdapter.notifyDataSetChanged();
                    uploadFile(photos);
                }
            }
        }else {
            // Request codes not handled here fall through to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * Removes every row view and inflates all of them again from the list, retagging each view
     * with its current index. That retagging is what keeps tags correct after a deletion. An empty
     * list clears the layout and isDeleteIng and returns before showHideDelItemLayout.
     */
    private void processGoodsData(){
        if(goodsInfoBeanList == null || goodsInfoBeanList.isEmpty()){
            getMBinding().argLlAddPlLayout.removeAllViews();
            isDeleteIng = false;
            return;
        }

        getMBinding().argLlAddPlLayout.removeAllViews();
        for(int i = 0; i < goodsInfoBeanList.size(); i++){
            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(i);

            // Inflated without a parent; the view is attached by the addView that follows.
            View view = LayoutInflater.from(this).inflate(R.layout.item_pinlei, null);
            processItemView(i,goodsInfoBean,view);

            getMBinding().argLlAddPlLayout.addView(view);
        }
        showHideDelItemLayout();
    }


    /**
     * Renders only the newly appended bean, so the existing row views and their tags stay
     * untouched. It requires the bean to already be the last element of goodsInfoBeanList.
     */
    private  void addItemView(GoodsInfoBean goodsInfoBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pinlei, null);
        int position =  goodsInfoBeanList.size() - 1;
        processItemView(position,goodsInfoBean,view);
        getMBinding().argLlAddPlLayout.addView(view);
        showHideDelItemLayout();
    }

    /**
     * Applies the given visibility to the delete icon of every row. The toggle reads "完成" while
     * the icons are shown and "删除" while they are hidden.
     */
    private void showHideDelItemView(int modeType){
        int count = getMBinding().argLlAddPlLayout.getChildCount();
        for(int i = 0; i < count; i++){
            View  view = getMBinding().argLlAddPlLayout.getChildAt(i);
            ImageView iv = (ImageView) view.findViewById(R.id.ip_iv_del);
            iv.setVisibility(modeType);
        }
        if(modeType == View.VISIBLE){
            getMBinding().argTvDelText.setText("完成");
        }else{
            getMBinding().argTvDelText.setText("删除");
        }
    }

    /**
     * The delete toggle shows only when there are at least two rows. With one row or none it is
     * hidden and reset to "删除". It is skipped while isDeleteIng is set so that a deletion in
     * progress keeps the current toggle state.
     */
    private void showHideDelItemLayout(){
        if(isDeleteIng){
            return;
        }
        int count = getMBinding().argLlAddPlLayout.getChildCount();
        if(count > 1){
            getMBinding().argLlDelItem.setVisibility(View.VISIBLE);
        }else{
            getMBinding().argLlDelItem.setVisibility(View.GONE);
            getMBinding().argTvDelText.setText("删除");
        }
    }

    /**
     * 删除品类项
     */
    private void processDelItemView(int pos){
        // pos comes from the delete icon's tag. After the removal every row is rebuilt so the tags
        // follow the new indexes. Deleting index 1 of three rows turns the former index 2 into
        // index 1. isDeleteIng is set first so the rebuilt rows keep their delete icons.
        if(pos >= goodsInfoBeanList.size()){
            return;
        }
        isDeleteIng = true;
        goodsInfoBeanList.remove(pos);

        processGoodsData();
    }

    /**
     * Re-binds one existing row view in place with fresh values and listeners. It relies on the
     * child at position being that row's view.
     */
    private void notifyItemDataSetChanged(int position,GoodsInfoBean goodsInfoBean){
        View view = getMBinding().argLlAddPlLayout.getChildAt(position);
        processItemView(position, goodsInfoBean,view);
    }

    /**
     * Binds one row view to its bean. Every clickable part carries the row index as a tag, and
     * listeners read the tag at click time rather than capturing position. Both category selectors
     * and the category text store the tag in clickPosition before showing the shared picker, which
     * is how the picker knows which row to fill.
     */
    private void processItemView(int position, GoodsInfoBean goodsInfoBean, View view){
        CategoryInfoBean categoryInfoBean = goodsInfoBean.getCategoryInfoBean();
        RelativeLayout rlPlLayout = (RelativeLayout) view.findViewById(R.id.ip_rl_pl_layout);  //品类选择
        RelativeLayout rlGoCarPlLayout = (RelativeLayout) view.findViewById(R.id.ip_rl_go_car_pl_layout); //品类选择
        LinearLayout llPriceDetailLayout = (LinearLayout) view.findViewById(R.id.ip_ll_price_detail_layout);

        rlPlLayout.setTag(position);
        rlPlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int)v.getTag();
                if(pvOptions != null)pvOptions.show();
            }
        });

        rlGoCarPlLayout.setTag(position);
        rlGoCarPlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int)v.getTag();
                if(pvOptions != null)pvOptions.show();
            }
        });
        // The 进仓 layout is always hidden here, while the price details and the normal category
        // selector are shown.
        llPriceDetailLayout.setVisibility(View.VISIBLE);
        rlPlLayout.setVisibility(View.VISIBLE);
        rlGoCarPlLayout.setVisibility(View.GONE);

        TextView tvPlText = (TextView) view.findViewById(R.id.ip_tv_pl_text);  //品类选择
        tvPlText.setTag(position);
        tvPlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int)v.getTag();
                if(pvOptions != null)pvOptions.show();
            }
        });
        TextView tvGoCarZl = (TextView) view.findViewById(R.id.ip_go_car_tv_zl); //重量/件数
        TextView tvGoCarUnit = (TextView) view.findViewById(R.id.ip_tv_go_car_unit);

        TextView tvGoCarPlText = (TextView) view.findViewById(R.id.ip_tv_go_car_pl_text);  //品类选择
        tvGoCarPlText.setTag(position);
        tvGoCarPlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int)v.getTag();
                if(pvOptions != null)pvOptions.show();
            }
        });

        // This listener does nothing. The fee toggle dialog is opened only from tvShouOrFu.
        LinearLayout llShouFeiQh = (LinearLayout) view.findViewById(R.id.ip_ll_shoufei_qh_layout);  //收费切换
        llShouFeiQh.setTag(position);
        llShouFeiQh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvShouOrFu = (TextView) view.findViewById(R.id.ip_tv_shoufei);  //收费 or 付费
        tvShouOrFu.setTag(position);
        ImageView ivSwitch = (ImageView) view.findViewById(R.id.ip_iv_shoufei);  //切换
        ivSwitch.setTag(position);
        tvShouOrFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                processShowOrFuClick(v);
            }
        });

        // The delete icon follows isDeleteIng, so rows rebuilt during a deletion keep their icons.
        ImageView ivDel = (ImageView) view.findViewById(R.id.ip_iv_del);  //删除品类
        if(isDeleteIng){
            ivDel.setVisibility(View.VISIBLE);
        }else{
            ivDel.setVisibility(View.GONE);
        }
        ivDel.setTag(position);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                processDelItemView(pos);
                countTotalPrice();
            }
        });

        // The four input kinds passed to processItemValueClick are: 4 for the 进仓 count, 1 for
        // weight or count, 2 for unit price and 3 for total.
        LinearLayout llGoCarLayout = (LinearLayout) view.findViewById(R.id.ip_ll_go_car_layout);  //进仓的件数
        llGoCarLayout.setTag(position);
        llGoCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                processItemValueClick(4,pos);
            }
        });


        RelativeLayout llOneLayout = (RelativeLayout) view.findViewById(R.id.ip_ll_one_layout);  //item重量/件数布局
        View viewZlLine = view.findViewById(R.id.ip_view_zl_line);  //重量/件数下的线
        llOneLayout.setTag(position);
        llOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                processItemValueClick(1,pos);
            }
        });

        TextView tvZl = (TextView) view.findViewById(R.id.ip_tv_zl);  //重量/件数
        TextView tvOneValue = (TextView) view.findViewById(R.id.ip_tv_one_value);  //重量/件数
        TextView tvOneValueUnit = (TextView) view.findViewById(R.id.ip_tv_one_unit);  //重量/件数

        RelativeLayout llTwoLayout = (RelativeLayout) view.findViewById(R.id.ip_ll_two_layout);  //item单价布局
        View viewUnitLine = view.findViewById(R.id.ip_view_unit_line);  //单价下的线
        llTwoLayout.setTag(position);
        llTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                processItemValueClick(2,pos);
            }
        });

        TextView tvTwoValue = (TextView) view.findViewById(R.id.ip_tv_two_value);  //单价
        TextView tvTwoValueMax = (TextView) view.findViewById(R.id.ip_tv_two_value_max);  //单价
        TextView tvTwoValueUnit = (TextView) view.findViewById(R.id.ip_tv_two_unit);  //单价

        RelativeLayout llThreeLayout = (RelativeLayout) view.findViewById(R.id.ip_ll_three_layout);  //item总价布局
        llThreeLayout.setTag(position);
        llThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                processItemValueClick(3,pos);
            }
        });

        TextView tvThreeValue = (TextView) view.findViewById(R.id.ip_tv_three_value);  //总价
        TextView tvThreeValueUnit = (TextView) view.findViewById(R.id.ip_tv_three_unit);  //总价

        // Without a category only the total column is shown, and it reads "--".
        // processItemValueClick refuses input for such a row.
        if(categoryInfoBean == null){
            llOneLayout.setVisibility(View.GONE);
            llTwoLayout.setVisibility(View.GONE);
            viewZlLine.setVisibility(View.GONE);
            viewUnitLine.setVisibility(View.GONE);
            tvOneValue.setVisibility(View.GONE);
            llThreeLayout.setVisibility(View.VISIBLE);

            tvThreeValue.setText("--");
        }else{
            tvPlText.setText(categoryInfoBean.getName());
            //设置进仓数量
            tvGoCarPlText.setText(categoryInfoBean.getName());
            String unitPrice = categoryInfoBean.getUnitPrice();
            String unit = categoryInfoBean.getUnit();
            // A unit containing 件 makes the row count-based, so the unit price column and its
            // divider are hidden. Any other unit is treated as weight, with the unit price column
            // showing the category's price, or "--" when that price is empty.
            if(!TextUtils.isEmpty(unit) && unit.indexOf("件") >= 0){
                llTwoLayout.setVisibility(View.GONE);
                viewUnitLine.setVisibility(View.GONE);
                viewZlLine.setVisibility(View.VISIBLE);
                tvZl.setText("件数");
                tvGoCarZl.setText("件数");
            }else{
                tvTwoValueMax.setText("");
                tvZl.setText("重量");
                tvGoCarZl.setText("重量");
                llTwoLayout.setVisibility(View.VISIBLE);
                viewUnitLine.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(unitPrice)){
                    tvTwoValue.setText("--");
                }else{
                    tvTwoValue.setText(unitPrice);
                }
            }

            // The row's own values override the category defaults, so a stored unit price replaces
            // the category price. Empty values leave whatever text the view already shows, which
            // matters when notifyItemDataSetChanged re-binds a reused view after a category
            // change.
            String count = goodsInfoBean.getCount();
            if(!TextUtils.isEmpty(count)){
                tvOneValue.setText(count);
            }
            String up = goodsInfoBean.getUnitPrice();
            if(!TextUtils.isEmpty(up)){
                tvTwoValue.setText(up);
            }
            String total = goodsInfoBean.getTotal();
            if(!TextUtils.isEmpty(total)){
                tvThreeValue.setText(total);
            }
            tvOneValueUnit.setText("("+unit+")");
            tvTwoValueUnit.setText("(元/"+unit+")");
            tvGoCarUnit.setText("("+unit+")");

            llOneLayout.setVisibility(View.VISIBLE);
            tvOneValue.setVisibility(View.VISIBLE);
            llThreeLayout.setVisibility(View.VISIBLE);
            viewZlLine.setVisibility(View.VISIBLE);
        }


        // 收费 rows are drawn in color_13CE66 and 付费 rows in color_FF6000 on the label, unit price
        // and total. This matches the colors of the net total in countTotalPrice.
        if(goodsInfoBean.isShouFei()){
            int color = getResources().getColor(R.color.color_13CE66);
            tvShouOrFu.setText("收费");
            tvShouOrFu.setTextColor(color);
            ivSwitch.setImageResource(R.mipmap.switch_shou);

            tvTwoValue.setTextColor(color);
            tvThreeValue.setTextColor(color);
        }else{
            int color = getResources().getColor(R.color.color_FF6000);
            tvShouOrFu.setText("付费");
            tvShouOrFu.setTextColor(color);
            ivSwitch.setImageResource(R.mipmap.switch_fu);

            tvTwoValue.setTextColor(color);
            tvThreeValue.setTextColor(color);
        }
    }

    /**
     * The dialog title is chosen from the label's current text. On confirmation the row at the
     * view's tag flips isShouFei, is re-bound in place, and the order total is recomputed, so the
     * row's total moves from one side of the sum to the other.
     */
    private void processShowOrFuClick(View v){
        String text = ((TextView) v).getText().toString();
        String title = "";
        if("付费".equals(text)){
            title = "确定切换为收费";
        }else{
            title = "确定切换为付费";
        }
        CurrencyDialog mDialog = new CurrencyDialog(EditTransitActivity.this,
                title,
                new CurrencyDialog.IOnCurrencyClickListener() {
                    @Override
                    public void onSure() {
                            int pos = (int)v.getTag();
                            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(pos);
                            boolean type = !goodsInfoBean.isShouFei();
                            goodsInfoBean.setShouFei(type);
                            goodsInfoBeanList.set(pos,goodsInfoBean);
                            notifyItemDataSetChanged(pos,goodsInfoBean);
                            countTotalPrice();
                    }
                });
        mDialog.show();
    }

    /**
     * Row index for the category picker's result. It is written by the selector listeners in
     * processItemView and read in onOptionsSelect.
     */
    private int clickPosition;
    /**
     * Rows without a category get a toast and no dialog. The dialog title names the category, the
     * kind of value and the unit. needCount is reset to true on every call and cleared only for
     * count-based units of type 1 or 4. An empty confirmed input is treated as "0" before it
     * reaches countItemTotalPrice.
     */
    private void processItemValueClick(int type, int position){
        GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(position);
        CategoryInfoBean categoryInfoBean = goodsInfoBean.getCategoryInfoBean();
        if(categoryInfoBean == null){
            Toast.makeText(this,"请选择回收品类", Toast.LENGTH_LONG).show();
            return;
        }
        String name = categoryInfoBean.getName();
        String unit = categoryInfoBean.getUnit();

        String title = null;
        needCount = true;
        if(type == 1 || type == 4){
            if(!TextUtils.isEmpty(unit) && unit.indexOf("件") >= 0) {
                title = "请输入" + name + "件数(" + unit + ")";
                needCount = false;
            }else{
                title = "请输入" + name + "重量(" + unit + ")";
            }
        }else if(type == 2){
            title = "请输入" + name + "单价(元/" + unit + ")";
        }else if(type == 3){
            title = "请输入" + name + "总价";
        }



        BottomInputNumDialog bottomInputNumDialog = new BottomInputNumDialog(EditTransitActivity.this, title, new BottomInputNumDialog.IOnInputMoneyViewListener() {
            @Override
            public void onValueSure(String value) {
                LogUtil.w(TAG," value = "+ value);
                String inputValue = value;
                if(TextUtils.isEmpty(value)){
                    inputValue = "0";
                }
                countItemTotalPrice(position,type,inputValue);

            }
        });
        bottomInputNumDialog.show();
    }
// 计算
    private void countItemTotalPrice(int position,int type,String value){
        // A non-numeric value or a zero divisor throws inside this try. The catch ends the update
        // at that point and shows a message; text and bean fields set before the throw keep their
        // new values and the order total is recomputed.
        try {
            // Writes the confirmed value into row position's view and bean, derives what it can,
            // and recomputes the order total. Every division and multiplication rounds to two
            // decimals with ROUND_HALF_UP.
            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(position);
            View view = getMBinding().argLlAddPlLayout.getChildAt(position);
            //计算进仓数量
            if(type == 4){
                // A 进仓 count always uses the category's unit price rather than the row's. A count
                // of "2.5" at a price of "4" gives a total of 10.00. With no category price, both
                // the unit price and the total become "0".
                TextView tvGoCarValue = (TextView) view.findViewById(R.id.ip_tv_go_car_value);

                tvGoCarValue.setText(value);
                goodsInfoBean.setCount(value);
                String unitPrice = goodsInfoBean.getCategoryInfoBean().getUnitPrice();
                if(!TextUtils.isEmpty(unitPrice)){
                    BigDecimal bdUnitPrice = new BigDecimal(unitPrice);
                    BigDecimal c = new BigDecimal(value);
                    BigDecimal total =  c.multiply(bdUnitPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
                    goodsInfoBean.setUnitPrice(unitPrice);
                    goodsInfoBean.setTotal(String.valueOf(total));
                }else{
                    goodsInfoBean.setUnitPrice("0");
                    goodsInfoBean.setTotal("0");
                }
            }else{
                TextView tvOneValue = (TextView) view.findViewById(R.id.ip_tv_one_value);
                TextView tvTwoValue = (TextView) view.findViewById(R.id.ip_tv_two_value);
                TextView tvTwoValueMax = (TextView) view.findViewById(R.id.ip_tv_two_value_max);
                TextView tvThreeValue = (TextView) view.findViewById(R.id.ip_tv_three_value);
                if(!needCount){
                    // needCount is false only for type 1 on a count-based unit, because type 4 is
                    // handled above. The entered count is therefore stored as-is, and the total is
                    // left for the user to enter.
                    if(type == 1){  //重量/件数
                        tvOneValue.setText(value);
                        goodsInfoBean.setCount(value);
                    }else if(type == 2){ //单价
                        tvTwoValue.setText(value);
                        goodsInfoBean.setUnitPrice(value);
                    }else if(type == 3){ //总价
                        tvThreeValue.setText(value);
                        goodsInfoBean.setTotal(value);
                    }
                }else{  //需要计算时

                    // With a unit price shown, the total is count × price: 3 at 2.50 gives 7.50.
                    // Otherwise, when a total is shown, the unit price is total ÷ count: 10 over 4
                    // gives 2.50. A count of 0 makes the division throw, which the catch below
                    // handles.
                    if(type == 1){  //重量/件数
                        tvOneValue.setText(value);
                        goodsInfoBean.setCount(value);

                        String unitPrice = tvTwoValue.getText().toString();
                        if(!TextUtils.isEmpty(unitPrice) && !"--".equals(unitPrice)){
                            goodsInfoBean.setUnitPrice(unitPrice);
                            //计算总价
                            BigDecimal bdUnitPrice = new BigDecimal(unitPrice);
                            BigDecimal c = new BigDecimal(value);
                            BigDecimal total =  c.multiply(bdUnitPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
                            tvThreeValue.setText(String.valueOf(total));
                            goodsInfoBean.setTotal(String.valueOf(total));
                        }else{
                            String oldTotalPrice = tvThreeValue.getText().toString();
                            if(!TextUtils.isEmpty(oldTotalPrice)  && !"--".equals(oldTotalPrice)){
                                goodsInfoBean.setTotal(oldTotalPrice);

                                BigDecimal cubicAmount = new BigDecimal(value);
                                BigDecimal totalPrice = new BigDecimal(oldTotalPrice);
                                BigDecimal unitPrice_bd = totalPrice.divide(cubicAmount,2, BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);//计算单价
                                tvTwoValue.setText(String.valueOf(unitPrice_bd));
                                goodsInfoBean.setUnitPrice(String.valueOf(unitPrice_bd));
                            }
                        }
                    }else if(type == 2){ //单价
                        // The total is count × new price when a count is shown. Otherwise the
                        // count is derived from the shown total: 12 at 1.50 gives 8.00.
                        BigDecimal bdUnitPrice = new BigDecimal(value);

                        tvTwoValue.setText(value);
                        goodsInfoBean.setUnitPrice(value);

                        String valueOne = tvOneValue.getText().toString();  //有可能先输入值是总价
                        if(!(TextUtils.isEmpty(valueOne)) && !"--".equals(valueOne)){
                            goodsInfoBean.setCount(valueOne);
                            BigDecimal c = new BigDecimal(valueOne);
                            BigDecimal total =  c.multiply(bdUnitPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
                            tvThreeValue.setText(String.valueOf(total));
                            goodsInfoBean.setTotal(String.valueOf(total));
                        }else{
                            String oldTotalPrice = tvThreeValue.getText().toString();
                            if(!TextUtils.isEmpty(oldTotalPrice)  && !"--".equals(oldTotalPrice)){
                                goodsInfoBean.setTotal(oldTotalPrice);
                                BigDecimal totalPrice = new BigDecimal(oldTotalPrice);
                                //计算件数
                                BigDecimal cubicAmount = totalPrice.divide(bdUnitPrice,2, BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);
                                tvOneValue.setText(String.valueOf(cubicAmount));
                                goodsInfoBean.setCount(String.valueOf(cubicAmount));
                            }
                        }
                    }else if(type == 3){ //修改总价

                        // With a count shown, the new total sets the unit price: 9 over 3 gives
                        // 3.00. Otherwise the count is derived from the shown unit price.
                        tvThreeValue.setText(value);
                        goodsInfoBean.setTotal(value);
                        String valueOne = tvOneValue.getText().toString();
                        if(!TextUtils.isEmpty(valueOne)  && !"--".equals(valueOne)){
                            goodsInfoBean.setCount(valueOne);
                            //计算单价
                            BigDecimal cubicAmount = new BigDecimal(valueOne);
                            BigDecimal totalPrice = new BigDecimal(value);
                            BigDecimal unitPrice = totalPrice.divide(cubicAmount,2, BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);
                            tvTwoValue.setText(String.valueOf(unitPrice));
                            goodsInfoBean.setUnitPrice(String.valueOf(unitPrice));
                        }else{
                            String unitPriceStr = tvTwoValue.getText().toString();
                            if(!TextUtils.isEmpty(unitPriceStr)  && !"--".equals(unitPriceStr)) {
                                goodsInfoBean.setUnitPrice(unitPriceStr);
                                //计算件数
                                BigDecimal cubicAmount = new BigDecimal(value).divide(new BigDecimal(unitPriceStr), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                                tvOneValue.setText(String.valueOf(cubicAmount));
                                goodsInfoBean.setCount(String.valueOf(cubicAmount));
                            }
                        }
                    }
                }
            }

            // The bean is the same object the list already holds, so this set only stores it back
            // at its own index.
            goodsInfoBeanList.set(position,goodsInfoBean);
            countTotalPrice();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(EditTransitActivity.this,"输入有误",Toast.LENGTH_LONG).show();
            countTotalPrice();
        }
    }

    /**
     * Sums the non-empty row totals into a 收费 side and a 付费 side and shows their difference. With
     * 30.00 收费 against 12.50 付费, feeType is 1 and totalPrice is "17.50". Equal sums fall to
     * feeType 2 with a zero difference. countNum counts only rows that have a total. An empty list
     * returns early, leaving the previous text and totalPrice unchanged.
     */
    private void countTotalPrice(){

        if(goodsInfoBeanList == null || goodsInfoBeanList.isEmpty())return;

        BigDecimal totalShouFeiPrice = new BigDecimal(0);
        BigDecimal totalFuFeiPrice = new BigDecimal(0);
        int countNum = 0;
        for(int i = 0; i < goodsInfoBeanList.size(); i++){
            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(i);
            String total = goodsInfoBean.getTotal();
            if(TextUtils.isEmpty(total)){
                continue;
            }
            countNum++;
            BigDecimal t = new BigDecimal(total);
            if(goodsInfoBean.isShouFei()){
                totalShouFeiPrice = totalShouFeiPrice.add(t);
            }else{
                totalFuFeiPrice = totalFuFeiPrice.add(t);
            }
        }

        getMBinding().argTvCount.setText("共"+countNum+"件     总计");
        getMBinding().argTvTotal.setVisibility(View.VISIBLE);

        // compareTo returns -1, 0 or 1, so only a strictly larger 收费 sum takes the first branch.
        int result =totalShouFeiPrice.compareTo(totalFuFeiPrice);  //0 — equal to  1 — greater than  -1 — less than

        if(result == 1){  //收款大于付款
            feeType = 1;
            totalPrice = String.valueOf(totalShouFeiPrice.subtract(totalFuFeiPrice));
            getMBinding().argTvTotal.setText(CommonUtils.getMoneySymbol() + totalPrice);
            getMBinding().argTvTotal.setTextColor(getResources().getColor(R.color.color_13CE66));
        }else{
            feeType = 2;
            totalPrice = String.valueOf(totalFuFeiPrice.subtract(totalShouFeiPrice));
            getMBinding().argTvTotal.setText(CommonUtils.getMoneySymbol() + totalPrice);
            getMBinding().argTvTotal.setTextColor(getResources().getColor(R.color.color_FF6000));
        }
    }


    @Override
    public void onItemClick(int position) {

        // Every adapter entry except the two trailing placeholders is passed to the viewer. They
        // come last, so its indexes match the grid positions.
        List<FileInfoBean> fileInfoBeanList = uploadPhotoVideoAdapter.getList();
        if(fileInfoBeanList == null || fileInfoBeanList.isEmpty()){
            return;
        }

        List<ImageLoadBean> img = new ArrayList<>();
        // Each viewer entry uses the file's local path as thumbnail, video path and download path
        // alike. Only entries marked as video are flagged as video.
        for(int i = 0; i < fileInfoBeanList.size() - 2; i++){
            FileInfoBean fileInfoBean = fileInfoBeanList.get(i);
            ImageLoadBean imageLoadBean = new ImageLoadBean();
            imageLoadBean.setThumbnailImage(fileInfoBean.getPath());
            if(fileInfoBean.isVideo()){
                imageLoadBean.setVideo(true);
            }
            imageLoadBean.setVideoPath(fileInfoBean.getPath());
            imageLoadBean.setVideoFileDownloadPath(fileInfoBean.getPath());
            img.add(imageLoadBean);
        }
        showBigImage(getMBinding().aakRecyclerview,position,img);
    }

    /**
     * Deletion is left entirely to the adapter. An entry removed there is no longer checked or
     * sent by assembleData.
     */
    @Override
    public void onDeleteClick(int position) {
        uploadPhotoVideoAdapter.deletePosition(position);
    }


    /**
     * With storage permission the gallery opens at once. Otherwise only the permission request is
     * made and this call does not open the gallery.
     */
    @Override
    public void onAddPhoto() {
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

    //跳转到相册选图
    private void jumpAlbumPhoto() {

        // Opens the multi-select gallery for up to 9 items, with the hint built from two string
        // resources around the number 9. The result returns through REQUEST_CODE_PHOTO_ALBUM.
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build()
                .singlePhoto(false)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(9)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist)+"9"+getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build());
    }


    //跳转到录视频
    private void jumpAlbumVideo() {

        // Opens the gallery in single-video mode, limited to one item, under the same request code
        // as photos. onActivityResult marks the file as video from its MIME type, not from which
        // launch was used.
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build()
                .singlePhoto(false)
                .singleVideo(true)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(1)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist)+"1"+getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build());
    }

    //上传图片/视频
    private void uploadFile(List<String> imgPathList) {
        // Starts a background upload of the given paths. The success and failure callbacks update
        // the matching adapter entries. Progress is converted to a percentage with long arithmetic
        // before the cast: 512 of 2048 gives 25. Adapter notifications are posted through
        // mHandler.
        OnUploadFileListener onUploadFileListener = new OnUploadFileListener() {
            @Override
            public void onSuccess(UploadExcelFileResponseBean response) {

                if(response != null){
                    SendAllFileDataBean sendFilePhotoDataBean = response.getData();
                    updateImgBeanOfSuccess(sendFilePhotoDataBean);
                }
            }

            @Override
            public void onProgress(String msgId, long sum, long progress) {
                int progressInt = (int) (progress * 100 / sum);
                if(uploadPhotoVideoAdapter != null){
                    int position = uploadPhotoVideoAdapter.setUploadImg(msgId,progressInt);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                        }
                    });
                }
            }

            @Override
            public void onError(String msgId, String path, Exception e) {
                Toast.makeText(getBaseContext(),"上传失败",Toast.LENGTH_LONG).show();
                updateImgBeanOfFail(path);
            }
        };

        // The service receives the paths and the listener and is started with execute.
        new UploadAllFileService(this, mHandler,null,null, imgPathList,onUploadFileListener).execute();
    }

    //修改上传状态为成功
    private void updateImgBeanOfSuccess(SendAllFileDataBean sendFilePhotoDataBean){

        // Finds the uploaded entry by the response's file id. It stores the server file name,
        // marks the entry Finish and keeps the video duration. That file name is what
        // processOrderMediaFiles later sends as the media url, and an entry without one blocks
        // submission. Responses with no url, or with an id not found in the list, are ignored.
        if(uploadPhotoVideoAdapter == null || sendFilePhotoDataBean == null || TextUtils.isEmpty(sendFilePhotoDataBean.getUrl())){
            return;
        }

        List<FileInfoBean> f = uploadPhotoVideoAdapter.getList();
        if(f == null || f.isEmpty()){
            return;
        }

        int position  = uploadPhotoVideoAdapter.getPositionForPath(sendFilePhotoDataBean.getFileID());
        if(position >= 0){
            FileInfoBean fileInfoBean = f.get(position);
            fileInfoBean.setFileName(sendFilePhotoDataBean.getFileName());
            fileInfoBean.setUploadStatus(UploadFileStatusEnum.Finish.getType());
            fileInfoBean.setVideoDuration(sendFilePhotoDataBean.getVideoDuration());
            f.set(position,fileInfoBean);
            uploadPhotoVideoAdapter.setList(f);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    /**
     * Marks the entry with the failed path as Error. assembleData then refuses to submit while
     * that entry remains in the adapter list.
     */
    private void updateImgBeanOfFail(String path) {
        if(uploadPhotoVideoAdapter == null || TextUtils.isEmpty(path)){
            return;
        }
        List<FileInfoBean> f = uploadPhotoVideoAdapter.getList();
        if(f == null || f.isEmpty()){
            return;
        }

        int position  = uploadPhotoVideoAdapter.getPositionForPath(path);
        if(position >= 0){
            FileInfoBean fileInfoBean = f.get(position);
            fileInfoBean.setUploadStatus(UploadFileStatusEnum.Error.getType());
            f.set(position,fileInfoBean);
            uploadPhotoVideoAdapter.setList(f);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    //查询商品分类树
    private void execGetCategoryTree() {
        // Parses the body twice with fastjson: first untyped to check that the code is 0, then
        // with a TypeReference to get the category list. The list replaces the cache, and the
        // picker is built only if it does not exist yet. Any exception, including a missing body,
        // is caught and only printed.
        Call<ResponseBody> call = receivingOrderLService.getCategoryTree();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    ResponseBody body = response.body();
                    String result = body.string();
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData objData = JSON.parseObject(result, ResponseData.class);
                    if(objData != null && objData.getCode() == 0){
                        ResponseData respData = JSON.parseObject(result, new TypeReference<ResponseData<List<CategoryInfoBean>>>() {});
                        if(respData != null){
                            categoryInfoTreeList = (List<CategoryInfoBean>)respData.getData();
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

    //查询门店
    private void execGetShopList() {

        // Skips the request when the shop cache already has entries. On success the cache is
        // replaced and the wheel rebuilt, using a separately created service instance.
        List<ShopInfoResp> shopInfoResps = PersistentInMemory.getInstance().getShopInfoAllList();
        if(shopInfoResps != null && !shopInfoResps.isEmpty())return;
        Call<ResponseBody> call = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getShopList();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    ResponseBody body = response.body();
                    String result = body.string();
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData objData = JSON.parseObject(result, ResponseData.class);
                    if(objData != null && objData.getCode() == 0){
                        ResponseData respData = JSON.parseObject(result, new TypeReference<ResponseData<List<ShopInfoResp>>>() {});
                        if(respData != null){
                            List<ShopInfoResp> shopInfoAllList = (List<ShopInfoResp>)respData.getData();
                            PersistentInMemory.getInstance().setShopInfoAllList(shopInfoAllList);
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

    //修改中转录单
    private void execEditTransitGoods() {
        // A null result means assembleData has already shown the reason, so nothing is sent. The
        // progress dialog is dismissed in both callbacks. A code of 0 opens the success screen
        // with the returned order id, status, price and button types. Other codes show the server
        // message, and an empty body shows "下单失败".
        AddReceivingGoodsReq receivingGoodsReq = assembleData();  //组装数据
        if(receivingGoodsReq == null){
            return;
        }

        if(progressGifDialog != null && !progressGifDialog.isShowing()){
            progressGifDialog.show();
        }
        Call<ResponseBody> call = receivingOrderLService.editTransitGoods(receivingGoodsReq);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);
                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        Toast.makeText(EditTransitActivity.this,"下单失败",Toast.LENGTH_LONG).show();
                        return;
                    }
                    String result = body.string();
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData respData = JSON.parseObject(result, new TypeReference<ResponseData<ReceivingGoodsInfoResp>>() {});
                    if(respData != null && respData.getCode() == 0){  //成功
                        ReceivingGoodsInfoResp receivingGoodsInfoResp = (ReceivingGoodsInfoResp)respData.getData();
                        jumpOrderSuccess(receivingGoodsInfoResp.getOrderId(),receivingGoodsInfoResp.getStatus(),receivingGoodsInfoResp.getOrderPrice(),receivingGoodsInfoResp.getTradeButtonType());
                    }else{
                        if(respData != null){
                            Toast.makeText(EditTransitActivity.this,respData.getMsg(),Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(EditTransitActivity.this,"下单失败",Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Passes the result to OrderSuccessActivity and finishes this screen, so Back does not return
     * to the edited form. The cast requires the parsed button list to be an ArrayList, because
     * putStringArrayListExtra takes that type.
     */
    private void jumpOrderSuccess(String orderId, int status, String money, List<String> buttonType){
        Intent intent = new Intent(this,OrderSuccessActivity.class);
        intent.putExtra("EXTRA_ORDER_ID",orderId);
        intent.putExtra("EXTRA_ORDER_STATUS",status);
        intent.putExtra("EXTRA_MONEY",money);
        ArrayList<String> buttonTypeList = (ArrayList) buttonType;
        intent.putStringArrayListExtra("EXTRA_ORDER_BUTTON_TYPE",buttonTypeList);
        startActivity(intent);
        finish();
    }

    /**
     * Opens OrderExamineSuccessActivity with no extras and finishes this screen.
     */
    private void jumpExamineOrderSuccess(){
        Intent intent = new Intent(this,OrderExamineSuccessActivity.class);
        startActivity(intent);
        finish();
    }
    // 组装修改请求数据
    private AddReceivingGoodsReq assembleData() {
        // Builds the edit request and returns null after a toast when it cannot be sent. It needs
        // receivingOrderBean to be non-null, because the seller, order id and id are read first.
        // Rows without a category are skipped, and a row marked 收费 is sent with fee type 1, any
        // other with 0. If no row remains, "请输入品类" is shown.
        AddReceivingGoodsReq orderGoods = new AddReceivingGoodsReq();
        orderGoods.setSellId(receivingOrderBean.getSeller().getId());
        orderGoods.setOrderId(receivingOrderBean.getOrderId());
        orderGoods.setId(receivingOrderBean.getId());
        
        if(goodsInfoBeanList == null || goodsInfoBeanList.isEmpty()){
            Toast.makeText(this,"请输入品类",Toast.LENGTH_LONG).show();
            return null;
        }
        List<AddCategoryInfoBean> categoryItems = new ArrayList<>();
        for(int i = 0; i < goodsInfoBeanList.size(); i++){
            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(i);
            CategoryInfoBean categoryInfoBean = goodsInfoBean.getCategoryInfoBean();
            if(categoryInfoBean == null)continue;

            AddCategoryInfoBean addCategoryInfoBean = new AddCategoryInfoBean();
            addCategoryInfoBean.setCategoryId(categoryInfoBean.getId());
            addCategoryInfoBean.setName(categoryInfoBean.getName());
            addCategoryInfoBean.setPath(categoryInfoBean.getPath());
            addCategoryInfoBean.setQuantityUnits(categoryInfoBean.getUnit());
            if(goodsInfoBean.isShouFei()){
                addCategoryInfoBean.setFeeType(1);
            }else{
                addCategoryInfoBean.setFeeType(0);
            }
            addCategoryInfoBean.setQuantity(goodsInfoBean.getCount());
            addCategoryInfoBean.setUnitPrice(goodsInfoBean.getUnitPrice());
            addCategoryInfoBean.setTotalPrice(goodsInfoBean.getTotal());
            categoryItems.add(addCategoryInfoBean);
        }
        if(categoryItems.isEmpty()){
            Toast.makeText(this,"请输入品类",Toast.LENGTH_LONG).show();
            return null;
        }
        orderGoods.setCategoryItems(categoryItems);

        // The location is included only when a cached one exists.
        if(PersistentInMemory.getInstance().getTencentLocation() != null){
            LocationBean locationBean = new LocationBean();
            locationBean.setLatitude(PersistentInMemory.getInstance().getTencentLocation().getLatitude());
            locationBean.setLongitude(PersistentInMemory.getInstance().getTencentLocation().getLongitude());
            orderGoods.setLocation(locationBean);
        }

        // Checks every real entry, skipping the two trailing placeholders. An entry still waiting
        // or loading, or one with no server file name that is not in Error, blocks with "有文件正在上传".
        // An entry in Error blocks with "有文件上传失败".
        List<FileInfoBean> mFileList = uploadPhotoVideoAdapter.getList();
        if(mFileList != null && !mFileList.isEmpty()){

            for(int i = 0; i < mFileList.size() - 2; i++){
                FileInfoBean fileInfoBean = mFileList.get(i);
                if(fileInfoBean  == null || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Loading.getType()
                        ||  fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Waiting.getType()
                        || (TextUtils.isEmpty(fileInfoBean.getFileName()) && fileInfoBean.getUploadStatus() != UploadFileStatusEnum.Error.getType()) ){
                    Toast.makeText(this,"有文件正在上传，请稍后", Toast.LENGTH_LONG).show();
                    return null;
                }
                if(fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Error.getType()){
                    Toast.makeText(this,"有文件上传失败，请重新上传", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
        }
        orderGoods.setMediaFiles(processOrderMediaFiles());
        orderGoods.setOrderPrice(totalPrice);
        orderGoods.setOrderType(orderType);


        if(selectShop != null){
            orderGoods.setShopId(selectShop.getId());
        }
        orderGoods.setRemark(getMBinding().argEtRemark.getText().toString());

        // A non-empty bigBOrderId is sent with orderUserType "1". Otherwise orderId is sent as
        // userOrderId with orderUserType "0".
        if(!TextUtils.isEmpty(bigBOrderId)){
            orderGoods.setBigbOrderId(bigBOrderId);
            orderGoods.setOrderUserType("1");
        }else{
            orderGoods.setUserOrderId(orderId);
            orderGoods.setOrderUserType("0");
        }

        return orderGoods;
    }

    /**
     * Returns null when the adapter holds only the two placeholders, so the request then carries
     * no media list rather than an empty one. Entries without a server file name are left out.
     * Videos are sent as type 2 with their duration and images as type 0.
     */
    private List<OrderMediaFilesBean> processOrderMediaFiles(){
        List<FileInfoBean> mFileList = uploadPhotoVideoAdapter.getList();
        if(mFileList.size() == 2){
            return null;
        }
        List<OrderMediaFilesBean> orderMediaFilesBeanList = new ArrayList<>();
        for(int i = 0; i < mFileList.size() - 2; i++){
            FileInfoBean fileInfoBean = mFileList.get(i);
            if(fileInfoBean == null){
                continue;
            }
            OrderMediaFilesBean orderMediaFilesBean = new OrderMediaFilesBean();
            String filePath = fileInfoBean.getFileName();
            if(TextUtils.isEmpty(filePath)){
                continue;
            }
            orderMediaFilesBean.setUrl(filePath);
            if(fileInfoBean.isVideo()){
                orderMediaFilesBean.setDuration(fileInfoBean.getVideoDuration());
                orderMediaFilesBean.setType(2);
            }else{
                orderMediaFilesBean.setType(0);
            }

            orderMediaFilesBeanList.add(orderMediaFilesBean);

        }
        return orderMediaFilesBeanList;
    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String bigBOrderId;  //B单id
    /**
     * The category picker is built once by initOptionsPickerBuilder and shared by every row.
     */
    private OptionsPickerView<CategoryInfoBean> pvOptions;
    private ShopInfoResp selectShop;
    private List<CategoryInfoBean> categoryInfoTreeList;
    /**
     * These are the picker's three levels: options2Items[i] lists the children of
     * options1Items[i], and options3Items[i][j] lists the children of options2Items[i][j].
     */
    private List<CategoryInfoBean> options1Items = new ArrayList<>();
    private List<List<CategoryInfoBean>> options2Items = new ArrayList<>();
    private List<List<List<CategoryInfoBean>>> options3Items = new ArrayList<>();
    /**
     * Returns early once the picker exists, so the level lists are filled only once. A node
     * without children is repeated as its own only child. A top-level category A with no children
     * therefore yields [A] at level two and [[A]] at level three, and a bean can always be read
     * from level three.
     */
    private void initOptionsPickerBuilder() {
        if(pvOptions != null)return;
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                Log.w(TAG, "onOptionsSelect() tx = " + tx);
                if(clickPosition >= 0){
                    GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(clickPosition);
                    // The chosen third-level bean becomes the row's category, and the row is
                    // re-bound in place. The row's count, unit price and total stay as they were
                    // and are not recalculated.
                    goodsInfoBean.setCategoryInfoBean(options3Items.get(options1).get(option2).get(options3));
                    goodsInfoBeanList.set(clickPosition,goodsInfoBean);
                    notifyItemDataSetChanged(clickPosition,goodsInfoBean);
                }
            }
        }).setSubmitText("确定") //确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("品类选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.5F)
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFFF6000)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0,0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .setTypeface(Typeface.DEFAULT)
                .build();

        for(int i = 0; i < categoryInfoTreeList.size(); i++){
            CategoryInfoBean categoryInfoBeanOne = categoryInfoTreeList.get(i);
            options1Items.add(categoryInfoBeanOne); //1级

            List<CategoryInfoBean> categoryInfoBeanTwoList = categoryInfoBeanOne.getChildren();  //2级
            if(categoryInfoBeanTwoList == null){
                categoryInfoBeanTwoList = new ArrayList<>();
                categoryInfoBeanTwoList.add(categoryInfoBeanOne);
            }
            options2Items.add(categoryInfoBeanTwoList);

            List<List<CategoryInfoBean>> newlist = new ArrayList<>();
            for(int z = 0; z < categoryInfoBeanTwoList.size(); z++){
                CategoryInfoBean c2 = categoryInfoBeanTwoList.get(z);
                List<CategoryInfoBean> categoryInfoBeanThreeList = c2.getChildren();  //三级
                if(categoryInfoBeanThreeList == null){
                    categoryInfoBeanThreeList = new ArrayList<>();
                    categoryInfoBeanThreeList.add(c2);
                }
                newlist.add(categoryInfoBeanThreeList);
            }
            options3Items.add(newlist);
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * Opens the full-screen viewer over the photo grid, using the iupv_image view of each grid
     * item as the thumbnail source. The clicked position serves as the thumbnail index, the
     * clicked index and the starting page. That matches only because the placeholders come after
     * the real entries.
     */
    private void showBigImage(RecyclerView recyclerView, int position, List<ImageLoadBean> imageLoadBeanList) {
        Transferee transferee = Transferee.getDefault(this);

        int[] image_ids = new int[]{R.id.iupv_image};
        GlideImageLoader imageLoader = GlideImageLoader.with(this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(recyclerView, image_ids);
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(imageLoadBeanList);
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }
}
