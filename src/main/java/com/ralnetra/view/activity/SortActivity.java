/*
 * Lets a user sort a received order by choosing categories for its items, attaching photos and
 * videos, and submitting the result. initData parses the order from the "json" extra, shows its
 * category items, and starts loading the category tree. The three-level picker is built only after
 * that load succeeds, so a tap before then records positions but shows nothing. Each picker
 * selection is written into receivingOrderBean at the firstPos and secondPos that the adapter
 * callback last set. Submission runs a server check first, and only a zero code leads to the real
 * submit, a refresh event and finish.
 */
package com.ralnetra.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ralnetra.enumtype.UploadFileStatusEnum;
import com.ralnetra.filemanager.ExternalFileManager;
import com.ralnetra.model.bean.AddSortReq;
import com.ralnetra.model.bean.EventRefreshSortBean;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.permission.PermissionManager;
import com.ralnetra.response.CategoryInfoBean;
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
import com.ralnetra.upload.OnUploadFileListener;
import com.ralnetra.upload.SendAllFileDataBean;
import com.ralnetra.upload.UploadAllFileService;
import com.ralnetra.upload.UploadExcelFileResponseBean;
import com.ralnetra.utils.ImageUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.SortFirstAdapter;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySortBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*撰写/review 分拣 */
public class SortActivity extends BaseActivity<ActivitySortBinding> implements UploadPhotoVideoAdapter.OnItemClickListener {
    /**
     * Photo and video gallery launches share this request code, so onActivityResult handles both
     * results the same way.
     */
    private static final int REQUEST_CODE_PHOTO_ALBUM = 3 ;
    /**
     * initMedia seeds this list with two placeholder entries; processOrderMediaFiles and
     * onItemClick treat the last two entries as non-media and stop at size - 2.
     */
    private List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
    private UploadPhotoVideoAdapter uploadPhotoVideoAdapter;
    /**
     * Created in initData; adapter notifications from upload callbacks are posted through it so
     * they run on the thread that created it.
     */
    private Handler mHandler;

    /**
     * The order being sorted; picker selections write into its category items, and assembleData
     * puts those same items into the request.
     */
    ReceivingOrderBean receivingOrderBean;
    ReceivingOrderService receivingOrderLService;
    SortFirstAdapter sortFirstAdapter;
    /**
     * Server category tree, null until execGetCategoryTree succeeds; initOptionsPickerBuilder
     * walks it.
     */
    private List<CategoryInfoBean> categoryInfoTreeList;
    private String orderId;
    /**
     * Indexes of the category item and the sort item inside it that the next picker selection
     * fills; the adapter's choose callback sets both before the picker is shown.
     */
    private int firstPos;
    private int secondPos;
    /**
     * Picker data by level: options2Items.get(i) holds the children of top item i, and
     * options3Items.get(i).get(k) holds the children of that child. A node without children stands
     * in for itself, so every path has three levels.
     */
    private List<CategoryInfoBean> options1Items = new ArrayList<>();
    private List<List<CategoryInfoBean>> options2Items = new ArrayList<>();
    private List<List<List<CategoryInfoBean>>> options3Items = new ArrayList<>();
    /**
     * Null until the category tree loads; the null check in initOptionsPickerBuilder also keeps it
     * from being built twice.
     */
    private OptionsPickerView<CategoryInfoBean> pvOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    public void initData() {
        // Sent back as origOrderId in the sort request.
        orderId=getIntent().getStringExtra("orderId");
        mHandler = new Handler();
        receivingOrderLService=NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        getMBinding().aroIvBack.setOnClickListener(v->finish());
        // The order arrives as a JSON string, and its category items feed both the first-level
        // list and the request built by assembleData.
        receivingOrderBean = new Gson().fromJson(getIntent().getStringExtra("json"), ReceivingOrderBean.class);
        getMBinding().rvFirst.setLayoutManager(new LinearLayoutManager(this));
        sortFirstAdapter=new SortFirstAdapter(this,receivingOrderBean.getCategoryItems());
        getMBinding().rvFirst.setAdapter(sortFirstAdapter);
        // Asynchronous; if it fails, pvOptions stays null and OnSecondChoose only records
        // positions.
        execGetCategoryTree();

        sortFirstAdapter.setOnSecondChooseListener(new SortFirstAdapter.OnSecondChooseListener() {
            @Override
            public void OnSecondChoose(int fPos, int sPos) {
                firstPos=fPos;
                secondPos=sPos;
                if (pvOptions != null) pvOptions.show();
            }
        });

        initMedia();

        // A tap runs local validation, then the server check, then the real submit.
        getMBinding().tvSubmit.setOnClickListener(v->check());
    }

