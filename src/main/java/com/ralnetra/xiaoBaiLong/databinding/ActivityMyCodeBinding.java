/*
 * Exposes the five views of the activity_my_code layout as final fields and provides static
 * inflate and bind factories for it. The non-deprecated overloads delegate to the deprecated ones
 * with DataBindingUtil's default component, and those call the base class with
 * R.layout.activity_my_code.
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

public abstract class ActivityMyCodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout amcFlCodeLayout;

  @NonNull
  public final ImageView amcIvBack;

  @NonNull
  public final ImageView amcIvCode;

  @NonNull
  public final ImageView amcIvHead;

  @NonNull
  public final TextView amcTvName;

  /**
   * Three ImageView parameters in a row mean the compiler cannot catch a swapped argument, so
   * subclasses must keep this order.
   */
  protected ActivityMyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout amcFlCodeLayout, ImageView amcIvBack, ImageView amcIvCode, ImageView amcIvHead,
      TextView amcTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amcFlCodeLayout = amcFlCodeLayout;
    this.amcIvBack = amcIvBack;
    this.amcIvCode = amcIvCode;
    this.amcIvHead = amcIvHead;
    this.amcTvName = amcTvName;
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflated layout take its parent's layout parameters; attachToRoot
    // decides whether it is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the root view comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCodeBinding>inflateInternal(inflater, R.layout.activity_my_code, null, false, component);
  }

  public static ActivityMyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the passed view as the layout root; the cast assumes it came from activity_my_code.
    return (ActivityMyCodeBinding)bind(component, view, R.layout.activity_my_code);
  }
}
