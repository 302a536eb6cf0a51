/*
 * Gives typed access to the four id'd views of activity_wallet_details_info: the back image, the
 * empty-data view, the refresh layout and its RecyclerView. The subclass casts them out of the
 * mapped tree and passes them to the constructor, which stores them in public final fields.
 * Inflate and bind overloads without a component argument use DataBindingUtil's default component.
 * They end in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_wallet_details_info.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the views of activity_wallet_details_info: the refresh layout with its list and the empty
 * view, whose ed_tv_text the activity fills.
 */
public abstract class ActivityWalletDetailsInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final RecyclerView awdiRecyclerview;

  /**
   * Held only as a View, with no binding of its own, so its child views must be looked up on it
   * directly.
   */
  @NonNull
  public final View emptyDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters follow field-name order; the subclass reads them from slots 1, 4, 2 and 3 of its
   * mapped array.
   */
  protected ActivityWalletDetailsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, RecyclerView awdiRecyclerview, View emptyDataLayout,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.awdiRecyclerview = awdiRecyclerview;
    this.emptyDataLayout = emptyDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityWalletDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletDetailsInfoBinding>inflateInternal(inflater, R.layout.activity_wallet_details_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a detached root with no parent layout params.
    return ViewDataBinding.<ActivityWalletDetailsInfoBinding>inflateInternal(inflater, R.layout.activity_wallet_details_info, null, false, component);
  }

  public static ActivityWalletDetailsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletDetailsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_wallet_details_info layout.
    return (ActivityWalletDetailsInfoBinding)bind(component, view, R.layout.activity_wallet_details_info);
  }
}
