/*
 * Declares the binding for the sort code layout, whose one typed field is an ImageView. inflate
 * builds a new tree from R.layout.activity_sort_code, and bind wraps an existing one. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin,
 * which calls ViewDataBinding with the layout id.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the single QR code image of activity_sort_code.
 */
public abstract class ActivitySortCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCode;

  /**
   * The implementing class passes the ImageView from slot 1 and a local field count of 0.
   */
  protected ActivitySortCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
  }

  @NonNull
  public static ActivitySortCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root receives the new tree or only supplies layout params.
    return ViewDataBinding.<ActivitySortCodeBinding>inflateInternal(inflater, R.layout.activity_sort_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySortCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached.
    return ViewDataBinding.<ActivitySortCodeBinding>inflateInternal(inflater, R.layout.activity_sort_code, null, false, component);
  }

  public static ActivitySortCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id selects this binding type.
   */
  @Deprecated
  public static ActivitySortCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_sort_code layout.
    return (ActivitySortCodeBinding)bind(component, view, R.layout.activity_sort_code);
  }
}
