/*
 * Screen for entering a new customer and sending it to the server, in one of two modes chosen by
 * PersistentInMemory.isBusinessExpend(): a normal mode with customer type, linked grid, contract
 * category and address fields, and a business mode that hides those and shows customer name,
 * account, bank and visit-time fields. initData wires the pickers, the gender toggle, the map
 * picker and the media grid, and each edit, pick or toggle calls processSaveStatus to restyle the
 * save button. Picked photos or videos are added to UploadPhotoVideoAdapter and uploaded right
 * away by UploadAllFileService. Progress, success and failure then update the matching adapter
 * entry, and a finished upload's fileName is what processOrderMediaFiles later sends. Tapping save
 * runs assembleData or assembleBusinessData, which toast the first missing field and return null.
 * Otherwise the request goes out through Retrofit, and on code 0 the created MailShopBean is
 * returned under EXTRA_RESULT and the screen finishes.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.BottomWheelViewOneDialog;
import com.ralnetra.dialog.CategorySelDialog;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.enumtype.UploadFileStatusEnum;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AddBusinessCustomerReq;
import com.ralnetra.request.AddCustomerReq;
import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.OrderMediaFilesBean;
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
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityAddKhBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the media grid's item listener, so taps on items, delete buttons and the
 * add-photo or add-video entries land in the onItemClick, onDeleteClick, onAddPhoto and onAddVideo
 * methods below.
 */
public class AddKhActivity extends BaseActivity<ActivityAddKhBinding> implements UploadPhotoVideoAdapter.OnItemClickListener {

    private static final String TAG = "AddKhActivity";
    /**
     * Intent key under which a successful add returns the MailShopBean parsed from the server
     * reply, with RESULT_OK.
     */
    public static final String EXTRA_RESULT = "result";

    /**
     * Shop picked in the linked-grid wheel; its id becomes shopId in AddCustomerReq, and it stays
     * null if nothing was picked.
     */
    private ShopInfoResp selectShop;

    private UploadPhotoVideoAdapter uploadPhotoVideoAdapter;//媒体文件适配器
    private BottomWheelViewOneDialog customerWheelViewOneDialog;//客户类型选择
    private BottomWheelViewOneDialog shopWheelViewOneDialog;//关联网格选择
    private ProgressGifDialog progressGifDialog;//加载进度条
    private List<CustomerTypeInfo> customerTypeInfoList;//客户类型列表
    private CustomerTypeInfo selectCustomerTypeInfo;//选中的客户类型
    List<String> wheelCustomerList;//客户类型名称列表
    private CategoryInfoBean selCategoryInfoBean;//选中的合同价格类目
    List<ShopInfoResp> shopAllList;//店铺
    List<String> wheelShopList;//店铺名称列表
    //0男 1女
    private int gender;
    /**
     * Latitude, longitude, address and address name come back as strings from
     * MapSelLocationActivity and are copied into the request unchanged; they stay null until a
     * location is picked.
     */
    private String lat;
    private String lng;
    private String address;
    private String addressName;
    /**
     * Created in initData and used to post adapter refreshes from the upload callbacks, so
     * notifyItemChanged runs on that Handler's looper.
     */
    private Handler mHandler;

