/*
 * An update prompt that switches between a confirm panel and a download-progress panel and reports
 * the user's choice through one boolean callback. onCreate binds the views, so showDownloadView,
 * showProgressView, setProgress and showDownloadFail need the dialog to have been shown first. The
 * download button reports true without closing, which leaves the caller to switch panels and feed
 * progress. Any dismiss() reports false.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnetra.R;

public class UpdateAppAlertDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String message;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvDownload;
    private TextView tvCancel;
    private Context context;
    private OnDialogButtonClickListener listener;
    /**
     * When true, the cancel button is hidden and the back key is swallowed, leaving the download
     * button and outside taps as the remaining actions.
     */
    private boolean isHideCancel;
    private ProgressBar progressBar;
    private TextView tvProgressNum;
    private LinearLayout llUpdateHint;
    private LinearLayout llUpdateIng;


    public UpdateAppAlertDialog(Context context, String title, String message, boolean isHideCancel,
                                OnDialogButtonClickListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.isHideCancel = isHideCancel;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_download_app);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An outside tap cancels through dismiss(), so it also reports false to the listener.
        setCanceledOnTouchOutside(true);
        llUpdateHint = (LinearLayout) findViewById(R.id.adua_ll_update_hint);
        llUpdateIng = (LinearLayout) findViewById(R.id.adua_ll_update_ing);
        tvTitle = (TextView) findViewById(R.id.adua_tv_title);
        tvMessage = (TextView) findViewById(R.id.adua_tv_content);
        tvDownload = (TextView) findViewById(R.id.adua_tv_download);
        tvCancel = (TextView) findViewById(R.id.adua_tv_cancel);
        progressBar = (ProgressBar) findViewById(R.id.adda_progress);
        tvProgressNum = (TextView) findViewById(R.id.adda_progress_num_show);

        if (isHideCancel) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvDownload.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvMessage.setText(message);
    }

    public void showDownloadView() {
        llUpdateHint.setVisibility(View.VISIBLE);
        llUpdateIng.setVisibility(View.GONE);
    }

    public void showProgressView() {
        llUpdateHint.setVisibility(View.GONE);
        llUpdateIng.setVisibility(View.VISIBLE);
    }

    /**
     * The label appends a percent sign, so a percentage is expected; for example, 42 sets the bar
     * to 42 and the label ends in 42%.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        tvProgressNum.setText("下载进度" + progress + "%");
    }

    /**
     * Returns to the confirm panel, resets the bar and label to zero and replaces the message with
     * a retry question, so another download tap reports true again.
     */
    public void showDownloadFail() {
        llUpdateHint.setVisibility(View.VISIBLE);
        llUpdateIng.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvProgressNum.setText("下载进度" + 0 + "%");
        tvMessage.setText("下载失败，是否重新下载？");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != listener) {
            listener.onDialogButtonClick(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key stops it from closing a dialog whose cancel button is hidden.
            if (isHideCancel) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(final View v) {
        // With no listener, neither button does anything; cancel does not even close the dialog.
        if (null != listener) {
            if (v.getId() == R.id.adua_tv_download) {
                listener.onDialogButtonClick(true);
            } else if (v.getId() == R.id.adua_tv_cancel) {
                // super.dismiss() closes without reporting false a second time.
                listener.onDialogButtonClick(false);
                UpdateAppAlertDialog.super.dismiss();
            }
        }
    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(boolean isSure);
    }
}
