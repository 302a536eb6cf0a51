/*
 * Exposes thirteen id'd views of activity_mail_list as public fields, each set once through the
 * protected constructor. Static factories get a binding either by inflating that layout or by
 * wrapping a view already inflated from it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both given
 * R.layout.activity_mail_list. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Holds direct references to the views of activity_mail_list that have ids. Every field is
 * final and set once in the constructor, and its parameter order must match the order of the
 * arguments the subclass passes.
 */
public abstract class ActivityMailListBinding extends ViewDataBinding {
  @NonNull
  public final EditText amlEtSearch;

  /**
   * amlFlKhFragment and amlFlXhsFragment share a type, as do several pairs below, so a subclass
   * that swaps two of them still compiles but points each field at the other view.
   */
  @NonNull
  public final FrameLayout amlFlKhFragment;

  @NonNull
  public final FrameLayout amlFlXhsFragment;

  @NonNull
  public final LinearLayout amlLlSelLayout;

  @NonNull
  public final RelativeLayout amlRlKh;

  @NonNull
  public final RelativeLayout amlRlXhs;

  @NonNull
  public final TextView amlTvAddNewKh;

  @NonNull
  public final TextView amlTvAddNewXhs;

  @NonNull
  public final TextView amlTvKhText;

  @NonNull
  public final TextView amlTvXhsText;

  @NonNull
  public final View amlViewKhLine;

  @NonNull
  public final View amlViewXhsLine;

  @NonNull
  public final AppCompatImageView aroIvBack;

  /**
   * The thirteen view parameters run in alphabetical field-name order, from amlEtSearch to
   * aroIvBack, and a subclass must pass its views in that order.
   */
  protected ActivityMailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amlEtSearch, FrameLayout amlFlKhFragment, FrameLayout amlFlXhsFragment,
      LinearLayout amlLlSelLayout, RelativeLayout amlRlKh, RelativeLayout amlRlXhs,
      TextView amlTvAddNewKh, TextView amlTvAddNewXhs, TextView amlTvKhText, TextView amlTvXhsText,
      View amlViewKhLine, View amlViewXhsLine, AppCompatImageView aroIvBack) {
    // super must run before any field is assigned; the fields are final, so each is set exactly
    // once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.amlEtSearch = amlEtSearch;
    this.amlFlKhFragment = amlFlKhFragment;
    this.amlFlXhsFragment = amlFlXhsFragment;
    this.amlLlSelLayout = amlLlSelLayout;
    this.amlRlKh = amlRlKh;
    this.amlRlXhs = amlRlXhs;
    this.amlTvAddNewKh = amlTvAddNewKh;
    this.amlTvAddNewXhs = amlTvAddNewXhs;
    this.amlTvKhText = amlTvKhText;
    this.amlTvXhsText = amlTvXhsText;
    this.amlViewKhLine = amlViewKhLine;
    this.amlViewXhsLine = amlViewXhsLine;
    this.aroIvBack = aroIvBack;
  }

  @NonNull
  public static ActivityMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMailListBinding>inflateInternal(inflater, R.layout.activity_mail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached for the
    // caller to place.
    return ViewDataBinding.<ActivityMailListBinding>inflateInternal(inflater, R.layout.activity_mail_list, null, false, component);
  }

  public static ActivityMailListBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMailListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_mail_list layout.
    return (ActivityMailListBinding)bind(component, view, R.layout.activity_mail_list);
  }
}
