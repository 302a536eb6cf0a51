/*
 * Typed view holder for the activity_jifen_result layout. The constructor stores six views once in
 * final fields, and every static inflate or bind helper ends in a ViewDataBinding call with that
 * layout id, which returns the binding subclass for it. The helpers without a component argument
 * supply DataBindingUtil's default component and forward to the deprecated overload that takes
 * one.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityJifenResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ajrFlBack;

  @NonNull
  public final FrameLayout ajrFlSure;

  @NonNull
  public final TextView ajrHint;

  @NonNull
  public final TextView ajrHxResult;

  @NonNull
  public final ImageView ajrImageview;

  @NonNull
  public final TextView icsTvTitle;

  /**
   * Arguments are matched by position, not by slot number, so a subclass must pass each cast view
   * in exactly this order.
   */
  protected ActivityJifenResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ajrFlBack, FrameLayout ajrFlSure, TextView ajrHint, TextView ajrHxResult,
      ImageView ajrImageview, TextView icsTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ajrFlBack = ajrFlBack;
    this.ajrFlSure = ajrFlSure;
    this.ajrHint = ajrHint;
    this.ajrHxResult = ajrHxResult;
    this.ajrImageview = ajrImageview;
    this.icsTvTitle = icsTvTitle;
  }

  @NonNull
  public static ActivityJifenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJifenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityJifenResultBinding>inflateInternal(inflater, R.layout.activity_jifen_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJifenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJifenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityJifenResultBinding>inflateInternal(inflater, R.layout.activity_jifen_result, null, false, component);
  }

  public static ActivityJifenResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJifenResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_jifen_result layout for this cast to hold.
    return (ActivityJifenResultBinding)bind(component, view, R.layout.activity_jifen_result);
  }
}
