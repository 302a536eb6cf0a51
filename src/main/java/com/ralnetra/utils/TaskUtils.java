/*
 * Helpers that stop background work and release streams and bitmaps, each doing nothing when given
 * null. Failures while closing or recycling are swallowed, while the outcome of each AsyncTask
 * cancellation is logged.
 */
package com.ralnetra.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;

import com.ralnetra.asynctask.IDestroy;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskUtils {

    private static final String TAG = "TaskUtils";

    /**停止AsyncTask*/
    public static void stop(AsyncTask task, String label) {
        // Tasks already cancelled or finished are skipped, so they produce no log line.
        if(task == null|| task.isCancelled()|| AsyncTask.Status.FINISHED.equals(task.getStatus())) {
            return;
        }
        // cancel(true) also interrupts the thread running doInBackground; a false return is logged
        // as an error.
        if(task.cancel(true)) {
            Log.w(TAG, label + " stop task success "+task.getClass().getName());
        } else {
            Log.e(TAG, label + " stop task failure " + task.getStatus().name()+" "+task.getClass().getName());
        }
    }

    /**停止一批AsyncTask。停止多个任务，随后清空列表*/
    public static void stop(List<? extends AsyncTask> tasks, String label) {
        if(tasks == null) {
            return ;
        } else {
            for(AsyncTask task : tasks) {
                stop(task, label);
            }
            // The list is cleared after every task has been tried, including any whose cancel
            // failed, so it must be modifiable and the caller loses its references to those tasks.
            tasks.clear();
        }
    }

    /**是否在主线程*/
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void onDestroy(IDestroy destroy){
        if(destroy!=null){
            // The warning is logged only after the destroy call returns.
            destroy.onDestroy();
            Log.w(TAG, "ondestroy "+destroy.getClass().getName());
        }
    }

    public static void stop(Timer timer){
        if(timer!=null){
            timer.cancel();
        }
    }
    public static void stop(TimerTask timerTask) {
        if(timerTask!=null){
            timerTask.cancel();
        }
    }
    public static void stop(CountDownTimer countDownTimer) {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    public static void closeSafe(InputStream in) {
        if(in!=null){
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }
    public static void closeSafe(OutputStream out) {
        if(out!=null){
            try {
                // Any exception from close is ignored, so callers cannot tell whether buffered
                // output was written.
                out.close();
            } catch (Exception e) {
            }
        }
    }

    public static void recycle(Bitmap bitmap){
        // Already-recycled bitmaps are skipped, and exceptions from recycle are ignored.
        if(bitmap!=null&&!bitmap.isRecycled()){
            try {
                bitmap.recycle();
            } catch (Exception e) {
            }
        }
    }

}
