/*
 * Runs a network job in the background behind a GIF progress dialog and hands its result to a
 * callback afterwards. The base ProgressAsyncTask calls doInBackgroundHandledCancel, where the
 * IExecutor runs only if a connection is present or the check is bypassed. The offline case and
 * any exception go to overridable hooks and become a null result. That result reaches
 * IDataPopulate.onData together with the executor that produced it. The nested wrapper adapts the
 * dialog to IProgressable and skips show and dismiss once an Activity context is finishing or
 * destroyed.
 */
package com.ralnetra.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.network.NetworkHelper;

public class StandardJsonServiceAsyncTask<T> extends ProgressAsyncTask<Object, Integer, T> {
	protected Context context;
	protected IExecutor<T> executor;
	protected IDataPopulate<T> populate;
	protected T t;
	/**
	 * When true, the connectivity check is skipped and the executor always runs; it stays false
	 * with the four-argument constructor, so that one checks the network.
	 */
	protected boolean filterNetwork;

	public StandardJsonServiceAsyncTask(IExecutor<T> executor, IDataPopulate<T> populate, Context context, String title) {
		super(context, title);
		this.context = context;
		this.executor = executor;
		this.populate = populate;
	}

	public StandardJsonServiceAsyncTask(IExecutor<T> executor, IDataPopulate<T> populate, Context context, String title, boolean filterNetwork) {
		super(context, title);
		this.context = context;
		this.executor = executor;
		this.populate = populate;
		this.filterNetwork = filterNetwork;
	}

	@Override
	protected T doInBackgroundHandledCancel(Object[] params) {
		try {
			// The check short-circuits, so with filterNetwork set NetworkHelper is never queried.
			if (filterNetwork || NetworkHelper.get().isConnected()) {
				return executor.execute();
			} else {
				onNetworkError();
			}
		} catch (Exception e) {
			onError(e);
		}
		// Both the offline path and an exception thrown by execute fall through to null here.
		return null;
	}

	@Override
	protected void onPostExecuteHandledCancelException(T result) {
		// The callback must accept null, which arrives when the device was offline, when execute
		// threw, or when execute itself returned null.
		populate.onData(executor, result);
	}

	@Override
	protected IProgressable<Integer> createProgress() {
		return new ProgressDialogWrapper(context);
	}

	protected static boolean isActivityAlive(Activity activity) {
		// Activity.isDestroyed exists only from API 17, so older devices are judged by isFinishing
		// alone.
		return activity != null  && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
	}

	protected static boolean isAlive(Context context) {
		// A context that is not an Activity, such as an application context, counts as alive
		// whenever it is non-null.
		if(context instanceof  Activity)
			return isActivityAlive((Activity)context);
		else
			return context != null;
	}
	
	@Override
	protected void onCancelledProgressDismissed(T t){
	}
	
	/**
	 * Called from the background method when offline, so a subclass that touches views here has to
	 * post to the UI thread.
	 */
	protected void onNetworkError() {
	}

	protected void onError(Exception ex) {
	}

	/**
	 * 封装一个默认的进度条ProgressGifDialog
	 */
		static class ProgressDialogWrapper implements IProgressable<Integer> {
		private ProgressGifDialog progressdlg;
		private Context context=null;
		public ProgressDialogWrapper(Context context, int theme) {
			progressdlg = new ProgressGifDialog(context, theme);
			this.context=context;
		}

		public ProgressDialogWrapper(Context context) {
			progressdlg = new ProgressGifDialog(context);
			// Only this constructor disables cancel on outside touch; the themed constructor
			// leaves the dialog's own setting.
			progressdlg.setCanceledOnTouchOutside(false);
			this.context=context;
		}

		@Override
		public void setCanceledOnTouchOutside(boolean flag) {
		}

		@Override
		public void setCancelable(boolean flag) {
			progressdlg.setCancelable(flag);
		}

		@Override
		public void setMax(int max) {
		}

		@Override
		public void show() {
			if (isAlive(context)){
				progressdlg.show();
			}
		}

		@Override
		public void update(Integer i) {
		}

		@Override
		public void dismiss() {
			if (isAlive(context)){
				progressdlg.dismiss();
			}
		}

		@Override
		public void error(ProgressErrorException e) {
			// Unlike dismiss, this path does not check isAlive; it closes a showing dialog and
			// then shows the message as a long toast.
			if (progressdlg.isShowing()) {
				progressdlg.dismiss();
			}
			Toast.makeText(context, e.getDlgMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public boolean isShowing() {
			return progressdlg.isShowing();
		}

		/**
		 * 点击返回键默认是销毁进度条
		 */
		@Override
		public boolean isDismissAuto() {
			return true;
		}

		@Override
		public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
			progressdlg.setOnDismissListener(listener);
		}

	}
}
