/*
 * Shows an update prompt and, once the user confirms, either downloads and installs an APK or
 * opens the URL in another app. The dialog is kept in a field, so a second request is ignored
 * while one is showing and the download callbacks can update it. The download runs through
 * DownloadApkService inside a silent async task. Its listener posts progress, failure and
 * completion through a Handler created by the constructor. Before the system installer is
 * launched, the downloaded archive must carry this app's package name and signatures.
 */
package com.ralnetra.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ralnetra.R;
import com.ralnetra.asynctask.IDataPopulate;
import com.ralnetra.asynctask.IExecutor;
import com.ralnetra.asynctask.SilentStandardJsonServiceAsyncTask;
import com.ralnetra.dialog.UpdateAppAlertDialog;
import com.ralnetra.download.DownloadApkService;
import com.ralnetra.download.IDownLoadFileListener;
import com.ralnetra.utils.LogUtil;

import java.io.File;
import java.util.Arrays;

public class UpdateApp {
    private static final String TAG = "UpdateApp";

    private Context context;
    private UpdateAppAlertDialog dialogUpdateAdd;

    private Handler mBaseHandler;

    public UpdateApp(Context activity) {
        context = activity;
        // new Handler() binds to the calling thread's Looper, so every runnable posted by the
        // listener runs on that thread, and constructing this class on a thread without a Looper
        // throws.
        mBaseHandler = new Handler();
    }

    /**
     * 版本更新的提示
     *
     * @param urlResult
     * @param updateTitle
     * @param updateMessage
     */
    public void UpdateAppOfNotForce(String urlResult, String updateTitle, String updateMessage) {
        showUpdateDialog(urlResult, updateTitle, updateMessage, false);
    }

    public void UpdateAppOfForce(String urlResult, String updateTitle, String updateMessage) {
        showUpdateDialog(urlResult, updateTitle, updateMessage, true);
    }

