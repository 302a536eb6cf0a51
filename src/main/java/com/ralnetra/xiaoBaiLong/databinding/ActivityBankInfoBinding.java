/*
 * Exposes the id'd views of activity_bank_info as public fields and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.activity_bank_info. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivityBankInfoBindingImpl fills the fields by calling
 * the constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds direct references to the views of activity_bank_info that have ids. Every field is
 * final and set once in the constructor, and its parameter order must match the order of the
 * arguments the subclass passes.
 */
public abstract class ActivityBankInfoBinding extends ViewDataBinding {
  /**
   * ActivityBankInfoBindingImpl takes this from slot 2, the abi_rl_layout view.
   */
  @NonNull
  public final RelativeLayout abiRlLayout;

  @NonNull
  public final TextView abiTvUnbind;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ImageView iwbIvIcon;

  @NonNull
  public final TextView iwbTvBankNum;

  @NonNull
  public final TextView iwbTvQuotaText;

  /**
   * Slot 4, iwb_tv_title; the subclass passes it last because the parameters run in alphabetical
   * field-name order.
   */
  @NonNull
  public final TextView iwbTvTitle;

  /**
   * ActivityBankInfoBindingImpl passes 0 for _localFieldCount, as it observes no fields.
   */
  protected ActivityBankInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout abiRlLayout, TextView abiTvUnbind, AppCompatImageView aroIvBack,
      ImageView iwbIvIcon, TextView iwbTvBankNum, TextView iwbTvQuotaText, TextView iwbTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abiRlLayout = abiRlLayout;
    this.abiTvUnbind = abiTvUnbind;
    this.aroIvBack = aroIvBack;
    this.iwbIvIcon = iwbIvIcon;
    this.iwbTvBankNum = iwbTvBankNum;
    this.iwbTvQuotaText = iwbTvQuotaText;
    this.iwbTvTitle = iwbTvTitle;
  }

  @NonNull
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBankInfoBinding>inflateInternal(inflater, R.layout.activity_bank_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root is not attached anywhere and the caller adds it
    // where it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBankInfoBinding>inflateInternal(inflater, R.layout.activity_bank_info, null, false, component);
  }

  public static ActivityBankInfoBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_bank_info layout.
    return (ActivityBankInfoBinding)bind(component, view, R.layout.activity_bank_info);
  }
}
