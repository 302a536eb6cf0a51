/*
 * Exposes typed references to the views of the activity_examine_list layout and provides static
 * factories for them. The inflate overloads build the layout through inflateInternal, with or
 * without a parent. The bind overloads wrap a tree that is already inflated. Either way, a
 * concrete subclass instance is returned, and its constructor fills every field in a single pass.
 * The overloads without a component argument take the default component from DataBindingUtil and
 * pass it to the deprecated variants that accept one explicitly.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Abstract, so instances come only from the factories below or from a subclass. The fields are
 * final after construction.
 */
public abstract class ActivityExamineListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  /**
   * Declared as plain View, so only the generic View methods are available without a cast.
   */
  @NonNull
  public final View aroLineD;

  @NonNull
  public final View aroLineE;

  @NonNull
  public final View aroLineJia;

  @NonNull
  public final LinearLayout aroLlSel;

  @NonNull
  public final RelativeLayout aroRlDLayout;

  @NonNull
  public final RelativeLayout aroRlJiaLayout;

  @NonNull
  public final RelativeLayout aroRlWaitELayout;

  @NonNull
  public final TextView aroTvD;

  @NonNull
  public final TextView aroTvE;

  @NonNull
  public final TextView aroTvExamineType;

  @NonNull
  public final TextView aroTvJia;

  /**
   * The pager view is exposed as is; its adapter is not set anywhere in this class.
   */
  @NonNull
  public final ViewPager aroViewpager;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View viewThird;

  /**
   * Stores the views handed in by the subclass. _localFieldCount is passed to the base class for
   * tracking observable fields. A null argument is stored as null, despite the field annotations.
   */
  protected ActivityExamineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, View aroLineD, View aroLineE, View aroLineJia,
      LinearLayout aroLlSel, RelativeLayout aroRlDLayout, RelativeLayout aroRlJiaLayout,
      RelativeLayout aroRlWaitELayout, TextView aroTvD, TextView aroTvE, TextView aroTvExamineType,
      TextView aroTvJia, ViewPager aroViewpager, ConstraintLayout constraintLayout,
      TextView textView, View viewThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.aroLineD = aroLineD;
    this.aroLineE = aroLineE;
    this.aroLineJia = aroLineJia;
    this.aroLlSel = aroLlSel;
    this.aroRlDLayout = aroRlDLayout;
    this.aroRlJiaLayout = aroRlJiaLayout;
    this.aroRlWaitELayout = aroRlWaitELayout;
    this.aroTvD = aroTvD;
    this.aroTvE = aroTvE;
    this.aroTvExamineType = aroTvExamineType;
    this.aroTvJia = aroTvJia;
    this.aroViewpager = aroViewpager;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.viewThird = viewThird;
  }

  @NonNull
  public static ActivityExamineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root, or whether root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is forwarded with this layout's id.
    return ViewDataBinding.<ActivityExamineListBinding>inflateInternal(inflater, R.layout.activity_examine_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree, since the parent is null and attachToRoot is false. The caller
    // attaches the binding's root view.
    return ViewDataBinding.<ActivityExamineListBinding>inflateInternal(inflater, R.layout.activity_examine_list, null, false, component);
  }

  public static ActivityExamineListBinding bind(@NonNull View view) {
    // For a tree that already exists, such as one set as the content view; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamineListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for the view by this layout's id and casts it to this type.
    return (ActivityExamineListBinding)bind(component, view, R.layout.activity_examine_list);
  }
}
