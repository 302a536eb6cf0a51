package com.ralnetra.asynctask;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * An AsyncTask that shows the progress from createProgress() while it works. Dismissing that
 * progress (the back key, when isDismissAuto()) cancels the task; a cancelled task skips its
 * result hook and calls onCancelledProgressDismissed instead. A ProgressErrorException thrown by
 * the work or the result hook is handed to the progress, which shows its message.
 */
public abstract class ProgressAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context context;
    protected String title;
    private IProgressable<Progress> progress;
    private ProgressErrorException progressError;
    private boolean finished;

    public ProgressAsyncTask(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /**
     * Starts the task on the shared pool, so several tasks run side by side.
     */
    @SafeVarargs
    public final ProgressAsyncTask<Params, Progress, Result> exec(Params... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    /**
     * The work, off the main thread. It is not started when the task was cancelled first.
     */
    protected abstract Result doInBackgroundHandledCancel(Params[] params);

    /**
     * The result, on the main thread, only when the task was not cancelled.
     */
    protected abstract void onPostExecuteHandledCancelException(Result result);

    /**
     * The progress to show while working, or null to show none.
     */
    protected abstract IProgressable<Progress> createProgress();

    /**
     * Called on the main thread after a cancelled task's progress is gone.
     */
    protected void onCancelledProgressDismissed(Result result) {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progress = createProgress();
        if (progress != null) {
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(progress.isDismissAuto());
            progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissed by the user while the work still runs.
                    if (!finished && !isCancelled()) {
                        cancel(true);
                    }
                }
            });
            progress.show();
        }
    }

    @Override
    protected final Result doInBackground(Params... params) {
        if (isCancelled()) {
            return null;
        }
        try {
            return doInBackgroundHandledCancel(params);
        } catch (ProgressErrorException e) {
            progressError = e;
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        if (progress != null && values != null && values.length > 0) {
            progress.update(values[values.length - 1]);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        finished = true;
        if (progressError == null) {
            try {
                onPostExecuteHandledCancelException(result);
            } catch (ProgressErrorException e) {
                progressError = e;
            }
        }
        if (progressError != null && progress != null) {
            progress.error(progressError);
        }
        dismissProgress();
    }

    @Override
    protected void onCancelled(Result result) {
        finished = true;
        dismissProgress();
        onCancelledProgressDismissed(result);
        super.onCancelled(result);
    }

    private void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
