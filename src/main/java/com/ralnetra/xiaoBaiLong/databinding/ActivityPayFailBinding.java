/*
 * Holds the two TextViews of the activity_pay_fail layout and provides static inflate and bind
 * factories for that layout, with the short overloads supplying DataBindingUtil's default
 * component.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityPayFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView apfTvErrorMsg;

  @NonNull
  public final TextView apfTvSure;

  /**
   * Both views are TextViews, so subclasses must keep apfTvErrorMsg before apfTvSure; a swap would
   * still compile.
   */
  protected ActivityPayFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apfTvErrorMsg, TextView apfTvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apfTvErrorMsg = apfTvErrorMsg;
    this.apfTvSure = apfTvSure;
  }

  @NonNull
  public static ActivityPayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root, the layout gets its parent's layout parameters; attachToRoot false leaves
    // adding it to the caller.
    return ViewDataBinding.<ActivityPayFailBinding>inflateInternal(inflater, R.layout.activity_pay_fail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view is inflated detached, without parent layout parameters.
    return ViewDataBinding.<ActivityPayFailBinding>inflateInternal(inflater, R.layout.activity_pay_fail, null, false, component);
  }

  public static ActivityPayFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_pay_fail layout.
    return (ActivityPayFailBinding)bind(component, view, R.layout.activity_pay_fail);
  }
}