    private void showUpdateDialog(final String updateUrl, String updateTitle, String updateMessage, boolean isForceUpdate) {
        // A request that arrives while a dialog is visible is dropped, so the field always refers
        // to the dialog on screen.
        if (dialogUpdateAdd != null && dialogUpdateAdd.isShowing()) {
            return;
        }

        // Empty or null texts fall back to fixed defaults.
        if (updateMessage == null || updateMessage.isEmpty()) {
            updateMessage = "已有最新版本，是否更新?";
        }
        if (TextUtils.isEmpty(updateTitle)) {
            updateTitle = "版本更新";
        }

        dialogUpdateAdd = new UpdateAppAlertDialog(context, updateTitle, updateMessage, isForceUpdate, new UpdateAppAlertDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(boolean isSure) {
                if (isSure) {
                    String downloadUrl = "";

                    if (!TextUtils.isEmpty(updateUrl)) {
                        downloadUrl = updateUrl;
                    }

                    if (!TextUtils.isEmpty(downloadUrl)) {
                        // The extension runs from the last dot to the end, so "host/app.apk" gives
                        // ".apk" and downloads, while "host/app.apk?v=2" gives ".apk?v=2" and goes
                        // to the viewer branch.
                        String extensionName = downloadUrl.substring(downloadUrl.lastIndexOf("."));

                        if (".apk".equals(extensionName)) {

                            if (dialogUpdateAdd != null && dialogUpdateAdd.isShowing()) {
                                // The progress view is shown only if the dialog is still visible.
                                dialogUpdateAdd.showProgressView();
                            }
                            downloadApkFileOfOss(downloadUrl);
                        } else {

                            try {
                                // Links that are not APKs go to any app that can view them; if no
                                // activity starts, the exception is caught and the dialog stays as
                                // it is.
                                Uri uriUrl = Uri.parse(downloadUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        });
        dialogUpdateAdd.show();
        // A forced update cannot be dismissed by touching outside the dialog.
        if (isForceUpdate) {
            dialogUpdateAdd.setCanceledOnTouchOutside(false);
        } else {
            dialogUpdateAdd.setCanceledOnTouchOutside(true);
        }
    }

    private void downloadApkFileOfOss(final String url) {
        // The target name is the app name followed by a constant suffix, placed in the root of
        // external storage; a file left there by an earlier run is deleted first.
        String fileName = context.getResources().getString(R.string.app_name) + "2.1.0.apk";
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (file.exists()) {
            file.delete();
        }
        IDownLoadFileListener downloadFileListener = new IDownLoadFileListener() {

            @Override
            public void onProgress(String id, long currCnt, long maxFileSize) {
                // The percentage is computed in long before the int cast: 3,500,000 of 7,000,000
                // bytes gives 350,000,000 / 7,000,000 = 50, and an unknown size of 0 or less
                // reports 0.
                final int progress = maxFileSize > 0 ? (int) (currCnt * 100 / maxFileSize) : 0;
                // The listener may be called off the main thread, so dialog updates are posted to
                // the Handler.
                mBaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogUpdateAdd != null && dialogUpdateAdd.isShowing()) {
                            dialogUpdateAdd.setProgress(progress);
                        }

                    }
                });

            }

            @Override
            public void onLoadFail(String id) {
                mBaseHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Uri uriUrl = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                        } catch (Exception e) {
                        }

                        // The download failure is shown only if the dialog is still visible.
                        if (dialogUpdateAdd != null && dialogUpdateAdd.isShowing()) {
                            dialogUpdateAdd.showDownloadFail();
                        }
                    }
                });
            }

            @Override
            public void onLoadSuccess(String id, String file) {
                LogUtil.w(TAG, " onLoadSuccess()  msgId = " + id + " ; filePath = " + file);
                File apkFile = new File(file);
                // An archive that fails the package-name or signature comparison is deleted and
                // reported as a failed download instead of being installed.
                if (!isSignedAsThisApp(context, apkFile)) {
                    apkFile.delete();
                    mBaseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialogUpdateAdd != null && dialogUpdateAdd.isShowing()) {
                                dialogUpdateAdd.showDownloadFail();
                            }
                        }
                    });
                    return;
                }
                // Called directly rather than posted, so the installer starts from whatever thread
                // delivers onLoadSuccess.
                installApkFile(context, apkFile);

                mBaseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogUpdateAdd != null && dialogUpdateAdd.isShowing()) {
                            dialogUpdateAdd.showDownloadView();
                        }
                    }
                });
            }

            @Override
            public void onStop(String id, long currCnt, long maxFileSize) {
            }

        };

        // The service writes to the absolute path chosen above and reports back through the
        // listener.
        DownloadApkService downloadApkService = new DownloadApkService(context, file.getAbsolutePath(), downloadFileListener);

        // The populate callback is empty, so the task's own result is ignored and every outcome
        // travels through the listener.
        SilentStandardJsonServiceAsyncTask downloadTask = new SilentStandardJsonServiceAsyncTask(downloadApkService, new IDataPopulate() {
            @Override
            public void onData(IExecutor provider, Object result) {
            }
        }, context, "");
        downloadTask.exec();
    }

    private boolean isSignedAsThisApp(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            // A file that cannot be parsed yields null here, which falls into the false branch
            // below.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals compares the arrays element by element, so the archive must hold the
            // same signatures as the installed app, in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException from looking up this app's own package is treated as a
            // mismatch.
            return false;
        }
    }

    /*
     *安装apk文件
     */
    public void installApkFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//增加任务栈标识

        Uri uri = null;
        // From API 24, file URIs cannot be handed to other apps, so a content URI from a
        // FileProvider with this authority is used instead, and the manifest has to declare a
        // provider with that authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//部分7.0机型需要增加读写权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//部分7.0机型需要增加读写权限
        } else {
            uri = Uri.fromFile(file);
        }
        //备注：跳转第三方应用查看文件时，需要赋予临时访问权限，设置Intent.FLAG_GRANT_WRITE_URI_PERMISSION即表示赋予写入权限

        intent.setDataAndType(uri, "application/vnd.android.package-archive");//设置intent参数，跳转系统安装界面

        //放置一个验证，强制测试
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            // If no activity resolves the install intent, nothing is started and the method
            // returns quietly.
            context.startActivity(intent);
        }
    }

}
