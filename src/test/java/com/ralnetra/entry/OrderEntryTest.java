/*
 * Drives the rider's order-entry screens under Robolectric against the in-process Backend, then
 * checks both what each screen shows and what its Store saved. Each test opens a screen through
 * open, works its controls through helpers that look up the newest dialog with ShadowDialog and
 * tap its views, confirms, and reads the saved order back by id or as the last one. The helpers
 * depend on call order: a control must be tapped before pickCategory, type, wheel or question
 * reads the latest dialog, and confirm must follow the question it answers. Backend.waitFor gates
 * every step that needs loaded lists, finished uploads or a started screen.
 */
package com.ralnetra.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.model.bean.MyCodeInfo;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.standin.Store;
import com.ralnetra.upload.OnUploadFileListener;
import com.ralnetra.upload.UploadAllFileService;
import com.ralnetra.upload.UploadExcelFileResponseBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.SpUtils;
import com.ralnetra.view.activity.AddKhActivity;
import com.ralnetra.view.activity.EditTransitActivity;
import com.ralnetra.view.activity.MailListActivity;
import com.ralnetra.view.activity.OrderExamineSuccessActivity;
import com.ralnetra.view.activity.OrderSuccessActivity;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderBigBActivity;
import com.ralnetra.view.adapter.UploadPhotoVideoAdapter;
import com.ralnetra.xiaoBaiLong.databinding.ActivityReceivingGoodsBinding;
import com.tangxiaolv.telegramgallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Order entry: the goods form in its modes, big-B orders, transfer edits, uploads. */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {

    @Before
    public void setUp() {
        // Granted before any screen opens, so no test reaches a storage permission prompt when the
        // photo grid picks or uploads files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tests that read credit use rider 1001's record in the Store; the over-credit test signs
        // in again as another rider, replacing this session.
        Backend.signIn("13812340001"); // rider 1001
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    /** Home card 收货: a new customer, two goods rows and a photo; the stand-in holds the order. */
    @Test
    public void receiveOrderFromHomeCardIsSaved() throws Exception {
        // Order type 0 is the mode whose question says 付费 and whose success intent carries
        // EXTRA_ORDER_STATUS 0; type 1 in the sell test gets 收费 and status 1.
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 0)
                .putExtra("EXTRA_VALUE_CLICK_SHOU_BT", true).putExtra("EXTRA_VALUE_JUMP", 1));
        ActivityReceivingGoodsBinding b = form.getMBinding();
        // Read before anything is ordered so the last check can require a drop of exactly the
        // order total, e.g. a credit of 500.00 must end as 473.50.
        String credit = store(s -> s.riders.get("1001").getString("remainingAmount"));
        // Waited for rather than asserted at once, because the label is filled after setup
        // returns; it must match the Store's figure behind the label prefix.
        Backend.waitFor(() -> b.aakTvSurplusMoney.getText().toString().equals("剩余额度：" + credit));

        // The tap starts AddKhActivity for a result; answer checks that screen was started and
        // hands back customer(), whose contact name becomes the title.
        b.argLlAddMailLayout.performClick();
        answer(form, AddKhActivity.class, new Intent().putExtra("result", customer()));
        assertEquals("王阿姨", b.akdTvTitle.getText().toString());
        // First row, first level-1 and level-3 category, weight 10; the saved order later names
        // that category 黄纸板.
        fillRow(b.argLlAddPlLayout, 0, 0, 0, "10");
        // Adds the second row, which must exist before fillRow can reach child index 1.
        b.argLlAddItem.performClick();
        fillRow(b.argLlAddPlLayout, 1, 1, 0, "5");
        assertEquals("废铁", text(b.argLlAddPlLayout.getChildAt(1), R.id.ip_tv_pl_text));
        // The screen's total for both rows; the same ¥26.50 must reappear in the question, in
        // EXTRA_MONEY and in the credit drop.
        assertEquals("¥26.50", b.argTvTotal.getText().toString());
        // A 64-byte file; its tile only gets a file name once the upload is answered, and that
        // name is expected as the saved order's media url.
        pickFiles(form, b.aakRecyclerview, file("goods.jpg", 64));
        Backend.waitFor(() -> tile(b.aakRecyclerview, 0).getFileName() != null);

        b.iowmTvReceivingOrder.performClick();
        assertEquals("此订单共需付费：¥26.50元", question());
        Intent success = confirm(form);
        // One list comparison, so a failure shows screen class, money and status together.
        assertEquals(Arrays.asList(OrderSuccessActivity.class.getName(), "26.50", 0), Arrays.asList(success.getComponent().getClassName(),
                success.getStringExtra("EXTRA_MONEY"), success.getIntExtra("EXTRA_ORDER_STATUS", -1)));
        OrderSuccessActivity done = Robolectric.buildActivity(OrderSuccessActivity.class, success).setup().get();
        // For this paid order the success screen shows three layouts and hides iowmRlShouLayout.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), Arrays.asList(
                done.getMBinding().iowmRlFuLayout.getVisibility(), done.getMBinding().iowmRlShouBalanceLayout.getVisibility(),
                done.getMBinding().iowmRlTransferAccountsLayout.getVisibility(), done.getMBinding().iowmRlShouLayout.getVisibility()));

        // Looked up by the id the success intent carries; order throws if the Store holds no such
        // id.
        JSONObject order = order(success.getStringExtra("EXTRA_ORDER_ID"));
        assertEquals(Arrays.asList(0, "王阿姨", 2), Arrays.asList(order.getIntValue("orderType"), order.getString("customerName"),
                order.getIntValue("addressType")));
        // categoryItems keep row order, and quantities are stored as strings, not numbers.
        assertEquals(Arrays.asList("黄纸板", "废铁"), field(order, "categoryItems", "name"));
        assertEquals(Arrays.asList("10", "5"), field(order, "categoryItems", "quantity"));
        assertEquals(Arrays.asList(tile(b.aakRecyclerview, 0).getFileName()), field(order, "mediaFiles", "url"));
        // Formatted with %.2f to match the Store's two-decimal string.
        assertEquals(String.format("%.2f", Double.parseDouble(credit) - 26.50), store(s -> s.riders.get("1001").getString("remainingAmount")));
        // The draft kept under this key must be empty after a successful save, so the next form of
        // this type opens blank.
        assertEquals("", SpUtils.INSTANCE.getString("receivingOrderDraft0", ""));
    }

    /** Completed order 卖货: a seller from the contact list; an order the rider collects for. */
    @Test
    public void sellOrderFromCompletedOrderIsSaved() {
        // The order id passed in comes back as the saved order's userOrderId.
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 1)
                .putExtra("EXTRA_VALUE_JUMP", 2).putExtra("EXTRA_VALUE_ORDER_ID", "70001"));
        ActivityReceivingGoodsBinding b = form.getMBinding();
        assertEquals("卖货录单", b.awrodTvTitle.getText().toString());
        b.argLlAddMailLayout.performClick();
        // The contact list answers with resultType 2 besides the customer; after that imsIvXhsType
        // is shown.
        answer(form, MailListActivity.class, new Intent().putExtra("result", customer()).putExtra("resultType", 2));
        assertEquals(View.VISIBLE, b.imsIvXhsType.getVisibility());
        fillRow(b.argLlAddPlLayout, 0, 0, 0, "10");
        // The row shows its minimum as a hint next to the second value.
        assertEquals("（最低1.00）", text(b.argLlAddPlLayout.getChildAt(0), R.id.ip_tv_two_value_max));

        b.iowmTvReceivingOrder.performClick();
        // 10 units at 1.60 each give ¥16.00, the same unit price the transfer tests expect for
        // this category.
        assertEquals("此订单共需收费：¥16.00元", question());
        Intent success = confirm(form);
        assertEquals(1, success.getIntExtra("EXTRA_ORDER_STATUS", -1));
        // Button types travel as strings, in this order.
        assertEquals(Arrays.asList("3", "6", "4"), success.getStringArrayListExtra("EXTRA_ORDER_BUTTON_TYPE"));
        JSONObject order = order(success.getStringExtra("EXTRA_ORDER_ID"));
        assertEquals(Arrays.asList(1, "70001", "16.00"), Arrays.asList(order.getIntValue("orderType"),
                order.getString("userOrderId"), order.getString("orderPrice")));
    }

    /** Both answers of a two-file pick arrive before either callback runs: each still names its own file. */
    @Test
    public void eachFileOfAPickIsAnsweredForItself() throws Exception {
        // Two distinct files, so a url reported for the wrong file breaks the order-sensitive
        // comparison below.
        List<String> paths = Arrays.asList(file("one.jpg", 64).getAbsolutePath(), file("two.jpg", 64).getAbsolutePath());
        List<String> answered = new ArrayList<>();
        // The Handler is bound to the main looper; the two null arguments are passed as they
        // stand.
        new UploadAllFileService(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), null, null, paths,
                new OnUploadFileListener() {
                    @Override
                    public void onSuccess(UploadExcelFileResponseBean successBean) {
                        answered.add(successBean.getData().getUrl());
                    }

                    // Errors add nothing, so a failed file leaves answered shorter than paths and
                    // the assertion fails.
                    @Override
                    public void onError(String uniId, String filePath, Exception e) {
                    }

                    @Override
                    public void onProgress(String filePath, long total, long progress) {
                    }
                }).executeOnSync();
        // Runs whatever the service posted to the main looper; before this no callback has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Each reported url must equal its own file's path, in pick order.
        assertEquals(paths, answered);
    }

    /** A refused upload fails its tile (not "still uploading"); a finished one opens in the viewer. */
    @Test
    public void refusedUploadFailsItsTileAndPhotoOpensInViewer() throws Exception {
        // Order type 2 is enough here; the test only needs the photo grid and one row.
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 2));
        RecyclerView grid = form.getMBinding().aakRecyclerview;
        // The zero-byte file is the one the backend refuses.
        pickFiles(form, grid, file("good.jpg", 64), file("empty.jpg", 0));
        // Waits until both tiles settle: the empty file's tile reaches status 3 and the good
        // file's tile has a name.
        Backend.waitFor(() -> tile(grid, 1).getUploadStatus() == 3 && tile(grid, 0).getFileName() != null);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // A finished upload's name is a url on the local test server.
        assertTrue(tile(grid, 0).getFileName().matches("http://127\\.0\\.0\\.1:\\d+/files/\\w+\\.jpg"));

        fillRow(form.getMBinding().argLlAddPlLayout, 0, 0, 0, "3");
        form.getMBinding().iowmTvReceivingOrder.performClick();
        // Submitting is blocked while any tile has failed, even with a valid row.
        assertEquals("有文件上传失败，请重新上传", ShadowToast.getTextOfLatestToast());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // all searches the viewer's whole view tree for the page counter, here the first of two
        // files.
        assertFalse(all(viewer.getWindow().getDecorView(), v -> v instanceof TextView && "1/2".equals(((TextView) v).getText().toString())).isEmpty());
        viewer.dismiss();
        // Deletes the failed tile; three items remain, so the grid holds two tiles besides the
        // remaining file, which is why pickFiles taps the second-to-last one.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iupv_iv_del).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /** An empty form asks for a category; a started form is kept as a draft and restored. */
    @Test
    public void emptyFormAsksForCategoryAndDraftIsRestored() {
        // Reused for both screens, so the second opens in the same mode and finds the same draft.
        Intent intent = new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 0).putExtra("EXTRA_VALUE_JUMP", 1);
        ActivityController<ReceivingGoodsActivity> first = Robolectric.buildActivity(ReceivingGoodsActivity.class, intent).setup();
        // Submitted before any row is filled, so the category check fires first.
        first.get().getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("请输入品类", ShadowToast.getTextOfLatestToast());

        // This screen was built directly, not through open, so the category tree is awaited here
        // before the picker is used.
        Backend.waitFor(() -> PersistentInMemory.getInstance().getCategoryInfoTreeList() != null);
        fillRow(first.get().getMBinding().argLlAddPlLayout, 0, 1, 0, "7");
        // The first screen goes through the full teardown; the draft must be stored by the time
        // this returns.
        first.pause().stop().destroy();
        // A fresh screen from the same intent must show the restored first row.
        View row = open(ReceivingGoodsActivity.class, intent).getMBinding().argLlAddPlLayout.getChildAt(0);
        assertEquals(Arrays.asList("废铁", "7"), Arrays.asList(text(row, R.id.ip_tv_pl_text), text(row, R.id.ip_tv_one_value)));
    }

    /** Paying beyond the remaining credit asks first, then goes to the over-limit audit; credit is kept. */
    @Test
    public void overCreditOrderGoesToOverLimitAudit() {
        // Replaces the session from setUp; this rider's credit is 800.
        Backend.signIn("13812340004"); // rider 1004, credit 800
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 0));
        fillRow(form.getMBinding().argLlAddPlLayout, 0, 3, 0, "30");
        // Taps the row's third value and types 900 into it; on the pad that is keys 8, 10, 10.
        form.getMBinding().argLlAddPlLayout.getChildAt(0).findViewById(R.id.ip_ll_three_layout).performClick();
        type("900");
        form.getMBinding().iowmTvReceivingOrder.performClick();
        // The question names both amounts, 900.00 asked against 800.00 left.
        assertEquals("本单需付费900.00元，超出剩余额度800.00元，需提交超额审核，是否继续？", question());
        // Over credit, the save opens OrderExamineSuccessActivity instead of OrderSuccessActivity.
        assertEquals(OrderExamineSuccessActivity.class.getName(), confirm(form).getComponent().getClassName());
        // lastOrder is used because this check does not read the success intent's order id.
        JSONObject order = lastOrder();
        assertEquals(Arrays.asList("beyond", "1004", "900.00"), Arrays.asList(order.getString("audit"),
                order.getString("riderId"), order.getString("orderPrice")));
        // Unchanged: an order sent for the over-limit audit does not draw on the credit.
        assertEquals("800.00", store(s -> s.riders.get("1004").getString("remainingAmount")));
    }

    /** Customer details 派单: the customer's badge shows; grid, staff and van type go with the big-B order. */
    @Test
    public void bigBOrderIsDispatched() {
        // The customer arrives through the "result" extra, as the customer-details screen sends
        // it.
        ReceivingOrderBigBActivity form = open(ReceivingOrderBigBActivity.class, new Intent()
                .putExtra("EXTRA_VALUE_ADDRESS_VIEW_TYPE", 1).putExtra("result", customer()));
        assertEquals(View.VISIBLE, form.getMBinding().imsTvHysp.getVisibility());
        form.getMBinding().aakRlAssociativeGridLayout.performClick();
        // Level-3 index 1 of the first level-1 group is 花纸板.
        pickCategory(0, 0, 1);
        assertEquals("花纸板", text(form.getMBinding().abbrgFlPlLayout, R.id.ibbpl_tv_text));
        form.getMBinding().abbrgEtGrossProfit.setText("120");
        // This tap is what turns needForklift to 1 in the saved order.
        form.getMBinding().abbrgIvNeed.performClick();
        // pick retries the tap because a row's list may not be loaded yet; index 1 of the car list
        // is 4.2米厢式货车.
        pick(form.getMBinding().aakRlCarGridLayout, 1);
        pick(form.getMBinding().aakRlWgGridLayout, 0);
        // Staff index 1 is 刘洋, saved as riderId 1004.
        pick(form.getMBinding().aakRlStaffGridLayout, 1);
        assertEquals("刘洋", form.getMBinding().aakTvStaffGrid.getText().toString());

        // Counted before submitting so the check can require exactly one new order.
        int before = store(s -> s.orders.size());
        form.getMBinding().iowmTvReceivingOrder.performClick();
        // This screen saves on submit without a question dialog, so the next started screen is
        // awaited directly.
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(10, shadowOf(form).getNextStartedActivity().getIntExtra("EXTRA_ORDER_STATUS", -1));
        assertEquals(before + 1, (int) store(s -> s.orders.size()));
        JSONObject order = lastOrder();
        // The gross profit typed as 120 is stored as "120.00".
        assertEquals(Arrays.asList("bigB", "花纸板", "120.00", 1, "2001", "1004", "4.2米厢式货车"), Arrays.asList(
                order.getString("kind"), order.getString("category"), order.getString("estimatedGrossProfit"),
                order.getIntValue("needForklift"), order.getString("shopId"), order.getString("riderId"), order.getString("vanTypeName")));
    }

    /** A scanned transfer code opens 中转录单; the saved transfer order is then edited (shop picked first). */
    @Test
    public void transferOrderIsEnteredThenEdited() {
        // transferOrder saves a 10-unit row of 黄纸板 with rider 1004 as seller.
        JSONObject saved = transferOrder();
        assertEquals(Arrays.asList("transfer", "1004", 3), Arrays.asList(saved.getString("kind"),
                saved.getJSONObject("seller").getString("id"), saved.getIntValue("status")));

        EditTransitActivity edit = editTransfer(saved);
        // The title joins the seller's name and the shop's name.
        assertEquals("刘洋 - 城南回收站", edit.getMBinding().tvTitle.getText().toString());
        edit.getMBinding().argLlAddPlLayout.getChildAt(0).findViewById(R.id.ip_ll_one_layout).performClick();
        // Changes the first row's weight from 10 to 8.
        type("8");
        Backend.waitFor(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        // With no shop chosen, the first submit opens the shop wheel instead of the question;
        // wheel(0) then picks shop 2001.
        edit.getMBinding().iowmTvReceivingOrder.performClick();
        wheel(0);
        edit.getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("确定修改并重新发起确认", question());
        // The confirm intent carries the same id, so the edit updates the order rather than adding
        // one.
        assertEquals(saved.getString("id"), confirm(edit).getStringExtra("EXTRA_ORDER_ID"));
        JSONObject edited = order(saved.getString("id"));
        // 8 units at 1.60 give 12.80; the status stays 3 after the edit.
        assertEquals(Arrays.asList("8", "12.80", "2001", 3), Arrays.asList(field(edited, "categoryItems", "quantity").get(0),
                edited.getString("orderPrice"), edited.getString("shopId"), edited.getIntValue("status")));
    }

    /** A transfer order edited without touching its row keeps the row's unit price. */
    @Test
    public void untouchedRowKeepsItsUnitPriceWhenTransferOrderIsEdited() {
        JSONObject saved = transferOrder();
        EditTransitActivity edit = editTransfer(saved);
        Backend.waitFor(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        edit.getMBinding().iowmTvReceivingOrder.performClick();
        wheel(0);
        edit.getMBinding().iowmTvReceivingOrder.performClick();
        // The question text is not checked here, but waiting for the dialog must come before
        // confirm taps its button.
        question();
        confirm(edit);
        // The price comes from the saved row, not from recomputing it.
        assertEquals(Arrays.asList("1.60"), field(order(saved.getString("id")), "categoryItems", "unitPrice"));
    }

    // ---- helpers: the screens' controls as a rider works them ----

    /** A scanned transfer code (rider 1004) opens 中转录单; one row of 10 黄纸板 is saved. */
    private static JSONObject transferOrder() {
        // Built with the same type and user as the transfer code HomeJobsTest scans.
        MyCodeInfo code = new MyCodeInfo();
        code.setType("transfer");
        code.setUserId("1004");
        code.setUsername("刘洋");
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent()
                .putExtra("EXTRA_VALUE_ORDER_TYPE", 4).putExtra("EXTRA_VALUE_ZZ_INFO", code));
        assertEquals("刘洋", form.getMBinding().aakTvZzName.getText().toString());
        fillRow(form.getMBinding().argLlAddPlLayout, 0, 0, 0, "10");
        // Transfer entry saves on submit and opens the next screen without a question.
        form.getMBinding().iowmTvReceivingOrder.performClick();
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return order(shadowOf(form).getNextStartedActivity().getStringExtra("EXTRA_ORDER_ID"));
    }

    /** The transfer list hands the order on as Gson JSON of the bean it parsed. */
    private static EditTransitActivity editTransfer(JSONObject order) {
        // Parsed with fastjson into ReceivingOrderBean and written back with Gson, so the screen
        // gets the bean's field layout rather than the Store's raw JSON.
        String json = new Gson().toJson(JSON.parseObject(order.toJSONString(), ReceivingOrderBean.class));
        return open(EditTransitActivity.class, new Intent()
                .putExtra("EXTRA_JSON_GOODS_DETAIL", json).putExtra("EXTRA_VALUE_JUMP", 2));
    }

    /**
     * setup runs the create, start and resume steps; the wait afterwards lets every caller open
     * the category picker at once.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.waitFor(() -> PersistentInMemory.getInstance().getCategoryInfoTreeList() != null);
        return activity;
    }

    /**
     * A fixed customer; tests compare its contact name and id against screens and saved orders.
     */
    private static MailShopBean customer() {
        MailShopBean c = new MailShopBean();
        c.setId("9001");
        c.setContactName("王阿姨");
        c.setMobile("13900001111");
        c.setAddress("幸福路12号");
        c.setAddressName("幸福小区");
        c.setCustomerType(3);
        return c;
    }

    /** Answers the screen's startActivityForResult for the other screen, as that screen would. */
    private static void answer(Activity activity, Class<?> screen, Intent result) {
        // getNextStartedActivity removes the intent it returns, so each answer consumes one start;
        // the class check fails fast if another screen was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // RESULT_OK with this intent is delivered to the screen's onActivityResult.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }

    /** Chooses files in the gallery stand-in, opened from the grid's add-photo tile. */
    private static void pickFiles(Activity activity, RecyclerView grid, File... files) {
        // The add tile is the second-to-last item; all chosen paths go back under "PHOTOS".
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 2).itemView.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        answer(activity, GalleryActivity.class, new Intent().putExtra("PHOTOS", paths));
    }

    /**
     * A new temporary directory per call, so two files with one name never collide; size 0 gives
     * an empty file.
     */
    private static File file(String name, int size) throws Exception {
        File f = new File(Files.createTempDirectory("entry").toFile(), name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /**
     * Reads the adapter's backing list, so position must be within it.
     */
    private static FileInfoBean tile(RecyclerView grid, int position) {
        return ((UploadPhotoVideoAdapter) grid.getAdapter()).getList().get(position);
    }

    /** Chooses the row's category (first- and third-level index) and types its weight. */
    private static void fillRow(ViewGroup rows, int index, int level1, int level3, String weight) {
        // The category text opens the picker; the middle level is always index 0.
        rows.getChildAt(index).findViewById(R.id.ip_tv_pl_text).performClick();
        pickCategory(level1, 0, level3);
        rows.getChildAt(index).findViewById(R.id.ip_ll_one_layout).performClick();
        type(weight);
    }

    /** The picker stand-in: three wheels, then the title bar's submit (its last view). */
    private static void pickCategory(int... indexes) {
        // Takes the first three WheelViews in tree order from the newest dialog; fewer than three
        // throws.
        List<View> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof WheelView);
        for (int i = 0; i < 3; i++) ((WheelView) wheels.get(i)).setCurrentItem(indexes[i]);
        // Two parents up from the first wheel is the picker's container, whose child 0 is the
        // title bar.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
    }

    /** The number pad: 1-9 are keys 0-8, the point 9, zero 10; then its sure button. */
    private static void type(String value) {
        Dialog pad = ShadowDialog.getLatestDialog();
        GridView keys = pad.findViewById(R.id.aslic_vercode_num_gv);
        for (char c : value.toCharArray()) {
            // Maps a character to its key position, e.g. '7' gives 6, '.' gives 9 and '0' gives
            // 10.
            int key = c == '.' ? 9 : c == '0' ? 10 : c - '1';
            keys.performItemClick(null, key, key);
        }
        pad.findViewById(R.id.din_tv_sure).performClick();
    }

    /** The one-wheel dialog: moves to the item and confirms. */
    /** Taps the row until its wheel opens (its list may still be loading), then picks. */
    private static void pick(View row, int index) {
        // Remembered so a dialog already showing before the tap is not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> {
            row.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing();
        });
        wheel(index);
    }

    /**
     * Expects the newest dialog to be the one-wheel dialog; another dialog has no dowv_wheelview
     * and the cast fails on null.
     */
    private static void wheel(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.dowv_wheelview)).setCurrentItem(index);
        d.findViewById(R.id.dowv_tv_sure).performClick();
    }

    /** Waits for the CurrencyDialog a submit leads to and gives its question. */
    private static String question() {
        // dc_title is what tells the question dialog apart from earlier dialogs still recorded.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dc_title) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dc_title);
    }

    /** Confirms the CurrencyDialog and waits for the screen the save opens. */
    private static Intent confirm(Activity activity) {
        // Taps the question's confirm button, so question must have run first.
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails with a cast or null-pointer exception if the id is missing or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, root before children; returns an empty list when nothing matches.
     */
    private static List<View> all(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) found.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }

    /**
     * Holds the Store's monitor while reading, excluding any other code synchronized on the same
     * Store.
     */
    private static <T> T store(Function<Store, T> read) {
        Store store = Backend.get().store();
        synchronized (store) {
            return read.apply(store);
        }
    }

    /**
     * Throws on an empty Store, since index -1 is read.
     */
    private static JSONObject lastOrder() {
        return store(s -> s.orders.get(s.orders.size() - 1));
    }

    /**
     * First order with a matching id; orElseThrow fails when none matches, and a null id fails on
     * id.equals.
     */
    private static JSONObject order(String id) {
        return store(s -> s.orders.stream().filter(o -> id.equals(o.getString("id"))).findFirst().orElseThrow());
    }

    /**
     * One value per array element in array order; an element lacking the field contributes null.
     */
    private static List<Object> field(JSONObject order, String list, String name) {
        List<Object> values = new ArrayList<>();
        for (Object o : order.getJSONArray(list)) values.add(((JSONObject) o).get(name));
        return values;
    }
}
