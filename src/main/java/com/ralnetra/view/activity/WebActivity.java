/*
 * Shows one web page in a WebView and lets the page's client pick an image from the camera or the
 * gallery. initData reads the address and the title from the starting Intent, shows a loading
 * dialog and calls initView, which sets up the WebView and its two clients and loads the address.
 * onPageFinished then closes the dialog. When FileWebChromeClient calls its choose listener,
 * camera and storage permissions are requested: a grant opens a bottom sheet, a refusal closes the
 * activity. Every activity result goes back to FileWebChromeClient.
 */
package com.ralnetra.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.zxing.util.PermissionUtils;
import com.ralnetra.R;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.utils.BoxDialog;
import com.ralnetra.utils.FileWebChromeClient;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity<ActivityWebBinding> {
    private final static String TAG = "WebActivity";
    /**
     * Extra keys the caller uses to pass the address to load and the text shown in textView.
     */
    public final static String KEY_URL = "url";
    public final static String TITLE = "title";

    /**
     * Request codes for the camera and gallery intents. onActivityResult forwards every code to
     * FileWebChromeClient, so these are the values it receives.
     */
    private final static int CAMERA_REQUEST_CODE = 2;
    private final static int PHOTO_REQUEST_CODE = 3;

    /**
     * Matched in onRequestPermissionsResult. Any other code is handled only by super.
     */
    private final static int CAMERA_PERMISSION_REQUEST_CODE = 0x86;

    private WebView webView;

    private String url;
    private ProgressGifDialog progressGifDialog;
    private FileWebChromeClient fileWebChromeClient;
    private BoxDialog boxDialog;
    private Uri imageUri;

    private TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        fileWebChromeClient = new FileWebChromeClient(this);
        url = getIntent().getStringExtra(KEY_URL);

        textView = getMBinding().textView;
        textView.setText((getIntent().getStringExtra(TITLE)));
        progressGifDialog = new ProgressGifDialog(this);

        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = getMBinding().awWebView;
        // The dialog stays up until onPageFinished in initView dismisses it.
        if (progressGifDialog != null) {
            progressGifDialog.show();
        }

        // initView must run after webView and progressGifDialog are set, because it loads the url
        // and its client dismisses the dialog.
        initView();
    }

    private void initView() {
        // JavaScript is on. A wide viewport with overview mode fits the page to the screen width,
        // and the zoom settings let the user enlarge it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.w(TAG, "shouldOverrideUrlLoading（）  url : " + url);
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtil.w(TAG, "onPageFinished（）  url : " + url);
                // A page can report finishing more than once, for example after redirects. The
                // isShowing check means only the first finish closes the dialog.
                if (progressGifDialog != null && progressGifDialog.isShowing()) {
                    LogUtil.w(TAG, "onPageFinished（）  uprogressGifDialog!=null && progressGifDialog.isShowing() : " + url);
                    progressGifDialog.dismiss();
                }
            }
        });
        webView.setWebChromeClient(fileWebChromeClient);


        fileWebChromeClient.setOnChooseListener(new FileWebChromeClient.OnChooseListener() {
            @Override
            public void OnChoose() {
                // This only asks for the permissions. The choice sheet opens later, from
                // onRequestPermissionsResult, once the answer arrives.
                PermissionUtils.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        });


        webView.loadUrl(url);
    }

    /**
     * Builds a bottom sheet from dialog_choose_file with camera, gallery and background views.
     * Every way out either starts a picker or cancels the pending choice in FileWebChromeClient.
     */
    private void showChooseDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_choose_file,null,false);
        TextView tv_camera = contentView.findViewById( R.id.tv_camera );
        TextView tv_photo = contentView.findViewById( R.id.tv_photo );
        RelativeLayout rl_root = contentView.findViewById( R.id.rl_root);

        // The sheet is dismissed, not cancelled, so the pending choice stays open for the picker's
        // result.
        tv_camera.setOnClickListener(v -> {
            openCamera();
            boxDialog.dismiss();
        });
        tv_photo.setOnClickListener(v -> {
            openPhoto();
            boxDialog.dismiss();
        });
        // Tapping the background closes the sheet and cancels the choice directly, since closing
        // on an outside touch is turned off below.
        rl_root.setOnClickListener(v -> {
            boxDialog.dismiss();
            fileWebChromeClient.cancelFileChoose();

        });

        boxDialog = new BoxDialog(this,contentView, BoxDialog.LocationView.BOTTOM);
        boxDialog.setCancelable(true);
        boxDialog.setCanceledOnTouchOutside(false);
        // The back key cancels the sheet, and this listener then cancels the pending choice as
        // well.
        boxDialog.setOnCancelListener(dialog -> {
            fileWebChromeClient.cancelFileChoose();
        });
        boxDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The client receives each result, whatever the request code, before the activity's own
        // handling runs.
        fileWebChromeClient.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent captureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * 打开相册
     */
    private void openPhoto() {
        // GET_CONTENT with CATEGORY_OPENABLE asks only for images that can be opened as a stream.
        // createChooser lets the user pick which app supplies them.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i,"Choose"), PHOTO_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            requestCameraPermissionResult(permissions, grantResults);
        }
    }

    /**
     * 请求相机权限回调
     * @param permissions   权限
     * @param grantResults  允许结果
     */
    public void requestCameraPermissionResult( String[] permissions, int[] grantResults) {
        // Only the CAMERA grant is checked. A refusal finishes the whole activity, so the web page
        // closes too.
        if (PermissionUtils.requestPermissionsResult( Manifest.permission.CAMERA, permissions, grantResults )) {
            showChooseDialog();
        } else {
            finish();
        }
    }
}
