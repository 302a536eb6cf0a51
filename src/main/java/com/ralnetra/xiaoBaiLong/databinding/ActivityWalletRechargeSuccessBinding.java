/*
 * Gives typed access to the six views of the activity_wallet_recharge_success layout: one
 * ImageView and five TextViews. Callers create it either by inflating that layout through one of
 * the inflate overloads or by wrapping an already inflated view through bind. Every overload
 * funnels into ViewDataBinding with R.layout.activity_wallet_recharge_success. Where no component
 * is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Abstract because the concrete subclass locates the views and implements the binding hooks. The
 * fields are final and assigned once in the constructor.
 */
public abstract class ActivityWalletRechargeSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView apIv;

    @NonNull
    public final TextView awbFlPayment;

    @NonNull
    public final TextView awbTvSuccess;

    @NonNull
    public final TextView awrTvMoney;

    @NonNull
    public final TextView awrTvSymbol;

    @NonNull
    public final TextView awrsTvTitle;

    /**
     * Five of the six view parameters are TextView, so a subclass must keep this exact order, or
     * text lands in the wrong view without a compile error.
     */
    protected ActivityWalletRechargeSuccessBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView apIv, TextView awbFlPayment, TextView awbTvSuccess,
            TextView awrTvMoney, TextView awrTvSymbol, TextView awrsTvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apIv = apIv;
        this.awbFlPayment = awbFlPayment;
        this.awbTvSuccess = awbTvSuccess;
        this.awrTvMoney = awrTvMoney;
        this.awrTvSymbol = awrTvSymbol;
        this.awrsTvTitle = awrsTvTitle;
    }

    @NonNull
    public static ActivityWalletRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so root and attachToRoot behave as in the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_wallet_recharge_success against root. Only when attachToRoot
        // is true is the view added to root.
        return ViewDataBinding.<ActivityWalletRechargeSuccessBinding>inflateInternal(inflater, R.layout.activity_wallet_recharge_success, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWalletRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root is detached until the caller places it.
        return ViewDataBinding.<ActivityWalletRechargeSuccessBinding>inflateInternal(inflater, R.layout.activity_wallet_recharge_success, null, false, component);
    }

    public static ActivityWalletRechargeSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletRechargeSuccessBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view is the root of the wallet recharge success layout.
        return (ActivityWalletRechargeSuccessBinding)bind(component, view, R.layout.activity_wallet_recharge_success);
    }
}
