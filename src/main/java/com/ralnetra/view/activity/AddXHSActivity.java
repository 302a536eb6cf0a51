/*
 * Runs the form screen that creates one record of a chosen type and submits it through the
 * `addXhs` call. `initData` fills the type wheel from the `PersistentInMemory` cache or from the
 * network, and it wires the click handlers. Results from the map picker and the gallery come back
 * through `onActivityResult`; picked media go into the adapter and are uploaded at once, and the
 * upload callbacks update each item by path. Saving runs `assembleData`, which checks the fields
 * and that every media item has finished uploading, and then `execAddCustomer`.
 * `processSaveStatus` repeats the same field checks on each edit to choose the save button's
 * background.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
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
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.enumtype.UploadFileStatusEnum;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.request.AddCustomerReq;
import com.ralnetra.response.CustomerTypeInfoBean;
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
import com.ralnetra.xiaoBaiLong.databinding.ActivityAddXhsBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's listener, so tile taps, deletes and the add-photo and add-video actions
 * of the media grid all arrive in this activity.
 */
public class AddXHSActivity extends BaseActivity<ActivityAddXhsBinding> implements UploadPhotoVideoAdapter.OnItemClickListener {

    private static final String TAG = "AddKhActivity";

    private ShopInfoResp selectShop;
    /**
     * Set only when the type wheel is confirmed; while it is null, saving is refused.
     */
    private CustomerTypeInfo selectXHSTypeInfo;
    /**
     * Not assigned anywhere in this class, so the request carries the int default of 0.
     */
    private int gender;
    /**
     * The four location fields below are filled only by a successful map-picker result; an empty
     * `address` blocks saving.
     */
    private String lat;
    private String lng;
    private String address;
    private String addressName;

    private static final int REQUEST_CODE_MAP = 1;
    /**
     * Each picker uses its own request code so `onActivityResult` can tell a map result from a
     * gallery result; the photo and video pickers share this one.
     */
    private static final int REQUEST_CODE_PHOTO_ALBUM = 0X02;
    private ProgressGifDialog progressGifDialog;

    /**
     * Indices in this list line up with the strings in `wheelCustomerList`, so a wheel position
     * picks the matching entry.
     */
    private List<CustomerTypeInfo> xhsTypeInfoList;
    private List<ShopInfoResp> shopAllList;
    private BottomWheelViewOneDialog xhsTypeWheelViewOneDialog;
    private BottomWheelViewOneDialog shopWheelViewOneDialog;

    private UploadPhotoVideoAdapter uploadPhotoVideoAdapter;
    List<String> wheelCustomerList;
    List<String> wheelShopList;

