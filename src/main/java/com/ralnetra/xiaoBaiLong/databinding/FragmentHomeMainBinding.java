/*
 * Holds typed references to the views of the fragment_home_main layout, including card containers,
 * shortcut rows, four amTvUnread text views, a Banner, a background ImageView and the llNormalUser
 * and llSuperUser containers. It also carries a Presenter and a MainViewModule as bindable
 * variables. The concrete subclass implements setPresenter and setVm, and the getters return
 * whatever those setters last stored. The static inflate and bind methods create or attach an
 * instance for that layout through ViewDataBinding, with the undeprecated overloads passing
 * DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.view.base.Presenter;
import com.ralnetra.vm.MainViewModule;
import com.ralnetra.xiaoBaiLong.R;
import com.youth.banner.Banner;

public abstract class FragmentHomeMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout amCardviewInRepo;

  @NonNull
  public final RelativeLayout amCardviewInRepoRecord;

  @NonNull
  public final FrameLayout amCardviewOrder;

  @NonNull
  public final FrameLayout amCardviewOrderExamine;

  @NonNull
  public final RelativeLayout amCardviewOutRepoRecord;

  @NonNull
  public final RelativeLayout amCardviewReceivingGoods;

  @NonNull
  public final RelativeLayout amCardviewRepoManager;

  @NonNull
  public final RelativeLayout amCardviewSalesOrderRecordsTwo;

  @NonNull
  public final RelativeLayout amCardviewSellingGoods;

  @NonNull
  public final RelativeLayout amCardviewTransferOrderRecord;

  @NonNull
  public final RelativeLayout amCardviewTransferOrderRecordTwo;

  @NonNull
  public final LinearLayout amLlMailList;

  @NonNull
  public final LinearLayout amLlMyCode;

  @NonNull
  public final LinearLayout amLlScan;

  @NonNull
  public final TextView amTvUnreadExamine;

  @NonNull
  public final TextView amTvUnreadStay;

  @NonNull
  public final TextView amTvUnreadWaitDoor;

  @NonNull
  public final TextView amTvUnreadWaitPay;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout llNormalUser;

  @NonNull
  public final LinearLayout llSuperUser;

  @NonNull
  public final FrameLayout pointExchange;

  @NonNull
  public final FrameLayout pointExchangeThree;

  @NonNull
  public final FrameLayout pointExchangeTwo;

  @NonNull
  public final TextView text;

  @Bindable
  protected Presenter mPresenter;

  /**
   * Same as mPresenter: null until setVm stores a view model, which is then what getVm returns.
   */
  @Bindable
  protected MainViewModule mVm;

  /**
   * Stores each view reference unchanged; _localFieldCount tells the superclass how many
   * observable slots the subclass will use.
   */
  protected FragmentHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout amCardviewInRepo, RelativeLayout amCardviewInRepoRecord,
      FrameLayout amCardviewOrder, FrameLayout amCardviewOrderExamine,
      RelativeLayout amCardviewOutRepoRecord, RelativeLayout amCardviewReceivingGoods,
      RelativeLayout amCardviewRepoManager, RelativeLayout amCardviewSalesOrderRecordsTwo,
      RelativeLayout amCardviewSellingGoods, RelativeLayout amCardviewTransferOrderRecord,
      RelativeLayout amCardviewTransferOrderRecordTwo, LinearLayout amLlMailList,
      LinearLayout amLlMyCode, LinearLayout amLlScan, TextView amTvUnreadExamine,
      TextView amTvUnreadStay, TextView amTvUnreadWaitDoor, TextView amTvUnreadWaitPay,
      Banner banner, ImageView bg, LinearLayout llNormalUser, LinearLayout llSuperUser,
      FrameLayout pointExchange, FrameLayout pointExchangeThree, FrameLayout pointExchangeTwo,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amCardviewInRepo = amCardviewInRepo;
    this.amCardviewInRepoRecord = amCardviewInRepoRecord;
    this.amCardviewOrder = amCardviewOrder;
    this.amCardviewOrderExamine = amCardviewOrderExamine;
    this.amCardviewOutRepoRecord = amCardviewOutRepoRecord;
    this.amCardviewReceivingGoods = amCardviewReceivingGoods;
    this.amCardviewRepoManager = amCardviewRepoManager;
    this.amCardviewSalesOrderRecordsTwo = amCardviewSalesOrderRecordsTwo;
    this.amCardviewSellingGoods = amCardviewSellingGoods;
    this.amCardviewTransferOrderRecord = amCardviewTransferOrderRecord;
    this.amCardviewTransferOrderRecordTwo = amCardviewTransferOrderRecordTwo;
    this.amLlMailList = amLlMailList;
    this.amLlMyCode = amLlMyCode;
    this.amLlScan = amLlScan;
    this.amTvUnreadExamine = amTvUnreadExamine;
    this.amTvUnreadStay = amTvUnreadStay;
    this.amTvUnreadWaitDoor = amTvUnreadWaitDoor;
    this.amTvUnreadWaitPay = amTvUnreadWaitPay;
    this.banner = banner;
    this.bg = bg;
    this.llNormalUser = llNormalUser;
    this.llSuperUser = llSuperUser;
    this.pointExchange = pointExchange;
    this.pointExchangeThree = pointExchangeThree;
    this.pointExchangeTwo = pointExchangeTwo;
    this.text = text;
  }

  /**
   * Left abstract so the subclass can store the presenter and also schedule a rebind for the views
   * that depend on it.
   */
  public abstract void setPresenter(@Nullable Presenter Presenter);

  /**
   * Returns the field directly, so it gives null until a presenter has been set.
   */
  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Left abstract for the same reason as setPresenter, since the view model drives the bound
   * expressions.
   */
  public abstract void setVm(@Nullable MainViewModule Vm);

  @Nullable
  public MainViewModule getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with attachToRoot false the caller still adds
    // the root view to root itself.
    return ViewDataBinding.<FragmentHomeMainBinding>inflateInternal(inflater, R.layout.fragment_home_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; layout parameters from a container are not
    // applied here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMainBinding>inflateInternal(inflater, R.layout.fragment_home_main, null, false, component);
  }

  public static FragmentHomeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the fragment_home_main layout id and casts the
    // result to this type.
    return (FragmentHomeMainBinding)bind(component, view, R.layout.fragment_home_main);
  }
}
