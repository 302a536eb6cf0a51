/*
 * Holds the five views of the activity_map_sel_location layout and offers static ways to get a
 * binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.activity_map_sel_location, and each bind overload ends in the base bind. The shorter
 * forms fill in DataBindingUtil's default component, and subclasses supply the views through the
 * constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityMapSelLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView amslTvSave;

  @NonNull
  public final WebView amslWebview;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  /**
   * Subclasses must pass the views in this exact order, since several share a type and a swap
   * would still compile.
   */
  protected ActivityMapSelLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amslTvSave, WebView amslWebview, AppCompatImageView aroIvBack,
      ConstraintLayout constraintLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amslTvSave = amslTvSave;
    this.amslWebview = amslWebview;
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityMapSelLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSelLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view
    // has no parent yet.
    return ViewDataBinding.<ActivityMapSelLocationBinding>inflateInternal(inflater, R.layout.activity_map_sel_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapSelLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSelLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the view is inflated standalone, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityMapSelLocationBinding>inflateInternal(inflater, R.layout.activity_map_sel_location, null, false, component);
  }

  public static ActivityMapSelLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSelLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityMapSelLocationBinding)bind(component, view, R.layout.activity_map_sel_location);
  }
}
