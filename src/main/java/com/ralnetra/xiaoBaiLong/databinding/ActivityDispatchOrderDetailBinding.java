/*
 * Gives typed references to the views of the activity_dispatch_order_detail layout, among them two
 * LinearLayouts, a RecyclerView and several TextViews, plus static factories for the binding. The
 * inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.activity_dispatch_order_detail, adding DataBindingUtil's default component when it is
 * omitted. The bind overloads wrap a view that was inflated elsewhere. The abstract class only
 * stores views; a subclass finds them and passes them in through the protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.xiaoBaiLong.R;

/**
 * All eleven view fields are final, so a binding keeps the views it was built with.
 */
public abstract class ActivityDispatchOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as LinearLayout, a ViewGroup, so children can be added to it without a cast.
   */
  @NonNull
  public final LinearLayout iroLlOrderInfo;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The binding gives this RecyclerView no adapter or layout manager, so the caller must set both.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRiderName;

  @NonNull
  public final TextView tvRiderRemark;

  @NonNull
  public final TextView tvRiderTime;

  /**
   * The eleven view arguments are stored one to one in the fields of the same names, and
   * _localFieldCount passes to the parent unchanged.
   */
  protected ActivityDispatchOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView aroIvBack, ConstraintLayout constraintLayout,
      LinearLayout iroLlOrderInfo, LinearLayout llBottom, RecyclerView rvPhoto, TextView textView,
      TextView tvOk, TextView tvRefuse, TextView tvRiderName, TextView tvRiderRemark,
      TextView tvRiderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.iroLlOrderInfo = iroLlOrderInfo;
    this.llBottom = llBottom;
    this.rvPhoto = rvPhoto;
    this.textView = textView;
    this.tvOk = tvOk;
    this.tvRefuse = tvRefuse;
    this.tvRiderName = tvRiderName;
    this.tvRiderRemark = tvRiderRemark;
    this.tvRiderTime = tvRiderTime;
  }

  @NonNull
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDispatchOrderDetailBinding>inflateInternal(inflater, R.layout.activity_dispatch_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDispatchOrderDetailBinding>inflateInternal(inflater, R.layout.activity_dispatch_order_detail, null, false, component);
  }

  public static ActivityDispatchOrderDetailBinding bind(@NonNull View view) {
    // Wraps an existing view from activity_dispatch_order_detail, and the result is cast from
    // ViewDataBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDispatchOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDispatchOrderDetailBinding)bind(component, view, R.layout.activity_dispatch_order_detail);
  }
}
