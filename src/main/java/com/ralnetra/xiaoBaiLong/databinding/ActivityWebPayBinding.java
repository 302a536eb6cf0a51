/*
 * Offers the views of activity_web_pay and static ways to create or attach the binding. All four
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.activity_web_pay. Both
 * bind overloads end in ViewDataBinding.bind. The variants without a component pass
 * DataBindingUtil's default. A concrete subclass finds the two views and passes them to the
 * protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the back button and the WebView of activity_web_pay.
 */
public abstract class ActivityWebPayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final WebView awWebView;

  /**
   * The concrete binding passes views already taken from the inflated tree. _localFieldCount is
   * how many observable fields it watches.
   */
  protected ActivityWebPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, WebView awWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.awWebView = awWebView;
  }

  @NonNull
  public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params, and the returned view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument sets the binding type that inflateInternal's result is cast to.
    return ViewDataBinding.<ActivityWebPayBinding>inflateInternal(inflater, R.layout.activity_web_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebPayBinding>inflateInternal(inflater, R.layout.activity_web_pay, null, false, component);
  }

  public static ActivityWebPayBinding bind(@NonNull View view) {
    // Takes the component that DataBindingUtil holds from setDefaultComponent, or null if none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_web_pay layout.
    return (ActivityWebPayBinding)bind(component, view, R.layout.activity_web_pay);
  }
}
