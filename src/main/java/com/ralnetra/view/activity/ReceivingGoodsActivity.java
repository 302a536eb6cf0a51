/*
 * Runs one order-entry screen whose layout and rules depend on the order type passed in
 * EXTRA_VALUE_ORDER_TYPE (ORDER_TYPE_SHOU, ORDER_TYPE_MD_SHOU, ORDER_TYPE_MAI, ORDER_TYPE_CAR or
 * ORDER_TYPE_ZHONG_ZHUAN). initData reads the intent extras, restores a matching draft from
 * preferences, builds one row view per goods entry plus the media grid, and starts the network
 * loads for the category tree, the shop list and, for ORDER_TYPE_SHOU, the remaining amount. Each
 * row edit goes through a number dialog into countItemTotalPrice, which updates goodsInfoBeanList
 * and calls countTotalPrice; the totalPrice and feeType it leaves behind feed assembleData.
 * Submitting disables the button, builds the request with assembleData and sends it to the check
 * call or one of four save calls, whose callbacks re-enable the button. onPause writes the draft
 * unless a save has succeeded.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
import com.ralnetra.eventbusbean.EventBusMessageBean;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.bean.MyCodeInfo;
import com.ralnetra.model.bean.ReceivingOrderDraftBean;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AddReceivingGoodsReq;
import com.ralnetra.response.AddCategoryInfoBean;
import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.response.CustomerAddressBean;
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
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.SpUtils;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.base.GoodsInfoBean;
import com.ralnetra.view.base.LocationBean;
import com.ralnetra.xiaoBaiLong.databinding.ActivityReceivingGoodsBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收货下单界面
 */
public class ReceivingGoodsActivity extends BaseActivity<ActivityReceivingGoodsBinding> implements UploadPhotoVideoAdapter.OnItemClickListener {

    private static final String TAG = "ReceivingGoodsActivity";
    /**
     * 跳转类型
     */
    public static final String EXTRA_VALUE_JUMP = "EXTRA_VALUE_JUMP";
    /**
     * Values for EXTRA_VALUE_JUMP. In this class only KEY_JUMP_MAIN is tested, in initDarftData,
     * where coming from it skips the contact match before a draft is restored.
     */
    public static final int KEY_JUMP_MAIN = 1;
    public static final int KEY_JUMP_RECEIVING_ORDER = 2;
    public static final int KEY_JUMP_MAIL_LIST = 3;

    /**
     * 联系人类型
     */
    public static final String EXTRA_VALUE_ADDRESS_VIEW_TYPE = "EXTRA_VALUE_ADDRESS_VIEW_TYPE";
    /**
     * 订单类型
     */
    public static final String EXTRA_VALUE_ORDER_TYPE = "EXTRA_VALUE_ORDER_TYPE";
    /**
     * 订单id
     */
    public static final String EXTRA_VALUE_ORDER_ID = "EXTRA_VALUE_ORDER_ID";
    /**
     * 大B订单id
     */
    public static final String EXTRA_VALUE_BIG_B_ORDER_ID = "EXTRA_VALUE_BIG_B_ORDER_ID";


    /**
     * 中转的用户信息
     */
    public static final String EXTRA_VALUE_ZZ_INFO = "EXTRA_VALUE_ZZ_INFO";

    /**
     * 用来绑定商品对象
     */
    public static final String EXTRA_JSON_GOODS_DETAIL = "EXTRA_JSON_GOODS_DETAIL";

    /**
     * 是否点击收货按钮
     */
    public static final String EXTRA_VALUE_CLICK_SHOU_BT = "EXTRA_VALUE_CLICK_SHOU_BT";

    /**
     * 添加客户
     */
    private static final int REQUEST_CODE_ADDKH = 1;
    /**
     * 请求码邮件联系人
     */
    private static final int REQUEST_CODE_MAIL = 2;

    /**
     * Request code shared by the photo and the video gallery launches; onActivityResult handles
     * both in one branch and tells videos apart by a MIME check on each returned path.
     */
    private static final int REQUEST_CODE_PHOTO_ALBUM = 3;


    /**
     * Read from EXTRA_VALUE_JUMP with default 0, saved into the draft, and compared with
     * KEY_JUMP_MAIN when a draft is restored.
     */
    private int jumpType;
    /**
     * 联系人类型
     */
    private int typeView = 0;
    /**
     * 订单类型
     */
    private int orderType = 0;

    /**
     * 联系人
     */
    private MailShopBean mailShopBean;

    /**
     * 是否是中转订单
     */
    private boolean isZhongZhuan = false;

    /**
     * 中转的用户信息
     */
    private MyCodeInfo myCodeInfo;


    /**
     * 是否打开删除状态
     */
    private boolean isDeleteIng;
    /**
     * 是否需要联动计算
     */
    private boolean needCount = false;
    /**
     * 有订单号订单号
     */
    private String orderId;

    /**
     * Read from EXTRA_VALUE_BIG_B_ORDER_ID. When non-empty, assembleData sends it as bigbOrderId
     * with order user type "1" instead of a user order id, and a draft is only restored when its
     * stored value is equal.
     */
    private String bigBOrderId;
    /**
     * 商品列表数据
     */
    private List<GoodsInfoBean> goodsInfoBeanList;
    /**
     * 图片视频列表
     */
    private List<FileInfoBean> fileInfoBeanList;

    /**
     * Created in initView over fileInfoBeanList. The code in this class treats the last two
     * entries of its list as the add-photo and add-video placeholder tiles and stops every loop
     * over real files at size() - 2.
     */
    private UploadPhotoVideoAdapter uploadPhotoVideoAdapter;
    /**
     * Created in initData with the calling thread's looper; the upload callbacks post
     * notifyItemChanged through it so adapter refreshes run on that thread.
     */
    private Handler mHandler;

    /**
     * Shown before the check call and each save call and dismissed at the start of their
     * callbacks, on success and on failure.
     */
    private ProgressGifDialog progressGifDialog;

    /**
     * 选中的门店
     */
    private ShopInfoResp selectShop;
    private List<Shop> shopList;
    /**
     * 类别树形
     */
    private List<CategoryInfoBean> categoryInfoTreeList;
    /**
     * 滚轮
     */
    private OptionsPickerView<CategoryInfoBean> pvOptions;

    /**
     * The three picker levels are parallel lists filled by initOptionsPickerBuilder: index i of
     * each belongs to top-level category i, options2Items.get(i) holds its children, and
     * options3Items.get(i).get(j) holds the leaf choices under child j.
     */
    private List<CategoryInfoBean> options1Items = new ArrayList<>();
    private List<List<CategoryInfoBean>> options2Items = new ArrayList<>();
    private List<List<List<CategoryInfoBean>>> options3Items = new ArrayList<>();
    /**
     * 上个界面跳转过来的款项
     */
    private ReceivingOrderBean receivingOrderBean;

    /**
     * 剩余金额
     */
    private RemainingAmountBean remainingAmountBean;

    /**
     * Retrofit service created once in initData and used for the remaining-amount, category, check
     * and save calls; execGetShopList creates its own instance.
     */
    private ReceivingOrderService receivingOrderLService;

    /**
     * Row index the category picker writes into. Every category control stores its row tag here
     * just before pvOptions.show(), because the picker callback itself carries no row. Starts at
     * 0.
     */
    private int clickPosition;
    /**
     * 是否保存成功
     */
    private boolean isSaveSuccess;
    /**
     * 商品价格总计
     */
    private String totalPrice;
    /**
     * 1 收费 2 付费
     */
    private int feeType;
    /**
     * 是否点击收货 需要收货人和收货电话
     */
    private boolean isClickShouHuo;

    /**
     * Reassigned to the current row's fee label each time processItemView runs, so after a rebuild
     * it refers to the last row bound; clicks read their row from the tapped view's tag, not from
     * this field.
     */
    private TextView tvShouOrFu;

    /**
     * 处理添加缓存草稿
     */
    private void processDraftContent() {
        // A successful save clears the draft key, and returning here keeps the following onPause
        // from writing the submitted form back into it.
        if (isSaveSuccess) {
            //如果保存成功直接返回了
            return;
        }
        // Only these three types keep drafts; ORDER_TYPE_CAR and ORDER_TYPE_ZHONG_ZHUAN never save
        // one here and initDarftData never restores one for them.
        if (orderType == ORDER_TYPE_SHOU || orderType == ORDER_TYPE_MD_SHOU || orderType == ORDER_TYPE_MAI) {
            ReceivingOrderDraftBean receivingOrderDraftBean = new ReceivingOrderDraftBean();
            {
                receivingOrderDraftBean.setJumpType(jumpType);
                receivingOrderDraftBean.setTypeView(typeView);
                receivingOrderDraftBean.setBigBOrderId(bigBOrderId);
                receivingOrderDraftBean.setOrderId(orderId);
                receivingOrderDraftBean.setClickShouHuo(isClickShouHuo);
            }
            {
                if (uploadPhotoVideoAdapter != null) {
                    //适配器不空
                    List<FileInfoBean> fileInfoBeanList = uploadPhotoVideoAdapter.getList();
                    // A list holding only the two placeholder tiles has no media, so the file list
                    // is stored only when at least one real file was added; otherwise the draft's
                    // file list stays null.
                    if (fileInfoBeanList.size() > 2) {
                        //有图有视频
                        receivingOrderDraftBean.setFileList(fileInfoBeanList);
                    }
                }
            }
            receivingOrderDraftBean.setGoodsInfoBeanList(goodsInfoBeanList);
            receivingOrderDraftBean.setMailShopBean(mailShopBean);
            receivingOrderDraftBean.setOrderType(orderType);
            {
                String remark = getMBinding().argEtRemark.getText().toString();
                receivingOrderDraftBean.setRemark(remark);
            }
            SpUtils spUtils = SpUtils.INSTANCE;
            // One preference key per order type, e.g. "receivingOrderDraft0" for ORDER_TYPE_SHOU,
            // so each type keeps a single draft that the next pause overwrites; the save success
            // paths reset it to an empty string.
            spUtils.setPrefKey("receivingOrderDraft" + orderType, JSON.toJSONString(receivingOrderDraftBean));
        }
    }

    /**
     * onPause also runs on the way out after finish, so the form is kept as a draft whenever the
     * user leaves without a successful save.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //处理草稿
        processDraftContent();
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Order type values from EXTRA_VALUE_ORDER_TYPE. They also form the draft key suffix and are
     * sent unchanged as orderType in the request.
     */
    public static final int ORDER_TYPE_ZHONG_ZHUAN = 4;
    public static final int ORDER_TYPE_MD_SHOU = 2;
    //上车
    public static final int ORDER_TYPE_CAR = 3;
    //收货
    public static final int ORDER_TYPE_SHOU = 0;
    //卖货记录
    public static final int ORDER_TYPE_MAI = 1;

