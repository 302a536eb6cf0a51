/*
 * Declares typed, final references to 28 views of activity_receiving_goods, plus the static
 * factories that produce a binding for that layout. Each inflate overload reaches inflateInternal
 * with R.layout.activity_receiving_goods, and each bind overload reaches ViewDataBinding.bind with
 * the same id. The overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so a binding comes from a subclass
 * such as ActivityReceivingGoodsBindingImpl, which locates the views by id and passes them to the
 * protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the views of activity_receiving_goods that have ids: the contact card, the category rows
 * container, the remark, the photo list and the bottom bar. Every field is final and set once in
 * the constructor, in alphabetical order.
 */
public abstract class ActivityReceivingGoodsBinding extends ViewDataBinding {
  /**
   * Filled from slot 25 of ActivityReceivingGoodsBindingImpl's bindings array. It is still the
   * first constructor argument, because the parameters are sorted by name.
   */
  @NonNull
  public final RecyclerView aakRecyclerview;

  @NonNull
  public final RelativeLayout aakRlAssociativeGridLayout;

  @NonNull
  public final RelativeLayout aakRlSurplusMoneyLayout;

  @NonNull
  public final RelativeLayout aakRlZzNameLayout;

  @NonNull
  public final TextView aakTvAssociativeGrid;

  @NonNull
  public final TextView aakTvSurplusMoney;

  @NonNull
  public final TextView aakTvZzName;

  @NonNull
  public final TextView akdTvTitle;

  /**
   * The only EditText among the fields. The layout declares no variables, so no binding expression
   * writes to it or reads from it.
   */
  @NonNull
  public final EditText argEtRemark;

  @NonNull
  public final FrameLayout argFlAddressLayout;

  @NonNull
  public final LinearLayout argLlAddItem;

  @NonNull
  public final LinearLayout argLlAddMailLayout;

  @NonNull
  public final LinearLayout argLlAddPlLayout;

  @NonNull
  public final LinearLayout argLlCustormInfoLayout;

  @NonNull
  public final LinearLayout argLlDelItem;

  @NonNull
  public final RelativeLayout argRlAddressParentLayout;

  @NonNull
  public final TextView argTvAddress;

  @NonNull
  public final TextView argTvCount;

  @NonNull
  public final TextView argTvDelText;

  @NonNull
  public final TextView argTvTotal;

  /**
   * Typed as AppCompatImageView, while imsIvXhsType is a plain ImageView. If the layout's view
   * class did not match, the cast in the Impl constructor would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final TextView awrodTvTitle;

  @NonNull
  public final ImageView imsIvXhsType;

  @NonNull
  public final TextView imsTvHysp;

  @NonNull
  public final TextView iowmTvMailCustomer;

  @NonNull
  public final TextView iowmTvPhone;

  @NonNull
  public final TextView iowmTvReceivingOrder;

  @NonNull
  public final TextView tvChooseContact;

  /**
   * _localFieldCount sizes the parent's table of observed fields, and the Impl passes 0. The 28
   * view parameters run by name, so a subclass must pass each slot in this order, not by slot
   * number: slot 25 comes first and slot 5 last.
   */
  protected ActivityReceivingGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aakRecyclerview, RelativeLayout aakRlAssociativeGridLayout,
      RelativeLayout aakRlSurplusMoneyLayout, RelativeLayout aakRlZzNameLayout,
      TextView aakTvAssociativeGrid, TextView aakTvSurplusMoney, TextView aakTvZzName,
      TextView akdTvTitle, EditText argEtRemark, FrameLayout argFlAddressLayout,
      LinearLayout argLlAddItem, LinearLayout argLlAddMailLayout, LinearLayout argLlAddPlLayout,
      LinearLayout argLlCustormInfoLayout, LinearLayout argLlDelItem,
      RelativeLayout argRlAddressParentLayout, TextView argTvAddress, TextView argTvCount,
      TextView argTvDelText, TextView argTvTotal, AppCompatImageView aroIvBack,
      TextView awrodTvTitle, ImageView imsIvXhsType, TextView imsTvHysp,
      TextView iowmTvMailCustomer, TextView iowmTvPhone, TextView iowmTvReceivingOrder,
      TextView tvChooseContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aakRecyclerview = aakRecyclerview;
    this.aakRlAssociativeGridLayout = aakRlAssociativeGridLayout;
    this.aakRlSurplusMoneyLayout = aakRlSurplusMoneyLayout;
    this.aakRlZzNameLayout = aakRlZzNameLayout;
    this.aakTvAssociativeGrid = aakTvAssociativeGrid;
    this.aakTvSurplusMoney = aakTvSurplusMoney;
    this.aakTvZzName = aakTvZzName;
    this.akdTvTitle = akdTvTitle;
    this.argEtRemark = argEtRemark;
    this.argFlAddressLayout = argFlAddressLayout;
    this.argLlAddItem = argLlAddItem;
    this.argLlAddMailLayout = argLlAddMailLayout;
    this.argLlAddPlLayout = argLlAddPlLayout;
    this.argLlCustormInfoLayout = argLlCustormInfoLayout;
    this.argLlDelItem = argLlDelItem;
    this.argRlAddressParentLayout = argRlAddressParentLayout;
    this.argTvAddress = argTvAddress;
    this.argTvCount = argTvCount;
    this.argTvDelText = argTvDelText;
    this.argTvTotal = argTvTotal;
    this.aroIvBack = aroIvBack;
    this.awrodTvTitle = awrodTvTitle;
    this.imsIvXhsType = imsIvXhsType;
    this.imsTvHysp = imsTvHysp;
    this.iowmTvMailCustomer = iowmTvMailCustomer;
    this.iowmTvPhone = iowmTvPhone;
    this.iowmTvReceivingOrder = iowmTvReceivingOrder;
    this.tvChooseContact = tvChooseContact;
  }

  @NonNull
  public static ActivityReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using whatever component DataBindingUtil currently holds as
    // its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, LayoutInflater creates LayoutParams for the layout's top view from root
    // even if attachToRoot is false, so the top view's layout_ sizes are kept.
    return ViewDataBinding.<ActivityReceivingGoodsBinding>inflateInternal(inflater, R.layout.activity_receiving_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false. The caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<ActivityReceivingGoodsBinding>inflateInternal(inflater, R.layout.activity_receiving_goods, null, false, component);
  }

  public static ActivityReceivingGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed along tells ViewDataBinding.bind which layout's binding to build for
   * view.
   */
  @Deprecated
  public static ActivityReceivingGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_receiving_goods layout.
    return (ActivityReceivingGoodsBinding)bind(component, view, R.layout.activity_receiving_goods);
  }
}