    /**
     * Upload callbacks post their adapter notifications through this handler instead of touching
     * the adapter directly.
     */
    private Handler mHandler;
    @Override
    public void initData() {
        // `new Handler()` binds to the looper of the thread calling `initData`, and it must exist
        // before any upload, because `uploadFile` passes it on.
        mHandler = new Handler();
        progressGifDialog = new ProgressGifDialog(this);
        xhsTypeInfoList =  PersistentInMemory.getInstance().getXhsTypeInfoList();
        // A cached type list builds the wheel at once; otherwise the fetch callback builds it once
        // the list arrives.
        if (xhsTypeInfoList == null || xhsTypeInfoList.isEmpty()){
            execGetXhsTypeList();
        }else {
            processWheelCustomerData();
        }

        shopAllList =  PersistentInMemory.getInstance().getShopInfoAllList();
        // Same cache-or-fetch choice for the shop list.
        if (shopAllList == null || shopAllList.isEmpty()){
            execGetShopList();
        }else {
            processWheelShopData();
        }
        getMBinding().aaxIvClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMBinding().aakEtXhsName.setText("");
            }
        });
        getMBinding().aakRlXhsTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created only once the type list is available, so taps before that
                // do nothing.
                if (xhsTypeWheelViewOneDialog != null){
                    xhsTypeWheelViewOneDialog.show();
                }
            }
        });
        getMBinding().aakTvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MapSelLocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MAP);
            }
        });
        getMBinding().aakTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `assembleData` returns null on the first failed check (after showing a toast),
                // and `execAddCustomer` ignores a null request, so nothing is sent.
                AddCustomerReq assembleAddCustomerReq = assembleData();
                execAddCustomer(assembleAddCustomerReq);
            }
        });
        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Media tiles are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        getMBinding().aakRecyclerview.setLayoutManager(gridLayoutManager);

        // The adapter starts with two entries that are not media (the same `FileInfoBean` instance
        // added twice); every loop over the list later stops at `size() - 2` to skip them.
        List<FileInfoBean> fileInfoList = new ArrayList<>();
        FileInfoBean fileInfoBean = new FileInfoBean();
        fileInfoList.add(fileInfoBean);
        fileInfoList.add(fileInfoBean);

        uploadPhotoVideoAdapter = new UploadPhotoVideoAdapter(getBaseContext(),fileInfoList);
        uploadPhotoVideoAdapter.setOnItemClickListener(this);
        getMBinding().aakRecyclerview.setAdapter(uploadPhotoVideoAdapter);

        // Every watched field re-runs `processSaveStatus`, even the remark and address-detail
        // fields that take no part in its checks.
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(getMBinding().aakEtAddressDetail);
        editTextList.add(getMBinding().aakEtPhone);
        editTextList.add(getMBinding().aakEtName);
        editTextList.add(getMBinding().aakEtXhsName);
        editTextList.add(getMBinding().aakEtRemark);
        setEditTextChange(editTextList);
    }

    private void setEditTextChange(List<EditText> editTextList){
        for (EditText editText : editTextList){
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Re-evaluated on each keystroke so the save button's background follows the
                    // form's state.
                    processSaveStatus();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MAP) {
            if (resultCode == RESULT_OK) {
                // The picker's extras are read by fixed keys; only the visible address text is
                // shown, while the coordinates stay in fields for the request.
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                address = data.getStringExtra("address");
                addressName = data.getStringExtra("addressName");
                // `assembleData` later reads this text view back as the address it sends, while
                // the `address` field only gates validation.
                getMBinding().aakTvAddress.setText(address);
            }
        }else if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
            if (resultCode == RESULT_OK && data != null) {
                // The gallery returns the chosen paths as a serializable list under "PHOTOS".
                List<String> photoList = (List<String>) data.getSerializableExtra("PHOTOS");
                if (photoList != null && !photoList.isEmpty()) {
                    List<FileInfoBean> fileInfoList = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        String path = photoList.get(i);
                        FileInfoBean fileInfoBean = new FileInfoBean();
                        fileInfoBean.setPath(path);
                        // Whether an item is a video is decided from the path's MIME check, not
                        // from which picker was used.
                        fileInfoBean.setVideo(ImageUtil.checkImgMimeTypeOfVideo(path));
                        fileInfoList.add(fileInfoBean);
                    }
                    // The new items are added to the adapter first, so the upload callbacks can
                    // find them by path.
                    uploadPhotoVideoAdapter.addList(fileInfoList);
                    uploadPhotoVideoAdapter.notifyDataSetChanged();


                    List<String> imgList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    for (String path : photoList) {
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        if (ImageUtil.checkImgMimeTypeOfVideo(path)) {
                            videoList.add(path);
                        } else {
                            imgList.add(path);
                        }
                    }
                    if (!imgList.isEmpty()){

                    }
                    if (!videoList.isEmpty()){

                    }
                    // All picked paths go to one upload service; progress, success and failure are
                    // mapped back to adapter items by id or path.
                    uploadFile(photoList);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position) {
        // The list is never empty after `initData`, but this check guards against a cleared
        // adapter.
        List<FileInfoBean> photoList = uploadPhotoVideoAdapter.getList();
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        // The preview list is built from the adapter list without its two trailing entries, which
        // come after every media item, so position maps one-to-one to the tapped item.
        List<ImageLoadBean> imageInfo = new ArrayList<>();
        // With three media items plus the two trailing entries, the list has 5 entries and indices
        // 0 to 2 become preview items.
        for (int i = 0; i < photoList.size() - 2; i++){
            FileInfoBean fileInfoBean = photoList.get(i);
            ImageLoadBean item = new ImageLoadBean();
            item.setThumbnailImage(fileInfoBean.getPath());
            if (fileInfoBean.isVideo()){
                item.setVideo(true);
            }
            item.setVideoPath(fileInfoBean.getPath());
            item.setVideoFileDownloadPath(fileInfoBean.getPath());
            imageInfo.add(item);
        }

        // The preview opens on the tapped item, bound to the grid so it can animate from that
        // tile.
        showBigImage(getMBinding().aakRecyclerview, position, imageInfo);
    }

    @Override
    public void onDeleteClick(int position) {
        uploadPhotoVideoAdapter.deletePosition(position);
    }

    @Override
    public void onAddPhoto() {
        // When storage permission has not been granted, only the request is made and no picker
        // opens from this tap.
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
        // Multi-select of up to 9 items; the number 9 is also built into the hint text shown to
        // the user.
        GalleryConfig galleryConfig = new GalleryConfig.Build()
                .singlePhoto(false)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(9)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + "9" + getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build();
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, galleryConfig);
    }

    private void jumpAlbumVideo() {
        // Picks exactly one video; the result comes back under the same request code as photos.
        GalleryConfig galleryConfig = new GalleryConfig.Build()
                .singlePhoto(false)
                .singleVideo(true)
                .setCheckColor(getResources().getColor(R.color.color_FF6000))
                .limitPickPhoto(1)
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + "1" + getString(R.string.select_pic_and_video_num_hint_last))
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())
                .build();
        GalleryActivity.openActivity(this, REQUEST_CODE_PHOTO_ALBUM, galleryConfig);
    }

    private void uploadFile(List<String> photoList){
        UploadAllFileService uploadExcelFileService = new UploadAllFileService(this, mHandler,null,null, photoList, new OnUploadFileListener() {
            @Override
            public void onSuccess(UploadExcelFileResponseBean uploadFileResponseBean) {
                if (uploadFileResponseBean != null){
                    SendAllFileDataBean uploadFileBean = uploadFileResponseBean.getData();
                    updateImgBeanOfSuccess(uploadFileBean);
                }
            }

            @Override
            public void onProgress(String msgId, long total, long current) {
                // The product is taken before dividing to keep integer precision, and it is
                // computed in long: current 512 of total 2048 gives 51200 / 2048 = 25 percent.
                int per = (int) ((current * 100) / total);
                if (uploadPhotoVideoAdapter != null){

                    // `setUploadImg` stores the percentage on the matching item and returns its
                    // position; the redraw (payload 2) is posted through `mHandler`.
                    int position  = uploadPhotoVideoAdapter.setUploadImg(msgId, per);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                        }
                    });
                }

            }

            @Override
            public void onError(String msgId, String filePath, Exception e) {
                // The failed item is marked by its file path, so it shows an error state and
                // blocks saving until it is removed.
                Toast.makeText(getBaseContext(),"上传失败", Toast.LENGTH_LONG).show();
                updateImgBeanOfFail(filePath);
            }
        });
        uploadExcelFileService.execute();
    }

    private void updateImgBeanOfSuccess(SendAllFileDataBean uploadFileBean){
        // A response without a URL is ignored, and the item stays in its current upload state.
        if (uploadPhotoVideoAdapter == null || uploadFileBean == null || TextUtils.isEmpty(uploadFileBean.getUrl())){
            return;
        }
        List<FileInfoBean> photoList = uploadPhotoVideoAdapter.getList();
        if (photoList == null || photoList.isEmpty()){
            return;
        }

        // The response's file ID is used as the path key to find the matching adapter item.
        int position  = uploadPhotoVideoAdapter.getPositionForPath(uploadFileBean.getFileID());
        if (position >= 0) {
            FileInfoBean fileInfoBean = photoList.get(position);
            // Storing the returned file name is what lets `assembleData` accept this item and lets
            // `processOrderMediaFiles` send it as the URL.
            fileInfoBean.setFileName(uploadFileBean.getFileName());
            fileInfoBean.setVideoDuration(uploadFileBean.getVideoDuration());
            fileInfoBean.setUploadStatus(UploadFileStatusEnum.Finish.getType());
            photoList.set(position, fileInfoBean);
            // The same list, now updated in place, is handed back to the adapter, and only the
            // changed tile is redrawn.
            uploadPhotoVideoAdapter.setList(photoList);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    private void updateImgBeanOfFail(String filePath){
        if (uploadPhotoVideoAdapter == null || TextUtils.isEmpty(filePath)){
            return;
        }
        List<FileInfoBean> photoList = uploadPhotoVideoAdapter.getList();
        if (photoList == null || photoList.isEmpty()){
            return;
        }

        int position  = uploadPhotoVideoAdapter.getPositionForPath(filePath);
        if (position >= 0) {
            FileInfoBean fileInfoBean = photoList.get(position);
            // An Error status makes `assembleData` refuse to save until the item is deleted or
            // replaced.
            fileInfoBean.setUploadStatus(UploadFileStatusEnum.Error.getType());
            photoList.set(position, fileInfoBean);
            uploadPhotoVideoAdapter.setList(photoList);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }


    private void processWheelCustomerData() {
        // Re-read from the cache so the wheel reflects a list just stored by `execGetXhsTypeList`;
        // a null list leaves the dialog as it was.
        xhsTypeInfoList =  PersistentInMemory.getInstance().getXhsTypeInfoList();
        wheelCustomerList = new ArrayList<>();
        if (xhsTypeInfoList == null) {
            return;
        }
        for (int i = 0; i < xhsTypeInfoList.size(); i++) {
            CustomerTypeInfo customerTypeInfo = xhsTypeInfoList.get(i);
            wheelCustomerList.add(customerTypeInfo.getDesc());
        }

        // Each call builds a new dialog and replaces any earlier one.
        xhsTypeWheelViewOneDialog = new BottomWheelViewOneDialog(this, wheelCustomerList);
        xhsTypeWheelViewOneDialog.setOnOneWheelViewListener(new BottomWheelViewOneDialog.IOnOneWheelViewListener() {
            @Override
            public void onWheelSure(int position) {
                // Guards against a wheel position past the end of the list.
                if (position >= xhsTypeInfoList.size()) {
                    return;
                }
                CustomerTypeInfo customerTypeInfo = xhsTypeInfoList.get(position);
                if (customerTypeInfo != null) {
                    selectXHSTypeInfo = customerTypeInfo;
                    getMBinding().aakTvXhsType.setText(customerTypeInfo.getDesc());
                }
                // Choosing a type can complete the form, so the save button is re-evaluated.
                processSaveStatus();
            }
        });
    }

    private void processWheelShopData() {
    }

    private void execGetXhsTypeList() {
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class)
                .getXhsTypeList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // For a non-2xx response Retrofit's `body()` is null, and the resulting
                    // exception ends in the catch, which only prints it.
                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    // The body is parsed twice: first untyped to read the code, then through a
                    // `TypeReference` to get the typed list.
                    ResponseData baseResponseData = JSON.parseObject(body, ResponseData.class);
                    if (baseResponseData != null){
                        int code = baseResponseData.getCode();
                        if (code == 0) {
                            TypeReference<ResponseData<List<CustomerTypeInfoBean>>> typeReference = new TypeReference<ResponseData<List<CustomerTypeInfoBean>>>() {
                            };
                            ResponseData<List<CustomerTypeInfoBean>> baseResponseDataTemp = JSON.parseObject(body, typeReference);
                            if (baseResponseDataTemp != null) {
                                List<CustomerTypeInfoBean> expressCompanyList = baseResponseDataTemp.getData();
                                if (expressCompanyList != null && !expressCompanyList.isEmpty()) {
                                    List<CustomerTypeInfo> customerTypeInfoList = new ArrayList<>();
                                    for (int i = 0; i < expressCompanyList.size(); i++) {
                                        CustomerTypeInfoBean temp = expressCompanyList.get(i);
                                        // Each server item is mapped to a `CustomerTypeInfo` with
                                        // an empty first argument plus its desc and value.
                                        CustomerTypeInfo customerTypeInfo = new CustomerTypeInfo("", temp.getDesc(), temp.getValue());
                                        customerTypeInfoList.add(customerTypeInfo);
                                    }
                                    PersistentInMemory.getInstance().setXhsTypeInfoList(customerTypeInfoList);
                                }

                                // Called even when the server list is empty, in which case the
                                // wheel is rebuilt from whatever the cache already holds.
                                processWheelCustomerData();
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage() );
            }
        });
    }

    private void execGetShopList() {
        List<ShopInfoResp> shopInfoAllList = PersistentInMemory.getInstance().getShopInfoAllList();
        // Skips the request when the cache already holds shops.
        if (shopInfoAllList != null && !shopInfoAllList.isEmpty()) {
            return;
        }
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class)
                .getShopList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData baseResponseData = JSON.parseObject(body, ResponseData.class);
                    if (baseResponseData != null){
                        int code = baseResponseData.getCode();
                        if (code == 0) {
                            TypeReference<ResponseData<List<ShopInfoResp>>> typeReference = new TypeReference<ResponseData<List<ShopInfoResp>>>() {
                            };
                            ResponseData<List<ShopInfoResp>> baseResponseDataTemp = JSON.parseObject(body, typeReference);
                            if (baseResponseDataTemp != null) {
                                List<ShopInfoResp> data = baseResponseDataTemp.getData();
                                // The result is cached as returned, even when it is null or empty.
                                PersistentInMemory.getInstance().setShopInfoAllList(data);

                                processWheelShopData();
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage() );
            }
        });
    }

    private void execAddCustomer(AddCustomerReq addCustomerReq) {
        if (addCustomerReq == null){
            return;
        }
        // The dialog stays up until a response or failure arrives.
        if (progressGifDialog != null){
            progressGifDialog.show();
        }
        NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class)
                .addXhs(addCustomerReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Dismissed before parsing so that every later exit, including the caught
                    // exception, leaves no dialog showing.
                    if (progressGifDialog != null){
                        progressGifDialog.dismiss();
                    }

                    String body = response.body().string();
                    Log.w(TAG, "onResponse: " + body);
                    ResponseData baseResponseData = JSON.parseObject(body, ResponseData.class);
                    if (baseResponseData != null){
                        int code = baseResponseData.getCode();
                        if (code == 0) {
                            // Code 0 means accepted: a toast is shown and the screen closes.
                            Toast.makeText(AddXHSActivity.this, "已提交", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }else {
                            if (baseResponseData != null) {
                                // Any other code shows the server's message as the toast.
                                String msg = baseResponseData.getMsg();
                                Toast.makeText(AddXHSActivity.this, msg, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    // Reached only when the body cannot be parsed into a `ResponseData`.
                    Toast.makeText(AddXHSActivity.this, "提交失败", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    Toast.makeText(AddXHSActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage() );
                // A transport failure closes the dialog and shows no toast.
                if (progressGifDialog != null){
                    progressGifDialog.dismiss();
                }
            }
        });
    }

    private void processSaveStatus() {
        // `content` ends up holding the first unmet requirement; each later check runs only while
        // it is still empty, in the same order as `assembleData`. For example, with a type chosen
        // and the name field empty, it becomes the name prompt and the later checks are skipped.
        String content = null;
        if (selectXHSTypeInfo == null){
            content = "请选择销货商类型";
        }
        String contentTemp = getMBinding().aakEtXhsName.getText().toString();
        if (TextUtils.isEmpty(content)  && TextUtils.isEmpty(contentTemp)){
            content = "请输入销货商名称";
        }
        contentTemp = getMBinding().aakEtName.getText().toString();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(contentTemp)){
            content = "请输入姓名";
        }
        contentTemp = getMBinding().aakEtPhone.getText().toString();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(contentTemp)){
            content = "请输入手机号";
        }
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(address)){
            content = "请在地图上选点";
        }

        // The checks only pick the drawable and leave the button clickable; media uploads are not
        // checked here, only in `assembleData`.
        if (!TextUtils.isEmpty(content)){
            //知道有哪些地方不完整
            getMBinding().aakTvSave.setBackgroundResource(R.drawable.receiving_order_enable_bg);
        }else {
            getMBinding().aakTvSave.setBackgroundResource(R.drawable.receiving_order_bg);
        }
    }

    private AddCustomerReq assembleData(){
        // Checks run in a fixed order and stop at the first failure with a toast, so the user sees
        // one problem at a time.
        if (selectXHSTypeInfo == null){
            Toast.makeText(this, "请选择销货商类型", Toast.LENGTH_LONG).show();
            return null;
        }
        String xhsName = getMBinding().aakEtXhsName.getText().toString();
        if ( TextUtils.isEmpty(xhsName)){
            Toast.makeText(this, "请输入销货商名称", Toast.LENGTH_LONG).show();
            return null;
        }
        String name = getMBinding().aakEtName.getText().toString();
        if (TextUtils.isEmpty(name)){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
            return null;
        }

        String phone = getMBinding().aakEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            return null;
        }
        if (TextUtils.isEmpty(address)){
            Toast.makeText(this, "请在地图上选点", Toast.LENGTH_LONG).show();
            return null;
        }

        List<FileInfoBean> list = uploadPhotoVideoAdapter.getList();
        if (list != null && !list.isEmpty()){
            // Only real media items are checked; an item that is null, still Loading or Waiting,
            // or without a file name counts as still uploading, and that case is reported before
            // an Error status.
            for (int i = 0; i < list.size() - 2; i ++){
                FileInfoBean fileInfoBean = list.get(i);
                if (fileInfoBean == null || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Loading.getType()
                        || fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Waiting.getType()
                        || TextUtils.isEmpty(fileInfoBean.getFileName())){
                    Toast.makeText(this, "有文件正在上传，请稍后", Toast.LENGTH_LONG).show();
                    return null;
                }

                if (fileInfoBean.getUploadStatus() == UploadFileStatusEnum.Error.getType()){
                    Toast.makeText(this, "有文件上传失败，请重新上传", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
        }

        String remark = getMBinding().aakEtRemark.getText().toString();
        // This local `address` hides the field: the request sends the text view's content, and the
        // field only served the check above.
        String address = getMBinding().aakTvAddress.getText().toString();
        String addressDetail = getMBinding().aakEtAddressDetail.getText().toString();

        // Null when only the two trailing entries are present.
        List<OrderMediaFilesBean> orderMediaFiles = processOrderMediaFiles();
        // The chosen type's value fills both the customer type and the sale type.
        String saleType = selectXHSTypeInfo.getValue();
        AddCustomerReq addCustomerReq = new AddCustomerReq();
        addCustomerReq.setAddressName(addressName);
        addCustomerReq.setAddress(address);
        addCustomerReq.setFullAddress(addressDetail);
        addCustomerReq.setCustomerType(selectXHSTypeInfo.getValue());
        addCustomerReq.setName(xhsName);
        addCustomerReq.setContactName(name);
        addCustomerReq.setGender(gender);
        addCustomerReq.setMobile(phone);
        addCustomerReq.setLatitude(lat);
        addCustomerReq.setLongitude(lng);
        addCustomerReq.setMediaFiles(orderMediaFiles);
        addCustomerReq.setSaleType(saleType);
        addCustomerReq.setRemark(remark);
        return addCustomerReq;
    }

    private List<OrderMediaFilesBean> processOrderMediaFiles(){
        List<FileInfoBean> list = uploadPhotoVideoAdapter.getList();
        // Two entries means no media was added.
        if (list.size() == 2){
            return null;
        }
        List<OrderMediaFilesBean> orderMediaFilesList = new ArrayList<>();
        for (int i = 0; i < list.size() - 2; i ++){
            FileInfoBean fileInfoBean = list.get(i);
            if (fileInfoBean != null){
                OrderMediaFilesBean orderMediaFilesBean = new OrderMediaFilesBean();
                String url = fileInfoBean.getFileName();
                // Items without an uploaded file name are left out; videos are sent as type 2 with
                // their duration, and images as type 0.
                if (!TextUtils.isEmpty(url)){
                    orderMediaFilesBean.setUrl(url);
                    if (fileInfoBean.isVideo()){
                        orderMediaFilesBean.setDuration(fileInfoBean.getVideoDuration());
                        orderMediaFilesBean.setType(2);
                    }else {
                        orderMediaFilesBean.setType(0);
                    }
                    orderMediaFilesList.add(orderMediaFilesBean);
                }

            }
        }
        return orderMediaFilesList;
    }

    /***
     * 显示大图
     *
     * @param imageInfo
     */
    private void showBigImage(RecyclerView contentView, int position, List<ImageLoadBean> imageInfo) {
        Transferee transferee = Transferee.getDefault(this);
        // The tile view id that the preview binds to in each grid item for its transition.
        int[] xudaiVideoUriList = {R.id.iupv_image};
        GlideImageLoader glideImageLoader = GlideImageLoader.with(this);
        TransferConfig config = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(glideImageLoader)
                .bindRecyclerView(contentView, xudaiVideoUriList);
        // The same position sets the current, clicked and visible index, so the viewer opens on
        // the tapped item.
        config.setNowThumbnailIndex(position);
        config.setClickThumbnailIndex(position);
        config.setNowViewIndex(position);
        config.setImageLoadBeanList(imageInfo);
        // Any earlier state listener is cleared before this preview opens.
        transferee.setOnTransfereeStateChangeListener(null);

        transferee.apply(config).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_xhs;
    }
}
