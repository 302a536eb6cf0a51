/*
 * Abstract base for the activity_login binding. It holds final references to six views with ids,
 * plus the presenter and vm fields that the generated subclass fills through its setters. The
 * static inflate and bind methods all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_login, which return the concrete subclass cast to this type. Views reach the
 * fields only through the protected constructor, so the subclass must pass them in the parameter
 * order below.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.view.base.Presenter;
import com.ralnetra.vm.LoginViewModule;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds direct references to the views of activity_login that have ids, and its two variables:
 * presenter (clicks) and vm (the mobile and code typed, and which step shows).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button radioBottom;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected LoginViewModule mVm;

  /**
   * _localFieldCount is how many observable fields the subclass watches (3 for the shown
   * subclass). Each view is stored exactly as passed, so two arguments of the same type given in
   * the wrong order would land in the wrong fields with no error.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, EditText editTextTextPersonName, ImageView imageView2,
      Button radioBottom, TextView textView3, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.editTextTextPersonName = editTextTextPersonName;
    this.imageView2 = imageView2;
    this.radioBottom = radioBottom;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  /**
   * Abstract because the subclass must also mark itself dirty and request a rebind. getPresenter
   * returns null until this has been called.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVm(@Nullable LoginViewModule vm);

  @Nullable
  public LoginViewModule getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, but the binding still refers to
    // the layout's own root view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes take effect only once the caller adds the view
    // to a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
