/*
 * Gives typed access to the five views of activity_wallet_balance that have ids: the back image,
 * the details title, the balance value, the recharge frame and the payment text. The subclass
 * passes them to the constructor, which stores each one in a public final field, so callers reach
 * them without findViewById. Overloads that lack a component argument forward to the ones that
 * take DataBindingUtil's default component. Those pass R.layout.activity_wallet_balance to
 * ViewDataBinding's inflateInternal or bind.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the views of activity_wallet_balance: the balance, the details link and the recharge and
 * payment buttons.
 */
public abstract class ActivityWalletBalanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final FrameLayout awbFlRecharge;

  /**
   * A plain TextView with no binding expression, so any balance shown here is set by code outside
   * the binding.
   */
  @NonNull
  public final TextView awbTvBalanceValue;

  @NonNull
  public final TextView awbTvPayment;

  @NonNull
  public final TextView awbTvTitleDetails;

  /**
   * Parameters follow field-name order; ActivityWalletBalanceBindingImpl maps each one to its
   * slot, for example awbTvPayment to index 5.
   */
  protected ActivityWalletBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, FrameLayout awbFlRecharge, TextView awbTvBalanceValue,
      TextView awbTvPayment, TextView awbTvTitleDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.awbFlRecharge = awbFlRecharge;
    this.awbTvBalanceValue = awbTvBalanceValue;
    this.awbTvPayment = awbTvPayment;
    this.awbTvTitleDetails = awbTvTitleDetails;
  }

  @NonNull
  public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBalanceBinding>inflateInternal(inflater, R.layout.activity_wallet_balance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the returned root detached, so the caller must add it to a
    // window or parent itself.
    return ViewDataBinding.<ActivityWalletBalanceBinding>inflateInternal(inflater, R.layout.activity_wallet_balance, null, false, component);
  }

  public static ActivityWalletBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_wallet_balance layout.
    return (ActivityWalletBalanceBinding)bind(component, view, R.layout.activity_wallet_balance);
  }
}
