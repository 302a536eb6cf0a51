/*
 * Exposes 24 view fields and the static inflate and bind entry points for the
 * activity_big_b_receiving_goods layout. The overloads without a component look up
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding's inflateInternal or bind. The fields are filled only through the
 * protected constructor, which ActivityBigBReceivingGoodsBindingImpl calls with views cast from
 * its mapBindings slots. All fields are final, so nothing here changes after construction.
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

import com.fynn.fluidlayout.FluidLayout;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds direct references to the views of activity_big_b_receiving_goods that have ids. Every field is
 * final and set once in the constructor, and its parameter order must match the order of the
 * arguments the subclass passes.
 */
public abstract class ActivityBigBReceivingGoodsBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, not layout order, and
   * ActivityBigBReceivingGoodsBindingImpl fills this one from slot 23.
   */
  @NonNull
  public final RecyclerView aakRecyclerview;

  @NonNull
  public final RelativeLayout aakRlAssociativeGridLayout;

  @NonNull
  public final RelativeLayout aakRlCarGridLayout;

  @NonNull
  public final RelativeLayout aakRlStaffGridLayout;

  @NonNull
  public final RelativeLayout aakRlWgGridLayout;

  @NonNull
  public final TextView aakTvCarGrid;

  @NonNull
  public final TextView aakTvStaffGrid;

  @NonNull
  public final TextView aakTvWgGrid;

  @NonNull
  public final EditText abbrgEtGrossProfit;

  /**
   * FluidLayout comes from the com.fynn.fluidlayout library, so the layout needs that dependency
   * on the class path.
   */
  @NonNull
  public final FluidLayout abbrgFlPlLayout;

  @NonNull
  public final ImageView abbrgIvNeed;

  @NonNull
  public final ImageView abbrgIvNotNeed;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View abbrgViewPlLine;

  @NonNull
  public final TextView akdTvTitle;

  @NonNull
  public final EditText argEtRemark;

  @NonNull
  public final FrameLayout argFlAddressLayout;

  @NonNull
  public final LinearLayout argLlCustormInfoLayout;

  @NonNull
  public final TextView argTvAddress;

  @NonNull
  public final AppCompatImageView aroIvBack;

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

  /**
   * Takes 24 views after the three base arguments, in the same alphabetical order as the fields.
   */
  protected ActivityBigBReceivingGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aakRecyclerview, RelativeLayout aakRlAssociativeGridLayout,
      RelativeLayout aakRlCarGridLayout, RelativeLayout aakRlStaffGridLayout,
      RelativeLayout aakRlWgGridLayout, TextView aakTvCarGrid, TextView aakTvStaffGrid,
      TextView aakTvWgGrid, EditText abbrgEtGrossProfit, FluidLayout abbrgFlPlLayout,
      ImageView abbrgIvNeed, ImageView abbrgIvNotNeed, View abbrgViewPlLine, TextView akdTvTitle,
      EditText argEtRemark, FrameLayout argFlAddressLayout, LinearLayout argLlCustormInfoLayout,
      TextView argTvAddress, AppCompatImageView aroIvBack, ImageView imsIvXhsType,
      TextView imsTvHysp, TextView iowmTvMailCustomer, TextView iowmTvPhone,
      TextView iowmTvReceivingOrder) {
    // The base class receives the root and the number of observable local fields, and the Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes to the field of the same name. Many parameters share a type, such as the
    // TextViews, so a swapped argument in the Impl would still compile and bind the wrong view.
    this.aakRecyclerview = aakRecyclerview;
    this.aakRlAssociativeGridLayout = aakRlAssociativeGridLayout;
    this.aakRlCarGridLayout = aakRlCarGridLayout;
    this.aakRlStaffGridLayout = aakRlStaffGridLayout;
    this.aakRlWgGridLayout = aakRlWgGridLayout;
    this.aakTvCarGrid = aakTvCarGrid;
    this.aakTvStaffGrid = aakTvStaffGrid;
    this.aakTvWgGrid = aakTvWgGrid;
    this.abbrgEtGrossProfit = abbrgEtGrossProfit;
    this.abbrgFlPlLayout = abbrgFlPlLayout;
    this.abbrgIvNeed = abbrgIvNeed;
    this.abbrgIvNotNeed = abbrgIvNotNeed;
    this.abbrgViewPlLine = abbrgViewPlLine;
    this.akdTvTitle = akdTvTitle;
    this.argEtRemark = argEtRemark;
    this.argFlAddressLayout = argFlAddressLayout;
    this.argLlCustormInfoLayout = argLlCustormInfoLayout;
    this.argTvAddress = argTvAddress;
    this.aroIvBack = aroIvBack;
    this.imsIvXhsType = imsIvXhsType;
    this.imsTvHysp = imsTvHysp;
    this.iowmTvMailCustomer = iowmTvMailCustomer;
    this.iowmTvPhone = iowmTvPhone;
    this.iowmTvReceivingOrder = iowmTvReceivingOrder;
  }

  /**
   * Passing root with attachToRoot false still lets the inflater build the root's layout params
   * from the parent.
   */
  @NonNull
  public static ActivityBigBReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal returns the binding for this layout id, cast to the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static ActivityBigBReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. The returned binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<ActivityBigBReceivingGoodsBinding>inflateInternal(inflater, R.layout.activity_big_b_receiving_goods, root, attachToRoot, component);
  }

  /**
   * Goes through the deprecated two-argument overload below with the default component, so the
   * tree has no parent and is not attached.
   */
  @NonNull
  public static ActivityBigBReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigBReceivingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // the view to a container.
    return ViewDataBinding.<ActivityBigBReceivingGoodsBinding>inflateInternal(inflater, R.layout.activity_big_b_receiving_goods, null, false, component);
  }

  /**
   * Wraps views that are already inflated, such as a tree set by setContentView, so nothing new is
   * inflated.
   */
  public static ActivityBigBReceivingGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns ViewDataBinding, so the cast narrows it to this type.
   */
  @Deprecated
  public static ActivityBigBReceivingGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_big_b_receiving_goods layout.
    return (ActivityBigBReceivingGoodsBinding)bind(component, view, R.layout.activity_big_b_receiving_goods);
  }
}