    @Override
    public void initData() {
        // Must exist before any upload starts, because uploadFile hands it to UploadAllFileService
        // and the callbacks post through it.
        mHandler = new Handler();
        progressGifDialog = new ProgressGifDialog(this);

        // Both wheel lists are built from PersistentInMemory before the dialogs below are created,
        // because each BottomWheelViewOneDialog is given its list at construction.
        processWheelCustomerData();
        processWheelShopData();

        customerWheelViewOneDialog = new BottomWheelViewOneDialog(this, wheelCustomerList);
        customerWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int position) {
                // The wheel index maps one-to-one onto customerTypeInfoList, since
                // wheelCustomerList was filled in the same order; an index past the end is
                // ignored.
                if (position >= customerTypeInfoList.size()) {
                    return;
                }
                CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(position);
                if (customerTypeInfo != null) {
                    String value = customerTypeInfo.getValue();
                    // Type value "3" or "4" shows the shop-name row and "4" also shows the
                    // advance-payment row; for example "3" shows shop name and hides advance
                    // payment, while "1" hides both.
                    if ("3".equals(value) || "4".equals(value)) {
                        getMBinding().aakRlShopNameLayout.setVisibility(View.VISIBLE);
                    } else {
                        getMBinding().aakRlShopNameLayout.setVisibility(View.GONE);
                    }
                    if ("4".equals(value)) {
                        getMBinding().aakRlAdvancePaymentLayout.setVisibility(View.VISIBLE);
                    } else {
                        getMBinding().aakRlAdvancePaymentLayout.setVisibility(View.GONE);
                    }

                    selectCustomerTypeInfo = customerTypeInfo;
                    getMBinding().aakTvSelCustomerType.setText(customerTypeInfo.getDesc());
                }
                // Runs even when the picked entry is null, so the save button always reflects the
                // current selection.
                processSaveStatus();
            }
        });


        // The category list is read from PersistentInMemory once, at dialog creation; the callback
        // gets the chosen category and the price text to show.
        categorySelDialog = new CategorySelDialog(this, PersistentInMemory.getInstance().getCategoryInfoBeanList(), new CategorySelDialog.IOnCategoryClickListener() {
            @Override
            public void onSure(CategoryInfoBean categoryInfoBean, String price) {
                if (categoryInfoBean != null) {
                    selCategoryInfoBean = categoryInfoBean;
                    getMBinding().aakTvCategoryPrice.setText(price);
                    // Builds the unit label from the category's unit, for example unit "kg" gives
                    // "(元/kg)".
                    getMBinding().aakTvCategoryPriceUnit.setText("(元/" + selCategoryInfoBean.getUnit() + ")");
                    getMBinding().aakTvContractCategory.setText(categoryInfoBean.getName());
                    int color = getResources().getColor(R.color.color_FF8E2B);
                    int bg_color = getResources().getColor(R.color.color_fffbf0);

                    getMBinding().aakTvContractCategory.setTextColor(color);
                    // A fresh shap_4_bg drawable is set and then cast to GradientDrawable, so the
                    // resource must inflate as a shape drawable for the stroke and fill calls
                    // below to work.
                    getMBinding().aakTvContractCategory.setBackground(getResources().getDrawable(R.drawable.shap_4_bg));
                    GradientDrawable drawable = (GradientDrawable) getMBinding().aakTvContractCategory.getBackground();
                    drawable.setStroke(1, color);
                    drawable.setColor(bg_color);

                    processSaveStatus();
                }
            }
        });


        // Male is the initial choice, so gender starts at 0 and the male icon starts highlighted
        // before any tap.
        processClickNan();
        getMBinding().aakRlSelCustomerTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerWheelViewOneDialog.show();
            }
        });
        getMBinding().aakRlAssociativeGridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop dialog exists only once a non-empty shop list has been loaded, so taps
                // before that do nothing.
                if (shopWheelViewOneDialog != null) shopWheelViewOneDialog.show();
            }
        });
        getMBinding().aakTvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MapSelLocationActivity.class);
                // The chosen location comes back through onActivityResult under REQUEST_CODE_MAP.
                startActivityForResult(intent, REQUEST_CODE_MAP);
            }
        });

        getMBinding().aakLlNanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each gender tap updates the field and colours first, then re-runs the
                // save-button check.
                processClickNan();
                processSaveStatus();
            }
        });
        getMBinding().aakLlNvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processClickNv();
                processSaveStatus();
            }
        });


        getMBinding().aakRlContractCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categorySelDialog.show();
            }
        });

        getMBinding().aakTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read again at tap time, so it picks the same builder and endpoint as
                // the layout set up at the end of initData only if the flag has not changed since.
                if(PersistentInMemory.getInstance().isBusinessExpend()){
                    AddBusinessCustomerReq addCustomerReq =  assembleBusinessData();
                    execAddBusinessCustomer(addCustomerReq);
                } else{
                    AddCustomerReq addCustomerReq =  assembleData();
                    execAddCustomer(addCustomerReq);
                }
            }
        });
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上传图片
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 4);
        getMBinding().aakRecyclerview.setLayoutManager(layoutManager);
        // The grid starts with two entries, which are the same FileInfoBean object added twice;
        // every loop over real files stops at size() - 2, so those trailing entries are never read
        // as uploads.
        List<FileInfoBean> uploadFileBeanArrayList = new ArrayList<>();
        FileInfoBean uploadFileBean = new FileInfoBean();
        uploadFileBeanArrayList.add(uploadFileBean);
        uploadFileBeanArrayList.add(uploadFileBean);
        uploadPhotoVideoAdapter = new UploadPhotoVideoAdapter(getBaseContext(), uploadFileBeanArrayList);
        uploadPhotoVideoAdapter.setOnItemClickListener(this);
        getMBinding().aakRecyclerview.setAdapter(uploadPhotoVideoAdapter);

        // Fetches shops only when the in-memory cache is empty; the callback then builds the shop
        // dialog.
        execGetShopList();

        // Every field here re-runs processSaveStatus on each text change, including rows hidden in
        // the current mode.
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(getMBinding().aakEtAddressDetail);
        editTextList.add(getMBinding().aakEtPhone);
        editTextList.add(getMBinding().aakEtContactsName);
        editTextList.add(getMBinding().aakEtRecoveryTime);
        editTextList.add(getMBinding().aakEtShopName);
        editTextList.add(getMBinding().aakEtAdvancePayment);
        editTextList.add(getMBinding().aakEtRemark);

        setEditTextChange(editTextList);

        // Business mode hides the customer-type, gender, address-detail, advance-payment,
        // linked-grid, category and recovery-time rows and shows the business rows, which matches
        // what assembleBusinessData reads.
        if(PersistentInMemory.getInstance().isBusinessExpend()){
            getMBinding().aakRlSelCustomerTypeLayout.setVisibility(View.GONE);
            getMBinding().aakRlSelCustomerTypeLayout.setVisibility(View.GONE);
            getMBinding().rlSex.setVisibility(View.GONE);
            getMBinding().rlAddressDetails.setVisibility(View.GONE);
            getMBinding().aakRlAdvancePaymentLayout.setVisibility(View.GONE);
            getMBinding().aakRlAssociativeGridLayout.setVisibility(View.GONE);
            getMBinding().aakRlContractCategoryLayout.setVisibility(View.GONE);
            getMBinding().rlRecoveryTime.setVisibility(View.GONE);

            getMBinding().rlCustomerName.setVisibility(View.VISIBLE);
            getMBinding().rlAccountName.setVisibility(View.VISIBLE);
            getMBinding().rlBankName.setVisibility(View.VISIBLE);
            getMBinding().rlVisitTime.setVisibility(View.VISIBLE);
            getMBinding().tvNameTitle.setText("姓名");
        }

    }

    // 每个编辑框内容更改状态
    private void setEditTextChange(List<EditText> editTextList) {
        for (EditText editText : editTextList) {
            // Only onTextChanged does work, so the save state is recomputed after every keystroke,
            // paste or deletion.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    processSaveStatus();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    // 点击男
    private void processClickNan() {
        // Sets the field before recolouring, so gender is already 0 when processSaveStatus or
        // assembleData reads it.
        gender = 0;
        // The chosen side gets the orange tint on both icon and label, and the other side is set
        // to gray.
        ColorStateList yellowList = ColorStateList.valueOf(getResources().getColor(R.color.color_FF6000));
        getMBinding().aakIvSexNan.setImageTintList(yellowList);
        getMBinding().aakTvSexNan.setTextColor(yellowList);

        ColorStateList grayList = ColorStateList.valueOf(getResources().getColor(R.color.gray_9));
        getMBinding().aakIvSexNv.setImageTintList(grayList);
        getMBinding().aakTvSexNv.setTextColor(grayList);
    }

    // 点击女
    private void processClickNv() {
        // Mirror of processClickNan: gender becomes 1 and the tints are swapped.
        gender = 1;

        ColorStateList yellowList = ColorStateList.valueOf(getResources().getColor(R.color.color_FF6000));
        getMBinding().aakIvSexNv.setImageTintList(yellowList);
        getMBinding().aakTvSexNv.setTextColor(yellowList);

        ColorStateList grayList = ColorStateList.valueOf(getResources().getColor(R.color.gray_9));
        getMBinding().aakIvSexNan.setImageTintList(grayList);
        getMBinding().aakTvSexNan.setTextColor(grayList);
    }

    /**
     * Both gallery pickers share REQUEST_CODE_PHOTO_ALBUM, so photo and video picks are handled by
     * the same branch of onActivityResult.
     */
    private static final int REQUEST_CODE_MAP = 1;
    private static final int REQUEST_CODE_PHOTO_ALBUM = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MAP) {
            if (resultCode == RESULT_OK) {
                // The map result carries all four values as string extras; only the address is
                // shown on screen, and the rest are kept for the request.
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                address = data.getStringExtra("address");
                addressName = data.getStringExtra("addressName");
                getMBinding().aakTvAddress.setText(address);
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The gallery returns the chosen file paths as a serializable list under
                    // "PHOTOS".
                    List<String> images = (List<String>) data.getSerializableExtra("PHOTOS");
                    if (images != null && !images.isEmpty()) {
                        List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            String path = images.get(i);
                            FileInfoBean fileInfoBean = new FileInfoBean();
                            fileInfoBean.setPath(path);
                            // The video flag is derived from the file's MIME type, and it later
                            // decides media type 2 versus 0 and whether a duration is sent.
                            fileInfoBean.setVideo(ImageUtil.checkImgMimeTypeOfVideo(path));
                            fileInfoBeanList.add(fileInfoBean);
                        }

                        // Entries are added to the adapter before the upload starts, so progress
                        // callbacks can find them by path.
                        uploadPhotoVideoAdapter.addList(fileInfoBeanList);
                        uploadPhotoVideoAdapter.notifyDataSetChanged();
                        // All picked paths go to one upload service call, and each file reports
                        // its own progress, success or error.
                        uploadFile(images);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position) {
        List<FileInfoBean> uploadFileBeanList = uploadPhotoVideoAdapter.getList();
        if (uploadFileBeanList == null || uploadFileBeanList.isEmpty()) {
            return;
        }
        List<ImageLoadBean> imageLoadBeanList = new ArrayList<>();
        // Only real media entries are turned into viewer items; the last two list entries are
        // skipped, as in processOrderMediaFiles.
        for (int i = 0; i < uploadFileBeanList.size() - 2; i++) {
            FileInfoBean uploadFileBean = uploadFileBeanList.get(i);
            ImageLoadBean imageLoadBean = new ImageLoadBean();
            imageLoadBean.setThumbnailImage(uploadFileBean.getPath());
            if (uploadFileBean.isVideo()) {
                imageLoadBean.setVideo(true);
            }

            // The local path serves as thumbnail, video path and download path alike, so the
            // viewer reads the files from disk and not from the uploaded copies.
            imageLoadBean.setVideoPath(uploadFileBean.getPath());
            imageLoadBean.setVideoFileDownloadPath(uploadFileBean.getPath());
            imageLoadBeanList.add(imageLoadBean);
        }
        // The clicked adapter position is used directly as the viewer index, which matches only
        // because real files come first in the list.
        showBigImage(getMBinding().aakRecyclerview, position, imageLoadBeanList);
    }

    @Override
    public void onDeleteClick(int position) {
        uploadPhotoVideoAdapter.deletePosition(position);
    }


    @Override
    public void onAddPhoto() {
        // Without storage permission, this requests it instead of opening the gallery.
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
        // Multi-select of up to 9 items, with the limit also written into the hint text.
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build()
                .singlePhoto(false)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(9)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + "9" + getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build());
    }

    private void jumpAlbumVideo() {
        // singleVideo with limit 1 means one video per pick.
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build()
                .singlePhoto(false)
                .singleVideo(true)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(1)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + "1" + getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build());
    }

    private void uploadFile(List<String> filePathList) {
        // The two nulls are arguments the service takes that this screen does not supply; the
        // listener is the only link back from the upload to the grid.
        UploadAllFileService uploadAllFileService = new UploadAllFileService(this, mHandler, null, null, filePathList, new OnUploadFileListener() {
            @Override
            public void onSuccess(UploadExcelFileResponseBean uploadExcelFileResponseBean) {
                if (uploadExcelFileResponseBean != null) {
                    updateImgBeanOfSuccess(uploadExcelFileResponseBean.getData());
                }
            }

            @Override
            public void onProgress(String msgId, long totalLength, long len) {
                // Multiplies before dividing in long arithmetic, so 512 of 2048 bytes gives 512 *
                // 100 / 2048 = 25 without losing precision to integer division.
                int progress = (int) (len * 100 / totalLength);
                if (uploadPhotoVideoAdapter != null) {
                    // setUploadImg updates the entry matched by msgId and returns its position,
                    // which is then refreshed with payload 2 so the adapter can rebind only part
                    // of the item.
                    int position = uploadPhotoVideoAdapter.setUploadImg(msgId, progress);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                        }
                    });
                }
            }

            @Override
            public void onError(String msgId, String filePath, Exception error) {
                Toast.makeText(getBaseContext(), "上传失败", Toast.LENGTH_LONG).show();
                // Errors are matched by file path, which is the key getPositionForPath uses for
                // entries created in onActivityResult.
                updateImgBeanOfFail(filePath);
            }
        });
        uploadAllFileService.execute();
    }


    /**
     * Marks an entry finished only when the server returned a URL; a missing bean or empty URL
     * leaves it untouched.
     */
    private void updateImgBeanOfSuccess(SendAllFileDataBean uploadFileBean) {
        if (uploadPhotoVideoAdapter == null) {
            return;
        }
        if (uploadFileBean == null || TextUtils.isEmpty(uploadFileBean.getUrl())) {
            return;
        }
        List<FileInfoBean> list = uploadPhotoVideoAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        // The returned FileID is looked up as a path, so it must equal the local path the entry
        // was created with; a negative position means no match and nothing changes.
        int position = uploadPhotoVideoAdapter.getPositionForPath(uploadFileBean.getFileID());
        if (position >= 0) {
            FileInfoBean chatMessageBean = list.get(position);
            // The server fileName stored here is what processOrderMediaFiles sends as the media
            // URL, and an entry without it counts as still uploading in processSaveStatus.
            chatMessageBean.setFileName(uploadFileBean.getFileName());
            chatMessageBean.setVideoDuration(uploadFileBean.getVideoDuration());
            chatMessageBean.setUploadStatus(UploadFileStatusEnum.Finish.getType());
            list.set(position, chatMessageBean);
            uploadPhotoVideoAdapter.setList(list);
            // position is captured by the Runnable, so the refresh targets the row that was
            // updated even if it runs later.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    /**
     * The argument is the failing file's path, passed from onError.
     */
    private void updateImgBeanOfFail(String msgId) {
        if (uploadPhotoVideoAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        List<FileInfoBean> list = uploadPhotoVideoAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        int position = uploadPhotoVideoAdapter.getPositionForPath(msgId);
        if (position >= 0) {
            FileInfoBean chatMessageBean = list.get(position);
            // Error status makes processSaveStatus show the upload-failed message until the entry
            // is deleted.
            chatMessageBean.setUploadStatus(UploadFileStatusEnum.Error.getType());
            list.set(position, chatMessageBean);
            uploadPhotoVideoAdapter.setList(list);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }


    private void processWheelCustomerData() {
        // Reads the cached customer types; when the cache is null the wheel list stays empty and
        // the wheel shows no choices.
        customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
        wheelCustomerList = new ArrayList<>();
        if (customerTypeInfoList == null) return;

        for (int i = 0; i < customerTypeInfoList.size(); i++) {
            CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
            wheelCustomerList.add(customerTypeInfo.getDesc());
        }

    }


    private void processWheelShopData() {
        // Called from initData and again after execGetShopList caches a fresh list.
        shopAllList = PersistentInMemory.getInstance().getShopInfoAllList();
        wheelShopList = new ArrayList<>();
        if (shopAllList == null || shopAllList.isEmpty()) {
            return;
        }
        // The shop dialog is built only once; a second call after it exists returns here without
        // touching the dialog.
        if (shopWheelViewOneDialog != null) {
            return;
        }
        for (int i = 0; i < shopAllList.size(); i++) {
            ShopInfoResp shopInfoResp = shopAllList.get(i);
            wheelShopList.add(shopInfoResp.getName());
        }
        shopWheelViewOneDialog = new BottomWheelViewOneDialog(this, wheelShopList);
        shopWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int position) {
                // Wheel indices follow shopAllList order because wheelShopList was filled in that
                // order; out-of-range picks are ignored.
                if (position >= shopAllList.size()) {
                    return;
                }

                ShopInfoResp shopInfoResp = shopAllList.get(position);
                if (shopInfoResp != null) {
                    // Picking a shop does not call processSaveStatus, so the button's look is
                    // updated on the next edit or toggle.
                    selectShop = shopInfoResp;
                    getMBinding().aakTvAssociativeGrid.setText(shopInfoResp.getName());
                }
            }
        });
    }


    /**
     * A null request means assembleData already showed a toast, so nothing is sent.
     */
    private void execAddCustomer(AddCustomerReq addCustomerReq) {
        if (addCustomerReq == null) {
            return;
        }
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        // A new service proxy is created on each call from the shared Retrofit instance.
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        receivingOrderService.addCustomer(addCustomerReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before the body is read. A null body or a bad parse then
                // ends in the catch with the dialog already closed, and a failure toast is shown.
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    // The body is parsed twice: first untyped to read code and msg, then with a
                    // TypeReference to get a typed MailShopBean only on code 0.
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        ResponseData<MailShopBean> mailShopBeanResponseData = JSON.parseObject(result, new TypeReference<ResponseData<MailShopBean>>() {
                        });
                        MailShopBean mailShopBean = mailShopBeanResponseData.getData();

                        Toast.makeText(AddKhActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        // The created customer goes back to the caller, and finish() closes the
                        // screen.
                        intent.putExtra(EXTRA_RESULT, mailShopBean);
                        setResult(RESULT_OK, intent);
                        AddKhActivity.this.finish();
                    } else if (responseData != null) {
                        // A non-zero code shows the server's own message, and the screen stays
                        // open for the user to correct and retry.
                        Toast.makeText(AddKhActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddKhActivity.this, "添加失败", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    Toast.makeText(AddKhActivity.this, "添加失败", Toast.LENGTH_LONG).show();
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
     * Same flow as execAddCustomer, but it posts to addBusinessCustomer and returns the same
     * MailShopBean shape under EXTRA_RESULT.
     */
    private void execAddBusinessCustomer(AddBusinessCustomerReq addCustomerReq) {
        if (addCustomerReq == null) {
            return;
        }
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);

        receivingOrderService.addBusinessCustomer(addCustomerReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before the body is read, so any exception in the
                // catch below still leaves it closed.
                try {
                    if (progressGifDialog != null) {
                        progressGifDialog.dismiss();
                    }
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);
                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        ResponseData<MailShopBean> mailShopBeanResponseData = JSON.parseObject(result, new TypeReference<ResponseData<MailShopBean>>() {
                        });
                        MailShopBean mailShopBean = mailShopBeanResponseData.getData();

                        Toast.makeText(AddKhActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_RESULT, mailShopBean);
                        setResult(RESULT_OK, intent);
                        AddKhActivity.this.finish();
                    } else if (responseData != null) {
                        Toast.makeText(AddKhActivity.this, responseData.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddKhActivity.this, "添加失败", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    Toast.makeText(AddKhActivity.this, "添加失败", Toast.LENGTH_LONG).show();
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

    private void execGetShopList() {
        // A non-empty cached shop list skips the request; the wheel was then already built in
        // initData.
        List<ShopInfoResp> shopInfoResps = PersistentInMemory.getInstance().getShopInfoAllList();
        if (shopInfoResps != null && !shopInfoResps.isEmpty())
            return;
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        receivingOrderService.getShopList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    Log.w(TAG, "onResponse: " + result);

                    ResponseData responseData = JSON.parseObject(result, ResponseData.class);
                    if (responseData != null && responseData.getCode() == 0) {
                        // The generic TypeReference makes fastjson build ShopInfoResp items, which
                        // is why the later cast of getData() to a list holds.
                        responseData = JSON.parseObject(result, new TypeReference<ResponseData<List<ShopInfoResp>>>() {
                        });
                        if (responseData != null) {
                            List<ShopInfoResp> shopInfoRespList = (List<ShopInfoResp>) responseData.getData();
                            // The fetched list is cached before processWheelShopData runs, because
                            // that method reads the list from the cache and not from this
                            // response.
                            PersistentInMemory.getInstance().setShopInfoAllList(shopInfoRespList);
                            //刷新店铺列表
                            processWheelShopData();
                        }
                    }
                } catch (Exception e) {
                    // Parse or read errors are only printed, which leaves the cache empty and the
                    // shop dialog unbuilt.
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
     * 设置保存按钮状态
     */
    private void processSaveStatus() {
        // The first failing rule sets checkHintMsg and the later checks in that chain are skipped;
        // the message is never shown, and only its presence changes the button's background.
        String checkHintMsg = null;
        // In business mode a missing customer type is allowed, and the whole typed block below is
        // skipped. Only the upload scan then decides the button's look, for example with no files
        // picked it gets the receiving_order_bg background.
        if (selectCustomerTypeInfo == null && !PersistentInMemory.getInstance().isBusinessExpend()) {
            checkHintMsg = "请选择客户类型";
        } else if (selectCustomerTypeInfo != null) {
            String customerType = selectCustomerTypeInfo.getValue();
            //类型3、4需填写商铺名称
            if ("3".equals(customerType) || "4".equals(customerType)) {
                String shopName = getMBinding().aakEtShopName.getText().toString();
                if (TextUtils.isEmpty(shopName))
                    checkHintMsg = "请输入商铺名称";
            }
            //联系人姓名
            String contactName = getMBinding().aakEtContactsName.getText().toString();
            if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(contactName))
                checkHintMsg = "请输入联系人姓名";
            //手机号
            String mobile = getMBinding().aakEtPhone.getText().toString();
            if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(mobile))
                checkHintMsg = "请输入手机号";

            //关联网格
            String gridName = getMBinding().aakTvAssociativeGrid.getText().toString();
            if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(gridName))
                checkHintMsg = "请选择关联网格";
            // Computed before the type check because only type "4" uses it, to require at least
            // one finished upload.
            List<OrderMediaFilesBean> orderMediaFilesBeanList = processOrderMediaFiles();
            //收货地址
            if (TextUtils.isEmpty(checkHintMsg)) {
                if ("4".equals(customerType)) {
                    String address = getMBinding().aakTvAddress.getText().toString();
                    if (TextUtils.isEmpty(address))
                        checkHintMsg = "请输入收货地址";
                    //详细地址
                    String addressDetail = getMBinding().aakEtAddressDetail.getText().toString();
                    if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(addressDetail))
                        checkHintMsg = "请输入详细的收货地址";
                    //预付金
                    String advancePayment = getMBinding().aakEtAdvancePayment.getText().toString();
                    if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(advancePayment))
                        checkHintMsg = "请输入预付金";
                    if (TextUtils.isEmpty(checkHintMsg) && (orderMediaFilesBeanList == null || orderMediaFilesBeanList.isEmpty())) {
                        checkHintMsg = "请上传照片";
                    }
                }
            }

        }

        // Runs in both modes and after the field rules, so an upload that is still running or has
        // failed replaces any earlier field message.
        List<FileInfoBean> uploadFileBeanList = uploadPhotoVideoAdapter.getList();
        if (uploadFileBeanList != null && !uploadFileBeanList.isEmpty()) {
            for (int i = 0; i < uploadFileBeanList.size() - 2; i++) {
                FileInfoBean fileInfoBean = uploadFileBeanList.get(i);
                // An entry counts as in progress while it is Loading or Waiting, or while it has
                // no server fileName yet.
                if (fileInfoBean == null || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Loading.getType() || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Waiting.getType() || TextUtils.isEmpty(fileInfoBean.getFileName())) {
                    checkHintMsg = "有文件正在上传，请稍后";
                }
                // Checked after the in-progress test, so a failed entry's message wins for that
                // entry.
                if (fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Error.getType()) {
                    checkHintMsg = "有文件上传失败，请重新上传";
                }
            }
        }

        // receiving_order_enable_bg is used whenever a message exists and receiving_order_bg when
        // every check passed. The click listener is never removed, so the real gate on saving is
        // assembleData or assembleBusinessData.
        if (!TextUtils.isEmpty(checkHintMsg)) {
            getMBinding().aakTvSave.setBackgroundResource(R.drawable.receiving_order_enable_bg);
        } else {
            getMBinding().aakTvSave.setBackgroundResource(R.drawable.receiving_order_bg);
        }

    }

    private CategorySelDialog categorySelDialog;

    /**
     * 生成后台数据
     */
    private AddCustomerReq assembleData() {
        // Returns null with a toast on the first failing rule, so execAddCustomer sends nothing;
        // the rules match processSaveStatus except that no photo is required here.
        if (selectCustomerTypeInfo == null) {
            Toast.makeText(AddKhActivity.this, "请选择客户类型", Toast.LENGTH_LONG).show();
            return null;
        }
        String shopName = null;
        String customerType = selectCustomerTypeInfo.getValue();
        //类型3、4需填写商铺名称
        if ("3".equals(customerType) || "4".equals(customerType)) {
            // shopName is only read for types "3" and "4"; for the other types it stays null and
            // is sent as a null name.
            shopName = getMBinding().aakEtShopName.getText().toString();
            if (TextUtils.isEmpty(shopName)) {
                Toast.makeText(AddKhActivity.this, "请输入商铺名称", Toast.LENGTH_LONG).show();
                return null;
            }
        }
        //联系人姓名
        String contactName = getMBinding().aakEtContactsName.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            Toast.makeText(AddKhActivity.this, "请输入联系人姓名", Toast.LENGTH_LONG).show();
            return null;
        }
        //手机号
        String mobile = getMBinding().aakEtPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(AddKhActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
            return null;
        }

        //关联网格
        String gridName = getMBinding().aakTvAssociativeGrid.getText().toString();
        if (TextUtils.isEmpty(gridName)) {
            Toast.makeText(AddKhActivity.this, "请选择关联网格", Toast.LENGTH_LONG).show();
            return null;
        }

        List<OrderMediaFilesBean> orderMediaFilesBeanList = processOrderMediaFiles();
        String checkHintMsg = null;
        //收货地址
        if ("4".equals(customerType)) {
            String address = getMBinding().aakTvAddress.getText().toString();
            if (TextUtils.isEmpty(address))
                checkHintMsg = "请输入收货地址";
            //详细地址
            String addressDetail = getMBinding().aakEtAddressDetail.getText().toString();
            if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(addressDetail))
                checkHintMsg = "请输入详细的收货地址";
            //预付金
            String advancePayment = getMBinding().aakEtAdvancePayment.getText().toString();
            if (TextUtils.isEmpty(checkHintMsg) && TextUtils.isEmpty(advancePayment))
                checkHintMsg = "请输入预付金";

        }
        if (!TextUtils.isEmpty(checkHintMsg)) {
            Toast.makeText(AddKhActivity.this, checkHintMsg, Toast.LENGTH_LONG).show();
            return null;
        }

        String remark = getMBinding().aakEtRemark.getText().toString();

        // These fields are read for every type, so hidden rows still send whatever text they hold,
        // even if it is empty.
        String address = getMBinding().aakTvAddress.getText().toString();
        //详细地址
        String addressDetail = getMBinding().aakEtAddressDetail.getText().toString();
        //预付金
        String advancePayment = getMBinding().aakEtAdvancePayment.getText().toString();
        //价格
        String priceStr = getMBinding().aakTvCategoryPrice.getText().toString();
        //回收时间
        String recoveryTime = getMBinding().aakEtRecoveryTime.getText().toString();
        // Exactly one category item is always sent. With no category chosen it has no id or name
        // and carries only the price text shown on screen.
        List<CategoryInfoBean> cat = new ArrayList<>();
        CategoryInfoBean categoryInfoBean2 = new CategoryInfoBean();
        if (selCategoryInfoBean != null) {
            categoryInfoBean2.setId(selCategoryInfoBean.getId());
            categoryInfoBean2.setName(selCategoryInfoBean.getName());
        }
        categoryInfoBean2.setUnitPrice(priceStr);
        cat.add(categoryInfoBean2);

        AddCustomerReq addCustomerReq = new AddCustomerReq();
        // addressName, lat and lng come from the map result and are null if no location was
        // picked.
        addCustomerReq.setAddressName(addressName);

        addCustomerReq.setAddress(address);


        addCustomerReq.setFullAddress(addressDetail);

        if (selectCustomerTypeInfo != null) {
            addCustomerReq.setCustomerType(selectCustomerTypeInfo.getValue());
        }


        addCustomerReq.setName(shopName);
        addCustomerReq.setContactName(contactName);
        // 0 for male, 1 for female, as set by the last gender tap.
        addCustomerReq.setGender(gender);
        addCustomerReq.setMobile(mobile);

        addCustomerReq.setCategoryItems(cat);
        addCustomerReq.setLatitude(lat);
        addCustomerReq.setLongitude(lng);

        // Null when no files were added, otherwise only entries that finished uploading.
        addCustomerReq.setMediaFiles(orderMediaFilesBeanList);


        addCustomerReq.setPreRecoveryTime(recoveryTime);
        addCustomerReq.setPrepay(advancePayment);
        addCustomerReq.setRemark(remark);
        // shopId is left unset when no grid was chosen, although the grid-name check above needs
        // the grid text to be filled.
        if (selectShop != null) {
            addCustomerReq.setShopId(selectShop.getId());
        }
        return addCustomerReq;
    }

    /**
     * 生成后台数据
     */
    private AddBusinessCustomerReq assembleBusinessData() {
        // Business mode requires only customer name, contact name and mobile; every other field is
        // sent as typed, including empty strings.
        String shopName = getMBinding().aakEtCustomerName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            Toast.makeText(AddKhActivity.this, "请输入客户名称", Toast.LENGTH_LONG).show();
            return null;
        }
        //联系人姓名
        String contactName = getMBinding().aakEtContactsName.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            Toast.makeText(AddKhActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            return null;
        }
        //手机号
        String mobile = getMBinding().aakEtPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(AddKhActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
            return null;
        }


        // The address text view is read even though business mode hides the address-detail row;
        // lat and lng come from the map pick, if any.
        String address = getMBinding().aakTvAddress.getText().toString();

        List<OrderMediaFilesBean> orderMediaFilesBeanList = processOrderMediaFiles();
        String checkHintMsg = null;


        if (!TextUtils.isEmpty(checkHintMsg)) {
            Toast.makeText(AddKhActivity.this, checkHintMsg, Toast.LENGTH_LONG).show();
            return null;
        }

        String remark = getMBinding().aakEtRemark.getText().toString();
        String accountName = getMBinding().aakEtAccountName.getText().toString();
        String cardNo = getMBinding().aakEtBankName.getText().toString();
        String visitTime = getMBinding().aakEtVisitTime.getText().toString();


        AddBusinessCustomerReq addBusinessCustomerReq = new AddBusinessCustomerReq();

        addBusinessCustomerReq.setAddress(address);

        addBusinessCustomerReq.setName(checkHintMsg);

        addBusinessCustomerReq.setContactName(contactName);

        // The customer-name input is what the request carries as its name, because this is the
        // last setName call.
        addBusinessCustomerReq.setName(shopName);
        addBusinessCustomerReq.setMobile(mobile);

        addBusinessCustomerReq.setLatitude(lat);
        addBusinessCustomerReq.setLongitude(lng);

        addBusinessCustomerReq.setMediaFiles(orderMediaFilesBeanList);

        addBusinessCustomerReq.setRemark(remark);
        // The account-name input goes to realName and the bank input goes to cardNo.
        addBusinessCustomerReq.setRealName(accountName);
        addBusinessCustomerReq.setCardNo(cardNo);
        addBusinessCustomerReq.setVisitTime(visitTime);
        return addBusinessCustomerReq;
    }


    /**
     * Maps finished uploads to request media. The URL is the server fileName, and type is 2 with a
     * duration for videos and 0 for images. For example three photos with one still uploading give
     * a list size of 5, the loop reads indices 0 to 2, and two items are returned.
     */
    private List<OrderMediaFilesBean> processOrderMediaFiles() {
        List<FileInfoBean> uploadFileBeanList = uploadPhotoVideoAdapter.getList();
        // Exactly two entries means no files were added, so null is returned instead of an empty
        // list; callers treat null and empty the same.
        if (uploadFileBeanList.size() == 2) {
            return null;
        }
        List<OrderMediaFilesBean> orderMediaFilesBeanList = new ArrayList<>();
        for (int i = 0; i < uploadFileBeanList.size() - 2; i++) {
            FileInfoBean uploadFileBean = uploadFileBeanList.get(i);
            if (uploadFileBean == null) {
                continue;
            }
            OrderMediaFilesBean orderMediaFilesBean = new OrderMediaFilesBean();

            String fileName = uploadFileBean.getFileName();
            // Entries with no fileName are still uploading or have failed, and they are left out
            // instead of being sent without a URL.
            if (!TextUtils.isEmpty(fileName)) {
                orderMediaFilesBean.setUrl(fileName);

                if (uploadFileBean.isVideo()) {
                    orderMediaFilesBean.setDuration(uploadFileBean.getVideoDuration());
                    orderMediaFilesBean.setType(2);
                } else {
                    orderMediaFilesBean.setType(0);
                }
                orderMediaFilesBeanList.add(orderMediaFilesBean);
            }

        }

        return orderMediaFilesBeanList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_kh;
    }

    /**
     * 查看大图
     */
    private void showBigImage(RecyclerView recyclerView, int positionSelected, List<ImageLoadBean> imageLoadBeanList) {

        // Opens the full-screen viewer over the grid, starting at the tapped item.
        Transferee transferee = Transferee.getDefault(this);
        final int[] ids = new int[1];
        // The viewer is bound to the RecyclerView by the thumbnail view id, so each row's
        // iupv_image view serves as the start and end point of the transition.
        ids[0] = R.id.iupv_image;

        GlideImageLoader glideImageLoader = GlideImageLoader.with(this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(glideImageLoader)
                .bindRecyclerView(recyclerView, ids);

        // All three indices are set to the tapped position so the opening animation, the starting
        // page and the returning thumbnail match.
        config.setNowThumbnailIndex(positionSelected);
        config.setClickThumbnailIndex(positionSelected);
        config.setNowViewIndex(positionSelected);
        config.setImageLoadBeanList(imageLoadBeanList);

        // Any listener left from an earlier viewer is cleared before the viewer is shown again.
        transferee.setOnTransfereeStateChangeListener(null);
        transferee.apply(config).show();
    }
}
