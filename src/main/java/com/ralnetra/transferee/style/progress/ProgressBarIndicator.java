package com.ralnetra.transferee.style.progress;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The viewer's loading indicator: a spinning ProgressBar centred on each page while that page's
 * image loads.
 */
public class ProgressBarIndicator {

    private final SparseArray<ProgressBar> progressBars = new SparseArray<>();

    public ProgressBarIndicator() {
    }

    /**
     * Puts a hidden indicator on the page at position, replacing one attached there before.
     */
    public void attach(int position, FrameLayout parent) {
        ProgressBar old = progressBars.get(position);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        parent.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBars.put(position, progressBar);
    }

    public void onStart(int position) {
        ProgressBar progressBar = progressBars.get(position);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onFinish(int position) {
        ProgressBar progressBar = progressBars.get(position);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forgets the page's indicator when the page goes away.
     */
    public void detach(int position) {
        progressBars.remove(position);
    }
}
