/*
 * Gives typed access to the four views of the activity_examine_order_success layout and provides
 * static factories that create the binding. The inflate overloads build the layout through
 * inflateInternal, and the bind overloads wrap a tree that already exists. Each result is an
 * instance of a concrete subclass, whose constructor assigns the fields.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Abstract, so only a subclass can be instantiated. The four fields are final once the constructor
 * has run.
 */
public abstract class ActivityExamineOrderSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView aeosTvIng;

  /**
   * Held as CardView, so callers can use card-specific methods without casting.
   */
  @NonNull
  public final CardView aosBack;

  @NonNull
  public final ImageView apIv;

  @NonNull
  public final TextView icsTvTitle;

  /**
   * Saves each view passed in by the subclass. A null argument becomes a null field despite the
   * annotations.
   */
  protected ActivityExamineOrderSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aeosTvIng, CardView aosBack, ImageView apIv,
      TextView icsTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aeosTvIng = aeosTvIng;
    this.aosBack = aosBack;
    this.apIv = apIv;
    this.icsTvTitle = icsTvTitle;
  }

  @NonNull
  public static ActivityExamineOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamineOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is forwarded with this layout's id. attachToRoot controls
    // whether the tree joins root.
    return ViewDataBinding.<ActivityExamineOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_examine_order_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamineOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamineOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the tree is returned detached.
    return ViewDataBinding.<ActivityExamineOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_examine_order_success, null, false, component);
  }

  public static ActivityExamineOrderSuccessBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated; no views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamineOrderSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout's id and casts the result to this type.
    return (ActivityExamineOrderSuccessBinding)bind(component, view, R.layout.activity_examine_order_success);
  }
}
