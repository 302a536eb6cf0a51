/*
 * Gives typed references to the views of the activity_binding_card layout, plus static factories
 * that produce a binding. The inflate overloads either fill in DataBindingUtil's default component
 * and delegate, or call ViewDataBinding.inflateInternal with R.layout.activity_binding_card
 * directly. The bind overloads wrap a view that is already inflated. The class is abstract:
 * ActivityBindingCardBindingImpl finds the views and passes each one into the protected
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Every view field is final and set once in the constructor, so a binding keeps the same views for
 * its whole life.
 */
public abstract class ActivityBindingCardBinding extends ViewDataBinding {
  @NonNull
  public final EditText abcEtBankCard;

  @NonNull
  public final EditText abcEtCard;

  @NonNull
  public final EditText abcEtCode;

  @NonNull
  public final EditText abcEtName;

  @NonNull
  public final EditText abcEtPhone;

  @NonNull
  public final TextView abcTvGetCode;

  @NonNull
  public final TextView abcTvYzm;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final TextView awrTvBinding;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  /**
   * The views arrive in field declaration order, which differs from the slot order of the
   * subclass's id table. _localFieldCount goes to the parent unchanged, and the subclass passes 0.
   */
  protected ActivityBindingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText abcEtBankCard, EditText abcEtCard, EditText abcEtCode, EditText abcEtName,
      EditText abcEtPhone, TextView abcTvGetCode, TextView abcTvYzm, AppCompatImageView aroIvBack,
      TextView awrTvBinding, ConstraintLayout constraintLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abcEtBankCard = abcEtBankCard;
    this.abcEtCard = abcEtCard;
    this.abcEtCode = abcEtCode;
    this.abcEtName = abcEtName;
    this.abcEtPhone = abcEtPhone;
    this.abcTvGetCode = abcTvGetCode;
    this.abcTvYzm = abcTvYzm;
    this.aroIvBack = aroIvBack;
    this.awrTvBinding = awrTvBinding;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  @NonNull
  public static ActivityBindingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component. root and attachToRoot keep their LayoutInflater
    // meaning, so with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindingCardBinding>inflateInternal(inflater, R.layout.activity_binding_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, with root null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindingCardBinding>inflateInternal(inflater, R.layout.activity_binding_card, null, false, component);
  }

  public static ActivityBindingCardBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from activity_binding_card instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindingCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindingCardBinding)bind(component, view, R.layout.activity_binding_card);
  }
}
