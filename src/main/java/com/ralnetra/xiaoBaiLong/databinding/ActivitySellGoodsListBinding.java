/*
 * Declares the typed view fields of the sell goods list layout and the static ways to get them.
 * inflate builds a new view tree from R.layout.activity_sell_goods_list and returns its binding,
 * while bind wraps a tree that already exists. Each overload without a component fills in
 * DataBindingUtil's default one and forwards to the deprecated overload that takes it. The fields
 * are final and are set once by the constructor, which the implementing class calls with views it
 * has already cast.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the views of activity_sell_goods_list, shared by the sell order list and the car order
 * list: the title, the three filter labels, the refresh layout with its list and the empty view.
 * emptyDataLayout is typed View like the other list bindings.
 */
public abstract class ActivitySellGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final RecyclerView aroRecycler;

  @NonNull
  public final TextView aroTvMaiName;

  @NonNull
  public final TextView aroTvMaiShop;

  @NonNull
  public final TextView aroTvMoneyType;

  @NonNull
  public final View emptyDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * here passes 0.
   */
  protected ActivitySellGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, RecyclerView aroRecycler, TextView aroTvMaiName,
      TextView aroTvMaiShop, TextView aroTvMoneyType, View emptyDataLayout,
      SmartRefreshLayout refreshLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.aroRecycler = aroRecycler;
    this.aroTvMaiName = aroTvMaiName;
    this.aroTvMaiShop = aroTvMaiShop;
    this.aroTvMoneyType = aroTvMoneyType;
    this.emptyDataLayout = emptyDataLayout;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivitySellGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivitySellGoodsListBinding>inflateInternal(inflater, R.layout.activity_sell_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySellGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, which the caller must add to a view hierarchy
    // itself.
    return ViewDataBinding.<ActivitySellGoodsListBinding>inflateInternal(inflater, R.layout.activity_sell_goods_list, null, false, component);
  }

  public static ActivitySellGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout id picks this binding type.
   */
  @Deprecated
  public static ActivitySellGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_sell_goods_list layout.
    return (ActivitySellGoodsListBinding)bind(component, view, R.layout.activity_sell_goods_list);
  }
}
