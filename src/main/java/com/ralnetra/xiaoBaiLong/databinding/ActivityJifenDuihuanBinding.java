/*
 * Exposes the views of the activity_jifen_duihuan layout as typed fields and provides factories to
 * create the binding. The inflate overloads inflate that layout through inflateInternal, with a
 * parent and an attach choice, or detached. The bind overloads wrap an existing tree. Each returns
 * a concrete subclass instance, whose constructor assigns the eight fields. The forms without a
 * component pass DataBindingUtil's default component to the deprecated forms that accept one.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Abstract, so only a subclass can be created. The fields are final and set once.
 */
public abstract class ActivityJifenDuihuanBinding extends ViewDataBinding {
  @NonNull
  public final CardView acvDuihuanCardview;

  /**
   * Exposed as EditText, so callers can read or set the text directly through this field.
   */
  @NonNull
  public final EditText ajdEtGift;

  @NonNull
  public final EditText ajdEtJifen;

  @NonNull
  public final TextView ajdTvJifenTotal;

  @NonNull
  public final TextView ajdTvName;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  /**
   * Stores each located view in its matching field. _localFieldCount goes to the base class for
   * observable field tracking. A null argument stays null in the field.
   */
  protected ActivityJifenDuihuanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView acvDuihuanCardview, EditText ajdEtGift, EditText ajdEtJifen,
      TextView ajdTvJifenTotal, TextView ajdTvName, AppCompatImageView aroIvBack,
      ConstraintLayout constraintLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acvDuihuanCardview = acvDuihuanCardview;
    this.ajdEtGift = ajdEtGift;
    this.ajdEtJifen = ajdEtJifen;
    this.ajdTvJifenTotal = ajdTvJifenTotal;
    this.ajdTvName = ajdTvName;
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityJifenDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJifenDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed on with this layout's id.
    return ViewDataBinding.<ActivityJifenDuihuanBinding>inflateInternal(inflater, R.layout.activity_jifen_duihuan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJifenDuihuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJifenDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false produce a detached tree, which the caller must attach
    // through the binding's root view.
    return ViewDataBinding.<ActivityJifenDuihuanBinding>inflateInternal(inflater, R.layout.activity_jifen_duihuan, null, false, component);
  }

  public static ActivityJifenDuihuanBinding bind(@NonNull View view) {
    // For views already inflated elsewhere; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJifenDuihuanBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by this layout's id and cast to this type.
    return (ActivityJifenDuihuanBinding)bind(component, view, R.layout.activity_jifen_duihuan);
  }
}
