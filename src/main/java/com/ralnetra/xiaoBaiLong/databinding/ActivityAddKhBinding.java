/*
 * Holds final references to the views of the activity_add_kh layout and offers static ways to
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_add_kh, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * class is abstract, so a subclass such as ActivityAddKhBindingImpl supplies the views through the
 * protected constructor, and the fields stay fixed after that.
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

public abstract class ActivityAddKhBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, in the constructor. ActivityAddKhBindingImpl fills
   * them from its mapped array, so this field receives slot 37, the view with id
   * aak_et_account_name.
   */
  @NonNull
  public final EditText aakEtAccountName;

  @NonNull
  public final EditText aakEtAddressDetail;

  @NonNull
  public final EditText aakEtAdvancePayment;

  @NonNull
  public final EditText aakEtBankName;

  @NonNull
  public final EditText aakEtContactsName;

  @NonNull
  public final EditText aakEtCustomerName;

  @NonNull
  public final EditText aakEtPhone;

  @NonNull
  public final EditText aakEtRecoveryTime;

  @NonNull
  public final EditText aakEtRemark;

  @NonNull
  public final EditText aakEtShopName;

  @NonNull
  public final EditText aakEtVisitTime;

  @NonNull
  public final ImageView aakIvSexNan;

  @NonNull
  public final ImageView aakIvSexNv;

  @NonNull
  public final LinearLayout aakLlNanLayout;

  @NonNull
  public final LinearLayout aakLlNvLayout;

  @NonNull
  public final LinearLayout aakLlSaveLayout;

  /**
   * The binding only exposes this RecyclerView. It sets no adapter or layout manager here, so the
   * caller must supply both.
   */
  @NonNull
  public final RecyclerView aakRecyclerview;

  @NonNull
  public final RelativeLayout aakRlAdvancePaymentLayout;

  @NonNull
  public final RelativeLayout aakRlAssociativeGridLayout;

  @NonNull
  public final RelativeLayout aakRlContractCategoryLayout;

  @NonNull
  public final RelativeLayout aakRlSelCustomerTypeLayout;

  @NonNull
  public final RelativeLayout aakRlShopNameLayout;

  @NonNull
  public final TextView aakTvAddress;

  @NonNull
  public final TextView aakTvAssociativeGrid;

  @NonNull
  public final TextView aakTvCategoryPrice;

  @NonNull
  public final TextView aakTvCategoryPriceUnit;

  @NonNull
  public final TextView aakTvContractCategory;

  @NonNull
  public final TextView aakTvMap;

  @NonNull
  public final TextView aakTvSave;

  @NonNull
  public final TextView aakTvSelCustomerType;

  @NonNull
  public final TextView aakTvSexNan;

  @NonNull
  public final TextView aakTvSexNv;

  @NonNull
  public final View aakViewCenterLine;

  /**
   * Unlike the aak-prefixed fields, this view is typed as AppCompatImageView, and
   * ActivityAddKhBindingImpl casts slot 3 to that type.
   */
  @NonNull
  public final AppCompatImageView aroIvBack;

  /**
   * Filled from slot 1, the view whose id is constraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout rlAccountName;

  @NonNull
  public final RelativeLayout rlAddressDetails;

  @NonNull
  public final RelativeLayout rlBankName;

  @NonNull
  public final RelativeLayout rlCustomerName;

  @NonNull
  public final RelativeLayout rlRecoveryTime;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlVisitTime;

  /**
   * Filled from slot 2, the view whose id is textView. It is a different view from tvNameTitle,
   * which comes from slot 10.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNameTitle;

  /**
   * The order of the parameters is the contract with the subclass. Many parameters share a type,
   * so if two EditText arguments were swapped the code would still compile, but each field would
   * hold the other's view. _localFieldCount goes straight to ViewDataBinding, and
   * ActivityAddKhBindingImpl passes 0.
   */
  protected ActivityAddKhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aakEtAccountName, EditText aakEtAddressDetail, EditText aakEtAdvancePayment,
      EditText aakEtBankName, EditText aakEtContactsName, EditText aakEtCustomerName,
      EditText aakEtPhone, EditText aakEtRecoveryTime, EditText aakEtRemark, EditText aakEtShopName,
      EditText aakEtVisitTime, ImageView aakIvSexNan, ImageView aakIvSexNv,
      LinearLayout aakLlNanLayout, LinearLayout aakLlNvLayout, LinearLayout aakLlSaveLayout,
      RecyclerView aakRecyclerview, RelativeLayout aakRlAdvancePaymentLayout,
      RelativeLayout aakRlAssociativeGridLayout, RelativeLayout aakRlContractCategoryLayout,
      RelativeLayout aakRlSelCustomerTypeLayout, RelativeLayout aakRlShopNameLayout,
      TextView aakTvAddress, TextView aakTvAssociativeGrid, TextView aakTvCategoryPrice,
      TextView aakTvCategoryPriceUnit, TextView aakTvContractCategory, TextView aakTvMap,
      TextView aakTvSave, TextView aakTvSelCustomerType, TextView aakTvSexNan, TextView aakTvSexNv,
      View aakViewCenterLine, AppCompatImageView aroIvBack, ConstraintLayout constraintLayout,
      RelativeLayout rlAccountName, RelativeLayout rlAddressDetails, RelativeLayout rlBankName,
      RelativeLayout rlCustomerName, RelativeLayout rlRecoveryTime, RelativeLayout rlSex,
      RelativeLayout rlVisitTime, TextView textView, TextView tvNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aakEtAccountName = aakEtAccountName;
    this.aakEtAddressDetail = aakEtAddressDetail;
    this.aakEtAdvancePayment = aakEtAdvancePayment;
    this.aakEtBankName = aakEtBankName;
    this.aakEtContactsName = aakEtContactsName;
    this.aakEtCustomerName = aakEtCustomerName;
    this.aakEtPhone = aakEtPhone;
    this.aakEtRecoveryTime = aakEtRecoveryTime;
    this.aakEtRemark = aakEtRemark;
    this.aakEtShopName = aakEtShopName;
    this.aakEtVisitTime = aakEtVisitTime;
    this.aakIvSexNan = aakIvSexNan;
    this.aakIvSexNv = aakIvSexNv;
    this.aakLlNanLayout = aakLlNanLayout;
    this.aakLlNvLayout = aakLlNvLayout;
    this.aakLlSaveLayout = aakLlSaveLayout;
    this.aakRecyclerview = aakRecyclerview;
    this.aakRlAdvancePaymentLayout = aakRlAdvancePaymentLayout;
    this.aakRlAssociativeGridLayout = aakRlAssociativeGridLayout;
    this.aakRlContractCategoryLayout = aakRlContractCategoryLayout;
    this.aakRlSelCustomerTypeLayout = aakRlSelCustomerTypeLayout;
    this.aakRlShopNameLayout = aakRlShopNameLayout;
    this.aakTvAddress = aakTvAddress;
    this.aakTvAssociativeGrid = aakTvAssociativeGrid;
    this.aakTvCategoryPrice = aakTvCategoryPrice;
    this.aakTvCategoryPriceUnit = aakTvCategoryPriceUnit;
    this.aakTvContractCategory = aakTvContractCategory;
    this.aakTvMap = aakTvMap;
    this.aakTvSave = aakTvSave;
    this.aakTvSelCustomerType = aakTvSelCustomerType;
    this.aakTvSexNan = aakTvSexNan;
    this.aakTvSexNv = aakTvSexNv;
    this.aakViewCenterLine = aakViewCenterLine;
    this.aroIvBack = aroIvBack;
    this.constraintLayout = constraintLayout;
    this.rlAccountName = rlAccountName;
    this.rlAddressDetails = rlAddressDetails;
    this.rlBankName = rlBankName;
    this.rlCustomerName = rlCustomerName;
    this.rlRecoveryTime = rlRecoveryTime;
    this.rlSex = rlSex;
    this.rlVisitTime = rlVisitTime;
    this.textView = textView;
    this.tvNameTitle = tvNameTitle;
  }

  /**
   * Inflates the layout under root with the default component. When attachToRoot is true,
   * LayoutInflater adds the new view to root.
   */
  @NonNull
  public static ActivityAddKhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddKhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return ActivityAddKhBinding without a cast
    // at the call site.
    return ViewDataBinding.<ActivityAddKhBinding>inflateInternal(inflater, R.layout.activity_add_kh, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is attached nowhere until the caller adds
   * binding.getRoot() itself.
   */
  @NonNull
  public static ActivityAddKhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddKhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout params in the layout file are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityAddKhBinding>inflateInternal(inflater, R.layout.activity_add_kh, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from activity_add_kh, rather than inflating it
   * again.
   */
  public static ActivityAddKhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAddKhBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ActivityAddKhBinding)bind(component, view, R.layout.activity_add_kh);
  }
}
