/*
 * Holds the four TextViews of the dialog_nav_bottom_sheet layout, together with two values that
 * the layout's expressions can use: a Presenter and the NavigationBottomSheetDialog, stored as the
 * vm. Callers inflate or bind the layout through the static overloads, all of which use
 * R.layout.dialog_nav_bottom_sheet. They then hand in both values through setPresenter and setVm,
 * whose storage is left to a concrete subclass. Until those setters run, getPresenter and getVm
 * return null.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.dialog.NavigationBottomSheetDialog;
import com.ralnetra.view.base.Presenter;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Abstract because storing the two variables and binding them to the views is left to the
 * subclass. The four view fields are final.
 */
public abstract class DialogNavBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView435;

    @NonNull
    public final TextView textView436;

    @NonNull
    public final TextView textView437;

    @NonNull
    public final TextView textView438;

    @Bindable
    protected Presenter mPresenter;

    /**
     * Holds the dialog itself as the vm. It is null until setVm is called.
     */
    @Bindable
    protected NavigationBottomSheetDialog mVm;

    /**
     * The four TextViews share a type, so a subclass must pass them in this order, or the numbered
     * fields point at the wrong views without a compile error.
     */
    protected DialogNavBottomSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView textView435, TextView textView436, TextView textView437,
            TextView textView438) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView435 = textView435;
        this.textView436 = textView436;
        this.textView437 = textView437;
        this.textView438 = textView438;
    }

    /**
     * Abstract so the subclass can both store the value in mPresenter and arrange a rebind.
     */
    public abstract void setPresenter(@Nullable Presenter presenter);

    @Nullable
    public Presenter getPresenter() {
        // Returns whatever was last stored, with no fallback when nothing has been set.
        return mPresenter;
    }

    /**
     * Abstract like setPresenter; the implementation stores into mVm.
     */
    public abstract void setVm(@Nullable NavigationBottomSheetDialog vm);

    @Nullable
    public NavigationBottomSheetDialog getVm() {
        // Null before setVm, so callers must handle a missing dialog reference.
        return mVm;
    }

    @NonNull
    public static DialogNavBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNavBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the bottom sheet layout against root and attaches it only if attachToRoot is
        // true.
        return ViewDataBinding.<DialogNavBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_nav_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNavBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNavBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false, so the root comes back detached, ready for a dialog to take as
        // its content.
        return ViewDataBinding.<DialogNavBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_nav_bottom_sheet, null, false, component);
    }

    public static DialogNavBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNavBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of dialog_nav_bottom_sheet.
        return (DialogNavBottomSheetBinding)bind(component, view, R.layout.dialog_nav_bottom_sheet);
    }
}
