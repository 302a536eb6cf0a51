/*
 * Declares the typed views of the sort layout: two RecyclerViews, an image, an EditText and a
 * TextView, all final and set once by the constructor. inflate builds a new tree from
 * R.layout.activity_sort, and bind wraps one that exists. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones, which call ViewDataBinding with
 * the layout id.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the views of activity_sort: the category list, the remark, the photo list and the submit
 * button.
 */
public abstract class ActivitySortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aakRecyclerview;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The implementing class passes views it has already cast and a local field count of 0.
   */
  protected ActivitySortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aakRecyclerview, AppCompatImageView aroIvBack, EditText etRemark,
      RecyclerView rvFirst, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aakRecyclerview = aakRecyclerview;
    this.aroIvBack = aroIvBack;
    this.etRemark = etRemark;
    this.rvFirst = rvFirst;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil's current default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the tree
    // later.
    return ViewDataBinding.<ActivitySortBinding>inflateInternal(inflater, R.layout.activity_sort, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached and without parent layout params.
    return ViewDataBinding.<ActivitySortBinding>inflateInternal(inflater, R.layout.activity_sort, null, false, component);
  }

  public static ActivitySortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id selects this binding type.
   */
  @Deprecated
  public static ActivitySortBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_sort layout.
    return (ActivitySortBinding)bind(component, view, R.layout.activity_sort);
  }
}
