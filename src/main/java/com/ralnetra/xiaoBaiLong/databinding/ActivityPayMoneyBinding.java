/*
 * Exposes eighteen views of the activity_pay_money layout as final fields and provides static
 * inflate and bind factories for that layout. The fields are assigned once in the constructor,
 * from arguments that a concrete subclass pulls out of its slot array. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated ones, which call the base class with R.layout.activity_pay_money.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityPayMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView apmIvCode;

  @NonNull
  public final LinearLayout apmLlFuNumLayout;

  @NonNull
  public final LinearLayout apmLlFuSyreLayout;

  @NonNull
  public final LinearLayout apmLlPayBg;

  @NonNull
  public final LinearLayout apmLlShouSyreLayout;

  @NonNull
  public final RelativeLayout apmRlParent;

  @NonNull
  public final TextView apmTvIconSuccess;

  @NonNull
  public final TextView apmTvNum;

  @NonNull
  public final TextView apmTvPayeePhone;

  @NonNull
  public final TextView apmTvPayeeTitle;

  @NonNull
  public final TextView apmTvPrice;

  @NonNull
  public final TextView apmTvShouSurePrice;

  @NonNull
  public final TextView apmTvSurePay;

  @NonNull
  public final TextView apmTvSurePrice;

  @NonNull
  public final TextView apmTvTitle;

  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView title;

  /**
   * The eighteen views arrive in field-name order. Ten are TextViews and four are LinearLayouts,
   * so a subclass that passes two of them in swapped order still compiles and binds the wrong view
   * to a field.
   */
  protected ActivityPayMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView apmIvCode, LinearLayout apmLlFuNumLayout, LinearLayout apmLlFuSyreLayout,
      LinearLayout apmLlPayBg, LinearLayout apmLlShouSyreLayout, RelativeLayout apmRlParent,
      TextView apmTvIconSuccess, TextView apmTvNum, TextView apmTvPayeePhone,
      TextView apmTvPayeeTitle, TextView apmTvPrice, TextView apmTvShouSurePrice,
      TextView apmTvSurePay, TextView apmTvSurePrice, TextView apmTvTitle,
      AppCompatImageView aroIvBack, ConstraintLayout constraintLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apmIvCode = apmIvCode;
    this.apmLlFuNumLayout = apmLlFuNumLayout;
    this.apmLlFuSyreLayout = apmLlFuSyreLayout;
    this.apmLlPayBg = apmLlPayBg;
    this.apmLlShouSyreLayout = apmLlShouSyreLayout;
    this.apmRlParent = apmRlParent;
    this.apmTvIconSuccess = apmTvIconSuccess;
    this.apmTvNum = apmTvNum;
    this.apmTvPayeePhone = apmTvPayeePhone;
    this.apmTvPayeeTitle = apmTvPayeeTitle;
    this.apmTvPrice = apmTvPrice;
    this.apmTvShouSurePrice = apmTvShouSurePrice;
    this.apmTvSurePay = apmTvSurePay;
    this.apmTvSurePrice = apmTvSurePrice;
    this.apmTvTitle = apmTvTitle;
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityPayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the usual entry point when inflating
    // into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout parameters; when attachToRoot is true, the inflated tree is also added
    // to it.
    return ViewDataBinding.<ActivityPayMoneyBinding>inflateInternal(inflater, R.layout.activity_pay_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view has no parent and no parent layout parameters, so the caller must
    // attach it.
    return ViewDataBinding.<ActivityPayMoneyBinding>inflateInternal(inflater, R.layout.activity_pay_money, null, false, component);
  }

  public static ActivityPayMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes it is the root of activity_pay_money.
    return (ActivityPayMoneyBinding)bind(component, view, R.layout.activity_pay_money);
  }
}
