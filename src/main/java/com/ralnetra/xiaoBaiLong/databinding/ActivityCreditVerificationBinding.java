/*
 * Gives typed references to the views of the activity_credit_verification layout, among them an
 * EditText, a RecyclerView and a view typed only as View, plus static factories for the binding.
 * Inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.activity_credit_verification, filling in the default component where it is omitted.
 * Bind overloads wrap a view that is already inflated. ActivityCreditVerificationBindingImpl
 * locates the views and passes them in through the protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityCreditVerificationBinding extends ViewDataBinding {
  /**
   * Typed FrameLayout, so only FrameLayout members are reachable without a cast.
   */
  @NonNull
  public final FrameLayout acvDuihuanCardview;

  @NonNull
  public final EditText acvEtPhone;

  /**
   * The binding sets no adapter or layout manager here, so the caller must supply both before the
   * list shows items.
   */
  @NonNull
  public final RecyclerView acvRecyclerview;

  @NonNull
  public final TextView acvTvErrorMsg;

  @NonNull
  public final TextView acvTvMore;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, so anything beyond View members needs a cast. The subclass fills it from
   * slot 1 of its id table.
   */
  @NonNull
  public final View emptyDataLayout;

  @NonNull
  public final TextView textView;

  /**
   * View arguments come in field declaration order, not in the subclass's slot order.
   */
  protected ActivityCreditVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout acvDuihuanCardview, EditText acvEtPhone,
      RecyclerView acvRecyclerview, TextView acvTvErrorMsg, TextView acvTvMore,
      AppCompatImageView aroIvBack, ConstraintLayout constraintLayout, View emptyDataLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acvDuihuanCardview = acvDuihuanCardview;
    this.acvEtPhone = acvEtPhone;
    this.acvRecyclerview = acvRecyclerview;
    this.acvTvErrorMsg = acvTvErrorMsg;
    this.acvTvMore = acvTvMore;
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.emptyDataLayout = emptyDataLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityCreditVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditVerificationBinding>inflateInternal(inflater, R.layout.activity_credit_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditVerificationBinding>inflateInternal(inflater, R.layout.activity_credit_verification, null, false, component);
  }

  public static ActivityCreditVerificationBinding bind(@NonNull View view) {
    // Wraps an existing view from activity_credit_verification rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCreditVerificationBinding)bind(component, view, R.layout.activity_credit_verification);
  }
}
