/*
 * Gives typed access to the seven id'd views of activity_wallet: the back image, the balance
 * layout and its value, the add-bank row with its title and button text, and the bank info
 * container. The subclass extracts them from the inflated tree and passes them to the constructor,
 * which stores each one in a public final field. Inflate and bind overloads without a component
 * argument forward to the overloads that take DataBindingUtil's default component. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_wallet.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the views of activity_wallet: the balance card, the bank card header and the container
 * that the bank card rows are added to.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final TextView awBalanceValue;

  /**
   * A container for bank card rows; nothing in the binding adds or clears its children, so its
   * contents are managed by the caller.
   */
  @NonNull
  public final LinearLayout awLlBankInfoLayout;

  @NonNull
  public final RelativeLayout awRlAddBankLayout;

  @NonNull
  public final RelativeLayout awRlBalanceLayout;

  @NonNull
  public final TextView awTvAddBank;

  @NonNull
  public final TextView awTvBankTitle;

  /**
   * Seven views in field-name order; the subclass fills them from slots 1 to 7 of its mapped
   * array, so awLlBankInfoLayout, for example, comes from slot 7.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, TextView awBalanceValue, LinearLayout awLlBankInfoLayout,
      RelativeLayout awRlAddBankLayout, RelativeLayout awRlBalanceLayout, TextView awTvAddBank,
      TextView awTvBankTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.awBalanceValue = awBalanceValue;
    this.awLlBankInfoLayout = awLlBankInfoLayout;
    this.awRlAddBankLayout = awRlAddBankLayout;
    this.awRlBalanceLayout = awRlBalanceLayout;
    this.awTvAddBank = awTvAddBank;
    this.awTvBankTitle = awTvBankTitle;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; when false, root only supplies layout
    // params for the returned view.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a detached root with no parent layout params.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_wallet layout.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
