/*
 * Gives typed references to the views of the activity_capture_camera layout and static factories
 * that create the binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_capture_camera, using DataBindingUtil's default component when none is passed.
 * The bind overloads wrap a view inflated elsewhere. The views themselves come from a subclass
 * through the protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityCaptureCameraBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as FrameLayout, a ViewGroup, so callers can add child views into it at run time.
   */
  @NonNull
  public final FrameLayout flZxingContainer;

  @NonNull
  public final TextView textView;

  /**
   * The four view arguments are stored one to one in the fields, and _localFieldCount passes to
   * the parent unchanged.
   */
  protected ActivityCaptureCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, ConstraintLayout constraintLayout,
      FrameLayout flZxingContainer, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.flZxingContainer = flZxingContainer;
    this.textView = textView;
  }

  @NonNull
  public static ActivityCaptureCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureCameraBinding>inflateInternal(inflater, R.layout.activity_capture_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptureCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the caller places the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureCameraBinding>inflateInternal(inflater, R.layout.activity_capture_camera, null, false, component);
  }

  public static ActivityCaptureCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptureCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCaptureCameraBinding)bind(component, view, R.layout.activity_capture_camera);
  }
}
