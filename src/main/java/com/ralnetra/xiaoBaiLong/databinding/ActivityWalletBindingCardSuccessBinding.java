/*
 * Gives typed access to the two id'd views of activity_wallet_binding_card_success: the success
 * text and the recharge frame. The subclass takes them from slots 1 and 2 of the mapped tree and
 * passes them to the constructor, which stores them in public final fields. The inflate and bind
 * overloads without a component argument reuse DataBindingUtil's default component. They forward
 * to ViewDataBinding's inflateInternal or bind with this layout's id.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the two buttons of activity_wallet_binding_card_success.
 */
public abstract class ActivityWalletBindingCardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout awbFlRecharge;

  @NonNull
  public final TextView awbTvSuccess;

  /**
   * The argument order is by field name, so awbFlRecharge comes first although its slot, 2,
   * follows awbTvSuccess at 1.
   */
  protected ActivityWalletBindingCardSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout awbFlRecharge, TextView awbTvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awbFlRecharge = awbFlRecharge;
    this.awbTvSuccess = awbTvSuccess;
  }

  @NonNull
  public static ActivityWalletBindingCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBindingCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityWalletBindingCardSuccessBinding>inflateInternal(inflater, R.layout.activity_wallet_binding_card_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBindingCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBindingCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give a detached root with no parent layout params, ready for
    // setContentView.
    return ViewDataBinding.<ActivityWalletBindingCardSuccessBinding>inflateInternal(inflater, R.layout.activity_wallet_binding_card_success, null, false, component);
  }

  public static ActivityWalletBindingCardSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBindingCardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_wallet_binding_card_success layout.
    return (ActivityWalletBindingCardSuccessBinding)bind(component, view, R.layout.activity_wallet_binding_card_success);
  }
}
