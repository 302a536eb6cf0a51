/*
 * Gives typed references to the views of the activity_credit_verification_more layout, including a
 * RecyclerView and a SmartRefreshLayout, plus static factories for the binding. Inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.activity_credit_verification_more, adding
 * DataBindingUtil's default component when none is given. Bind overloads wrap an already inflated
 * view. A subclass passes the views in through the protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnetra.xiaoBaiLong.R;

/**
 * All six view fields are final and assigned once in the constructor.
 */
public abstract class ActivityCreditVerificationMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  /**
   * The binding sets no adapter or layout manager, so the caller supplies both.
   */
  @NonNull
  public final RecyclerView aroRecycler;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, so View members are all that can be used without a cast.
   */
  @NonNull
  public final View emptyDataLayout;

  /**
   * A SmartRefreshLayout, to which the binding attaches no listeners of its own.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  /**
   * Each view argument is stored in the field of the same name.
   */
  protected ActivityCreditVerificationMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView aroIvBack, RecyclerView aroRecycler,
      ConstraintLayout constraintLayout, View emptyDataLayout, SmartRefreshLayout refreshLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.aroRecycler = aroRecycler;
    this.constraintLayout = constraintLayout;
    this.emptyDataLayout = emptyDataLayout;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityCreditVerificationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps LayoutInflater's meaning for root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditVerificationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditVerificationMoreBinding>inflateInternal(inflater, R.layout.activity_credit_verification_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditVerificationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditVerificationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditVerificationMoreBinding>inflateInternal(inflater, R.layout.activity_credit_verification_more, null, false, component);
  }

  public static ActivityCreditVerificationMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditVerificationMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCreditVerificationMoreBinding)bind(component, view, R.layout.activity_credit_verification_more);
  }
}
