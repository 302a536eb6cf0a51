/*
 * Holds final references to the views of the activity_add_xhs layout. It creates them either by
 * inflating that layout or by binding a view already inflated from it. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind, both with
 * R.layout.activity_add_xhs. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so a subclass must pass every view
 * to the protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public abstract class ActivityAddXhsBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so the same view stays bound for the life
   * of the binding.
   */
  @NonNull
  public final EditText aakEtAddressDetail;

  @NonNull
  public final EditText aakEtName;

  @NonNull
  public final EditText aakEtPhone;

  @NonNull
  public final EditText aakEtRemark;

  @NonNull
  public final EditText aakEtXhsName;

  @NonNull
  public final LinearLayout aakLlSaveLayout;

  @NonNull
  public final RecyclerView aakRecyclerview;

  @NonNull
  public final RelativeLayout aakRlSelCustomerTypeLayout;

  @NonNull
  public final RelativeLayout aakRlXhsTypeLayout;

  @NonNull
  public final TextView aakTvAddress;

  @NonNull
  public final TextView aakTvMap;

  @NonNull
  public final TextView aakTvSave;

  @NonNull
  public final TextView aakTvXhsType;

  /**
   * Named with the aax prefix, unlike the aak fields around it. It is the only ImageView this
   * binding exposes.
   */
  @NonNull
  public final ImageView aaxIvClearName;

  /**
   * Several field names, such as aakRlSelCustomerTypeLayout and aroIvBack, also appear in
   * ActivityAddKhBinding. They belong to a separate class and a separate layout, so they share no
   * views.
   */
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  /**
   * A subclass must pass the views in exactly this order. If two same-typed arguments are swapped,
   * the code still compiles but the fields bind the wrong views.
   */
  protected ActivityAddXhsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aakEtAddressDetail, EditText aakEtName, EditText aakEtPhone, EditText aakEtRemark,
      EditText aakEtXhsName, LinearLayout aakLlSaveLayout, RecyclerView aakRecyclerview,
      RelativeLayout aakRlSelCustomerTypeLayout, RelativeLayout aakRlXhsTypeLayout,
      TextView aakTvAddress, TextView aakTvMap, TextView aakTvSave, TextView aakTvXhsType,
      ImageView aaxIvClearName, AppCompatImageView aroIvBack, ConstraintLayout constraintLayout,
      TextView textView) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.aakEtAddressDetail = aakEtAddressDetail;
    this.aakEtName = aakEtName;
    this.aakEtPhone = aakEtPhone;
    this.aakEtRemark = aakEtRemark;
    this.aakEtXhsName = aakEtXhsName;
    this.aakLlSaveLayout = aakLlSaveLayout;
    this.aakRecyclerview = aakRecyclerview;
    this.aakRlSelCustomerTypeLayout = aakRlSelCustomerTypeLayout;
    this.aakRlXhsTypeLayout = aakRlXhsTypeLayout;
    this.aakTvAddress = aakTvAddress;
    this.aakTvMap = aakTvMap;
    this.aakTvSave = aakTvSave;
    this.aakTvXhsType = aakTvXhsType;
    this.aaxIvClearName = aaxIvClearName;
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityAddXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, LayoutInflater adds the inflated view
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return ActivityAddXhsBinding directly.
    return ViewDataBinding.<ActivityAddXhsBinding>inflateInternal(inflater, R.layout.activity_add_xhs, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityAddXhsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload, which passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout params in the layout file are not resolved against any parent.
    return ViewDataBinding.<ActivityAddXhsBinding>inflateInternal(inflater, R.layout.activity_add_xhs, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_add_xhs, using the default component.
   */
  public static ActivityAddXhsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAddXhsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the inherited bind.
    return (ActivityAddXhsBinding)bind(component, view, R.layout.activity_add_xhs);
  }
}
