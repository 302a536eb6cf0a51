package com.ralnetra.asynctask;

import android.content.DialogInterface;

/**
 * The progress UI shown by a ProgressAsyncTask while its work runs.
 */
public interface IProgressable<P> {
    void setCanceledOnTouchOutside(boolean flag);

    void setCancelable(boolean flag);

    void setMax(int max);

    void show();

    void update(P progress);

    void dismiss();

    void error(ProgressErrorException e);

    boolean isShowing();

    /**
     * True when the back key may dismiss the progress, which then cancels the task.
     */
    boolean isDismissAuto();

    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
