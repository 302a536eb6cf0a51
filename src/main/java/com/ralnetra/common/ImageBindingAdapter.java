package com.ralnetra.common;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters called from the generated binding code.
 */
public class ImageBindingAdapter {

    /**
     * Shows the view when visible is true; otherwise removes it from the layout (GONE), so hidden
     * cards leave no gap.
     */
    @BindingAdapter("bindVisibility")
    public static void bindVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