    /**
     * Snapshot of the current state: category items as edited by the picker, finished uploads
     * (null when only the placeholders exist), remark text and order id. Each submit tap builds a
     * new request, and that object is passed on unchanged to submit.
     */
    private AddSortReq assembleData(){
        AddSortReq addSortReq=new AddSortReq();
        addSortReq.setCategoryItems(receivingOrderBean.getCategoryItems());
        addSortReq.setMediaFiles(processOrderMediaFiles());
        addSortReq.setRemark(getMBinding().etRemark.getText().toString());
        addSortReq.setOrigOrderId(orderId);
        return addSortReq;
    }
    /**
     * Every category item needs a non-empty sort item list and at least one sort item with a
     * category id; otherwise a toast is shown and no request is sent. Example: sort items [no id,
     * id "12"] pass, [no id] gives the per-category message, and a null or empty list gives the
     * general message.
     */
    private void check(){
        AddSortReq addSortReq = assembleData();

        for (RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean : addSortReq.getCategoryItems()) {
            if(recoveryOrderCategoryItemBean.getSortItems()!=null&&recoveryOrderCategoryItemBean.getSortItems().size()!=0){
                boolean isNull=false;
                for (SortItems sortItem : recoveryOrderCategoryItemBean.getSortItems()) {
                    if(!TextUtils.isEmpty(sortItem.getCategoryId())){
                        // Despite the name, true means a sort item with a chosen category was
                        // found.
                        isNull=true;
                    }
                }
                if(!isNull){
                    Toast.makeText(this,"每个类别至少添加一条品类",Toast.LENGTH_LONG).show();
                    return;
                }
            }else{
                Toast.makeText(this,"至少添加一条品类",Toast.LENGTH_LONG).show();
                return;
            }
        }


        // Server-side pre-check; only code 0 goes on to submit, reusing the same request object.
        receivingOrderLService.sortOrderCheck(addSortReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or a parse failure throws into the catch below, which shows the
                    // failure toast.
                    String s = response.body().string();
                    ResponseData data = JSON.parseObject(s, ResponseData.class);
                    if (data!=null&&data.getCode()==0){
                        submit(addSortReq);
                    }else{
                        Toast.makeText(SortActivity.this,data.getMsg(),Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SortActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(SortActivity.this,"提交失败",Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * On code 0, posts EventRefreshSortBean so subscribers can reload, then closes the screen.
     */
    private void submit(AddSortReq addSortReq) {
        receivingOrderLService.sortOrderSubmit(addSortReq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    ResponseData data = JSON.parseObject(s, ResponseData.class);
                    if (data!=null&&data.getCode()==0){
                        Toast.makeText(SortActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new EventRefreshSortBean());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SortActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(SortActivity.this,"提交失败",Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Fetches the category tree, caches it in PersistentInMemory and builds the picker. A failed
     * call or a non-zero code leaves pvOptions null.
     */
    private void execGetCategoryTree() {
        receivingOrderLService.getCategoryTree().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    ResponseData data = JSON.parseObject(s, ResponseData.class);
                    if (data != null && data.getCode() == 0) {
                        // Parsed a second time with a TypeReference because the first, raw
                        // ResponseData only serves the code check and does not type its data as a
                        // CategoryInfoBean list.
                        ResponseData<List<CategoryInfoBean>> dataBeanResponseData = JSON.parseObject(s, new TypeReference<ResponseData<List<CategoryInfoBean>>>() {
                        });
                        if (dataBeanResponseData != null) {
                            categoryInfoTreeList = dataBeanResponseData.getData();
                            /*缓存品类选择数据*/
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

            }

        });
    }

    /**
     * Runs once; the early return keeps the three option lists from being appended to twice on a
     * repeat call.
     */
    private void initOptionsPickerBuilder() {
        if (pvOptions != null) return;
        /*选项选择器初始化*/
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three wheel positions index options3Items to reach the leaf; for example,
            // positions 0, 1, 2 read options3Items.get(0).get(1).get(2). Its name, id and unit are
            // copied into the sort item at firstPos and secondPos.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                String id = options3Items.get(options1).get(option2).get(options3).getId();
                String unit = options3Items.get(options1).get(option2).get(options3).getUnit();
                // The unit chooses the quantity label; for any other unit the sort item keeps its
                // earlier unitTitle.
                if (unit.equals("件")) {
                    receivingOrderBean.getCategoryItems().get(firstPos).getSortItems().get(secondPos).setUnitTitle("数量");
                }
                if (unit.equals("公斤")) {
                    receivingOrderBean.getCategoryItems().get(firstPos).getSortItems().get(secondPos).setUnitTitle("重量");
                }
                receivingOrderBean.getCategoryItems().get(firstPos).getSortItems().get(secondPos).setName(tx);
                receivingOrderBean.getCategoryItems().get(firstPos).getSortItems().get(secondPos).setCategoryId(id);
                receivingOrderBean.getCategoryItems().get(firstPos).getSortItems().get(secondPos).setQuantityUnits(unit);

                // A full refresh, because the changed sort item is nested inside a first-level
                // row.
                sortFirstAdapter.notifyDataSetChanged();
            }

        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("品类选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.5f)//设置行距
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFFF6000)//确定按钮文字颜色
                .setCancelColor(0xFF666666)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .setTypeface(Typeface.DEFAULT)
                .build();

        // Fills the three lists in step so that index i refers to the same top item at every
        // level. Example: a top item A without children gives options2 [A] and options3 [[A]], so
        // choosing A selects A at all three wheels and onOptionsSelect still finds a leaf.
        for (int i = 0; i < categoryInfoTreeList.size(); i++) {
            /*第一级*/
            CategoryInfoBean provinceModelList = categoryInfoTreeList.get(i);
            options1Items.add(provinceModelList);

            List<CategoryInfoBean> children = provinceModelList.getChildren();
            /*没有下级时用自身作为第二级*/
            if (children == null) {
                children = new ArrayList<>();
                children.add(provinceModelList);
            }
            options2Items.add(children);
            List<List<CategoryInfoBean>> javaBeans = new ArrayList<>();
            for (int k = 0; k < children.size(); k++) {
                /*遍历第2级*/
                CategoryInfoBean cityModelList = children.get(k);
                /*第三级设置*/
                List<CategoryInfoBean> son = cityModelList.getChildren();
                // Same fallback one level down: a child without children becomes its own leaf.
                if (son == null) {
                    son = new ArrayList<>();
                    son.add(cityModelList);
                }
                javaBeans.add(son);
            }
            options3Items.add(javaBeans);
        }
        /*三级选择器*/
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }


    /**
     * A four-column media grid. An empty list gets two entries, and both are the same FileInfoBean
     * instance.
     */
    void initMedia() {
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 4);
        getMBinding().aakRecyclerview.setLayoutManager(layoutManager);
        if (fileInfoBeanList == null) {
            fileInfoBeanList=new ArrayList<>();
        }
        if (fileInfoBeanList.isEmpty()) {
            FileInfoBean fileInfoBean = new FileInfoBean();
            fileInfoBeanList.add(fileInfoBean);
            // These two entries are the ones later skipped as non-media.
            fileInfoBeanList.add(fileInfoBean);
        }
        uploadPhotoVideoAdapter = new UploadPhotoVideoAdapter(getBaseContext(), fileInfoBeanList);
        uploadPhotoVideoAdapter.setOnItemClickListener(this);
        getMBinding().aakRecyclerview.setAdapter(uploadPhotoVideoAdapter);

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {//从相册回来
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The gallery returns the selected file paths under "PHOTOS".
                List<String> photoList = (List<String>) data.getSerializableExtra("PHOTOS");
                if (photoList == null || photoList.isEmpty()) {
                    return;
                }
                List<FileInfoBean> filratedPhotoList=new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    String path = photoList.get(i);
                    FileInfoBean fileInfoBean=new FileInfoBean();
                    fileInfoBean.setPath(path);
                    // ImageUtil's MIME check flags videos, which decides the viewer mode and the
                    // media type sent in the request.
                    fileInfoBean.setVideo(ImageUtil.checkImgMimeTypeOfVideo(path));
                    filratedPhotoList.add(fileInfoBean);
                }
                // Entries are shown before uploading; upload callbacks later find them by file id
                // or path and update their status.
                uploadPhotoVideoAdapter.addList(filratedPhotoList);
                uploadPhotoVideoAdapter.notifyDataSetChanged();
                //处理上传
                uploadFile(photoList);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    //上传
    private void uploadFile(List<String> uploadFileList) {
        //上传图片视频
        new UploadAllFileService(this, mHandler, null, null, uploadFileList, new OnUploadFileListener() {
            // The result data carries the uploaded file's name, URL, duration and file ID;
            // updateImgBeanOfSuccess matches it to an entry.
            @Override
            public void onSuccess(UploadExcelFileResponseBean uploadExcelFileResponseBean) {
                if (uploadExcelFileResponseBean != null) {
                    updateImgBeanOfSuccess(uploadExcelFileResponseBean.getData());
                }
            }

            @Override
            public void onProgress(String fileId, long count, long len) {
                // The percentage is computed in long before the cast: len 512 of count 2048 gives
                // 51200 / 2048 = 25.
                int progress = (int) ((len * 100) / count);
                if (uploadPhotoVideoAdapter != null) {
                    // setUploadImg stores the progress on the matching entry and returns its
                    // position; the refresh is posted through mHandler with payload 2.
                    final int position = uploadPhotoVideoAdapter.setUploadImg(fileId, progress);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                        }
                    });
                }
            }
            @Override
            public void onError(String fileId, String filePath, Exception e) {
                Toast.makeText(getBaseContext(), "上传失败", Toast.LENGTH_LONG).show();
                // A failure is matched by absolute path rather than file ID.
                updateImgBeanOfFail(filePath);
            }
        }).execute();
    }


    /**
     * @Description: 把FileInfoBean转成OrderMediaFiles
     */
    private List<OrderMediaFilesBean> processOrderMediaFiles() {
        // Returns null, not an empty list, when only the two placeholders exist. Example: [image
        // uploaded, video still uploading, placeholder, placeholder] yields one entry of type 0,
        // because the loop skips the last two entries and any entry without a file name.
        List<FileInfoBean> infoBeanList = uploadPhotoVideoAdapter.getList();
        if (infoBeanList.size() == 2) {
            return null;
        }
        List<OrderMediaFilesBean> orderMediaFiles = new ArrayList<>();
        for (int i = 0; i < infoBeanList.size() - 2; i++) {
            FileInfoBean fileInfoBean = infoBeanList.get(i);
            if (fileInfoBean == null) {
                continue;
            }
            OrderMediaFilesBean orderMediaFilesBean = new OrderMediaFilesBean();
            String fileName = fileInfoBean.getFileName();
            // The file name is set only in updateImgBeanOfSuccess, so pending or failed uploads
            // are left out.
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            orderMediaFilesBean.setUrl(fileName);
            // Videos are sent as type 2 with their duration, and images as type 0.
            if (fileInfoBean.isVideo()) {
                orderMediaFilesBean.setDuration(fileInfoBean.getVideoDuration());
                orderMediaFilesBean.setType(2);
            } else {
                orderMediaFilesBean.setType(0);
            }
            orderMediaFiles.add(orderMediaFilesBean);
        }
        return orderMediaFiles;
    }

    /**
     * @Description: 根据文件ID更新状态
     */
    private void updateImgBeanOfSuccess(SendAllFileDataBean uploadFileBean) {
        // Gives up without a change when the adapter, the URL or the list is missing.
        if (uploadPhotoVideoAdapter == null) {
            return;
        }
        if (uploadFileBean == null || TextUtils.isEmpty(uploadFileBean.getUrl())) {
            return;
        }

        List<FileInfoBean> uploadImgBeanList = uploadPhotoVideoAdapter.getList();
        if (uploadImgBeanList == null || uploadImgBeanList.isEmpty()) {
            return;
        }
        //找到角标position
        final int position = uploadPhotoVideoAdapter.getPositionForPath(uploadFileBean.getFileID());
        // A negative position means no entry matched, and nothing is changed.
        if (position >= 0) {
            FileInfoBean uploadImgBean = uploadImgBeanList.get(position);
            // Setting the file name is what lets processOrderMediaFiles include this entry in the
            // request.
            uploadImgBean.setFileName(uploadFileBean.getFileName());
            uploadImgBean.setUploadStatus(UploadFileStatusEnum.Finish.getType());
            uploadImgBean.setVideoDuration(uploadFileBean.getVideoDuration());
            uploadImgBeanList.set(position, uploadImgBean);
            uploadPhotoVideoAdapter.setList(uploadImgBeanList);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }

    /**
     * @Description: 根据文件绝对路径更新失败状态
     */
    private void updateImgBeanOfFail(String filePath) {
        if (uploadPhotoVideoAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        List<FileInfoBean> uploadImgBeanList = uploadPhotoVideoAdapter.getList();
        if (uploadImgBeanList == null || uploadImgBeanList.isEmpty()) {
            return;
        }
        // Looks up the entry by the failed file's path, then marks it with the Error status.
        final int position = uploadPhotoVideoAdapter.getPositionForPath(filePath);
        if (position >= 0) {
            FileInfoBean uploadImgBean = uploadImgBeanList.get(position);
            uploadImgBean.setUploadStatus(UploadFileStatusEnum.Error.getType());
            uploadImgBeanList.set(position, uploadImgBean);
            uploadPhotoVideoAdapter.setList(uploadImgBeanList);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadPhotoVideoAdapter.notifyItemChanged(position, 2);
                }
            });
        }
    }


    @Override
    public void onItemClick(int position) {
        // position indexes this list directly, and every entry except the last two non-media
        // entries is handed to the viewer.
        List<FileInfoBean> uploadImgBeanList = uploadPhotoVideoAdapter.getList();//图片视频列表
        if(uploadImgBeanList == null ||uploadImgBeanList.isEmpty()){
            return;
        }
        List<ImageLoadBean> imageLoadBeans = new ArrayList<>();
        for (int i = 0; i <uploadImgBeanList.size() - 2 ; i++) {
            FileInfoBean uploadPhotoVideoBean = uploadImgBeanList.get(i);
            ImageLoadBean imageLoadBean = new ImageLoadBean();
            imageLoadBean.setThumbnailImage(uploadPhotoVideoBean.getPath());//图片路径
            if (uploadPhotoVideoBean.isVideo()){
                imageLoadBean.setVideo(true);//是视频
            }
            imageLoadBean.setVideoPath(uploadPhotoVideoBean.getPath());//视频路径
            imageLoadBean.setVideoFileDownloadPath(uploadPhotoVideoBean.getPath());
            imageLoadBeans.add(imageLoadBean);
        }
        // The same position selects both the grid view and the item in imageLoadBeans.
        showBigImage(getMBinding().aakRecyclerview,position, imageLoadBeans);
    }
    /**
     * Binds the viewer to the grid through the iupv_image view id in each item, and uses position
     * as the current thumbnail, the clicked item and the view index.
     */
    private void showBigImage(RecyclerView rv,int position,List<ImageLoadBean> imageLoadBeanList){
        Transferee transferee = Transferee.getDefault(this);
        int[] integers = new int[1];
        integers[0] = R.id.iupv_image;// 列表项中图片控件的id
        GlideImageLoader glideImageLoader = GlideImageLoader.with(this);
        TransferConfig builder = TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setJustLoadHitImage(false)
                .setImageLoader(glideImageLoader)
                .bindRecyclerView(rv, integers);
        builder.setNowThumbnailIndex(position); // 当前索引
        builder.setClickThumbnailIndex(position);// 当前索引
        builder.setNowViewIndex(position);//当前view在rv中位置
        builder.setImageLoadBeanList(imageLoadBeanList);

        // Clears any state listener left from an earlier viewer session before it is shown again.
        transferee.setOnTransfereeStateChangeListener(null );//移除页面状态监听
        transferee.apply(builder).show();

    }
    @Override
    public void onDeleteClick(int position) {
        uploadPhotoVideoAdapter.deletePosition(position);
    }

    @Override
    public void onAddPhoto() {
        // Without storage permission this only requests it; the gallery does not open until the
        // user taps again.
        if (PermissionManager.hasExternalStoragePermission(SortActivity.this)) {//是否已获取
            jumpAlbumPhoto();
        } else {
            PermissionManager.requestExternalStoragePermission(SortActivity.this);
        }
    }

    @Override
    public void onAddVideo() {
        if (PermissionManager.hasExternalStoragePermission(SortActivity.this)) {//是否已获取
            jumpAlbumVideo();
        } else {
            PermissionManager.requestExternalStoragePermission(SortActivity.this);
        }
    }


    /**
     * @Description: 跳转相册
     */
    private void jumpAlbumPhoto() {
        //从相册选择
        GalleryActivity.openActivity(SortActivity.this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build()
                .singlePhoto(false)//多选图片
                .setCheckColor(getResources().getColor(R.color.color_FF6000))//选中颜色
                .limitPickPhoto(9)//限制选择张数
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + 9 + getString(R.string.select_pic_and_video_num_hint_last))//超出限制提示
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())//拍照或编辑保存地址
                .build());
    }

    /**
     * @Description: 选择视频
     */
    private void jumpAlbumVideo() {
        //从相册选择
        GalleryActivity.openActivity(SortActivity.this, REQUEST_CODE_PHOTO_ALBUM, new GalleryConfig.Build()
                .singlePhoto(false)//多选图片
                .singleVideo(true)//视频单选
                .setCheckColor(getResources().getColor(R.color.color_FF6000))//选中颜色
                .limitPickPhoto(1)//限制选择张数
                .hintOfPick(getString(R.string.select_pic_num_hint_fist) + 1 + getString(R.string.select_pic_and_video_num_hint_last))//超出限制提示
                .setEditPicSavePath(ExternalFileManager.get().getEditFilePath())//拍照或编辑保存地址
                .build());
    }

}
