/*
 * Holds typed references to the views of the activity_wallet_recharge layout, so screen code can
 * reach them without looking each one up by id. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout resource. The bind overloads attach to a view
 * that already holds the inflated layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated form. A concrete subclass supplies the
 * views through the protected constructor and fills in the binding hooks that ViewDataBinding
 * requires.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.white.countdownbutton.CountDownButton;
import com.ralnetra.view.widget.CircleImageView;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Kept abstract so a subclass can pull each view out of the inflated hierarchy. The fields are
 * final and set only in the constructor, so they stay fixed for the life of the binding.
 */
public abstract class ActivityWalletRechargeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView aroIvBack;

    @NonNull
    public final EditText awrEtMoney;

    @NonNull
    public final TextView awrTvRecharge;

    @NonNull
    public final TextView awrTvSymbol;

    /**
     * Typed as CountDownButton rather than TextView, so the layout must declare that widget under
     * this id, or the subclass's cast of its slot fails at runtime.
     */
    @NonNull
    public final CountDownButton awrTvWithdraw;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RelativeLayout ibiLayout;

    @NonNull
    public final CircleImageView iwbIvIcon;

    @NonNull
    public final LinearLayout iwbLlTitleLayout;

    @NonNull
    public final TextView iwbTvBankNum;

    @NonNull
    public final TextView iwbTvQuotaText;

    @NonNull
    public final TextView iwbTvTitle;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvTextTitle;

    @NonNull
    public final TextView tvTints;

    @NonNull
    public final TextView tvTips;

    /**
     * Views arrive in parameter order and are stored under the same names. Eleven of the
     * parameters are TextView, so a subclass that passes two of them in swapped order still
     * compiles, and the wrong view silently lands in each field. _localFieldCount goes to
     * ViewDataBinding for its observed-field bookkeeping.
     */
    protected ActivityWalletRechargeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView aroIvBack, EditText awrEtMoney,
            TextView awrTvRecharge, TextView awrTvSymbol, CountDownButton awrTvWithdraw,
            ConstraintLayout constraintLayout, RelativeLayout ibiLayout, CircleImageView iwbIvIcon,
            LinearLayout iwbLlTitleLayout, TextView iwbTvBankNum, TextView iwbTvQuotaText,
            TextView iwbTvTitle, TextView textView, TextView tvTextTitle, TextView tvTints,
            TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aroIvBack = aroIvBack;
        this.awrEtMoney = awrEtMoney;
        this.awrTvRecharge = awrTvRecharge;
        this.awrTvSymbol = awrTvSymbol;
        this.awrTvWithdraw = awrTvWithdraw;
        this.constraintLayout = constraintLayout;
        this.ibiLayout = ibiLayout;
        this.iwbIvIcon = iwbIvIcon;
        this.iwbLlTitleLayout = iwbLlTitleLayout;
        this.iwbTvBankNum = iwbTvBankNum;
        this.iwbTvQuotaText = iwbTvQuotaText;
        this.iwbTvTitle = iwbTvTitle;
        this.textView = textView;
        this.tvTextTitle = tvTextTitle;
        this.tvTints = tvTints;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so root and attachToRoot
        // behave exactly as there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_wallet_recharge against root. With
        // attachToRoot false, root only supplies layout parameters and the view is not added to
        // it.
        return ViewDataBinding.<ActivityWalletRechargeBinding>inflateInternal(inflater, R.layout.activity_wallet_recharge, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false means the returned root has no parent until the caller adds it
        // somewhere.
        return ViewDataBinding.<ActivityWalletRechargeBinding>inflateInternal(inflater, R.layout.activity_wallet_recharge, null, false, component);
    }

    public static ActivityWalletRechargeBinding bind(@NonNull View view) {
        // For a view that already shows this layout, as opposed to inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of R.layout.activity_wallet_recharge; the base bind
        // resolves the binding by that layout id.
        return (ActivityWalletRechargeBinding)bind(component, view, R.layout.activity_wallet_recharge);
    }
}
