/*
 * Declares view references for the fragment_examine layout: a RecyclerView, an empty-data view and
 * a SmartRefreshLayout that wraps the refresh behaviour. The static inflate and bind overloads
 * create or attach an instance through ViewDataBinding, and the undeprecated ones pass
 * DataBindingUtil's default component.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnetra.xiaoBaiLong.R;

public abstract class FragmentExamineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aroRecycler;

  @NonNull
  public final View emptyDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount goes to the superclass as the number of observable slots; the three views are
   * stored as given.
   */
  protected FragmentExamineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aroRecycler, View emptyDataLayout, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroRecycler = aroRecycler;
    this.emptyDataLayout = emptyDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamineBinding>inflateInternal(inflater, R.layout.fragment_examine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamineBinding>inflateInternal(inflater, R.layout.fragment_examine, null, false, component);
  }

  public static FragmentExamineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamineBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind for the fragment_examine layout id and casts the result
    // to this type.
    return (FragmentExamineBinding)bind(component, view, R.layout.fragment_examine);
  }
}
