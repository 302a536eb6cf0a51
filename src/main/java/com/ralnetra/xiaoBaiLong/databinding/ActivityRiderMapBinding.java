/*
 * Declares final references to five views of activity_rider_map, among them a MapView, and the
 * static factories that produce a binding for this layout. The inflate overloads reach
 * inflateInternal and the bind overloads reach ViewDataBinding.bind, both with
 * R.layout.activity_rider_map. The forms without a component supply
 * DataBindingUtil.getDefaultComponent(). A subclass passes the located views to the protected
 * constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the map, the back button and the bottom address panel of activity_rider_map.
 */
public abstract class ActivityRiderMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivGoMap;

  @NonNull
  public final MapView mMapView;

  @NonNull
  public final TextView tvAddress;

  /**
   * The views arrive in order of field name, and _localFieldCount sizes the parent's table of
   * observed fields.
   */
  protected ActivityRiderMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, ConstraintLayout clBottom, ImageView ivGoMap, MapView mMapView,
      TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.clBottom = clBottom;
    this.ivGoMap = ivGoMap;
    this.mMapView = mMapView;
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static ActivityRiderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRiderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the three- and four-argument forms end here. With attachToRoot true the tree joins
    // root, yet getRoot() still returns the layout's own top view.
    return ViewDataBinding.<ActivityRiderMapBinding>inflateInternal(inflater, R.layout.activity_rider_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRiderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRiderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must place getRoot() itself, for
    // example through setContentView.
    return ViewDataBinding.<ActivityRiderMapBinding>inflateInternal(inflater, R.layout.activity_rider_map, null, false, component);
  }

  public static ActivityRiderMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind forms end here, carrying the layout id.
   */
  @Deprecated
  public static ActivityRiderMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_rider_map layout.
    return (ActivityRiderMapBinding)bind(component, view, R.layout.activity_rider_map);
  }
}