    /**
     * 草稿
     */
    boolean hasDraft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiving_goods;

    }

    @Override
    public void initData() {
        mHandler = new Handler();
        fileInfoBeanList = new ArrayList<>();
        progressGifDialog = new ProgressGifDialog(this);
        //默认添加一个
        goodsInfoBeanList = new ArrayList<>();
        // The service must exist before the extras are processed, since execGetRemainingAmount and
        // execGetCategoryTree below use it.
        receivingOrderLService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        //处理外部传参
        jumpType = getIntent().getIntExtra(EXTRA_VALUE_JUMP, 0);
        orderType = getIntent().getIntExtra(EXTRA_VALUE_ORDER_TYPE, ORDER_TYPE_SHOU);
        typeView = getIntent().getIntExtra(EXTRA_VALUE_ADDRESS_VIEW_TYPE, 0);
        orderId = getIntent().getStringExtra(EXTRA_VALUE_ORDER_ID);
        bigBOrderId = getIntent().getStringExtra(EXTRA_VALUE_BIG_B_ORDER_ID);
        // myCodeInfo is read only for ORDER_TYPE_ZHONG_ZHUAN, where its user name is shown and its
        // user id is sent as sellId.
        myCodeInfo = getIntent().getParcelableExtra(EXTRA_VALUE_ZZ_INFO);
        // A contact can arrive from the caller under "result", the same key the contact pickers
        // use in onActivityResult.
        mailShopBean = getIntent().getParcelableExtra("result");
        isClickShouHuo = getIntent().getBooleanExtra(EXTRA_VALUE_CLICK_SHOU_BT, false);
        String jsonGoodsDetail = getIntent().getStringExtra(EXTRA_JSON_GOODS_DETAIL);
        // Gson returns null for a null JSON string, so receivingOrderBean is null when
        // EXTRA_JSON_GOODS_DETAIL is absent.
        receivingOrderBean = new Gson().fromJson(jsonGoodsDetail, ReceivingOrderBean.class);
        //对数据初始化
        if (goodsInfoBeanList != null && goodsInfoBeanList.isEmpty()) {
            GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
            if (orderType == ORDER_TYPE_SHOU || orderType == ORDER_TYPE_MD_SHOU || orderType == ORDER_TYPE_ZHONG_ZHUAN) {
                //付费
                goodsInfoBean.setShouFei(false);
            } else {
                goodsInfoBean.setShouFei(true);
            }
            goodsInfoBeanList.add(goodsInfoBean);
        }
        {
            //处理草稿数据
            initDarftData();
        }
        // Runs after the draft step so a restored contact is the one displayed. When no contact
        // exists the contact views keep their layout state until one is picked.
        if (mailShopBean != null) {
            processMailShopBean();
        }
        // Builds the row views from goodsInfoBeanList, which is the seeded single row or the
        // draft's rows if initDarftData replaced the list.
        processGoodsData();
        // Only restored rows can carry totals; for a fresh form the summary text keeps its layout
        // value until the first edit calls countTotalPrice.
        if (hasDraft) {
            countTotalPrice();
        }


        // Only ORDER_TYPE_SHOU asks for the remaining amount; for the other types
        // aakRlSurplusMoneyLayout keeps its layout visibility.
        if (orderType == ORDER_TYPE_SHOU) {
            //处理剩余金额的操作
            execGetRemainingAmount();
        }
        if (orderType == ORDER_TYPE_MAI) {
            getMBinding().awrodTvTitle.setText("卖货录单");
        } else if (orderType == ORDER_TYPE_CAR) {
            getMBinding().awrodTvTitle.setText("上车录单");
        } else if (orderType == ORDER_TYPE_ZHONG_ZHUAN) {
            getMBinding().awrodTvTitle.setText("中转录单");
        } else if (orderType == ORDER_TYPE_SHOU || orderType == ORDER_TYPE_MD_SHOU) {
            getMBinding().awrodTvTitle.setText("收货");
            getMBinding().tvChooseContact.setText("添加客户");
        }
        // ORDER_TYPE_CAR shows the shop (grid) chooser instead of the contact address block,
        // ORDER_TYPE_ZHONG_ZHUAN shows myCodeInfo's user name, and every other type shows the
        // contact address block.
        if (orderType == ORDER_TYPE_CAR) {
            //上车 订单
            getMBinding().aakRlAssociativeGridLayout.setVisibility(View.VISIBLE);
            getMBinding().argRlAddressParentLayout.setVisibility(View.GONE);
            getMBinding().aakRlZzNameLayout.setVisibility(View.GONE);

            // shopWheelViewOneDialog exists only once shop names are available, so a tap before
            // the shop list loads does nothing.
            getMBinding().aakRlAssociativeGridLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择网格
                    if (shopWheelViewOneDialog != null) {
                        shopWheelViewOneDialog.show();
                    }
                }
            });
        } else if (orderType == ORDER_TYPE_ZHONG_ZHUAN) {
            //中转
            getMBinding().aakRlAssociativeGridLayout.setVisibility(View.GONE);
            getMBinding().argRlAddressParentLayout.setVisibility(View.GONE);
            getMBinding().aakRlZzNameLayout.setVisibility(View.VISIBLE);
            // For ORDER_TYPE_ZHONG_ZHUAN the caller must pass EXTRA_VALUE_ZZ_INFO; this line and
            // assembleData dereference myCodeInfo.
            getMBinding().aakTvZzName.setText(myCodeInfo.getUsername());
        } else {
            getMBinding().aakRlZzNameLayout.setVisibility(View.GONE);
            getMBinding().aakRlAssociativeGridLayout.setVisibility(View.GONE);
            getMBinding().argRlAddressParentLayout.setVisibility(View.VISIBLE);
        }

        //类别树
        categoryInfoTreeList = PersistentInMemory.getInstance().getCategoryInfoTreeList();
        execGetCategoryTree();
        if (categoryInfoTreeList != null && !categoryInfoTreeList.isEmpty()) {
            initOptionsPickerBuilder();
        }
        // initView must follow initDarftData so the media adapter wraps the restored file list
        // rather than a fresh one.
        initView();
        //处理网格数据
        processWheelShopData();
        execGetShopList();
    }

    /**
     * Restores the saved draft for this order type only when it belongs to the same order: equal
     * stored order type, equal orderId and bigBOrderId (TextUtils.equals treats two nulls as
     * equal), and a matching contact. The contact test is skipped when both contacts are null or
     * jumpType is KEY_JUMP_MAIN; otherwise both must be non-null with equal ids, else the method
     * returns and the form stays fresh.
     */
    private void initDarftData() {
        if (orderType == ORDER_TYPE_SHOU || orderType == ORDER_TYPE_MD_SHOU || orderType == ORDER_TYPE_MAI) {
            //验证是否有草稿数据
            SpUtils spUtils = SpUtils.INSTANCE;
            // A missing key and a draft reset after a successful save both read as empty text and
            // skip the restore.
            String receivingOrderDraft = spUtils.getString("receivingOrderDraft" + orderType, "");
            if (!TextUtils.isEmpty(receivingOrderDraft)) {
                //有草稿
                //直接覆盖
                ReceivingOrderDraftBean receivingOrderDraftBean = JSON.parseObject(receivingOrderDraft, ReceivingOrderDraftBean.class);
                if (receivingOrderDraftBean != null) {
                    int orderTypeDraft = receivingOrderDraftBean.getOrderType();
                    String orderIdDraft = receivingOrderDraftBean.getOrderId();
                    String bigBOrderIdDraft = receivingOrderDraftBean.getBigBOrderId();
                    if (orderType == orderTypeDraft) {
                        //是有草稿的
                        if (TextUtils.equals(orderId, orderIdDraft) && TextUtils.equals(bigBOrderId, bigBOrderIdDraft)) {
                            //相同的订单id 和大B订单id
                            //如果是从主页跳过来 不需要判断联系人
                            MailShopBean mailShopBeanDraft = receivingOrderDraftBean.getMailShopBean();
                            if (mailShopBean == null && mailShopBeanDraft == null) {
                                //都是空的没有联系人的
                            } else if (jumpType != KEY_JUMP_MAIN) {
                                if (mailShopBean != null && mailShopBeanDraft != null) {
                                    //都不为空
                                    if (TextUtils.equals(mailShopBean.getId(), mailShopBeanDraft.getId())) {
                                        //同一个人
                                    } else {
                                        //不是相同的人
                                        return;
                                    }
                                } else {
                                    //一个空
                                    return;
                                }
                            }
                            // A draft replaces the rows, the media list and the contact wholesale;
                            // the remark is only written when the draft has one.
                            hasDraft = true;
                            String remarkDraft = receivingOrderDraftBean.getRemark();
                            if (!TextUtils.isEmpty(remarkDraft)) {
                                getMBinding().argEtRemark.setText(remarkDraft);
                            }
                            goodsInfoBeanList = receivingOrderDraftBean.getGoodsInfoBeanList();
                            // The file list is null when the draft was saved with only
                            // placeholders, and initView then recreates the two placeholder tiles.
                            fileInfoBeanList = receivingOrderDraftBean.getFileList();
                            // With jumpType KEY_JUMP_MAIN the draft's contact, which may be null,
                            // replaces a contact passed in by the caller.
                            mailShopBean = mailShopBeanDraft;
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the contact, back, add-row, delete-toggle and submit buttons, then sets up the
     * four-column media grid with this activity as its click listener.
     */
    private void initView() {
        {
            getMBinding().argLlAddMailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //从邮件联系人添加
                    if (orderType == ORDER_TYPE_SHOU || orderType == ORDER_TYPE_MD_SHOU) {
                        //收货
                        Intent intent = new Intent(getBaseContext(), AddKhActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_ADDKH);
                    } else {
                        Intent intent = new Intent(getBaseContext(), MailListActivity.class);
                        intent.putExtra("EXTRA_COME_RECEIVING_GOODS", true);
                        startActivityForResult(intent, REQUEST_CODE_MAIL);
                    }
                }
            });
            // Changing a contact already shown always goes to MailListActivity, whatever the order
            // type.
            getMBinding().iowmTvMailCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新添加邮件联系人
                    Intent intent = new Intent(getBaseContext(), MailListActivity.class);
                    intent.putExtra("EXTRA_COME_RECEIVING_GOODS", true);
                    startActivityForResult(intent, REQUEST_CODE_MAIL);
                }
            });
        }
        {
            //返回按钮
            getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        {
            /**
             * 添加更多的品类
             */
            getMBinding().argLlAddItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing isDeleteIng lets showHideDelItemLayout update the delete toggle for
                    // the new row count and makes the new row's delete icon hidden.
                    isDeleteIng = false;
                    GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
                    if (orderType == ORDER_TYPE_SHOU || orderType == ORDER_TYPE_MD_SHOU || orderType == ORDER_TYPE_ZHONG_ZHUAN) {
                        //付费
                        goodsInfoBean.setShouFei(false);
                    } else {
                        goodsInfoBean.setShouFei(true);
                    }
                    // The entry is appended before addItemView, which binds it at index size() -
                    // 1, the same index its view gets as the last child.
                    goodsInfoBeanList.add(goodsInfoBean);
                    addItemView(goodsInfoBean);
                }
            });
            getMBinding().argLlDelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDeleteIng = false;
                    // The toggle state lives in the button's own text: "删除" opens delete mode and
                    // "完成" closes it, and showHideDelItemView swaps the text.
                    String argTvDelText = getMBinding().argTvDelText.getText().toString();
                    if ("删除".equals(argTvDelText)) {
                        //打开删除品类
                        showHideDelItemView(View.VISIBLE);
                    } else {
                        //关闭删除的功能
                        showHideDelItemView(View.GONE);
                    }
                }
            });
        }
        {
            //接单下单
            getMBinding().iowmTvReceivingOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled before any request so a second tap cannot start another submission;
                    // the null-request returns and the call callbacks enable it again.
                    getMBinding().iowmTvReceivingOrder.setEnabled(false);
                    // ORDER_TYPE_ZHONG_ZHUAN saves directly; every other type first goes through
                    // the server check, whose result code chooses the save call.
                    if (orderType == ORDER_TYPE_ZHONG_ZHUAN) {
                        //中转
                        execSaveTransferGoods();
                    } else {
                        execCheckOrderInfo();
                    }
                }
            });
        }

        // Four tiles per row in the media grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        getMBinding().aakRecyclerview.setLayoutManager(gridLayoutManager);
        if (fileInfoBeanList == null) {
            fileInfoBeanList = new ArrayList<>();
        }
        // Two placeholder entries are added to an empty list (the same instance twice); the rest
        // of this class treats the last two entries of the adapter list as these tiles.
        if (fileInfoBeanList.isEmpty()) {
            //默认值两个  一个拍照 一个上传
            FileInfoBean fileInfoBean = new FileInfoBean();
            fileInfoBeanList.add(fileInfoBean);
            fileInfoBeanList.add(fileInfoBean);
        }
        uploadPhotoVideoAdapter = new UploadPhotoVideoAdapter(getBaseContext(), fileInfoBeanList);
        uploadPhotoVideoAdapter.setOnItemClickListener(this);
        getMBinding().aakRecyclerview.setAdapter(uploadPhotoVideoAdapter);
    }

    /**
     * Null until shop names are available; the grid click checks for that before showing it.
     */
    private BottomWheelViewOneDialog shopWheelViewOneDialog;
    List<String> wheelShopList;
    /**
     * Index i of shopAllList matches row i of wheelShopList, which is what lets onWheelSure map a
     * wheel position back to a shop.
     */
    List<ShopInfoResp> shopAllList;


    /**
     * Re-reads the cached shops, rebuilds the name list and creates a new dialog each time it is
     * called; with no cache it returns early and leaves any earlier dialog in place.
     */
    private void processWheelShopData() {
        shopAllList = PersistentInMemory.getInstance().getShopInfoAllList();


        wheelShopList = new ArrayList<>();
        if (shopAllList == null) {
            return;
        }
        for (int i = 0; i < shopAllList.size(); i++) {
            ShopInfoResp mShop = shopAllList.get(i);
            wheelShopList.add(mShop.getName());
        }
        shopWheelViewOneDialog = new BottomWheelViewOneDialog(this, wheelShopList);
        shopWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int position) {

                // The wheel position indexes shopAllList directly; a position beyond it is
                // ignored.
                if (position >= shopAllList.size()) {
                    return;
                }
                ShopInfoResp mShop = shopAllList.get(position);
                if (mShop != null) {
                    // selectShop is what assembleData accepts for ORDER_TYPE_CAR and sends as
                    // shopId.
                    selectShop = mShop;
                    getMBinding().aakTvAssociativeGrid.setText(mShop.getName());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Customers created through AddKhActivity are always shown with typeView 1, while
        // MailListActivity reports its own "resultType", defaulting to 1.
        if (requestCode == REQUEST_CODE_ADDKH) {
            //客户添加邮件联系人
            if (resultCode == RESULT_OK && data != null) {
                //重新修改联系人
                mailShopBean = data.getParcelableExtra("result");
                typeView = 1;
                processMailShopBean();
            }
        } else if (requestCode == REQUEST_CODE_MAIL) {
            if (resultCode == RESULT_OK && data != null) {
                mailShopBean = data.getParcelableExtra("result");
                typeView = data.getIntExtra("resultType", 1);
                processMailShopBean();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            if (resultCode == RESULT_OK && data != null) {
                // The gallery returns file paths under "PHOTOS"; each path becomes a tile whose
                // video flag comes from ImageUtil's MIME check on that path.
                List<String> photos = (List<String>) data.getSerializableExtra("PHOTOS");
                if (photos != null && !photos.isEmpty()) {
                    //处理后数据
                    List<FileInfoBean> list = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        String imgPath = photos.get(i);
                        FileInfoBean fileInfoBean = new FileInfoBean();
                        fileInfoBean.setPath(imgPath);
                        fileInfoBean.setVideo(ImageUtil.checkImgMimeTypeOfVideo(imgPath));
                        list.add(fileInfoBean);
                    }
                    // Tiles go into the adapter before uploadFile starts, so the progress, success
                    // and failure callbacks have entries to update.
                    uploadPhotoVideoAdapter.addList(list);
                    uploadPhotoVideoAdapter.notifyDataSetChanged();
                    //处理上传
                    uploadFile(photos);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理邮件联系人
     */
    private void processMailShopBean() {
        // Shows either the add-contact button or the contact card. Called from initData when a
        // contact exists and after each contact pick, so the card always reflects the current
        // mailShopBean and typeView.
        if (mailShopBean == null) {
            getMBinding().argLlCustormInfoLayout.setVisibility(View.GONE);
            getMBinding().argLlAddMailLayout.setVisibility(View.VISIBLE);
            return;
        }
        //显示邮件地址内容
        getMBinding().argLlCustormInfoLayout.setVisibility(View.VISIBLE);
        getMBinding().argLlAddMailLayout.setVisibility(View.GONE);
        String tvName = "";
        // With isClickShouHuo the card shows the contact name; otherwise it shows the name and
        // falls back to the contact name only when the name is empty.
        if (isClickShouHuo) {
            tvName = mailShopBean.getContactName();
        } else {
            tvName = mailShopBean.getName();
            if (TextUtils.isEmpty(tvName)) {
                tvName = mailShopBean.getContactName();
            }
        }
        getMBinding().akdTvTitle.setText(tvName);
        // typeView picks the badge: 1 shows a gradient badge from the customer type table, 2 shows
        // an icon chosen by saleType, and any other value hides both.
        if (typeView == 1) {
            //会员商品
            getMBinding().imsTvHysp.setVisibility(View.VISIBLE);
            getMBinding().imsIvXhsType.setVisibility(View.GONE);
            // The int customer type is turned into a string because the cached table is matched
            // against string values.
            CustomerTypeInfo customerTypeInfo = getCustomerTypeInfo(mailShopBean.getCustomerType() + "");
            if (customerTypeInfo != null) {
                //不为空
                try {
                    // getAppColour is expected as two colour strings joined by "-", e.g.
                    // "#FF0000-#00FF00" giving a left-to-right gradient. A missing part or an
                    // unparsable colour throws, is caught and printed, and the badge keeps its
                    // previous background while its text is still set below.
                    String[] split = customerTypeInfo.getAppColour().split("-");
                    int startColor = Color.parseColor(split[0]);
                    int endColor = Color.parseColor(split[1]);

                    int[] colors = {startColor, endColor};

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColors(colors);
                    gradientDrawable.setGradientRadius(DisplayUtil.dip2px(ReceivingGoodsActivity.this, 4));
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    gradientDrawable.setCornerRadius(DisplayUtil.dip2px(ReceivingGoodsActivity.this, 4));

                    getMBinding().imsTvHysp.setBackground(gradientDrawable);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                getMBinding().imsTvHysp.setText(customerTypeInfo.getDesc());
            }

        } else if (typeView == 2) {
            //小票商
            getMBinding().imsTvHysp.setVisibility(View.GONE);
            getMBinding().imsIvXhsType.setVisibility(View.VISIBLE);
            processXhsTypeData(getMBinding().imsIvXhsType);
        } else {
            getMBinding().imsTvHysp.setVisibility(View.GONE);
            getMBinding().imsIvXhsType.setVisibility(View.GONE);
        }

        // The address line is the address followed directly by the address name with no separator;
        // an empty address hides the whole address row.
        getMBinding().iowmTvPhone.setText(mailShopBean.getMobile());
        String address = mailShopBean.getAddress();
        if (TextUtils.isEmpty(address)) {
            getMBinding().argFlAddressLayout.setVisibility(View.GONE);
        } else {
            getMBinding().argFlAddressLayout.setVisibility(View.VISIBLE);
            getMBinding().argTvAddress.setText(address + mailShopBean.getAddressName());
        }
    }

    /**
     * Linear search of the cached customer type table by string value; returns null when the table
     * is missing or empty or no entry matches, and the caller then leaves the badge unchanged.
     */
    public CustomerTypeInfo getCustomerTypeInfo(String customerType) {
        List<CustomerTypeInfo> customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
        if (customerTypeInfoList == null || customerTypeInfoList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < customerTypeInfoList.size(); i++) {
            CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
            if (customerType.equals(customerTypeInfo.getValue())) {
                return customerTypeInfo;
            }
        }
        return null;
    }

    public void processXhsTypeData(ImageView imsIvXhsType) {

        // saleType values outside 0 to 4 match no case and leave the ImageView's current image
        // unchanged.
        int saleType = mailShopBean.getSaleType();
        /**
         * saleType: 0 纸 1 塑料 2 金属 3 服装 4 综合
         */

        switch (saleType) {
            case 0:
                imsIvXhsType.setImageResource(R.mipmap.icon_paper);
                break;
            case 1:
                imsIvXhsType.setImageResource(R.mipmap.icon_plastic);
                break;
            case 2:
                imsIvXhsType.setImageResource(R.mipmap.icon_metal);
                break;
            case 3:
                imsIvXhsType.setImageResource(R.mipmap.icon_clothing);
                break;
            case 4:
                imsIvXhsType.setImageResource(R.mipmap.icon_comprehensive);
                break;
        }
    }


    /**
     * 处理商品数据
     */
    private void processGoodsData() {

        // Rebuilds every row view from goodsInfoBeanList, so child i of argLlAddPlLayout always
        // binds list entry i; the index tags set in processItemView rely on that after a delete.
        if (goodsInfoBeanList != null && !goodsInfoBeanList.isEmpty()) {
            getMBinding().argLlAddPlLayout.removeAllViews();
            for (int i = 0; i < goodsInfoBeanList.size(); i++) {
                GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(i);
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_pinlei, null);
                //处理条目信息
                processItemView(i, goodsInfoBean, inflate);

                getMBinding().argLlAddPlLayout.addView(inflate);
            }
            // After a delete isDeleteIng is still true, so this call leaves the delete toggle as
            // it is instead of hiding it.
            showHideDelItemLayout();
        } else {
            getMBinding().argLlAddPlLayout.removeAllViews();
            isDeleteIng = false;
        }
    }

    /**
     * @param goodsInfoBean
     */
    private void addItemView(GoodsInfoBean goodsInfoBean) {
        // Adds one view for the last list entry without rebuilding the others, so existing rows
        // keep their views.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_pinlei, null);
        //处理条目信息
        processItemView(goodsInfoBeanList.size() - 1, goodsInfoBean, inflate);
        getMBinding().argLlAddPlLayout.addView(inflate);
        //确定是否需要显示隐藏内容
        showHideDelItemLayout();
    }

    /**
     * 显示隐藏删除的按钮
     *
     * @param visibility
     */
    private void showHideDelItemView(int visibility) {
        // Applies the visibility to the delete icon of every row view and flips the toggle text so
        // the next tap does the opposite.
        int childCount = getMBinding().argLlAddPlLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getMBinding().argLlAddPlLayout.getChildAt(i);
            ImageView iv_del = childAt.findViewById(R.id.ip_iv_del);
            iv_del.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            //完成
            getMBinding().argTvDelText.setText("完成");
        } else {
            getMBinding().argTvDelText.setText("删除");
        }
    }

    /**
     * 显示隐藏删除的按钮
     */
    private void showHideDelItemLayout() {
        // While delete mode is open the toggle stays visible even when deletes leave a single row.
        if (isDeleteIng) {
            //正在删除的状态不处理
            return;
        }
        int childCount = getMBinding().argLlAddPlLayout.getChildCount();
        // The delete toggle appears only with two or more rows; otherwise it is hidden and its
        // text reset to "删除".
        if (childCount > 1) {
            getMBinding().argLlDelItem.setVisibility(View.VISIBLE);
        } else {
            getMBinding().argLlDelItem.setVisibility(View.GONE);
            getMBinding().argTvDelText.setText("删除");

        }
    }


    /**
     * 处理删除条目数据
     *
     * @param position
     */
    private void processDelItemView(int position) {
        // A row tag beyond the current list is ignored.
        if (position >= goodsInfoBeanList.size()) {
            return;
        }
        // Setting isDeleteIng before the rebuild makes processItemView show delete icons on all
        // remaining rows and keeps the toggle in delete mode.
        isDeleteIng = true;
        goodsInfoBeanList.remove(position);
        processGoodsData();
    }

    private void notifyItemDataSetChanged(int position, GoodsInfoBean goodsInfoBean) {
        // Re-binds the existing view at the same index instead of inflating a new one; it needs
        // that child to exist, which holds while rows and list stay aligned.
        View itemView = getMBinding().argLlAddPlLayout.getChildAt(position);
        processItemView(position, goodsInfoBean, itemView);
    }

    /**
     * 处理条目数据
     *
     * @param position
     * @param goodsInfoBean
     * @param itemView
     */
    private void processItemView(int position, GoodsInfoBean goodsInfoBean, View itemView) {
        // Binds one row view. Every tappable part gets the row index as its tag and its handler
        // reads the tag at click time, so after a rebuild clicks reach the right list entry.
        CategoryInfoBean categoryInfoBean = goodsInfoBean.getCategoryInfoBean();
        RelativeLayout ip_rl_pl_layout = itemView.findViewById(R.id.ip_rl_pl_layout);
        RelativeLayout ip_rl_go_car_pl_layout = itemView.findViewById(R.id.ip_rl_go_car_pl_layout);
        LinearLayout ip_ll_price_detail_layout = itemView.findViewById(R.id.ip_ll_price_detail_layout);
        // The row layout, the category text and their ORDER_TYPE_CAR counterparts all open the
        // same picker after storing their row in clickPosition.
        ip_rl_pl_layout.setTag(position);
        ip_rl_pl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickPosition = (int) v.getTag();
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });

        ip_rl_go_car_pl_layout.setTag(position);
        ip_rl_go_car_pl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int) v.getTag();
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });
        // ORDER_TYPE_CAR rows hide the price details and show only the category and count; the
        // other types show the full price block.
        if (orderType == ORDER_TYPE_CAR) {
            //上车的时候
            ip_ll_price_detail_layout.setVisibility(View.GONE);
            ip_rl_go_car_pl_layout.setVisibility(View.VISIBLE);
            ip_rl_pl_layout.setVisibility(View.GONE);
        } else {
            ip_ll_price_detail_layout.setVisibility(View.VISIBLE);
            ip_rl_pl_layout.setVisibility(View.VISIBLE);
            ip_rl_go_car_pl_layout.setVisibility(View.GONE);
        }

        TextView ip_tv_pl_text = itemView.findViewById(R.id.ip_tv_pl_text);
        //切换品类
        ip_tv_pl_text.setTag(position);
        ip_tv_pl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int) v.getTag();
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });

        //上车 重量
        TextView ip_go_car_tv_zl = itemView.findViewById(R.id.ip_go_car_tv_zl);
        TextView ip_tv_go_car_unit = itemView.findViewById(R.id.ip_tv_go_car_unit);
        TextView ip_tv_go_car_pl_text = itemView.findViewById(R.id.ip_tv_go_car_pl_text);
        ip_tv_go_car_pl_text.setTag(position);
        ip_tv_go_car_pl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = (int) v.getTag();
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });
        LinearLayout ip_ll_shoufei_qh_layout = itemView.findViewById(R.id.ip_ll_shoufei_qh_layout);
        ip_ll_shoufei_qh_layout.setTag(position);
        ip_ll_shoufei_qh_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvShouOrFu = itemView.findViewById(R.id.ip_tv_shoufei);
        tvShouOrFu.setTag(position);
        ImageView ip_iv_shoufei = itemView.findViewById(R.id.ip_iv_shoufei);
        ip_iv_shoufei.setTag(position);
        tvShouOrFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processShowOrFuClick(v);
            }
        });

        //删除按钮
        ImageView ip_iv_del = itemView.findViewById(R.id.ip_iv_del);
        // Delete icons follow delete mode, so rows bound while deleting show them too.
        if (isDeleteIng) {
            ip_iv_del.setVisibility(View.VISIBLE);
        } else {
            ip_iv_del.setVisibility(View.GONE);
        }
        ip_iv_del.setTag(position);
        ip_iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting rebuilds all rows, then the summary is recomputed from the shortened
                // list.
                int position = (int) v.getTag();
                processDelItemView(position);
                //计算价格
                countTotalPrice();
            }
        });

        //品类
        LinearLayout ip_ll_go_car_layout = itemView.findViewById(R.id.ip_ll_go_car_layout);
        ip_ll_go_car_layout.setTag(position);
        ip_ll_go_car_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                // Status 4 is the ORDER_TYPE_CAR count entry, which countItemTotalPrice prices
                // from the category unit price.
                processItemValueClick(4, tag);
            }
        });

        RelativeLayout ip_ll_one_layout = itemView.findViewById(R.id.ip_ll_one_layout);
        View ip_view_zl_line = itemView.findViewById(R.id.ip_view_zl_line);
        ip_ll_one_layout.setTag(position);
        ip_ll_one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                processItemValueClick(1, tag);
            }
        });
        TextView ip_tv_zl = itemView.findViewById(R.id.ip_tv_zl);
        TextView ip_tv_one_value = itemView.findViewById(R.id.ip_tv_one_value);
        TextView ip_tv_one_unit = itemView.findViewById(R.id.ip_tv_one_unit);
        RelativeLayout ip_ll_two_layout = itemView.findViewById(R.id.ip_ll_two_layout);
        View ip_view_unit_line = itemView.findViewById(R.id.ip_view_unit_line);
        ip_ll_two_layout.setTag(position);
        ip_ll_two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For ORDER_TYPE_MAI the unit price cannot be typed, but it can still be derived
                // when a count or total is entered and the other value is present.
                if (orderType == ORDER_TYPE_MAI) {
                    //卖货不能修改单价
                    return;
                }
                int tag = (int) v.getTag();
                processItemValueClick(2, tag);

            }
        });
        TextView ip_tv_two_value = itemView.findViewById(R.id.ip_tv_two_value);
        TextView ip_tv_two_value_max = itemView.findViewById(R.id.ip_tv_two_value_max);
        TextView ip_tv_two_unit = itemView.findViewById(R.id.ip_tv_two_unit);
        RelativeLayout ip_ll_three_layout = itemView.findViewById(R.id.ip_ll_three_layout);
        ip_ll_three_layout.setTag(position);
        ip_ll_three_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                processItemValueClick(3, tag);
            }
        });
        TextView ip_tv_three_value = itemView.findViewById(R.id.ip_tv_three_value);
        TextView ip_tv_three_unit = itemView.findViewById(R.id.ip_tv_three_unit);
        // A row without a category only shows a "--" total; tapping any value then stops at the
        // category check in processItemValueClick.
        if (categoryInfoBean == null) {
            //只显示总价
            ip_ll_one_layout.setVisibility(View.GONE);
            ip_ll_two_layout.setVisibility(View.GONE);
            ip_view_zl_line.setVisibility(View.GONE);
            ip_view_unit_line.setVisibility(View.GONE);
            ip_tv_one_value.setVisibility(View.GONE);
            ip_ll_three_layout.setVisibility(View.VISIBLE);
            ip_tv_three_value.setText("--");
        } else {
            {
                //品类赋值
                ip_tv_pl_text.setText(categoryInfoBean.getName());
                ip_tv_go_car_pl_text.setText(categoryInfoBean.getName());

            }
            String unitPrice = categoryInfoBean.getUnitPrice();
            String unit = categoryInfoBean.getUnit();
            // A unit containing "件" marks a piece-counted category: the unit price column is
            // hidden and the first column is labelled as a count.
            if (!TextUtils.isEmpty(unit) && unit.indexOf("件") >= 0) {
                //类别件数
                ip_ll_two_layout.setVisibility(View.GONE);
                ip_view_unit_line.setVisibility(View.GONE);
                ip_view_zl_line.setVisibility(View.VISIBLE);
                ip_tv_zl.setText("件数");
                ip_go_car_tv_zl.setText("件数");
            } else {
                // The min or max hint is cleared first because the same view is re-bound when its
                // row changes category.
                ip_tv_two_value_max.setText("");
                ip_tv_zl.setText("重量");
                ip_go_car_tv_zl.setText("重量");

                ip_ll_two_layout.setVisibility(View.VISIBLE);
                ip_view_unit_line.setVisibility(View.VISIBLE);
                //单价 来自类目单价属性
                if (TextUtils.isEmpty(unitPrice)) {
                    ip_tv_two_value.setText("--");
                } else {
                    ip_tv_two_value.setText(unitPrice);
                }
                // Only ORDER_TYPE_SHOU shows the category maximum and only ORDER_TYPE_MAI shows
                // the minimum.
                if (orderType == ORDER_TYPE_SHOU) {
                    //展示最大价格 来自类目最高价属性
                    String maxPrice = categoryInfoBean.getMaxPrice();
                    if (!TextUtils.isEmpty(maxPrice)) {
                        ip_tv_two_value_max.setText("（最高" + maxPrice + "）");
                    }
                } else if (orderType == ORDER_TYPE_MAI) {
                    //展示最低价格
                    String minPrice = categoryInfoBean.getMinPrice();
                    if (!TextUtils.isEmpty(minPrice)) {
                        ip_tv_two_value_max.setText("（最低" + minPrice + "）");
                    }
                }
            }
            // Values stored on the row override the category defaults, so a row's own unit price
            // replaces the one written from the category above.
            String count = goodsInfoBean.getCount();
            if (!TextUtils.isEmpty(count)) {
                //重量
                ip_tv_one_value.setText(count);
                TextView ip_tv_go_car_value = itemView.findViewById(R.id.ip_tv_go_car_value);
                ip_tv_go_car_value.setText(count);
            }
            String goodsInfoBeanUnitPrice = goodsInfoBean.getUnitPrice();
            if (!TextUtils.isEmpty(goodsInfoBeanUnitPrice)) {
                ip_tv_two_value.setText(goodsInfoBeanUnitPrice);
            }
            String total = goodsInfoBean.getTotal();
            if (!TextUtils.isEmpty(total)) {
                ip_tv_three_value.setText(total);
            }

            ip_tv_one_unit.setText("(" + unit + ")");
            ip_tv_two_unit.setText("(元/" + unit + ")");

            ip_tv_go_car_unit.setText("(" + unit + ")");
            ip_ll_one_layout.setVisibility(View.VISIBLE);
            ip_tv_one_value.setVisibility(View.VISIBLE);
            ip_ll_three_layout.setVisibility(View.VISIBLE);
            ip_view_zl_line.setVisibility(View.VISIBLE);
        }
        {
            //收费 付费布局
            if (goodsInfoBean.isShouFei()) {
                int color = getResources().getColor(R.color.color_13CE66);
                tvShouOrFu.setText("收费");
                tvShouOrFu.setTextColor(color);
                ip_iv_shoufei.setImageResource(R.mipmap.switch_shou);
                ip_tv_two_value.setTextColor(color);
                ip_tv_three_value.setTextColor(color);
            } else {
                int color = getResources().getColor(R.color.color_FF6000);
                tvShouOrFu.setText("付费");
                tvShouOrFu.setTextColor(color);
                ip_iv_shoufei.setImageResource(R.mipmap.switch_fu);
                ip_tv_two_value.setTextColor(color);
                ip_tv_three_value.setTextColor(color);
            }
        }
    }

    /**
     * Asks for confirmation before switching a row between 收费 and 付费, then re-binds the row and
     * recomputes the summary.
     */
    private void processShowOrFuClick(View v) {
        //收费 付费切换确认
        String dialogTitle = "";
        // The title is chosen from the label's current text, so the dialog always offers the
        // opposite of what the row shows.
        String tvText = ((TextView) v).getText().toString();
        if ("付费".equals(tvText)) {
            dialogTitle = "确定切换为收费";
        } else {
            dialogTitle = "确定切换为付费";
        }
        CurrencyDialog currencyDialog = new CurrencyDialog(ReceivingGoodsActivity.this, dialogTitle, new CurrencyDialog.IOnCurrencyClickListener() {
            @Override
            public void onSure() {
                // The row index is read from the label's tag when the dialog is confirmed, not
                // when it was opened.
                int tag = (int) v.getTag();
                //处理收费 付费切换逻辑
                GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(tag);
                // Flipping the flag only moves the row's total to the other sum in
                // countTotalPrice; the total itself is unchanged.
                goodsInfoBean.setShouFei(!goodsInfoBean.isShouFei());
                goodsInfoBeanList.set(tag, goodsInfoBean);
                notifyItemDataSetChanged(tag, goodsInfoBean);
                //价格
                countTotalPrice();
            }
        });
        currencyDialog.show();
    }

    /**
     * Opens the number dialog for one row field: status 1 count, 2 unit price, 3 total, 4 the
     * ORDER_TYPE_CAR count. Rows without a category are refused with a message.
     */
    private void processItemValueClick(int status, int position) {
        GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(position);
        //品类
        CategoryInfoBean categoryInfoBean = goodsInfoBean.getCategoryInfoBean();
        /**
         * 1. 请输入铜电线2号重量
         *
         * 2. 请输入铜电线2号单价（元/kg）
         *
         * 3. 请输入铜电线2号总价
         */
        if (categoryInfoBean == null) {
            Toast.makeText(this, "请选择回收品类", Toast.LENGTH_LONG).show();
            return;
        }
        String name = categoryInfoBean.getName();
        String unit = categoryInfoBean.getUnit();
        String title = null;
        // needCount is a field that countItemTotalPrice reads later; it is set per dialog, true
        // except for a piece-counted category on status 1 or 4, where the typed value is stored
        // without deriving the others.
        needCount = true;
        if (status == 1 || status == 4) {
            if (!TextUtils.isEmpty(unit) && unit.indexOf("件") >= 0) {
                //件数
                title = "请输入" + name + "件数" + "(" + unit + ")";
                needCount = false;
            } else {
                title = "请输入" + name + "重量" + "(" + unit + ")";
            }

        } else if (status == 2) {
            title = "请输入" + name + "单价(元/" + unit + ")";
        } else if (status == 3) {
            title = "请输入" + name + "总价";
        }

        BottomInputNumDialog dialog = new BottomInputNumDialog(ReceivingGoodsActivity.this, title, new BottomInputNumDialog.IOnInputMoneyViewListener() {
            @Override
            public void onValueSure(String value) {
                //回调的数据
                LogUtil.w(TAG, " value = " + value);
                // An empty confirm counts as zero, e.g. clearing the count of a row with unit
                // price 3.20 gives a total of 0.00.
                if (TextUtils.isEmpty(value)) {
                    value = "0";
                }
                countItemTotalPrice(position, status, value);
            }
        });
        dialog.show();


    }

    /**
     * Stores the entered value on the row and derives the missing one of count, unit price and
     * total from what the row currently displays. Results are rounded to 2 decimals, half up. The
     * displayed text is the source, and empty text or "--" counts as unknown. Any exception, such
     * as a non-numeric value or a zero divisor, is caught. Whatever was already written stays, a
     * message is shown, and the order total is refreshed.
     */
    private void countItemTotalPrice(int position, int status, String value) {
        try {
            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(position);
            View itemView = getMBinding().argLlAddPlLayout.getChildAt(position);
            // Status 4 ignores the row's displayed price and uses the category unit price: count 3
            // at unit price "2.5" gives total 7.50; without a category price the row gets unit
            // price and total "0".
            if (status == 4) {
                TextView ip_tv_go_car_value = itemView.findViewById(R.id.ip_tv_go_car_value);
                ip_tv_go_car_value.setText(value);
                //处理上车的数据
                goodsInfoBean.setCount(value);
                String unitPrice = goodsInfoBean.getCategoryInfoBean().getUnitPrice();
                if (!TextUtils.isEmpty(unitPrice)) {
                    //单价不为空
                    BigDecimal unitBig = new BigDecimal(value).multiply(new BigDecimal(unitPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    goodsInfoBean.setUnitPrice(unitPrice);
                    // The ORDER_TYPE_CAR row does not display the total, so only the bean is
                    // updated here.
                    goodsInfoBean.setTotal(unitBig + "");
                } else {
                    goodsInfoBean.setUnitPrice("0");
                    goodsInfoBean.setTotal("0");
                }

            } else {

                TextView ip_tv_one_value = itemView.findViewById(R.id.ip_tv_one_value);
                TextView ip_tv_two_value = itemView.findViewById(R.id.ip_tv_two_value);
                TextView ip_tv_two_value_max = itemView.findViewById(R.id.ip_tv_two_value_max);
                TextView ip_tv_three_value = itemView.findViewById(R.id.ip_tv_three_value);
                // Piece-counted rows only store the typed value; nothing else is derived.
                if (!needCount) {
                    //不计算数量
                    if (status == 1) {
                        ip_tv_one_value.setText(value);
                        goodsInfoBean.setCount(value);
                    } else if (status == 2) {
                        ip_tv_two_value.setText(value);
                        goodsInfoBean.setUnitPrice(value);
                    } else if (status == 3) {
                        ip_tv_three_value.setText(value);
                        goodsInfoBean.setTotal(value);

                    }
                } else {
                    //计算数量
                    if (status == 1) {
                        //数量
                        ip_tv_one_value.setText(value);
                        goodsInfoBean.setCount(value);
                        // A displayed unit price wins: count 12.5 at unit price 3.20 gives total
                        // 40.00. Only when no unit price is shown is it derived from an existing
                        // total.
                        String singleUnitPrice = ip_tv_two_value.getText().toString();
                        if (!TextUtils.isEmpty(singleUnitPrice) && !"--".equals(singleUnitPrice)) {
                            //单价不为空
                            goodsInfoBean.setUnitPrice(singleUnitPrice);
                            BigDecimal unitBig = new BigDecimal(value).multiply(new BigDecimal(singleUnitPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);

                            ip_tv_three_value.setText(unitBig + "");
                            goodsInfoBean.setTotal(unitBig + "");
                        } else {
                            //需要拿总价
                            String totalPrice = ip_tv_three_value.getText().toString();
                            if (!TextUtils.isEmpty(totalPrice) && !"--".equals(totalPrice)) {
                                //总价不为空
                                goodsInfoBean.setTotal(totalPrice);
                                BigDecimal sumValue = new BigDecimal(value);
                                // Total 100 over count 3 gives unit price 33.33, half up at two
                                // places; a count of 0 throws ArithmeticException, which the catch
                                // below turns into a message.
                                BigDecimal unitBig = new BigDecimal(totalPrice).divide(sumValue, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                                ip_tv_two_value.setText(unitBig + "");
                                goodsInfoBean.setUnitPrice(unitBig + "");
                            }
                        }

                    } else if (status == 2) {
                        //单价 计算总价
                        BigDecimal unitPrice = new BigDecimal(value);
                        ip_tv_two_value.setText(value);
                        goodsInfoBean.setUnitPrice(value);
                        String sumCount = ip_tv_one_value.getText().toString();
                        if (!TextUtils.isEmpty(sumCount) && !"--".equals(sumCount)) {
                            //总量不为空
                            goodsInfoBean.setCount(sumCount);
                            // Count 4 at unit price 2.75 gives total 11.00.
                            BigDecimal unitBig = new BigDecimal(sumCount).multiply(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                            ip_tv_three_value.setText(unitBig + "");
                            goodsInfoBean.setTotal(unitBig + "");
                        } else {
                            //需要拿总价的数据
                            //用户先填单价
                            String totalPrice = ip_tv_three_value.getText().toString();
                            if (!TextUtils.isEmpty(totalPrice) && !"--".equals(totalPrice)) {
                                //不为空 需要计算总量
                                goodsInfoBean.setTotal(totalPrice);
                                // With no count yet, the count is derived: total 50 at unit price
                                // 3 gives count 16.67.
                                BigDecimal unitBig = new BigDecimal(totalPrice).divide(unitPrice, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                                ip_tv_one_value.setText(unitBig + "");
                                goodsInfoBean.setCount(unitBig + "");
                            }
                        }
                    } else if (status == 3) {
                        //用户填写的总价 要验证总量和单价
                        ip_tv_three_value.setText(value);
                        goodsInfoBean.setTotal(value);
                        String sumCount = ip_tv_one_value.getText().toString();
                        if (!TextUtils.isEmpty(sumCount) && !"--".equals(sumCount)) {
                            //有值 则计算单价
                            goodsInfoBean.setCount(sumCount);
                            BigDecimal totalBig = new BigDecimal(value);
                            BigDecimal countBig = new BigDecimal(sumCount);
                            // Total 10 over count 3 gives unit price 3.33.
                            BigDecimal unitBig = totalBig.divide(countBig, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                            ip_tv_two_value.setText(unitBig + "");
                            goodsInfoBean.setUnitPrice(unitBig + "");
                        } else {
                            //需要拿单价的数据
                            String currentUnitPrice = ip_tv_two_value.getText().toString();
                            if (!TextUtils.isEmpty(currentUnitPrice) && !"--".equals(currentUnitPrice)) {
                                //不为空 需要计算总量
                                //先设置单价
                                goodsInfoBean.setUnitPrice(currentUnitPrice);
                                BigDecimal totalBig = new BigDecimal(value);
                                BigDecimal countBig = new BigDecimal(currentUnitPrice);
                                // countBig holds the unit price here: total 9 at unit price 4
                                // gives count 2.25.
                                BigDecimal unitBig = totalBig.divide(countBig, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                                ip_tv_one_value.setText(unitBig + "");
                                goodsInfoBean.setCount(unitBig + "");
                            }
                        }
                    }
                }

            }
            //处理总价
            goodsInfoBeanList.set(position, goodsInfoBean);
            //显示在界面上
            countTotalPrice();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ReceivingGoodsActivity.this, "计算失败，请检查输入", Toast.LENGTH_LONG).show();
            // Writes made before the exception stay on the row and bean, so the summary is still
            // recomputed from the beans.
            countTotalPrice();
        }
    }

    /**
     * Sums row totals into two BigDecimals by fee side and shows their difference, storing it in
     * totalPrice and its direction in feeType for assembleData and the confirmation text. Returns
     * without touching the summary when there are no rows.
     */
    private void countTotalPrice() {
        if (goodsInfoBeanList == null || goodsInfoBeanList.isEmpty()) {
            return;
        }
        BigDecimal shouBig = new BigDecimal(0);
        BigDecimal fuBig = new BigDecimal(0);
        int countItem = 0;
        for (int i = 0; i < goodsInfoBeanList.size(); i++) {
            GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(i);
            String total = goodsInfoBean.getTotal();
            // Rows without a total are neither summed nor counted, so countItem is the number of
            // priced rows, not of all rows.
            if (!TextUtils.isEmpty(total)) {
                countItem++;
                BigDecimal tBig = new BigDecimal(total);
                if (goodsInfoBean.isShouFei()) {
                    //收费
                    shouBig = shouBig.add(tBig);
                } else {
                    //付费
                    fuBig = fuBig.add(tBig);
                }
            }
        }
        // ORDER_TYPE_CAR shows only the row count; the money total is hidden but totalPrice and
        // feeType are still computed.
        if (orderType == ORDER_TYPE_CAR) {
            getMBinding().argTvCount.setText("共" + countItem + "件");
            getMBinding().argTvTotal.setVisibility(View.GONE);

        } else {
            getMBinding().argTvCount.setText("共" + countItem + "件     总计");
            getMBinding().argTvTotal.setVisibility(View.VISIBLE);

        }
        // compareTo returns 1 only when the 收费 sum is larger, so equal sums fall to the else
        // branch and give feeType 2 with total 0. E.g. 收费 120.00 and 付费 45.50 give feeType 1 and
        // totalPrice "74.50".
        if (shouBig.compareTo(fuBig) == 1) {
            feeType = 1;
            //大于
            totalPrice = shouBig.subtract(fuBig) + "";
            getMBinding().argTvTotal.setText(CommonUtils.getMoneySymbol() + totalPrice);
            getMBinding().argTvTotal.setTextColor(getResources().getColor(R.color.color_13CE66));
        } else {
            feeType = 2;
            //收费不大于付费
            totalPrice = fuBig.subtract(shouBig) + "";
            getMBinding().argTvTotal.setText(CommonUtils.getMoneySymbol() + totalPrice);
            getMBinding().argTvTotal.setTextColor(getResources().getColor(R.color.color_FF6000));
        }
    }

    /**
     * 上传文件
     *
     * @param filePathList
     */
    private void uploadFile(List<String> filePathList) {
        // Uploads the picked paths through UploadAllFileService; success and failure mark the
        // matching tile, and adapter refreshes are posted through mHandler.
        UploadAllFileService uploadAllFileService = new UploadAllFileService(this, mHandler, null, null, filePathList, new OnUploadFileListener() {
            @Override
            public void onSuccess(UploadExcelFileResponseBean response) {
                if (response != null) {
                    updateImgBeanOfSuccess(response.getData());
                }
            }

            @Override
            public void onProgress(String msgId, long totalLen, long progress) {
                //百分比
                int percentage = (int) ((progress * 100L) / totalLen);
                if (uploadPhotoVideoAdapter != null) {
                    // setUploadImg records the percentage on the tile matched by msgId and returns
                    // the index that is refreshed.
                    int position = uploadPhotoVideoAdapter.setUploadImg(msgId, percentage);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhotoVideoAdapter.notifyItemChanged(position, 2);

                        }
                    });
                }
            }

            @Override
            public void onError(String msgId, String errorMsg, Exception e) {
                Toast.makeText(getBaseContext(), "上传失败", Toast.LENGTH_LONG).show();
                // errorMsg is passed as the path key for getPositionForPath; when it matches no
                // tile, nothing is marked.
                updateImgBeanOfFail(errorMsg);
            }
        });

        uploadAllFileService.execute();

    }

    /**
     * 更新列表内容
     *
     * @param uploadFileBean
     */
    private void updateImgBeanOfSuccess(SendAllFileDataBean uploadFileBean) {
        /**
         * 更新图片状态bean
         */
        if (uploadPhotoVideoAdapter == null) {
            return;
        }
        // Only a response with a URL marks a tile finished. The file ID is the lookup key, and the
        // file name stored here is what processOrderMediaFiles later sends as the media url.
        if (uploadFileBean != null && !TextUtils.isEmpty(uploadFileBean.getUrl())) {
            List<FileInfoBean> sendImgList = uploadPhotoVideoAdapter.getList();
            if (sendImgList == null || sendImgList.isEmpty()) {
                return;
            }
            int position = uploadPhotoVideoAdapter.getPositionForPath(uploadFileBean.getFileID());
            if (position >= 0) {
                FileInfoBean fileInfoBean = sendImgList.get(position);
                fileInfoBean.setFileName(uploadFileBean.getFileName());
                // Finish status together with a non-empty file name is what lets assembleData
                // accept this tile.
                fileInfoBean.setUploadStatus(UploadFileStatusEnum.Finish.getType());
                fileInfoBean.setVideoDuration(uploadFileBean.getVideoDuration());
                //确定更改位置
                sendImgList.set(position, fileInfoBean);
                //刷新界面
                uploadPhotoVideoAdapter.setList(sendImgList);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadPhotoVideoAdapter.notifyItemChanged(position, 2);

                    }
                });
            }
        }
    }

    private void updateImgBeanOfFail(String errorFilePath) {
        /**
         * 更新图片状态bean
         */
        if (uploadPhotoVideoAdapter == null) {
            return;
        }
        // A tile marked Error makes assembleData refuse to submit with the re-upload message until
        // that tile is removed.
        if (!TextUtils.isEmpty(errorFilePath)) {
            List<FileInfoBean> sendImgList = uploadPhotoVideoAdapter.getList();
            if (sendImgList == null || sendImgList.isEmpty()) {
                return;
            }
            int position = uploadPhotoVideoAdapter.getPositionForPath(errorFilePath);
            if (position >= 0) {
                FileInfoBean fileInfoBean = sendImgList.get(position);
                fileInfoBean.setUploadStatus(UploadFileStatusEnum.Error.getType());
                //确定更改位置
                sendImgList.set(position, fileInfoBean);
                //刷新界面
                uploadPhotoVideoAdapter.setList(sendImgList);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadPhotoVideoAdapter.notifyItemChanged(position, 2);

                    }
                });
            }
        }
    }

    /**
     * 获取剩余额度
     */
    private void execGetRemainingAmount() {
        // The response is parsed twice: first as a raw ResponseData to read the code, then through
        // a TypeReference for the typed data. Any exception, including a null body, is caught and
        // only printed.
        receivingOrderLService.getRemainingAmount().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData responseData = JSON.parseObject(body, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        //成功
                        ResponseData<RemainingAmountBean> data = JSON.parseObject(body, new TypeReference<ResponseData<RemainingAmountBean>>() {
                        });

                        if (data != null) {
                            remainingAmountBean = data.getData();
                            // A missing or disabled amount hides the row; otherwise it shows
                            // "剩余额度：" followed by the amount.
                            if (remainingAmountBean == null || remainingAmountBean.isDisabled()) {
                                getMBinding().aakRlSurplusMoneyLayout.setVisibility(View.GONE);
                            } else {
                                getMBinding().aakRlSurplusMoneyLayout.setVisibility(View.VISIBLE);
                                getMBinding().aakTvSurplusMoney.setText("剩余额度：" + remainingAmountBean.getRemainingAmount());
                            }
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
     * 获取类别树
     */
    private void execGetCategoryTree() {
        receivingOrderLService.getCategoryTree().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData responseData = JSON.parseObject(body, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        //成功
                        ResponseData<List<CategoryInfoBean>> data = JSON.parseObject(body, new TypeReference<ResponseData<List<CategoryInfoBean>>>() {
                        });

                        if (data != null) {
                            // The cache is refreshed for later screens; initOptionsPickerBuilder
                            // only builds when no picker exists yet, so a picker already built
                            // from the cache keeps the cached tree.
                            categoryInfoTreeList = data.getData();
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
                // Failure only logs; without a cached tree pvOptions stays null and category taps
                // do nothing.
                Log.e(TAG, "onFailure: " + t.getMessage());

            }
        });
    }

    /**
     * 获取网格列表
     */
    private void execGetShopList() {
        List<ShopInfoResp> shopInfoAllList = PersistentInMemory.getInstance().getShopInfoAllList();
        // Fetches only when the cache is empty or missing; a cached list is used without a
        // refresh.
        if (shopInfoAllList == null || shopInfoAllList.isEmpty()) {
            NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class).getShopList().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String body = response.body().string();
                        Log.w(TAG, "onResponse: " + body);
                        ResponseData responseData = JSON.parseObject(body, ResponseData.class);
                        if (responseData != null && responseData.getCode() == 0) {
                            //成功
                            ResponseData<List<ShopInfoResp>> data = JSON.parseObject(body, new TypeReference<ResponseData<List<ShopInfoResp>>>() {
                            });

                            if (data != null) {
                                List<ShopInfoResp> shopInfoAllList = data.getData();
                                PersistentInMemory.getInstance().setShopInfoAllList(shopInfoAllList);
                                // processWheelShopData re-reads the cache, so the cache must be
                                // written first.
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
    }

    /**
     * 验证订单信息
     */
    private void execCheckOrderInfo() {
        // A null request means assembleData already showed the reason; the button is enabled again
        // and nothing is sent.
        AddReceivingGoodsReq receivingGoodsReq = assembleData();
        if (receivingGoodsReq == null) {
            getMBinding().iowmTvReceivingOrder.setEnabled(true);
            return;
        }
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService.checkOrderInfo(receivingGoodsReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Re-enabled before any parsing so every outcome, including an exception
                    // further down, leaves the button usable.
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);

                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ReceivingGoodsActivity.this, "验证订单信息失败,请稍后再验证", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData<ReceivingGoodsInfoResp> responseData = JSON.parseObject(body, new TypeReference<ResponseData<ReceivingGoodsInfoResp>>() {
                    });
                    if (responseData != null) {
                        int code = responseData.getCode();
                        // The check code chooses the save call: 0 confirms the amount and uses
                        // saveReceivingGoods, 17003 uses saveBeyondAuditOrder, 17001 and 17002 use
                        // saveAuditOrder. Each waits for the user's confirm, which disables the
                        // button again; any other code shows the server message or a fallback.
                        switch (code) {
                            case 0:
                                //表示可以下单
                                String title = "";
                                // The confirm text uses totalPrice and feeType from the last
                                // countTotalPrice, not values from the server.
                                if (feeType == 1) {
                                    title = "此订单共需收费：" + CommonUtils.getMoneySymbol() + totalPrice + "元";
                                } else {
                                    title = "此订单共需付费：" + CommonUtils.getMoneySymbol() + totalPrice + "元";
                                }
                                CurrencyDialog currencyDialog = new CurrencyDialog(ReceivingGoodsActivity.this, title, new CurrencyDialog.IOnCurrencyClickListener() {
                                    @Override
                                    public void onSure() {
                                        getMBinding().iowmTvReceivingOrder.setEnabled(false);
                                        //确定保存
                                        execSaveReceivingGoods();
                                    }
                                });
                                currencyDialog.show();
                                break;
                            case 17003:
                                //超出额度
                                CurrencyDialog beyondCurrencyDialog = new CurrencyDialog(ReceivingGoodsActivity.this, responseData.getMsg(), new CurrencyDialog.IOnCurrencyClickListener() {
                                    @Override
                                    public void onSure() {
                                        getMBinding().iowmTvReceivingOrder.setEnabled(false);
                                        //确定保存
                                        execSaveNeedBeyondOrder();
                                    }
                                });
                                beyondCurrencyDialog.show();
                                break;
                            case 17001:
                            case 17002:
                                //需要审核
                                CurrencyDialog examineCurrencyDialog = new CurrencyDialog(ReceivingGoodsActivity.this, responseData.getMsg(), new CurrencyDialog.IOnCurrencyClickListener() {
                                    @Override
                                    public void onSure() {
                                        getMBinding().iowmTvReceivingOrder.setEnabled(false);
                                        //确定保存
                                        execSaveNeedExamineOrder();
                                    }
                                });
                                examineCurrencyDialog.show();
                                break;
                            default:
                                if (responseData != null && !TextUtils.isEmpty(responseData.getMsg())) {
                                    Toast.makeText(ReceivingGoodsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ReceivingGoodsActivity.this, "验证订单信息失败,请稍后再验证", Toast.LENGTH_LONG).show();

                                }
                                break;

                        }
                    } else {
                        if (responseData != null && !TextUtils.isEmpty(responseData.getMsg())) {
                            Toast.makeText(ReceivingGoodsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ReceivingGoodsActivity.this, "验证订单信息失败,请稍后再验证", Toast.LENGTH_LONG).show();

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
     * 保存待审核
     */
    private void execSaveNeedExamineOrder() {
        // assembleData runs again here, so the request reflects the form at confirm time and the
        // upload checks apply once more.
        AddReceivingGoodsReq receivingGoodsReq = assembleData();
        if (receivingGoodsReq == null) {
            getMBinding().iowmTvReceivingOrder.setEnabled(true);
            return;
        }
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService.saveAuditOrder(receivingGoodsReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);

                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData responseData = JSON.parseObject(body, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        // isSaveSuccess keeps processDraftContent from rewriting the draft that
                        // the next step resets.
                        isSaveSuccess = true;
                        //清除草稿数据
                        SpUtils spUtils = SpUtils.INSTANCE;
                        spUtils.setPrefKey("receivingOrderDraft" + orderType, "");
                        //订单下单成功跳转到待审核页面
                        jumpExamineOrderSuccess();
                    } else {
                        if (responseData != null) {
                            Toast.makeText(ReceivingGoodsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            //正常赋值
                            Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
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
     * 保存超额待审核订单
     */
    private void execSaveNeedBeyondOrder() {
        // Same flow as execSaveNeedExamineOrder but against saveBeyondAuditOrder; success also
        // clears the draft and opens OrderExamineSuccessActivity.
        AddReceivingGoodsReq receivingGoodsReq = assembleData();
        if (receivingGoodsReq == null) {
            getMBinding().iowmTvReceivingOrder.setEnabled(true);
            return;
        }
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService.saveBeyondAuditOrder(receivingGoodsReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);

                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData responseData = JSON.parseObject(body, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        // Marked before the draft is reset so the onPause that follows finish does
                        // not save the form again.
                        isSaveSuccess = true;
                        //清除草稿数据
                        SpUtils spUtils = SpUtils.INSTANCE;
                        spUtils.setPrefKey("receivingOrderDraft" + orderType, "");
                        //订单下单成功跳转到待审核页面
                        jumpExamineOrderSuccess();
                    } else {
                        if (responseData != null) {
                            Toast.makeText(ReceivingGoodsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            //正常赋值
                            Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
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
     * 执行收货下单数据
     */
    private void execSaveReceivingGoods() {
        // Final save after a check code of 0; it rebuilds the request so the upload and category
        // checks apply again.
        AddReceivingGoodsReq receivingGoodsReq = assembleData();
        if (receivingGoodsReq == null) {
            getMBinding().iowmTvReceivingOrder.setEnabled(true);
            return;
        }
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService.saveReceivingGoods(receivingGoodsReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);

                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData<ReceivingGoodsInfoResp> responseData = JSON.parseObject(body, new TypeReference<ResponseData<ReceivingGoodsInfoResp>>() {
                    });
                    if (responseData != null && responseData.getCode() == 0) {
                        //通知刷新
                        EventBus.getDefault().post(new EventBusMessageBean(2));
                        ReceivingGoodsInfoResp receivingGoodsInfoResp = responseData.getData();
                        isSaveSuccess = true;
                        //清除草稿数据
                        SpUtils spUtils = SpUtils.INSTANCE;
                        spUtils.setPrefKey("receivingOrderDraft" + orderType, "");
                        // The order id, status, price and button types from the response are
                        // passed on to OrderSuccessActivity.
                        jumpOrderSuccess(receivingGoodsInfoResp.getOrderId(), receivingGoodsInfoResp.getStatus(), receivingGoodsInfoResp.getOrderPrice(), receivingGoodsInfoResp.getTradeButtonType());
                    } else {
                        if (responseData != null) {
                            Toast.makeText(ReceivingGoodsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            //正常赋值
                            Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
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
     * 执行中转下单数据
     */
    private void execSaveTransferGoods() {
        // Save path for ORDER_TYPE_ZHONG_ZHUAN, called directly from the submit button with no
        // server check or confirmation dialog.
        AddReceivingGoodsReq receivingGoodsReq = assembleData();
        if (receivingGoodsReq == null) {
            getMBinding().iowmTvReceivingOrder.setEnabled(true);

            return;
        }
        if (progressGifDialog != null && !progressGifDialog.isShowing()) {
            progressGifDialog.show();
        }
        receivingOrderLService.saveTransferGoods(receivingGoodsReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    getMBinding().iowmTvReceivingOrder.setEnabled(true);

                    if (progressGifDialog != null && progressGifDialog.isShowing()) {
                        progressGifDialog.dismiss();
                    }
                    if (response.body() == null) {
                        Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData<ReceivingGoodsInfoResp> responseData = JSON.parseObject(body, new TypeReference<ResponseData<ReceivingGoodsInfoResp>>() {
                    });
                    // This path sets no isSaveSuccess, resets no draft and posts no EventBus
                    // message; processDraftContent skips this order type anyway.
                    if (responseData != null && responseData.getCode() == 0) {
                        ReceivingGoodsInfoResp receivingGoodsInfoResp = responseData.getData();
                        jumpOrderSuccess(receivingGoodsInfoResp.getOrderId(), receivingGoodsInfoResp.getStatus(), receivingGoodsInfoResp.getOrderPrice(), receivingGoodsInfoResp.getTradeButtonType());
                    } else {
                        if (responseData != null) {
                            Toast.makeText(ReceivingGoodsActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            //正常赋值
                            Toast.makeText(ReceivingGoodsActivity.this, "下单失败", Toast.LENGTH_LONG).show();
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
     * 订单下单成功
     *
     * @param orderId         订单id
     * @param status          交易状态
     * @param money           金额
     * @param tradeButtonType 交易类型
     */
    private void jumpOrderSuccess(String orderId, int status, String money, List<String> tradeButtonType) {
        // Starts the result screen and finishes this one, so back does not return to the submitted
        // form.
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        intent.putExtra("EXTRA_ORDER_STATUS", status);
        intent.putExtra("EXTRA_MONEY", money);
        intent.putStringArrayListExtra("EXTRA_ORDER_BUTTON_TYPE", (ArrayList<String>) tradeButtonType);
        startActivity(intent);
        finish();
    }

    /**
     * 订单下单跳转审核成功
     */
    private void jumpExamineOrderSuccess() {
        // Used by both audit save paths; no order data is passed to the next screen.
        Intent intent = new Intent(this, OrderExamineSuccessActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 组装后台数据
     *
     * @return
     */
    private AddReceivingGoodsReq assembleData() {
        // Validates the form and builds the request in a fixed order: shop or contact for
        // ORDER_TYPE_CAR, at least one row, the contact address, at least one categorised row,
        // location, upload state, then the remaining fields. Each failed check shows a message and
        // returns null.
        AddReceivingGoodsReq addReceivingGoodsReq = new AddReceivingGoodsReq();
        //customerType 会员和小票商 不会录入手机号和联系人数据
        CustomerAddressBean addressBean = new CustomerAddressBean();
        int addressType = 0;
        if (orderType == ORDER_TYPE_ZHONG_ZHUAN) {
            //中转的单子不用验证
        } else {
            //除了中转订单外
            if (orderType == ORDER_TYPE_CAR) {
                // For ORDER_TYPE_CAR either a selected shop or a contact is enough.
                if (selectShop == null && mailShopBean == null) {
                    //没有选择网格
                    Toast.makeText(ReceivingGoodsActivity.this, "请选择网格", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
        }
        if (goodsInfoBeanList == null || goodsInfoBeanList.isEmpty()) {
            //没有添加品类
            Toast.makeText(ReceivingGoodsActivity.this, "请输入品类", Toast.LENGTH_LONG).show();
            return null;
        }
        // Only contact-based types send an address; a missing contact is not an error and leaves
        // address and addressType unset.
        if (orderType == ORDER_TYPE_CAR || orderType == ORDER_TYPE_ZHONG_ZHUAN) {
            //上车订单 或者中转订单

        } else {
            if (mailShopBean != null) {
                int customerType = mailShopBean.getCustomerType();
                {
                    //地址 收货地址
                    addressBean.setAddress(mailShopBean.getAddress());
                    addressBean.setAddressName(mailShopBean.getAddressName());
                    addressBean.setContactName(mailShopBean.getContactName());
                    addressBean.setCustomerType(customerType + "");
                    addressBean.setFullAddress(mailShopBean.getFullAddress());
                    addressBean.setGender(mailShopBean.getGender());
                    addressBean.setId(mailShopBean.getId());
                    addressBean.setLatitude(mailShopBean.getLatitude() + "");
                    addressBean.setLongitude(mailShopBean.getLongitude() + "");
                    addressBean.setMobile(mailShopBean.getMobile());
                }
                addReceivingGoodsReq.setAddress(addressBean);
                //自输地址，地址库地址，用户收货地址 0|1|2

                {
                    // addressType is 0 by default, 1 for typeView 1 with customer type 4, and 2
                    // whenever isClickShouHuo is set, which overrides 1.
                    addressType = 0;
                    if (typeView == 1 && customerType == 4) {
                        //地址库
                        addressType = 1;
                    }
                    if (isClickShouHuo) {
                        addressType = 2;
                    }
                }
                addReceivingGoodsReq.setAddressType(addressType);
            }
        }
        {
            //处理品类
            List<AddCategoryInfoBean> processCategoryInfoBeanList = new ArrayList<>();
            for (int i = 0; i < goodsInfoBeanList.size(); i++) {
                GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(i);
                CategoryInfoBean categoryInfoBean = goodsInfoBean.getCategoryInfoBean();
                // Rows without a category are dropped; if none remain, the request is refused with
                // the same message as an empty list.
                if (categoryInfoBean != null) {
                    AddCategoryInfoBean addCategoryInfoBean = new AddCategoryInfoBean();
                    {
                        //品类
                        addCategoryInfoBean.setCategoryId(categoryInfoBean.getId());
                        addCategoryInfoBean.setName(categoryInfoBean.getName());
                        addCategoryInfoBean.setPath(categoryInfoBean.getPath());
                        addCategoryInfoBean.setQuantityUnits(categoryInfoBean.getUnit());

                    }
                    // The request uses 1 for 收费 rows and 0 for 付费 rows, unlike the 1 and 2 stored
                    // in feeType.
                    if (goodsInfoBean.isShouFei()) {
                        addCategoryInfoBean.setFeeType(1);
                    } else {
                        addCategoryInfoBean.setFeeType(0);
                    }
                    // Count, unit price and total go out as the strings stored on the row, which
                    // are null for a value never entered.
                    addCategoryInfoBean.setQuantity(goodsInfoBean.getCount());
                    addCategoryInfoBean.setUnitPrice(goodsInfoBean.getUnitPrice());
                    addCategoryInfoBean.setTotalPrice(goodsInfoBean.getTotal());
                    processCategoryInfoBeanList.add(addCategoryInfoBean);
                }
            }
            if (processCategoryInfoBeanList.isEmpty()) {
                Toast.makeText(ReceivingGoodsActivity.this, "请输入品类", Toast.LENGTH_LONG).show();
                return null;
            }
            addReceivingGoodsReq.setCategoryItems(processCategoryInfoBeanList);
        }
        //定位
        if (PersistentInMemory.getInstance().getTencentLocation() != null) {
            LocationBean locationBean = new LocationBean();
            locationBean.setLatitude(PersistentInMemory.getInstance().getTencentLocation().getLatitude());
            locationBean.setLongitude(PersistentInMemory.getInstance().getTencentLocation().getLongitude());
            addReceivingGoodsReq.setLocation(locationBean);
        }

        {
            //先判断是否上传中
            List<FileInfoBean> list = uploadPhotoVideoAdapter.getList();
            if (list != null && !list.isEmpty()) {
                // The last two tiles are placeholders and are skipped. A tile counts as pending
                // while it is loading, waiting or, unless it failed, has no stored file name.
                for (int i = 0; i < list.size() - 2; i++) {
                    FileInfoBean fileInfoBean = list.get(i);
                    if (fileInfoBean == null || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Loading.getType() || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Waiting.getType() || (TextUtils.isEmpty(fileInfoBean.getFileName()) && fileInfoBean.getUploadStatus() != UploadFileStatusEnum.Error.getType())) {
                        //有正在上传的
                        Toast.makeText(ReceivingGoodsActivity.this, "有文件正在上传，请稍后", Toast.LENGTH_LONG).show();
                        return null;
                    }
                    // Reached only by tiles that passed the pending test, so a failed tile, with
                    // or without a file name, lands here.
                    if (fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Error.getType()) {
                        Toast.makeText(ReceivingGoodsActivity.this, "有文件上传失败，请重新上传", Toast.LENGTH_LONG).show();
                        return null;
                    }
                }
            }
        }
        //回收图片视频
        List<OrderMediaFilesBean> fileInfoBeanList = processOrderMediaFiles();
        // processOrderMediaFiles returns null when only the placeholders exist, so mediaFiles may
        // be null.
        addReceivingGoodsReq.setMediaFiles(fileInfoBeanList);
        // totalPrice is whatever countTotalPrice last produced and is null if the summary was
        // never computed.
        addReceivingGoodsReq.setOrderPrice(totalPrice);
        addReceivingGoodsReq.setOrderType(orderType);
        if (selectShop != null) {
            addReceivingGoodsReq.setShopId(selectShop.getId());
        }

        {
            //处理备注
            String remark = getMBinding().argEtRemark.getText().toString();
            //备注
            addReceivingGoodsReq.setRemark(remark);
        }
        if (orderType == ORDER_TYPE_ZHONG_ZHUAN) {
            //中转 款项id
            addReceivingGoodsReq.setSellId(myCodeInfo.getUserId());
        }
        // A bigBOrderId switches the request to order user type "1"; otherwise orderId goes out as
        // userOrderId with type "0". orderId is also sent as orderId in both cases.
        if (!TextUtils.isEmpty(bigBOrderId)) {
            //有大B订单
            addReceivingGoodsReq.setBigbOrderId(bigBOrderId);
            addReceivingGoodsReq.setOrderUserType("1");
        } else {
            addReceivingGoodsReq.setUserOrderId(orderId);
            addReceivingGoodsReq.setOrderUserType("0");
        }
        addReceivingGoodsReq.setOrderId(orderId);
        return addReceivingGoodsReq;
    }

    /**
     * 处理订单回收图片视频
     *
     * @return
     */
    private List<OrderMediaFilesBean> processOrderMediaFiles() {
        // Turns uploaded tiles into media entries, skipping the last two placeholder tiles and any
        // tile without a stored file name; videos get type 2 with their duration and images type
        // 0.
        List<FileInfoBean> fileInfoBeanList = uploadPhotoVideoAdapter.getList();

        //处理空的图片 默认有两张图片空的--过滤
        if (fileInfoBeanList.size() == 2) {
            //空的
            return null;
        }

        List<OrderMediaFilesBean> orderMediaFilesBeanList = new ArrayList<>();
        for (int i = 0; i < fileInfoBeanList.size() - 2; i++) {
            FileInfoBean fileInfoBean = fileInfoBeanList.get(i);
            if (fileInfoBean != null) {
                OrderMediaFilesBean orderMediaFilesBean = new OrderMediaFilesBean();
                {
                    String fileName = fileInfoBean.getFileName();
                    if (!TextUtils.isEmpty(fileName)) {
                        //不空
                        orderMediaFilesBean.setUrl(fileName);
                        if (fileInfoBean.isVideo()) {
                            orderMediaFilesBean.setDuration(fileInfoBean.getVideoDuration());
                            orderMediaFilesBean.setType(2);
                        } else {
                            orderMediaFilesBean.setType(0);
                        }
                        orderMediaFilesBeanList.add(orderMediaFilesBean);
                    }
                }
            }
        }
        return orderMediaFilesBeanList;
    }


    /**
     * 初始化滚轮数据
     */
    private void initOptionsPickerBuilder() {
        // Builds the picker only once; later calls return here, so the options lists are filled a
        // single time and never duplicated.
        if (pvOptions != null) {
            return;
        }
//条件选择器初始化
        pvOptions = new OptionsPickerBuilder(ReceivingGoodsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // tx is only logged.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                Log.w(TAG, "onOptionsSelect() tx = " + tx);
                // The chosen leaf is stored on the row at clickPosition and that row is re-bound,
                // which refreshes its name, units and price hint for the new category.
                if (clickPosition >= 0) {
                    //有点击
                    GoodsInfoBean goodsInfoBean = goodsInfoBeanList.get(clickPosition);
                    goodsInfoBean.setCategoryInfoBean(options3Items.get(options1).get(option2).get(options3));
                    goodsInfoBeanList.set(clickPosition, goodsInfoBean);
                    notifyItemDataSetChanged(clickPosition, goodsInfoBean);
                }

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("品类选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.5f)
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFFF6000)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setTitleBgColor(-1)//标题背景颜色
                .setBgColor(-1)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项

                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .setTypeface(Typeface.DEFAULT)
                .build();
        // A node without children is replaced by a one-element list holding the node itself, so a
        // one- or two-level branch still fills all three wheels; e.g. a top category with no
        // children appears on every wheel.
        for (int i = 0; i < categoryInfoTreeList.size(); i++) {
            //遍历1级分类
            CategoryInfoBean categoryInfoBean = categoryInfoTreeList.get(i);
            options1Items.add(categoryInfoBean);
            List<CategoryInfoBean> children = categoryInfoBean.getChildren();
            if (children == null) {
                children = new ArrayList<>();
                children.add(categoryInfoBean);
            }
            options2Items.add(children);
            List<List<CategoryInfoBean>> thirdOptionList = new ArrayList<>();
            for (int j = 0; j < children.size(); j++) {
                //遍历2级分类
                CategoryInfoBean secondCategoryInfoBean = children.get(j);
                List<CategoryInfoBean> categoryChildren = secondCategoryInfoBean.getChildren();
                if (categoryChildren == null) {
                    categoryChildren = new ArrayList<>();
                    categoryChildren.add(secondCategoryInfoBean);

                }
                thirdOptionList.add(categoryChildren);
            }
            options3Items.add(thirdOptionList);
        }
        // The three lists must stay parallel by index for the picker to pair levels correctly.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * 查看大图
     */
    private void showBigImage(RecyclerView recyclerView, int position, List<ImageLoadBean> imageLoadBeanList) {
        // Opens the full-screen viewer bound to the grid's image views, starting at position; the
        // list passed in must line up with adapter positions.
        Transferee transferee = Transferee.getDefault(this);
        int[] imageIds = {R.id.iupv_image};
        GlideImageLoader imageLoader = GlideImageLoader.with(this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(imageLoader)
                .bindRecyclerView(recyclerView, imageIds);
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(imageLoadBeanList);
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }

    @Override
    public void onItemClick(int position) {
        List<FileInfoBean> sourceList = uploadPhotoVideoAdapter.getList();
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        // The preview list takes every adapter entry except the two trailing placeholders, so the
        // clicked position points at the same entry. The same path serves as thumbnail, video
        // path and download path.
        List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
        for (int i = 0; i < sourceList.size() - 2; i++) {
            FileInfoBean fileInfoBean = sourceList.get(i);
            ImageLoadBean imgBean = new ImageLoadBean();
            imgBean.setThumbnailImage(fileInfoBean.getPath());
            if (fileInfoBean.isVideo()) {
                imgBean.setVideo(true);

            }
            imgBean.setVideoPath(fileInfoBean.getPath());
            imgBean.setVideoFileDownloadPath(fileInfoBean.getPath());
            imageLoadBeanList.add(imgBean);
        }
        showBigImage(getMBinding().aakRecyclerview, position, imageLoadBeanList);
    }

    @Override
    public void onDeleteClick(int position) {
        // Only the adapter list changes here; goodsInfoBeanList, the summary and any running
        // upload are left as they are.
        uploadPhotoVideoAdapter.deletePosition(position);

    }

    @Override
    public void onAddPhoto() {
        //添加照片
        boolean hasExternalStoragePermission = PermissionManager.hasExternalStoragePermission(ReceivingGoodsActivity.this);
        // Without storage permission only the request is made, and the gallery does not open on
        // this tap.
        if (hasExternalStoragePermission) {
            jumpAlbumPhoto();
        } else {
            PermissionManager.requestExternalStoragePermission(ReceivingGoodsActivity.this);

        }
    }

    @Override
    public void onAddVideo() {
        // Same permission rule as onAddPhoto, but opening the single-video gallery.
        boolean hasExternalStoragePermission = PermissionManager.hasExternalStoragePermission(ReceivingGoodsActivity.this);
        if (hasExternalStoragePermission) {
            jumpAlbumVideo();
        } else {
            PermissionManager.requestExternalStoragePermission(ReceivingGoodsActivity.this);

        }
    }

    /**
     * 跳转到相册拍照
     */
    private void jumpAlbumPhoto() {
        // Up to 9 items; the hint is built from two string resources around the literal "9", which
        // has to match limitPickPhoto.
        GalleryConfig config = new GalleryConfig.Build()
                .singlePhoto(false)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(9)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + "9" + getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build();
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, config);
    }

    /**
     * 跳转到相册拍视频
     */
    private void jumpAlbumVideo() {
        // Picks one video; the result returns through REQUEST_CODE_PHOTO_ALBUM like photos and is
        // recognised as video by the MIME check on its path.
        GalleryConfig config = new GalleryConfig.Build()
                .singlePhoto(false)
                .singleVideo(true)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(1)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + "1" + getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build();
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, config);
    }

}
