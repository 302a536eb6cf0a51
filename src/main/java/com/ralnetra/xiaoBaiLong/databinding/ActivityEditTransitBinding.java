/*
 * Holds typed references to the views of the activity_edit_transit layout and provides static
 * factories that create them. The inflate overloads build that layout through inflateInternal,
 * either under a given parent or detached. The bind overloads wrap a view tree that already
 * exists. Each returns an instance of a concrete subclass, whose constructor fills the fields. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated forms that take one.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Abstract, so only a subclass that supplies the rebind logic can be created. Every field is final
 * and is set exactly once, in the constructor.
 */
public abstract class ActivityEditTransitBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aakRecyclerview;

  @NonNull
  public final EditText argEtRemark;

  @NonNull
  public final LinearLayout argLlAddItem;

  @NonNull
  public final LinearLayout argLlAddPlLayout;

  @NonNull
  public final LinearLayout argLlDelItem;

  @NonNull
  public final TextView argTvCount;

  @NonNull
  public final TextView argTvDelText;

  @NonNull
  public final TextView argTvTotal;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final TextView awrodTvTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout iowmLlXd;

  @NonNull
  public final TextView iowmTvReceivingOrder;

  @NonNull
  public final TextView tvTitle;

  protected ActivityEditTransitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aakRecyclerview, EditText argEtRemark, LinearLayout argLlAddItem,
      LinearLayout argLlAddPlLayout, LinearLayout argLlDelItem, TextView argTvCount,
      TextView argTvDelText, TextView argTvTotal, AppCompatImageView aroIvBack,
      TextView awrodTvTitle, ConstraintLayout constraintLayout, RelativeLayout iowmLlXd,
      TextView iowmTvReceivingOrder, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aakRecyclerview = aakRecyclerview;
    this.argEtRemark = argEtRemark;
    this.argLlAddItem = argLlAddItem;
    this.argLlAddPlLayout = argLlAddPlLayout;
    this.argLlDelItem = argLlDelItem;
    this.argTvCount = argTvCount;
    this.argTvDelText = argTvDelText;
    this.argTvTotal = argTvTotal;
    this.aroIvBack = aroIvBack;
    this.awrodTvTitle = awrodTvTitle;
    this.constraintLayout = constraintLayout;
    this.iowmLlXd = iowmLlXd;
    this.iowmTvReceivingOrder = iowmTvReceivingOrder;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityEditTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null. It is passed on unchanged, together with this layout's id.
    return ViewDataBinding.<ActivityEditTransitBinding>inflateInternal(inflater, R.layout.activity_edit_transit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree is created detached. The caller must
    // add the binding's root view to a parent itself.
    return ViewDataBinding.<ActivityEditTransitBinding>inflateInternal(inflater, R.layout.activity_edit_transit, null, false, component);
  }

  public static ActivityEditTransitBinding bind(@NonNull View view) {
    // For a view that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditTransitBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and its result is cast to this type.
    return (ActivityEditTransitBinding)bind(component, view, R.layout.activity_edit_transit);
  }
}
