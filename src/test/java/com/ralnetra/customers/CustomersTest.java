/*
 * Robolectric tests for the address book of customers and sellers, the two add forms, the details
 * screen, the recent-transactions list and the two map screens, all running against the in-process
 * Backend and the fixture data in its Store. setUp resets the customer endpoint, signs a rider in,
 * sets a location fix through a system property, grants permissions and fills the
 * PersistentInMemory caches that the screens read. Each test builds activities and pumps the main
 * looper through until() so that asynchronous responses get rendered. It then checks the visible
 * text, using shown, find and tap to walk the view tree, and the records the endpoint stored in
 * its shops, sales and prepayments lists. open() chains screens by building the next activity from
 * the intent that was actually sent, so extras travel the same way they do in the app.
 */
package com.ralnetra.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.ralnetra.Backend;
import com.ralnetra.MainActivity;
import com.ralnetra.R;
import com.ralnetra.dialog.AssignRiderDialog;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.standin.CustomerEndpoints;
import com.ralnetra.standin.Store;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.view.activity.AddKhActivity;
import com.ralnetra.view.activity.AddXHSActivity;
import com.ralnetra.view.activity.CustomerDetailsActivity;
import com.ralnetra.view.activity.MailListActivity;
import com.ralnetra.view.activity.MapSelLocationActivity;
import com.ralnetra.view.activity.ReceivingOrderDetailsActivity;
import com.ralnetra.view.activity.RecentTransactionsActivity;
import com.ralnetra.view.activity.RiderMapActivity;
import com.ralnetra.view.activity.ShowLocationActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivityKhDetailsBinding;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The address book of customers and sellers, adding them, and their details. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * Fixture store from the running Backend, read in setUp to fill the caches that the screens
     * expect.
     */
    private Store store;
    /**
     * Endpoint over the store whose shops, sales and prepayments lists are what the tests assert
     * on after a save, with shop(id) looking up a single record.
     */
    private CustomerEndpoints.Customers customers;

    @Before
    public void setUp() {
        store = Backend.get().store();
        customers = CustomerEndpoints.of(store);
        // Resetting before each test keeps records added by an earlier test out of later lookups
        // such as shops.get(0) and sales.size().
        customers.reset();
        Backend.signIn("13812340001"); // 张伟, 城南回收站 (2001) with 刘洋
        // Screens read a "lat,lng" location fix from this property, and the map tests expect route
        // starts and marker positions equal to it. A test that needs no fix clears it.
        System.setProperty(TencentLocationManager.SETTING, "30.2741,120.1551");
        // Granting these up front lets the location, phone-call and gallery flows pass their
        // permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // What the home screen caches for these screens (MainViewModule).
        PersistentInMemory memory = PersistentInMemory.getInstance();
        // Both type lists are round-tripped through JSON text to turn store rows into
        // CustomerTypeInfo beans. pickOnWheel later indexes the wheel by the desc values of these
        // same lists, so their order must match the wheel.
        memory.setCustomerTypeInfoList(JSON.parseArray(store.list("customerTypes").toJSONString(), CustomerTypeInfo.class));
        memory.setXhsTypeInfoList(JSON.parseArray(store.list("contractSaleTypes").toJSONString(), CustomerTypeInfo.class));
        JSONArray shops = new JSONArray();
        // Each shop row is cut down to groupType, id and name, plus permission 1 and an empty
        // riders array, before being parsed as a Shop.
        for (JSONObject s : store.shopsOf("1001")) shops.add(new JSONObject().fluentPut("groupType", s.get("groupType"))
                .fluentPut("id", s.get("id")).fluentPut("name", s.get("name")).fluentPut("permission", 1).fluentPut("riders", new JSONArray()));
        memory.setShopList(new ArrayList<>(JSON.parseArray(shops.toJSONString(), Shop.class)));
        // Left null so that AddKhActivity has to load the full shop list itself. One test waits
        // for it to fill, and another clicks the grid picker before it has.
        memory.setShopInfoAllList(null);
        // False selects the customer-type form; businessModeNeedsNoCustomerType switches it to
        // true.
        memory.setBusinessExpend(false);
    }

    @After
    public void tearDown() {
        // Clearing the fix and stopping the app keep location and backend state from carrying over
        // into the next test.
        System.clearProperty(TencentLocationManager.SETTING);
        Backend.stopApp();
    }

    /**
     * The customer tab lists only the signed-in shop's customers, and the search field filters the
     * rows. A tap starts CustomerDetailsActivity with the id and TYPE 1 for a customer or 2 for a
     * seller. When launched with EXTRA_COME_RECEIVING_GOODS, a tap instead finishes with RESULT_OK
     * and the contact as a MailShopBean.
     */
    @Test
    public void addressBookListsSearchesOpensDetailsAndReturnsAPick() {
        MailListActivity book = Robolectric.buildActivity(MailListActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        // The list loads asynchronously, so the test pumps the looper until a known row is drawn
        // before asserting on the rest.
        until(() -> shown(root).contains("城南实验小学食堂"));
        assertTrue(shown(root).contains("王阿姨"));
        assertFalse(shown(root).contains("城东物业")); // another shop's customer

        book.getMBinding().amlEtSearch.setText("华联");
        // Waiting for a non-matching row to disappear shows that the filter has actually run
        // before the matching row is tapped.
        until(() -> !shown(root).contains("城南实验小学食堂"));
        tap(find(root, "华联超市城南店"));
        // getNextStartedActivity consumes the intent it returns, so the later call after the
        // seller tap sees only that newer start.
        Intent details = shadowOf(book).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CS1003", details.getStringExtra("id"));
        assertEquals(1, details.getIntExtra("TYPE", 0));

        // Switching to the seller tab fills its fragment asynchronously, hence the wait on the
        // seller fragment alone.
        book.getMBinding().amlRlXhs.performClick();
        until(() -> shown(book.getMBinding().amlFlXhsFragment).contains("星火废品站"));
        String sellers = shown(book.getMBinding().amlFlXhsFragment); // 星火废品站 has three quotes: its first two show
        assertTrue(sellers.contains("黄纸板 1.75元/公斤") && sellers.contains("花纸板 1.35元/公斤"));
        tap(find(book.getMBinding().amlFlXhsFragment, "星火废品站"));
        details = shadowOf(book).getNextStartedActivity();
        assertEquals("XS1001", details.getStringExtra("id"));
        assertEquals(2, details.getIntExtra("TYPE", 0));

        // From the order-entry form the chosen contact goes back to it.
        Intent pick = new Intent().putExtra(MailListActivity.EXTRA_COME_RECEIVING_GOODS, true);
        // A separate activity is built with the picker flag, so the plain address book above is
        // left untouched.
        MailListActivity picker = Robolectric.buildActivity(MailListActivity.class, pick).setup().get();
        View pickerRoot = picker.getWindow().getDecorView();
        until(() -> shown(pickerRoot).contains("王阿姨"));
        tap(find(pickerRoot, "王阿姨"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        MailShopBean chosen = shadowOf(picker).getResultIntent().getParcelableExtra(MailListActivity.EXTRA_RESULT);
        assertEquals("13900002222", chosen.getMobile());
        // Result type 1 marks a picked customer, matching the TYPE value used for customer
        // details.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra(MailListActivity.EXTRA_RESULT_TYPE, 0));
    }

    /**
     * With the shop cache null, the store-filter popup must still open. shown() equal to "全部门店|"
     * means it holds exactly one visible text view, the all-stores entry.
     */
    @Test
    public void storeFilterBeforeTheShopsHaveLoadedOffersAllStores() {
        PersistentInMemory.getInstance().setShopList(null); // the home screen has not loaded them yet
        MailListActivity book = Robolectric.buildActivity(MailListActivity.class).setup().get();
        until(() -> shown(book.getMBinding().amlFlKhFragment).contains("王阿姨"));
        book.getMBinding().amlFlKhFragment.findViewById(R.id.aml_fl_shop_sel).performClick();
        // The popup is taken from the shadow application's latest popup window, not from the
        // activity's views.
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> shown(choices).equals("全部门店|"));
    }

    /**
     * Starts from the home screen with all three caches emptied, so MainActivity must load them
     * before the address book opens. The test then adds a customer through type, grid, map and
     * photo pickers, and a seller through type and map pickers, checking each stored record and
     * that search finds it.
     */
    @Test
    public void riderAddsACustomerAndASellerAndFindsThemInTheAddressBook() {
        PersistentInMemory memory = PersistentInMemory.getInstance();
        memory.setCustomerTypeInfoList(null);
        memory.setXhsTypeInfoList(null);
        memory.setShopList(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three caches have to be filled before the pickers that index into them are used.
        until(() -> memory.getCustomerTypeInfoList() != null && memory.getXhsTypeInfoList() != null && memory.getShopList() != null);
        home.findViewById(R.id.am_ll_mail_list).performClick();
        // open() builds the address book from the intent the home screen sent, so any extras it
        // set are kept.
        MailListActivity book = open(home, MailListActivity.class);
        View root = book.getWindow().getDecorView();
        until(() -> shown(root).contains("王阿姨"));

        book.getMBinding().amlTvAddNewKh.performClick();
        AddKhActivity addKh = open(book, AddKhActivity.class);
        addKh.getMBinding().aakRlSelCustomerTypeLayout.performClick();
        pickOnWheel("小区物业", customerTypes());
        addKh.getMBinding().aakEtContactsName.setText("钱经理");
        addKh.getMBinding().aakEtPhone.setText("13911112222");
        // The grid wheel shows getShopInfoAllList, which the form loads itself. Without this wait
        // the list used to compute the wheel index could still be null.
        until(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        addKh.getMBinding().aakRlAssociativeGridLayout.performClick();
        pickOnWheel("城南回收站", PersistentInMemory.getInstance().getShopInfoAllList().stream().map(s -> s.getName()).toList());
        addKh.getMBinding().aakTvMap.performClick();
        pickOnMap(addKh, "30.2801,120.1602", "城南路9号", "阳光小区");
        RecyclerView photos = addKh.getMBinding().aakRecyclerview;
        // Tapping the item at itemCount - 2 starts an activity for result. It is answered with a
        // PHOTOS list holding one temp file path.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 2).itemView.performClick();
        Intent gallery = shadowOf(addKh).getNextStartedActivityForResult().intent;
        shadowOf(addKh).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("PHOTOS", new ArrayList<>(List.of(photo()))));
        // The file name set on the adapter's first item is what the saved record's first media url
        // must later equal.
        until(() -> ((UploadPhotoVideoAdapter) photos.getAdapter()).getList().get(0).getFileName() != null);
        addKh.getMBinding().aakTvSave.performClick();
        // The form finishes after a successful save, so isFinishing marks when the stored record
        // can be checked.
        until(() -> addKh.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The record shows the choices travelling through: shopId from the grid pick, latitude
        // from the map pick and the media url from the photo item.
        JSONObject added = customers.shops.get(0);
        assertEquals("13911112222", added.getString("mobile"));
        assertEquals("2001", added.getString("shopId"));
        assertEquals("30.2801", added.getString("latitude"));
        assertEquals(((UploadPhotoVideoAdapter) photos.getAdapter()).getList().get(0).getFileName(),
                added.getJSONArray("mediaFiles").getJSONObject(0).getString("url"));
        // The form also returns the new contact as a MailShopBean carrying the stored id.
        MailShopBean result = shadowOf(addKh).getResultIntent().getParcelableExtra(AddKhActivity.EXTRA_RESULT);
        assertEquals(added.getString("id"), result.getId());

        // The address book activity is still alive, so searching it now has to find the newly
        // added customer by contact name.
        book.getMBinding().amlEtSearch.setText("钱经理");
        until(() -> shown(book.getMBinding().amlFlKhFragment).contains("13911112222"));

        book.getMBinding().amlRlXhs.performClick();
        book.getMBinding().amlTvAddNewXhs.performClick();
        AddXHSActivity addXhs = open(book, AddXHSActivity.class);
        addXhs.getMBinding().aakRlXhsTypeLayout.performClick();
        pickOnWheel("金属回收商", sellerTypes());
        addXhs.getMBinding().aakEtXhsName.setText("宏达金属");
        addXhs.getMBinding().aakEtName.setText("孙老板");
        addXhs.getMBinding().aakEtPhone.setText("13722223333");
        addXhs.getMBinding().aakTvMap.performClick();
        pickOnMap(addXhs, "30.2612,120.1433", "工业路5号", "宏达金属回收");
        addXhs.getMBinding().aakTvSave.performClick();
        until(() -> addXhs.isFinishing());
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("宏达金属", customers.sales.get(0).getString("name"));
        // saleType is recorded as "2" for the seller type picked on the wheel.
        assertEquals("2", customers.sales.get(0).getString("saleType"));

        book.getMBinding().amlEtSearch.setText("宏达");
        until(() -> shown(book.getMBinding().amlFlXhsFragment).contains("宏达金属"));
    }

    /**
     * Each save with a required field missing shows that field's message and stores nothing.
     * Messages come in a fixed order: for a customer, type, then shop name, then phone, then grid;
     * for a seller, type, then map point.
     */
    @Test
    public void addFormsShowTheCodesMessagesForMissingFields() {
        AddKhActivity addKh = Robolectric.buildActivity(AddKhActivity.class).setup().get();
        // The early grid click leaves the form usable, as the next save still reports the missing
        // type first.
        addKh.getMBinding().aakRlAssociativeGridLayout.performClick(); // before the shops have loaded
        addKh.getMBinding().aakTvSave.performClick();
        assertEquals("请选择客户类型", ShadowToast.getTextOfLatestToast());
        addKh.getMBinding().aakRlSelCustomerTypeLayout.performClick();
        pickOnWheel("商户", customerTypes());
        addKh.getMBinding().aakTvSave.performClick();
        assertEquals("请输入商铺名称", ShadowToast.getTextOfLatestToast());
        addKh.getMBinding().aakEtShopName.setText("便民超市");
        // The contact name is filled but the phone is left empty, so the phone message is the next
        // one expected.
        addKh.getMBinding().aakEtContactsName.setText("吴老板");
        addKh.getMBinding().aakTvSave.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        addKh.getMBinding().aakEtPhone.setText("13911113333");
        addKh.getMBinding().aakTvSave.performClick();
        assertEquals("请选择关联网格", ShadowToast.getTextOfLatestToast());

        AddXHSActivity addXhs = Robolectric.buildActivity(AddXHSActivity.class).setup().get();
        addXhs.getMBinding().aakTvSave.performClick();
        assertEquals("请选择销货商类型", ShadowToast.getTextOfLatestToast());
        addXhs.getMBinding().aakRlXhsTypeLayout.performClick();
        pickOnWheel("废纸打包站", sellerTypes());
        addXhs.getMBinding().aakEtXhsName.setText("顺发纸品");
        addXhs.getMBinding().aakEtName.setText("冯老板");
        addXhs.getMBinding().aakEtPhone.setText("13722224444");
        addXhs.getMBinding().aakTvSave.performClick();
        assertEquals("请在地图上选点", ShadowToast.getTextOfLatestToast());
        // The two sellers present after reset are all there are, so none of the rejected saves
        // stored a seller.
        assertEquals(2, customers.sales.size());
    }

    /**
     * In business mode the form asks for a customer name instead of a type. With name, contact and
     * phone filled, the save button shows receiving_order_bg and the save stores a record with
     * showType 1.
     */
    @Test
    public void businessModeNeedsNoCustomerType() {
        PersistentInMemory.getInstance().setBusinessExpend(true);
        AddKhActivity addKh = Robolectric.buildActivity(AddKhActivity.class).setup().get();
        addKh.getMBinding().aakTvSave.performClick();
        assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
        addKh.getMBinding().aakEtCustomerName.setText("城南农贸市场");
        addKh.getMBinding().aakEtContactsName.setText("何经理");
        addKh.getMBinding().aakEtPhone.setText("13911114444");
        // The background is checked before saving, right after the required fields are filled, to
        // show that the button state follows the input.
        assertEquals(R.drawable.receiving_order_bg, shadowOf(addKh.getMBinding().aakTvSave.getBackground()).getCreatedFromResId());
        addKh.getMBinding().aakTvSave.performClick();
        until(() -> addKh.isFinishing());
        assertEquals("城南农贸市场", customers.shops.get(0).getString("name"));
        assertEquals(1, customers.shops.get(0).getIntValue("showType"));
    }

    /**
     * The details screen loads the balance, title, assigned riders and two transaction rows.
     * Adding 200 to the balance of 500 gives 700, stored as "700.00", and adds a third row.
     * Ticking a second rider appends it to both the label and riderIds. The call, map and
     * receive-order buttons each start an activity.
     */
    @Test
    public void customerDetailsSetAdvancePaymentAssignRiderCallAndShowLocation() {
        Intent intent = new Intent().putExtra("id", "CS1001").putExtra("TYPE", 1).putExtra("BUSINESS_TYPE", 0);
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        ActivityKhDetailsBinding b = details.getMBinding();
        until(() -> b.akdTvAdvanceCharge.getText().toString().contains("500"));
        assertEquals("城南实验小学食堂", b.akdTvTitle.getText().toString());
        assertEquals("当前指派骑手：张伟", b.akdTvAssignRiders.getText().toString());
        until(() -> b.akdRecyclerviewRansactionRecords.getAdapter().getItemCount() == 2);

        b.akdLlAddAdvanceCharge.performClick();
        // The latest dialog is the amount dialog that the add-balance row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dcs_et)).setText("200");
        dialog.findViewById(R.id.dcs_tv_sure).performClick();
        until(() -> b.akdTvAdvanceCharge.getText().toString().contains("700"));
        assertEquals("700.00", customers.shop("CS1001").getString("prepay"));
        until(() -> b.akdRecyclerviewRansactionRecords.getAdapter().getItemCount() == 3);

        b.akdCdAssignRidersLayout.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof AssignRiderDialog);
        Dialog riders = ShadowDialog.getLatestDialog();
        // Letting the looper run lays out the rider list, so find() can reach the row.
        settle();
        tap(find(riders.getWindow().getDecorView(), "刘洋"));
        riders.findViewById(R.id.dcs_tv_sure).performClick();
        until(() -> b.akdTvAssignRiders.getText().toString().equals("当前指派骑手：张伟，刘洋"));
        // riderIds keeps the existing rider first and appends the new one, matching the label
        // order.
        assertEquals(List.of("1001", "1004"), customers.shop("CS1001").getJSONArray("riderIds").toJavaList(String.class));

        b.iowmTvCall.performClick();
        // The call button starts an intent whose data is a tel: URI built from the customer's
        // phone.
        assertEquals("tel:13900003333", shadowOf(details).getNextStartedActivity().getDataString());
        b.akdIvMap.performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(30.2695, map.getDoubleExtra("lat", 0), 1e-9);
        b.iowmTvReceivingOrder.performClick();
        // The receive-order button hands the customer on as a MailShopBean under the "result"
        // extra.
        MailShopBean customer = shadowOf(details).getNextStartedActivity().getParcelableExtra("result");
        assertEquals("CS1001", customer.getId());
    }

    /**
     * A seller's details must render with no location fix. A customer with 60 added prepayment
     * rows and no prior rows shows 50 at first; loading more brings the list to 60, so 50 rows
     * plus 10 more.
     */
    @Test
    public void detailsWithoutLocationsAndAHistoryOfManyPages() {
        System.clearProperty(TencentLocationManager.SETTING); // no fix yet
        Intent seller = new Intent().putExtra("id", "XS1001").putExtra("TYPE", 2);
        CustomerDetailsActivity sale = Robolectric.buildActivity(CustomerDetailsActivity.class, seller).setup().get();
        // The rating label fills last, so waiting on it means the seller's details have arrived.
        until(() -> sale.getMBinding().tvLevel.getText().toString().equals("评级：A"));
        assertEquals("销货商详情", sale.getMBinding().awrodTvTitle.getText().toString());

        for (int i = 0; i < 60; i++) {
            customers.prepayments.add(new JSONObject().fluentPut("contractShopId", "CS1003").fluentPut("riderName", "刘洋")
                    .fluentPut("createDate", "2024-05-01 10:00:00").fluentPut("item", "预付款").fluentPut("amount", "10.00"));
        }
        Intent customer = new Intent().putExtra("id", "CS1003").putExtra("TYPE", 1);
        CustomerDetailsActivity shop = Robolectric.buildActivity(CustomerDetailsActivity.class, customer).setup().get();
        until(() -> shop.getMBinding().akdRecyclerviewRansactionRecords.getAdapter().getItemCount() == 50);
        shop.getMBinding().akdIvMap.performClick(); // no coordinates: nothing opens
        assertNull(shadowOf(shop).getNextStartedActivity());
        // autoLoadMore returns true here, which starts the request for the second page.
        assertTrue(shop.getMBinding().refreshLayout.autoLoadMore());
        until(() -> shop.getMBinding().akdRecyclerviewRansactionRecords.getAdapter().getItemCount() == 60);
    }

    /**
     * A phone's recent transactions show each order's items and amount. Tapping a row starts
     * ReceivingOrderDetailsActivity with the order id and detailKhQs 2.
     */
    @Test
    public void recentTransactionsOfACustomerPhone() {
        Intent intent = new Intent().putExtra(RecentTransactionsActivity.EXTRA_PHONE, "13900003333");
        RecentTransactionsActivity recent = Robolectric.buildActivity(RecentTransactionsActivity.class, intent).setup().get();
        View root = recent.getWindow().getDecorView();
        until(() -> shown(root).contains("废铁、塑料瓶"));
        assertTrue(shown(root).contains("¥ -88.00"));
        tap(find(root, "废铁、塑料瓶"));
        Intent order = shadowOf(recent).getNextStartedActivity();
        assertEquals(ReceivingOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("RO2003", order.getStringExtra("orderId"));
        assertEquals(2, order.getIntExtra("detailKhQs", 0));
    }

    /**
     * The map shows the given point with its title and address and centres its pointer marker on
     * the rider's fix. The navigation sheet then builds an amap route URI that starts at the fix
     * and ends at the given point.
     */
    @Test
    public void showLocationMarksThePointAndTheRiderAndHandsOffToAMapApp() {
        // Registering the package with the shadow PackageManager makes that map app appear
        // installed to the screen.
        install("com.autonavi.minimap");
        Intent intent = new Intent().putExtra("lat", 30.2695).putExtra("lng", 120.1622)
                .putExtra("address", "城南路120号").putExtra("title", "城南实验小学");
        ShowLocationActivity show = Robolectric.buildActivity(ShowLocationActivity.class, intent).setup().get();
        View root = show.getWindow().getDecorView();
        until(() -> show.getMMapCenterPointerMarker() != null);
        assertTrue(shown(root).contains("城南实验小学|城南路120号"));
        // The pointer marker sits at the fix from setUp, not at the destination passed in the
        // intent.
        assertEquals(30.2741, show.getMMapCenterPointerMarker().getPosition().getLatitude(), 1e-9);
        // The first child of the map view holds one view for the destination and one for the
        // rider.
        assertEquals(2, ((ViewGroup) show.getMBinding().mMapView.getChildAt(0)).getChildCount()); // the point and the rider

        show.getMBinding().imageView116.performClick();
        chooseMapApp(show, R.id.textView435);
        String uri = shadowOf(show).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?sid=&slat=30.2741&slon=120.1551") && uri.contains("dlat=30.2695&dlon=120.1622"));
    }

    /**
     * The rider map draws markers for waiting orders and leaves out one that is expected to be
     * absent. Tapping a marker shows the bottom panel with its address, and navigation builds a
     * URI from the fix to that order's point.
     */
    @Test
    public void riderMapShowsTheWaitingOrdersAndNavigatesToOne() {
        install("com.tencent.map");
        RiderMapActivity map = Robolectric.buildActivity(RiderMapActivity.class).setup().get();
        until(() -> shown(map.getMBinding().mMapView).contains("南湖科技园"));
        String markers = shown(map.getMBinding().mMapView);
        assertTrue(markers, markers.contains("城南花园 0m") && markers.contains("华联超市城南店") && !markers.contains("北城家园"));
        // Marker labels can carry text after the place name, as in "城南花园 0m", so the full label is
        // looked up first because find() needs an exact match.
        tap(find(map.getMBinding().mMapView, findLabel(markers, "南湖科技园")));
        assertEquals(View.VISIBLE, map.getMBinding().clBottom.getVisibility());
        assertEquals("南湖科技园", map.getMBinding().tvAddress.getText().toString());

        map.getMBinding().ivGoMap.performClick();
        chooseMapApp(map, R.id.textView437);
        String uri = shadowOf(map).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.contains("fromcoord=30.2741,120.1551") && uri.contains("tocoord=30.2695,120.1622"));
    }

    // ---- helpers ----

    private static String findLabel(String shown, String start) {
        // The joined text from shown() is split on "|", and the first label starting with the
        // prefix is returned. Null means no match, which tap() rejects through assertNotNull.
        for (String label : shown.split("\\|")) if (label.startsWith(start)) return label;
        return null;
    }

    private static String photo() {
        try {
            // A real 64-byte temp file, so the returned path points at an existing non-empty file.
            File file = File.createTempFile("shop", ".jpg");
            Files.write(file.toPath(), new byte[64]);
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void install(String packageName) {
        // A minimal PackageInfo with a matching ApplicationInfo is enough for installPackage to
        // register the package.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Taps an app in the navigation sheet the screen opened. */
    private static void chooseMapApp(androidx.fragment.app.FragmentActivity screen, int app) {
        // The sheet fragment is added asynchronously, so the looper is run before looking it up by
        // tag. requireView() then throws if the sheet has no view.
        settle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("NavigationBottomSheetDialog");
        sheet.requireView().findViewById(app).performClick();
    }

    private static void settle() {
        // Advances the main looper clock by 20 ms and runs every task that is due, including
        // delayed posts within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the app (network callbacks, layout) until the condition holds. */
    private static void until(Supplier<Boolean> condition) {
        // Backend.waitFor keeps calling this block. Each round runs the looper for 20 ms and then
        // re-checks the condition, so callbacks and layout passes can complete between checks.
        Backend.waitFor(() -> {
            settle();
            return condition.get();
        });
    }

    /** The texts of the visible text views under the view, joined. */
    private static String shown(View view) {
        // Hidden subtrees add nothing, so rows the UI hides never match. Text is collected depth
        // first with "|" after each, so a title over an address yields "title|address|".
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(shown(group.getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns the first visible TextView, depth first, whose whole text equals the given text, or
     * null if there is none.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view, or the first clickable view holding it (a list row). */
    private static void tap(View view) {
        assertNotNull(view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** Builds the activity the screen just started, with the intent it sent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Asserting the target class first makes a wrong navigation fail here instead of inside
        // the activity build.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Turns the wheel of the showing one-wheel dialog to the entry (of the list it shows) and confirms. */
    private static void pickOnWheel(String entry, List<String> entries) {
        // The index is taken from the list given, which must be in the same order as the wheel's
        // entries for the right row to be selected before confirming.
        assertTrue(entries.contains(entry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.dowv_wheelview)).setCurrentItem(entries.indexOf(entry));
        dialog.findViewById(R.id.dowv_tv_sure).performClick();
    }

    private static List<String> customerTypes() {
        return PersistentInMemory.getInstance().getCustomerTypeInfoList().stream().map(CustomerTypeInfo::getDesc).toList();
    }

    private static List<String> sellerTypes() {
        return PersistentInMemory.getInstance().getXhsTypeInfoList().stream().map(CustomerTypeInfo::getDesc).toList();
    }

    /** MapSelLocationActivity: the picker page calls back with the place, the rider saves it. */
    private static void pickOnMap(Activity form, String latLng, String address, String name) {
        // The form's map button started MapSelLocationActivity for a result, and that intent is
        // reused both to build the picker and to deliver the answer.
        Intent sent = shadowOf(form).getNextStartedActivityForResult().intent;
        MapSelLocationActivity map = Robolectric.buildActivity(MapSelLocationActivity.class, sent).setup().get();
        android.webkit.WebView web = map.getMBinding().amslWebview;
        ShadowWebView shadow = shadowOf(web);
        // Simulates the picker page loading a callback URL with name, latng and addr query values,
        // which the page's WebViewClient reads. The values are joined into the URL without
        // encoding.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://callback?name=" + name + "&latng=" + latLng + "&addr=" + address);
        // Save puts the picked place into the picker's result.
        map.getMBinding().amslTvSave.performClick();
        // The picker's result code and intent are delivered back to the form, just as a real
        // return from the picker would.
        shadowOf(form).receiveResult(sent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }
}
