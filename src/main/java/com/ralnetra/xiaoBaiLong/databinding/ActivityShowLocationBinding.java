/*
 * Declares the location screen's binding: two ImageViews and a map view as final fields, plus the
 * presenter and vm variables that the layout's expressions read. Callers get the binding from
 * inflate or bind, then set vm for the texts and presenter for the clicks. The subclass's setters
 * record which variable changed and request a rebind. The getters return whatever was last set, or
 * null before that.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.view.activity.ShowLocationActivity;
import com.ralnetra.view.base.Presenter;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for R.layout.activity_show_location with two variables: presenter, which receives the
 * back and navigation clicks, and vm, the activity whose title and address the layout shows.
 * Subclasses implement the setters.
 */
public abstract class ActivityShowLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView imageView116;

  @NonNull
  public final MapView mMapView;

  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected ShowLocationActivity mVm;

  /**
   * Only views that callers need as fields are passed here; the two bound TextViews stay private
   * to the subclass.
   */
  protected ActivityShowLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ImageView imageView116, MapView mMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.imageView116 = imageView116;
    this.mMapView = mMapView;
  }

  /**
   * Clicks read the presenter when they happen, so setting it changes no view on screen.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Setting vm makes the next pass read its title and address into the TextViews; a null vm writes
   * null to both.
   */
  public abstract void setVm(@Nullable ShowLocationActivity vm);

  @Nullable
  public ShowLocationActivity getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root receives the new tree or only lends layout params.
    return ViewDataBinding.<ActivityShowLocationBinding>inflateInternal(inflater, R.layout.activity_show_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowLocationBinding>inflateInternal(inflater, R.layout.activity_show_location, null, false, component);
  }

  public static ActivityShowLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_show_location layout.
    return (ActivityShowLocationBinding)bind(component, view, R.layout.activity_show_location);
  }
}
