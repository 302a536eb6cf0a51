package com.ralnetra.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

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
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.SpUtils;
import com.ralnetra.view.activity.AddKhActivity;
import com.ralnetra.view.activity.EditTransitActivity;
import com.ralnetra.view.activity.MailListActivity;
import com.ralnetra.view.activity.OrderExamineSuccessActivity;
import com.ralnetra.view.activity.OrderSuccessActivity;
import com.ralnetra.view.activity.ReceivingGoodsActivity;
import com.ralnetra.view.activity.ReceivingOrderBigBActivity;
import com.tangxiaolv.telegramgallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Order entry (issue 7): the goods form in its modes, big-B orders, transfer edits, uploads. */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {
    private static final String ZHANG = "13812340001"; // rider 1001, credit 5000
    private static final String LIU = "13812340004";   // rider 1004, credit 800

    @Before
    public void setUp() {
        System.setProperty("ralnetra.uploadUrl", Backend.get().baseUrl() + "oss/upload");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.signIn(ZHANG);
        Backend.waitFor(() -> true);
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    /** Home card 收货: a new customer, two goods rows and a photo; the stand-in holds the order. */
    @Test
    public void receiveOrderFromHomeCardIsSaved() throws Exception {
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent()
                .putExtra("EXTRA_VALUE_ORDER_TYPE", 0).putExtra("EXTRA_VALUE_CLICK_SHOU_BT", true).putExtra("EXTRA_VALUE_JUMP", 1));
        Backend.waitFor(() -> form.getMBinding().aakTvSurplusMoney.getText().toString().startsWith("剩余额度："));
        String credit = rider("1001").getString("remainingAmount");
        assertEquals("剩余额度：" + credit, form.getMBinding().aakTvSurplusMoney.getText().toString());

        form.getMBinding().argLlAddMailLayout.performClick();
        answer(form, AddKhActivity.class, new Intent().putExtra("result", customer()));
        assertEquals("王阿姨", form.getMBinding().akdTvTitle.getText().toString());

        fillRow(form, form.getMBinding().argLlAddPlLayout, 0, 0, 0, "10");
        form.getMBinding().argLlAddItem.performClick();
        fillRow(form, form.getMBinding().argLlAddPlLayout, 1, 1, 0, "5");
        assertEquals("废铁", text(row(form.getMBinding().argLlAddPlLayout, 1), R.id.ip_tv_pl_text));
        assertEquals("¥26.50", form.getMBinding().argTvTotal.getText().toString());

        pickFiles(form, form.getMBinding().aakRecyclerview, photo("goods.jpg", 64));
        Backend.waitFor(() -> tile(form.getMBinding().aakRecyclerview, 0).getFileName() != null);

        form.getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("此订单共需付费：¥26.50元", question());
        Intent success = confirmAndWait(form);
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("26.50", success.getStringExtra("EXTRA_MONEY"));
        assertEquals(0, success.getIntExtra("EXTRA_ORDER_STATUS", -1));
        OrderSuccessActivity done = Robolectric.buildActivity(OrderSuccessActivity.class, success).setup().get();
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), Arrays.asList(
                done.getMBinding().iowmRlFuLayout.getVisibility(), done.getMBinding().iowmRlShouBalanceLayout.getVisibility(),
                done.getMBinding().iowmRlTransferAccountsLayout.getVisibility(), done.getMBinding().iowmRlShouLayout.getVisibility()));

        JSONObject order = order(success.getStringExtra("EXTRA_ORDER_ID"));
        assertEquals(0, order.getIntValue("orderType"));
        assertEquals("王阿姨", order.getString("customerName"));
        assertEquals(2, order.getIntValue("addressType"));
        assertEquals(Arrays.asList("黄纸板", "废铁"), field(order, "categoryItems", "name"));
        assertEquals(Arrays.asList("10", "5"), field(order, "categoryItems", "quantity"));
        assertEquals(tile(form.getMBinding().aakRecyclerview, 0).getFileName(), field(order, "mediaFiles", "url").get(0));
        assertEquals(String.format("%.2f", Double.parseDouble(credit) - 26.50), rider("1001").getString("remainingAmount"));
        assertEquals("", SpUtils.INSTANCE.getString("receivingOrderDraft0", ""));
    }

    /** Completed order 卖货: a seller from the contact list; the order is one the rider collects for. */
    @Test
    public void sellOrderFromCompletedOrderIsSaved() throws Exception {
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent()
                .putExtra("EXTRA_VALUE_ORDER_TYPE", 1).putExtra("EXTRA_VALUE_JUMP", 2).putExtra("EXTRA_VALUE_ORDER_ID", "70001"));
        assertEquals("卖货录单", form.getMBinding().awrodTvTitle.getText().toString());
        form.getMBinding().argLlAddMailLayout.performClick();
        answer(form, MailListActivity.class, new Intent().putExtra("result", customer()).putExtra("resultType", 2));
        assertEquals(View.VISIBLE, form.getMBinding().imsIvXhsType.getVisibility());

        fillRow(form, form.getMBinding().argLlAddPlLayout, 0, 0, 0, "10");
        assertEquals("（最低1.00）", text(row(form.getMBinding().argLlAddPlLayout, 0), R.id.ip_tv_two_value_max));
        form.getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("此订单共需收费：¥16.00元", question());
        Intent success = confirmAndWait(form);
        assertEquals(1, success.getIntExtra("EXTRA_ORDER_STATUS", -1));
        assertEquals(Arrays.asList("3", "6", "4"), success.getStringArrayListExtra("EXTRA_ORDER_BUTTON_TYPE"));

        JSONObject order = order(success.getStringExtra("EXTRA_ORDER_ID"));
        assertEquals(1, order.getIntValue("orderType"));
        assertEquals("70001", order.getString("userOrderId"));
        assertEquals("16.00", order.getString("orderPrice"));
    }

    /** A refused upload fails its tile (not "still uploading"); a finished one opens in the viewer. */
    @Test
    public void refusedUploadFailsItsTileAndPhotoOpensInViewer() throws Exception {
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 2));
        RecyclerView grid = form.getMBinding().aakRecyclerview;
        pickFiles(form, grid, photo("good.jpg", 64), photo("empty.jpg", 0));
        Backend.waitFor(() -> tile(grid, 1).getUploadStatus() == 3 && tile(grid, 0).getFileName() != null);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(tile(grid, 0).getFileName().matches("http://127\\.0\\.0\\.1:\\d+/files/\\w+\\.jpg"));

        fillRow(form, form.getMBinding().argLlAddPlLayout, 0, 0, 0, "3");
        form.getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("有文件上传失败，请重新上传", ShadowToast.getTextOfLatestToast());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertNotNull(find(viewer.getWindow().getDecorView(), v -> v instanceof TextView && "1/4".equals(((TextView) v).getText().toString())));
        viewer.dismiss();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iupv_iv_del).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /** An empty form asks for a category; a started form is kept as a draft and restored. */
    @Test
    public void emptyFormAsksForCategoryAndDraftIsRestored() {
        Intent intent = new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 0).putExtra("EXTRA_VALUE_JUMP", 1);
        ActivityController<ReceivingGoodsActivity> first = Robolectric.buildActivity(ReceivingGoodsActivity.class, intent).setup();
        first.get().getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("请输入品类", ShadowToast.getTextOfLatestToast());

        fillRow(first.get(), first.get().getMBinding().argLlAddPlLayout, 0, 1, 0, "7");
        first.pause().stop().destroy();
        ReceivingGoodsActivity again = open(ReceivingGoodsActivity.class, intent);
        assertEquals("废铁", text(row(again.getMBinding().argLlAddPlLayout, 0), R.id.ip_tv_pl_text));
        assertEquals("7", text(row(again.getMBinding().argLlAddPlLayout, 0), R.id.ip_tv_one_value));
    }

    /** Paying beyond the remaining credit asks first, then goes to the over-limit audit; credit is kept. */
    @Test
    public void overCreditOrderGoesToOverLimitAudit() {
        Backend.signIn(LIU);
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent().putExtra("EXTRA_VALUE_ORDER_TYPE", 0));
        fillRow(form, form.getMBinding().argLlAddPlLayout, 0, 3, 0, "30");
        row(form.getMBinding().argLlAddPlLayout, 0).findViewById(R.id.ip_ll_three_layout).performClick();
        type("900");
        form.getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("本单需付费900.00元，超出剩余额度800.00元，需提交超额审核，是否继续？",
                question());
        assertEquals(OrderExamineSuccessActivity.class.getName(), confirmAndWait(form).getComponent().getClassName());
        JSONObject order = lastOrder();
        assertEquals("beyond", order.getString("audit"));
        assertEquals("1004", order.getString("riderId"));
        assertEquals("800.00", rider("1004").getString("remainingAmount"));
    }

    /** Customer details 派单: the customer's badge shows; grid, staff and van type go with the big-B order. */
    @Test
    public void bigBOrderIsDispatched() {
        ReceivingOrderBigBActivity form = open(ReceivingOrderBigBActivity.class, new Intent()
                .putExtra("EXTRA_VALUE_ADDRESS_VIEW_TYPE", 1).putExtra("result", customer()));
        assertEquals(View.VISIBLE, form.getMBinding().imsTvHysp.getVisibility());
        Backend.waitFor(() -> PersistentInMemory.getInstance().getCategoryInfoTreeList() != null);
        form.getMBinding().aakRlAssociativeGridLayout.performClick();
        pickCategory(0, 0, 1);
        assertEquals("花纸板", text(form.getMBinding().abbrgFlPlLayout, R.id.ibbpl_tv_text));
        form.getMBinding().abbrgEtGrossProfit.setText("120");
        form.getMBinding().abbrgIvNeed.performClick();
        Backend.waitFor(() -> {
            form.getMBinding().aakRlCarGridLayout.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        wheel(1);
        form.getMBinding().aakRlWgGridLayout.performClick();
        wheel(0);
        form.getMBinding().aakRlStaffGridLayout.performClick();
        wheel(1);
        assertEquals("刘洋", form.getMBinding().aakTvStaffGrid.getText().toString());

        int before = orderCount();
        form.getMBinding().iowmTvReceivingOrder.performClick();
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(10, shadowOf(form).getNextStartedActivity().getIntExtra("EXTRA_ORDER_STATUS", -1));
        assertEquals(before + 1, orderCount());
        JSONObject order = lastOrder();
        assertEquals(Arrays.asList("bigB", "花纸板", "120.00", 1), Arrays.asList(order.getString("kind"),
                order.getString("category"), order.getString("estimatedGrossProfit"), order.getIntValue("needForklift")));
        assertEquals(Arrays.asList("2001", "1004", "4.2米厢式货车"), Arrays.asList(order.getString("shopId"),
                order.getString("riderId"), order.getString("vanTypeName")));
    }

    /** A scanned transfer code opens 中转录单; the saved transfer order is then edited (shop picked first). */
    @Test
    public void transferOrderIsEnteredThenEdited() {
        MyCodeInfo code = new MyCodeInfo();
        code.setType("transfer");
        code.setUserId("1004");
        code.setUsername("刘洋");
        ReceivingGoodsActivity form = open(ReceivingGoodsActivity.class, new Intent()
                .putExtra("EXTRA_VALUE_ORDER_TYPE", 4).putExtra("EXTRA_VALUE_ZZ_INFO", code));
        assertEquals("刘洋", form.getMBinding().aakTvZzName.getText().toString());
        fillRow(form, form.getMBinding().argLlAddPlLayout, 0, 0, 0, "10");
        form.getMBinding().iowmTvReceivingOrder.performClick();
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JSONObject saved = order(shadowOf(form).getNextStartedActivity().getStringExtra("EXTRA_ORDER_ID"));
        assertEquals(Arrays.asList("transfer", "1004", 3), Arrays.asList(saved.getString("kind"),
                saved.getJSONObject("seller").getString("id"), saved.getIntValue("status")));

        String json = new Gson().toJson(JSON.parseObject(saved.toJSONString(), ReceivingOrderBean.class));
        EditTransitActivity edit = open(EditTransitActivity.class, new Intent()
                .putExtra("EXTRA_JSON_GOODS_DETAIL", json).putExtra("EXTRA_VALUE_JUMP", 2));
        assertEquals("刘洋 - 城南回收站", edit.getMBinding().tvTitle.getText().toString());
        row(edit.getMBinding().argLlAddPlLayout, 0).findViewById(R.id.ip_ll_one_layout).performClick();
        type("8");
        Backend.waitFor(() -> PersistentInMemory.getInstance().getShopInfoAllList() != null);
        edit.getMBinding().iowmTvReceivingOrder.performClick();
        wheel(0);
        edit.getMBinding().iowmTvReceivingOrder.performClick();
        assertEquals("确定修改并重新发起确认", question());
        Intent success = confirmAndWait(edit);
        assertEquals(saved.getString("id"), success.getStringExtra("EXTRA_ORDER_ID"));
        JSONObject edited = order(saved.getString("id"));
        assertEquals(Arrays.asList("8", "12.80"), Arrays.asList(field(edited, "categoryItems", "quantity").get(0), edited.getString("orderPrice")));
        assertEquals("2001", edited.getString("shopId"));
    }

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.waitFor(() -> PersistentInMemory.getInstance().getCategoryInfoTreeList() != null);
        return activity;
    }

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

    /** The screen answers its own startActivityForResult for the given screen, as that screen would. */
    private static void answer(Activity activity, Class<?> screen, Intent result) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }

    /** Picks the files in the gallery stand-in through the grid's add-photo tile. */
    private static void pickFiles(Activity activity, RecyclerView grid, File... files) {
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 2).itemView.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        answer(activity, GalleryActivity.class, new Intent().putExtra("PHOTOS", paths));
        Backend.waitFor(() -> true);
    }

    private static File photo(String name, int size) throws Exception {
        File f = new File(Files.createTempDirectory("entry").toFile(), name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    private static FileInfoBean tile(RecyclerView grid, int position) {
        return ((com.ralnetra.view.adapter.UploadPhotoVideoAdapter) grid.getAdapter()).getList().get(position);
    }

    /** Chooses the row's category in the picker (first-level index, third-level index) and types its weight. */
    private static void fillRow(Activity activity, ViewGroup rows, int index, int level1, int level3, String weight) {
        row(rows, index).findViewById(R.id.ip_tv_pl_text).performClick();
        pickCategory(level1, 0, level3);
        row(rows, index).findViewById(R.id.ip_ll_one_layout).performClick();
        type(weight);
    }

    private static View row(ViewGroup rows, int index) {
        return rows.getChildAt(index);
    }

    /** The picker stand-in: three wheels, then the title bar's submit (its last view). */
    private static void pickCategory(int... indexes) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = all(picker.getWindow().getDecorView(), v -> v instanceof WheelView);
        for (int i = 0; i < 3; i++) ((WheelView) wheels.get(i)).setCurrentItem(indexes[i]);
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
    }

    /** The number pad dialog: digits and point by key, then its sure button. */
    private static void type(String value) {
        Dialog pad = ShadowDialog.getLatestDialog();
        GridView keys = pad.findViewById(R.id.aslic_vercode_num_gv);
        for (char c : value.toCharArray()) {
            int position = c == '.' ? 9 : c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        pad.findViewById(R.id.din_tv_sure).performClick();
    }

    /** The one-wheel dialog: moves to the item and confirms. */
    private static void wheel(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.dowv_wheelview)).setCurrentItem(index);
        d.findViewById(R.id.dowv_tv_sure).performClick();
    }

    /** Waits for the CurrencyDialog a submit leads to and gives its question. */
    private static String question() {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dc_title) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dc_title);
    }

    /** Confirms the showing CurrencyDialog and waits for the screen the save opens. */
    private static Intent confirmAndWait(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View root, Function<View, Boolean> match) {
        List<View> found = all(root, match);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<View> all(View root, Function<View, Boolean> match) {
        List<View> found = new ArrayList<>();
        if (match.apply(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }

    private static JSONObject rider(String id) {
        synchronized (Backend.get().store()) {
            return Backend.get().store().riders.get(id);
        }
    }

    private static int orderCount() {
        synchronized (Backend.get().store()) {
            return Backend.get().store().orders.size();
        }
    }

    private static JSONObject lastOrder() {
        synchronized (Backend.get().store()) {
            List<JSONObject> orders = Backend.get().store().orders;
            return orders.get(orders.size() - 1);
        }
    }

    private static JSONObject order(String id) {
        synchronized (Backend.get().store()) {
            return Backend.get().store().orders.stream().filter(o -> id.equals(o.getString("id"))).findFirst().orElseThrow();
        }
    }

    private static List<Object> field(JSONObject order, String list, String name) {
        List<Object> values = new ArrayList<>();
        for (Object o : order.getJSONArray(list)) values.add(((JSONObject) o).get(name));
        return values;
    }
}
