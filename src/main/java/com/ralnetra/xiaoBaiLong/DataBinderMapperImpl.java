/*
 * Maps the app's data-bound layout resources to the binding classes that wrap their inflated
 * views, and answers reverse lookups from a view tag to a layout resource and from a small integer
 * id to a variable name. A layout resource id is first turned into a local number from 1 to 43
 * through INTERNAL_LAYOUT_ID_LOOKUP, and the single-view getDataBinder then switches on that
 * number. It builds the matching binding only when the root view's tag equals the expected
 * "layout/..._0" string. The two nested holder classes keep the tag-to-layout map and the
 * id-to-name table, each filled once when its class is first used. collectDependencies adds the
 * base adapters mapper so that lookups can fall through to it.
 */
package com.ralnetra.xiaoBaiLong;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.databinding.ActivityAddKhBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityAddXhsBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBankInfoBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBigBReceivingGoodsBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityBindingCardBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityCaptureCameraBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityCreditVerificationBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityCreditVerificationMoreBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityDispatchOrderDetailBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityEditTransitBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityExamineListBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityExamineOrderSuccessBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityJifenDuihuanBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityJifenResultBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityKhDetailsBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityLoginBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMailListBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMapBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMapSelLocationBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMyCodeBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityOrderSuccessBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityPayFailBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityPayMoneyBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityReceivingGoodsBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityRiderMapBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySellGoodsListBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityShowLocationBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySortBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySortCodeBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySplashBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityTransferAccountsBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletBalanceBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletBindingCardSuccessBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletDetailsInfoBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletRechargeBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWalletRechargeSuccessBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWebBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityWebPayBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.ActivityZhongZhuanGoodsListBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.DialogNavBottomSheetBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.FragmentExamineBindingImpl;
import com.ralnetra.xiaoBaiLong.databinding.FragmentHomeMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled in static initializers, so any number
 * of instances share the same read-only lookups. Each of the 43 layouts appears in four places
 * that must stay in step: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. Adding a layout to only some
 * of them makes its lookup return null or 0, or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats any value of 0 or less as "not one of ours". The numbers only
   * serve as switch labels, so each must be unique and above zero.
   */
  private static final int LAYOUT_ACTIVITYADDKH = 1;

  private static final int LAYOUT_ACTIVITYADDXHS = 2;

  private static final int LAYOUT_ACTIVITYBANKINFO = 3;

  private static final int LAYOUT_ACTIVITYBIGBRECEIVINGGOODS = 4;

  private static final int LAYOUT_ACTIVITYBINDINGCARD = 5;

  private static final int LAYOUT_ACTIVITYCAPTURECAMERA = 6;

  private static final int LAYOUT_ACTIVITYCREDITVERIFICATION = 7;

  private static final int LAYOUT_ACTIVITYCREDITVERIFICATIONMORE = 8;

  private static final int LAYOUT_ACTIVITYDISPATCHORDERDETAIL = 9;

  private static final int LAYOUT_ACTIVITYEDITTRANSIT = 10;

  private static final int LAYOUT_ACTIVITYEXAMINELIST = 11;

  private static final int LAYOUT_ACTIVITYEXAMINEORDERSUCCESS = 12;

  private static final int LAYOUT_ACTIVITYJIFENDUIHUAN = 13;

  private static final int LAYOUT_ACTIVITYJIFENRESULT = 14;

  private static final int LAYOUT_ACTIVITYKHDETAILS = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYMAILLIST = 17;

  private static final int LAYOUT_ACTIVITYMAP = 18;

  private static final int LAYOUT_ACTIVITYMAPSELLOCATION = 19;

  private static final int LAYOUT_ACTIVITYMYCODE = 20;

  private static final int LAYOUT_ACTIVITYORDERSUCCESS = 21;

  private static final int LAYOUT_ACTIVITYPAYFAIL = 22;

  private static final int LAYOUT_ACTIVITYPAYMONEY = 23;

  private static final int LAYOUT_ACTIVITYRECEIVINGGOODS = 24;

  private static final int LAYOUT_ACTIVITYRIDERMAP = 25;

  private static final int LAYOUT_ACTIVITYSELLGOODSLIST = 26;

  private static final int LAYOUT_ACTIVITYSHOWLOCATION = 27;

  private static final int LAYOUT_ACTIVITYSORT = 28;

  private static final int LAYOUT_ACTIVITYSORTCODE = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYTRANSFERACCOUNTS = 31;

  private static final int LAYOUT_ACTIVITYWALLET = 32;

  private static final int LAYOUT_ACTIVITYWALLETBALANCE = 33;

  private static final int LAYOUT_ACTIVITYWALLETBINDINGCARDSUCCESS = 34;

  private static final int LAYOUT_ACTIVITYWALLETDETAILSINFO = 35;

  private static final int LAYOUT_ACTIVITYWALLETRECHARGE = 36;

  private static final int LAYOUT_ACTIVITYWALLETRECHARGESUCCESS = 37;

  private static final int LAYOUT_ACTIVITYWEB = 38;

  private static final int LAYOUT_ACTIVITYWEBPAY = 39;

  private static final int LAYOUT_ACTIVITYZHONGZHUANGOODSLIST = 40;

  private static final int LAYOUT_DIALOGNAVBOTTOMSHEET = 41;

  private static final int LAYOUT_FRAGMENTEXAMINE = 42;

  /**
   * Highest local number. It equals the 43 layouts listed, which is also the initial capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_FRAGMENTHOMEMAIN = 43;

  /**
   * Keyed by the app's R.layout resource id, with the small local number as the value, so
   * getDataBinder can switch over compact constants instead of resource ids. Capacity 43 matches
   * the entry count, so the array need not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs one layout resource with its own constant. A resource id with no put here
    // reads back as 0, and getDataBinder then returns null for it instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_add_kh, LAYOUT_ACTIVITYADDKH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_add_xhs, LAYOUT_ACTIVITYADDXHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_bank_info, LAYOUT_ACTIVITYBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_big_b_receiving_goods, LAYOUT_ACTIVITYBIGBRECEIVINGGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_binding_card, LAYOUT_ACTIVITYBINDINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_capture_camera, LAYOUT_ACTIVITYCAPTURECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_credit_verification, LAYOUT_ACTIVITYCREDITVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_credit_verification_more, LAYOUT_ACTIVITYCREDITVERIFICATIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_dispatch_order_detail, LAYOUT_ACTIVITYDISPATCHORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_edit_transit, LAYOUT_ACTIVITYEDITTRANSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_examine_list, LAYOUT_ACTIVITYEXAMINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_examine_order_success, LAYOUT_ACTIVITYEXAMINEORDERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_jifen_duihuan, LAYOUT_ACTIVITYJIFENDUIHUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_jifen_result, LAYOUT_ACTIVITYJIFENRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_kh_details, LAYOUT_ACTIVITYKHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_mail_list, LAYOUT_ACTIVITYMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_map_sel_location, LAYOUT_ACTIVITYMAPSELLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_my_code, LAYOUT_ACTIVITYMYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_order_success, LAYOUT_ACTIVITYORDERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_pay_fail, LAYOUT_ACTIVITYPAYFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_pay_money, LAYOUT_ACTIVITYPAYMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_receiving_goods, LAYOUT_ACTIVITYRECEIVINGGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_rider_map, LAYOUT_ACTIVITYRIDERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_sell_goods_list, LAYOUT_ACTIVITYSELLGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_show_location, LAYOUT_ACTIVITYSHOWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_sort, LAYOUT_ACTIVITYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_sort_code, LAYOUT_ACTIVITYSORTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_transfer_accounts, LAYOUT_ACTIVITYTRANSFERACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_balance, LAYOUT_ACTIVITYWALLETBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_binding_card_success, LAYOUT_ACTIVITYWALLETBINDINGCARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_details_info, LAYOUT_ACTIVITYWALLETDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_recharge, LAYOUT_ACTIVITYWALLETRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_recharge_success, LAYOUT_ACTIVITYWALLETRECHARGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_web_pay, LAYOUT_ACTIVITYWEBPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.activity_zhong_zhuan_goods_list, LAYOUT_ACTIVITYZHONGZHUANGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.dialog_nav_bottom_sheet, LAYOUT_DIALOGNAVBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.fragment_examine, LAYOUT_FRAGMENTEXAMINE);
    // Last of the 43 entries. It must match the LAYOUT_FRAGMENTHOMEMAIN case below and the
    // "layout/fragment_home_main_0" tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralnetra.xiaoBaiLong.R.layout.fragment_home_main, LAYOUT_FRAGMENTHOMEMAIN);
  }

  /**
   * Builds the binding for one inflated root view. The method has three outcomes: it returns a new
   * binding when the layout is known and the tag matches, it throws when the layout is known but
   * the tag is missing or wrong, and it returns null when the layout id is not in the table. Each
   * call makes a fresh binding object, and nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields SparseIntArray's default of 0. For example,
    // R.layout.activity_login yields 16, and an id never put into the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts found in the table go on to the tag check. Unknown ids skip all of it and reach
    // the final return null without touching the view, so the view may carry any tag or none.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. A known layout whose root carries no tag is
      // treated as an error rather than a miss, so the caller gets an exception instead of a null
      // binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 43 has a case, and each case either returns or throws.
      // Control can reach the statement after the switch only for a positive value with no case,
      // which the table as filled here never produces.
      switch(localizedLayoutId) {
        // Worked trace: layoutId R.layout.activity_add_kh gives local number 1. The view tag must
        // then be exactly "layout/activity_add_kh_0" to get an ActivityAddKhBindingImpl.
        case  LAYOUT_ACTIVITYADDKH: {
          // The literal is on the left of equals, so a tag that is not a String, or a String with
          // any other text, simply fails the test instead of causing a cast error. Null has
          // already been ruled out above.
          if ("layout/activity_add_kh_0".equals(tag)) {
            return new ActivityAddKhBindingImpl(component, view);
          }
          // A known layout with the wrong tag is reported with the tag actually received, so the
          // message shows which layout the view really came from. Nothing is returned in this
          // case.
          throw new IllegalArgumentException("The tag for activity_add_kh is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDXHS: {
          if ("layout/activity_add_xhs_0".equals(tag)) {
            return new ActivityAddXhsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_xhs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKINFO: {
          if ("layout/activity_bank_info_0".equals(tag)) {
            return new ActivityBankInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIGBRECEIVINGGOODS: {
          if ("layout/activity_big_b_receiving_goods_0".equals(tag)) {
            return new ActivityBigBReceivingGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_b_receiving_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINGCARD: {
          if ("layout/activity_binding_card_0".equals(tag)) {
            return new ActivityBindingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTURECAMERA: {
          if ("layout/activity_capture_camera_0".equals(tag)) {
            return new ActivityCaptureCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITVERIFICATION: {
          if ("layout/activity_credit_verification_0".equals(tag)) {
            return new ActivityCreditVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITVERIFICATIONMORE: {
          if ("layout/activity_credit_verification_more_0".equals(tag)) {
            return new ActivityCreditVerificationMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_verification_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPATCHORDERDETAIL: {
          if ("layout/activity_dispatch_order_detail_0".equals(tag)) {
            return new ActivityDispatchOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dispatch_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTRANSIT: {
          if ("layout/activity_edit_transit_0".equals(tag)) {
            return new ActivityEditTransitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_transit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMINELIST: {
          if ("layout/activity_examine_list_0".equals(tag)) {
            return new ActivityExamineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_examine_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMINEORDERSUCCESS: {
          if ("layout/activity_examine_order_success_0".equals(tag)) {
            return new ActivityExamineOrderSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_examine_order_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIFENDUIHUAN: {
          if ("layout/activity_jifen_duihuan_0".equals(tag)) {
            return new ActivityJifenDuihuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jifen_duihuan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIFENRESULT: {
          if ("layout/activity_jifen_result_0".equals(tag)) {
            return new ActivityJifenResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jifen_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKHDETAILS: {
          if ("layout/activity_kh_details_0".equals(tag)) {
            return new ActivityKhDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kh_details is invalid. Received: " + tag);
        }
        // Local number 16. This case is reached for R.layout.activity_login and needs the tag
        // "layout/activity_login_0", the same string that InnerLayoutIdLookup maps back to this
        // layout.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAILLIST: {
          if ("layout/activity_mail_list_0".equals(tag)) {
            return new ActivityMailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPSELLOCATION: {
          if ("layout/activity_map_sel_location_0".equals(tag)) {
            return new ActivityMapSelLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_sel_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCODE: {
          if ("layout/activity_my_code_0".equals(tag)) {
            return new ActivityMyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSUCCESS: {
          if ("layout/activity_order_success_0".equals(tag)) {
            return new ActivityOrderSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYFAIL: {
          if ("layout/activity_pay_fail_0".equals(tag)) {
            return new ActivityPayFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMONEY: {
          if ("layout/activity_pay_money_0".equals(tag)) {
            return new ActivityPayMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVINGGOODS: {
          if ("layout/activity_receiving_goods_0".equals(tag)) {
            return new ActivityReceivingGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receiving_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDERMAP: {
          if ("layout/activity_rider_map_0".equals(tag)) {
            return new ActivityRiderMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rider_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLGOODSLIST: {
          if ("layout/activity_sell_goods_list_0".equals(tag)) {
            return new ActivitySellGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sell_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWLOCATION: {
          if ("layout/activity_show_location_0".equals(tag)) {
            return new ActivityShowLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORT: {
          if ("layout/activity_sort_0".equals(tag)) {
            return new ActivitySortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORTCODE: {
          if ("layout/activity_sort_code_0".equals(tag)) {
            return new ActivitySortCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sort_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERACCOUNTS: {
          if ("layout/activity_transfer_accounts_0".equals(tag)) {
            return new ActivityTransferAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_accounts is invalid. Received: " + tag);
        }
        // The wallet layout is number 32 while activity_wallet_balance is 33, though
        // ActivityWalletBindingImpl is imported after the other wallet bindings. Only the
        // number-to-case pairing matters here, not the order of the imports.
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETBALANCE: {
          if ("layout/activity_wallet_balance_0".equals(tag)) {
            return new ActivityWalletBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETBINDINGCARDSUCCESS: {
          if ("layout/activity_wallet_binding_card_success_0".equals(tag)) {
            return new ActivityWalletBindingCardSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_binding_card_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETDETAILSINFO: {
          if ("layout/activity_wallet_details_info_0".equals(tag)) {
            return new ActivityWalletDetailsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_details_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETRECHARGE: {
          if ("layout/activity_wallet_recharge_0".equals(tag)) {
            return new ActivityWalletRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETRECHARGESUCCESS: {
          if ("layout/activity_wallet_recharge_success_0".equals(tag)) {
            return new ActivityWalletRechargeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_recharge_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAY: {
          if ("layout/activity_web_pay_0".equals(tag)) {
            return new ActivityWebPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZHONGZHUANGOODSLIST: {
          if ("layout/activity_zhong_zhuan_goods_list_0".equals(tag)) {
            return new ActivityZhongZhuanGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zhong_zhuan_goods_list is invalid. Received: " + tag);
        }
        // The dialog layout uses the same tag rule as the activity layouts: the "layout/" prefix
        // and "_0" suffix around the resource name.
        case  LAYOUT_DIALOGNAVBOTTOMSHEET: {
          if ("layout/dialog_nav_bottom_sheet_0".equals(tag)) {
            return new DialogNavBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nav_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMINE: {
          if ("layout/fragment_examine_0".equals(tag)) {
            return new FragmentExamineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examine is invalid. Received: " + tag);
        }
        // Last case, for local number 43. Like the others it either returns a
        // FragmentHomeMainBindingImpl or throws.
        case  LAYOUT_FRAGMENTHOMEMAIN: {
          if ("layout/fragment_home_main_0".equals(tag)) {
            return new FragmentHomeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP. A null result tells
    // the caller that this mapper holds no binding for that id.
    return null;
  }

  /**
   * Overload for a layout whose inflated result is several root views. For a known layout it
   * checks only that the first view has a tag, then falls through. Every path ends in return null
   * or the missing-tag exception, and it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so that read below cannot throw an
    // index or null error on the array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an unknown id gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that passes the checks above, whether or not the layout id is known.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the layout resource id. For example,
   * "layout/activity_login_0" returns R.layout.activity_login, and passing that value to
   * getDataBinder leads to local number 16 and ActivityLoginBindingImpl. The result is 0 when
   * there is no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. This keeps null out of the HashMap lookup
    // and gives it the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of InnerLayoutIdLookup, which triggers its static
    // initializer. The map is therefore filled on the first call to this method and not when
    // DataBinderMapperImpl loads. Tags must match exactly, because the map compares whole strings.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag with no entry comes back as a null Integer. That case is turned into 0 rather than
    // being unboxed, which would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small integer variable id into its name from InnerBrLookup. With the table below, 1
   * gives "presenter" and 2 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id other than 0, 1 or 2 gives
    // null. The value is passed back without a fallback.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. A new list is built on every call,
   * holding a single new base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is named by its full package path because its simple name clashes with this
    // class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs only when sKeys is first read, which happens in
   * convertBrIdToString. It keeps the table out of DataBinderMapperImpl's own initialization.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three ids put below. The ids are contiguous from 0, so the
     * index-to-name mapping is dense.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all". The entries for 1 and 2 give the names "presenter" and "vm", which
      // convertBrIdToString returns for those ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. It is initialized lazily on its first
   * use, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 43 equals the entry count. The key strings match, one for one, the literals
     * tested in the single-view getDataBinder cases.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key follows the pattern "layout/" + resource name + "_0", and its value is that
      // layout's R.layout id. Changing a key here without changing the matching case literal would
      // let getLayoutId find a layout whose binding then rejects the same tag.
      sKeys.put("layout/activity_add_kh_0", com.ralnetra.xiaoBaiLong.R.layout.activity_add_kh);
      sKeys.put("layout/activity_add_xhs_0", com.ralnetra.xiaoBaiLong.R.layout.activity_add_xhs);
      sKeys.put("layout/activity_bank_info_0", com.ralnetra.xiaoBaiLong.R.layout.activity_bank_info);
      sKeys.put("layout/activity_big_b_receiving_goods_0", com.ralnetra.xiaoBaiLong.R.layout.activity_big_b_receiving_goods);
      sKeys.put("layout/activity_binding_card_0", com.ralnetra.xiaoBaiLong.R.layout.activity_binding_card);
      sKeys.put("layout/activity_capture_camera_0", com.ralnetra.xiaoBaiLong.R.layout.activity_capture_camera);
      sKeys.put("layout/activity_credit_verification_0", com.ralnetra.xiaoBaiLong.R.layout.activity_credit_verification);
      sKeys.put("layout/activity_credit_verification_more_0", com.ralnetra.xiaoBaiLong.R.layout.activity_credit_verification_more);
      sKeys.put("layout/activity_dispatch_order_detail_0", com.ralnetra.xiaoBaiLong.R.layout.activity_dispatch_order_detail);
      sKeys.put("layout/activity_edit_transit_0", com.ralnetra.xiaoBaiLong.R.layout.activity_edit_transit);
      sKeys.put("layout/activity_examine_list_0", com.ralnetra.xiaoBaiLong.R.layout.activity_examine_list);
      sKeys.put("layout/activity_examine_order_success_0", com.ralnetra.xiaoBaiLong.R.layout.activity_examine_order_success);
      sKeys.put("layout/activity_jifen_duihuan_0", com.ralnetra.xiaoBaiLong.R.layout.activity_jifen_duihuan);
      sKeys.put("layout/activity_jifen_result_0", com.ralnetra.xiaoBaiLong.R.layout.activity_jifen_result);
      sKeys.put("layout/activity_kh_details_0", com.ralnetra.xiaoBaiLong.R.layout.activity_kh_details);
      sKeys.put("layout/activity_login_0", com.ralnetra.xiaoBaiLong.R.layout.activity_login);
      sKeys.put("layout/activity_mail_list_0", com.ralnetra.xiaoBaiLong.R.layout.activity_mail_list);
      sKeys.put("layout/activity_map_0", com.ralnetra.xiaoBaiLong.R.layout.activity_map);
      sKeys.put("layout/activity_map_sel_location_0", com.ralnetra.xiaoBaiLong.R.layout.activity_map_sel_location);
      sKeys.put("layout/activity_my_code_0", com.ralnetra.xiaoBaiLong.R.layout.activity_my_code);
      sKeys.put("layout/activity_order_success_0", com.ralnetra.xiaoBaiLong.R.layout.activity_order_success);
      sKeys.put("layout/activity_pay_fail_0", com.ralnetra.xiaoBaiLong.R.layout.activity_pay_fail);
      sKeys.put("layout/activity_pay_money_0", com.ralnetra.xiaoBaiLong.R.layout.activity_pay_money);
      sKeys.put("layout/activity_receiving_goods_0", com.ralnetra.xiaoBaiLong.R.layout.activity_receiving_goods);
      sKeys.put("layout/activity_rider_map_0", com.ralnetra.xiaoBaiLong.R.layout.activity_rider_map);
      sKeys.put("layout/activity_sell_goods_list_0", com.ralnetra.xiaoBaiLong.R.layout.activity_sell_goods_list);
      sKeys.put("layout/activity_show_location_0", com.ralnetra.xiaoBaiLong.R.layout.activity_show_location);
      sKeys.put("layout/activity_sort_0", com.ralnetra.xiaoBaiLong.R.layout.activity_sort);
      sKeys.put("layout/activity_sort_code_0", com.ralnetra.xiaoBaiLong.R.layout.activity_sort_code);
      sKeys.put("layout/activity_splash_0", com.ralnetra.xiaoBaiLong.R.layout.activity_splash);
      sKeys.put("layout/activity_transfer_accounts_0", com.ralnetra.xiaoBaiLong.R.layout.activity_transfer_accounts);
      sKeys.put("layout/activity_wallet_0", com.ralnetra.xiaoBaiLong.R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_balance_0", com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_balance);
      sKeys.put("layout/activity_wallet_binding_card_success_0", com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_binding_card_success);
      sKeys.put("layout/activity_wallet_details_info_0", com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_details_info);
      sKeys.put("layout/activity_wallet_recharge_0", com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_recharge);
      sKeys.put("layout/activity_wallet_recharge_success_0", com.ralnetra.xiaoBaiLong.R.layout.activity_wallet_recharge_success);
      sKeys.put("layout/activity_web_0", com.ralnetra.xiaoBaiLong.R.layout.activity_web);
      sKeys.put("layout/activity_web_pay_0", com.ralnetra.xiaoBaiLong.R.layout.activity_web_pay);
      sKeys.put("layout/activity_zhong_zhuan_goods_list_0", com.ralnetra.xiaoBaiLong.R.layout.activity_zhong_zhuan_goods_list);
      sKeys.put("layout/dialog_nav_bottom_sheet_0", com.ralnetra.xiaoBaiLong.R.layout.dialog_nav_bottom_sheet);
      sKeys.put("layout/fragment_examine_0", com.ralnetra.xiaoBaiLong.R.layout.fragment_examine);
      // Last of the 43 entries. It is the tag that the LAYOUT_FRAGMENTHOMEMAIN case accepts, so
      // the lookup in both directions covers the same set of layouts.
      sKeys.put("layout/fragment_home_main_0", com.ralnetra.xiaoBaiLong.R.layout.fragment_home_main);
    }
  }
}
