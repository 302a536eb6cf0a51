/*
 * Typed view holder for the activity_kh_details layout, exposing 48 views as final fields, among
 * them three RecyclerViews, a SmartRefreshLayout and a plain View. The constructor takes the views
 * in the same order as the fields and assigns each one once; a subclass supplies them already
 * cast. All the static inflate and bind helpers reach ViewDataBinding with this layout id. The
 * overloads without a component use DataBindingUtil's default one, and those that take a component
 * are deprecated.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityKhDetailsBinding extends ViewDataBinding {
  /**
   * Each field is final and annotated non-null, and is set once in the constructor; showing a
   * different view means inflating a new binding, not reassigning a field.
   */
  @NonNull
  public final FrameLayout akdCdAssignRidersLayout;

  @NonNull
  public final ImageView akdIvMap;

  @NonNull
  public final LinearLayout akdLlAddAdvanceCharge;

  @NonNull
  public final LinearLayout akdLlQypl;

  /**
   * Only the reference lives here; this class sets no adapter or layout manager, so the screen
   * code must attach both before any items show.
   */
  @NonNull
  public final RecyclerView akdRecyclerviewRansactionRecords;

  @NonNull
  public final TextView akdRemarkText;

  @NonNull
  public final TextView akdRemarkTitle;

  @NonNull
  public final RelativeLayout akdRlAdvanceLayout;

  @NonNull
  public final RelativeLayout akdRlAppointmentTimeLayout;

  /**
   * Declared as a plain View rather than a layout type, so callers can use only View methods such
   * as setVisibility without a cast.
   */
  @NonNull
  public final View akdRlNotRecords;

  @NonNull
  public final RelativeLayout akdRlRemarkLayout;

  @NonNull
  public final TextView akdTvAddress;

  @NonNull
  public final TextView akdTvAdvanceCharge;

  @NonNull
  public final TextView akdTvAppointmentTime;

  @NonNull
  public final TextView akdTvAssignRiders;

  @NonNull
  public final TextView akdTvTitle;

  @NonNull
  public final TextView akdTvTitleRecords;

  /**
   * An AppCompatImageView, not a plain ImageView, matching the type the subclass casts its slot
   * to.
   */
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final LinearLayout awrodLlShopInfo;

  /**
   * Like the other lists, this one gets no adapter or layout manager from this class.
   */
  @NonNull
  public final RecyclerView awrodRecyclerviewPhoto;

  @NonNull
  public final TextView awrodTvTitle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imsIvXhsType;

  @NonNull
  public final TextView imsTvHysp;

  @NonNull
  public final TextView iowmAddPeople;

  @NonNull
  public final LinearLayout iowmLlXd;

  @NonNull
  public final TextView iowmTvCall;

  @NonNull
  public final TextView iowmTvDistributeLeaflets;

  @NonNull
  public final TextView iowmTvName;

  @NonNull
  public final TextView iowmTvPhone;

  @NonNull
  public final TextView iowmTvReceivingOrder;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPriceAll;

  /**
   * SmartRefreshLayout comes from the com.scwang refresh library, so refresh and load callbacks
   * are set through that library's API, not through this binding.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAppointmentTime;

  @NonNull
  public final RelativeLayout rlBusinessRemark;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlVisitTime;

  /**
   * This is the third RecyclerView; like the others, it gets no adapter here.
   */
  @NonNull
  public final RecyclerView rvQuotation;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBusinessRemarkText;

  @NonNull
  public final TextView tvBusinessRemarkTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVisitTime;

  /**
   * The 48 view parameters are positional: the subclass must pass them in exactly this order. If
   * two parameters of the same type were swapped, the code would still compile, but each field
   * would hold the other view.
   */
  protected ActivityKhDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout akdCdAssignRidersLayout, ImageView akdIvMap, LinearLayout akdLlAddAdvanceCharge,
      LinearLayout akdLlQypl, RecyclerView akdRecyclerviewRansactionRecords,
      TextView akdRemarkText, TextView akdRemarkTitle, RelativeLayout akdRlAdvanceLayout,
      RelativeLayout akdRlAppointmentTimeLayout, View akdRlNotRecords,
      RelativeLayout akdRlRemarkLayout, TextView akdTvAddress, TextView akdTvAdvanceCharge,
      TextView akdTvAppointmentTime, TextView akdTvAssignRiders, TextView akdTvTitle,
      TextView akdTvTitleRecords, AppCompatImageView aroIvBack, LinearLayout awrodLlShopInfo,
      RecyclerView awrodRecyclerviewPhoto, TextView awrodTvTitle,
      ConstraintLayout constraintLayout, ImageView imsIvXhsType, TextView imsTvHysp,
      TextView iowmAddPeople, LinearLayout iowmLlXd, TextView iowmTvCall,
      TextView iowmTvDistributeLeaflets, TextView iowmTvName, TextView iowmTvPhone,
      TextView iowmTvReceivingOrder, ImageView ivMore, LinearLayout llMore,
      LinearLayout llPriceAll, SmartRefreshLayout refreshLayout, RelativeLayout rlAppointmentTime,
      RelativeLayout rlBusinessRemark, RelativeLayout rlLocation, RelativeLayout rlVisitTime,
      RecyclerView rvQuotation, TextView tvAccountName, TextView tvBankName,
      TextView tvBusinessRemarkText, TextView tvBusinessRemarkTitle, TextView tvDistance,
      TextView tvLevel, TextView tvMore, TextView tvVisitTime) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.akdCdAssignRidersLayout = akdCdAssignRidersLayout;
    this.akdIvMap = akdIvMap;
    this.akdLlAddAdvanceCharge = akdLlAddAdvanceCharge;
    this.akdLlQypl = akdLlQypl;
    this.akdRecyclerviewRansactionRecords = akdRecyclerviewRansactionRecords;
    this.akdRemarkText = akdRemarkText;
    this.akdRemarkTitle = akdRemarkTitle;
    this.akdRlAdvanceLayout = akdRlAdvanceLayout;
    this.akdRlAppointmentTimeLayout = akdRlAppointmentTimeLayout;
    this.akdRlNotRecords = akdRlNotRecords;
    this.akdRlRemarkLayout = akdRlRemarkLayout;
    this.akdTvAddress = akdTvAddress;
    this.akdTvAdvanceCharge = akdTvAdvanceCharge;
    this.akdTvAppointmentTime = akdTvAppointmentTime;
    this.akdTvAssignRiders = akdTvAssignRiders;
    this.akdTvTitle = akdTvTitle;
    this.akdTvTitleRecords = akdTvTitleRecords;
    this.aroIvBack = aroIvBack;
    this.awrodLlShopInfo = awrodLlShopInfo;
    this.awrodRecyclerviewPhoto = awrodRecyclerviewPhoto;
    this.awrodTvTitle = awrodTvTitle;
    this.constraintLayout = constraintLayout;
    this.imsIvXhsType = imsIvXhsType;
    this.imsTvHysp = imsTvHysp;
    this.iowmAddPeople = iowmAddPeople;
    this.iowmLlXd = iowmLlXd;
    this.iowmTvCall = iowmTvCall;
    this.iowmTvDistributeLeaflets = iowmTvDistributeLeaflets;
    this.iowmTvName = iowmTvName;
    this.iowmTvPhone = iowmTvPhone;
    this.iowmTvReceivingOrder = iowmTvReceivingOrder;
    this.ivMore = ivMore;
    this.llMore = llMore;
    this.llPriceAll = llPriceAll;
    this.refreshLayout = refreshLayout;
    this.rlAppointmentTime = rlAppointmentTime;
    this.rlBusinessRemark = rlBusinessRemark;
    this.rlLocation = rlLocation;
    this.rlVisitTime = rlVisitTime;
    this.rvQuotation = rvQuotation;
    this.tvAccountName = tvAccountName;
    this.tvBankName = tvBankName;
    this.tvBusinessRemarkText = tvBusinessRemarkText;
    this.tvBusinessRemarkTitle = tvBusinessRemarkTitle;
    this.tvDistance = tvDistance;
    this.tvLevel = tvLevel;
    this.tvMore = tvMore;
    this.tvVisitTime = tvVisitTime;
  }

  @NonNull
  public static ActivityKhDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKhDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_kh_details and returns its binding; with
    // attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ActivityKhDetailsBinding>inflateInternal(inflater, R.layout.activity_kh_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKhDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKhDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached root with no layout parameters from a parent.
    return ViewDataBinding.<ActivityKhDetailsBinding>inflateInternal(inflater, R.layout.activity_kh_details, null, false, component);
  }

  public static ActivityKhDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_kh_details layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKhDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this binding; a view from
    // another layout does not yield this type.
    return (ActivityKhDetailsBinding)bind(component, view, R.layout.activity_kh_details);
  }
}
