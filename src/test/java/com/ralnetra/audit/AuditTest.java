/*
 * Exercises the audit screens against the "audit" object of the backend's seed. It covers the risk
 * list with its status filter, approval and refusal from a row and from the detail screen, and
 * beyond orders with their approver count. It also covers creating a sort order in SortActivity
 * and approving it from the dispatch list, plus the sort-code and submitted screens. setUp
 * restores the seed's audit object, resets OrderStore and clears the cached category tree, because
 * the backend and PersistentInMemory outlive each test. Most steps click a view, then wait or idle
 * until a list, dialog or toast shows the answer, and then read the store's JSON to check what was
 * saved.
 */
package com.ralnetra.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.model.bean.PersonalInfoBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.standin.BackendServer;
import com.ralnetra.standin.OrderStore;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.activity.DispatchOrderDetailsActivity;
import com.ralnetra.view.activity.ExamineOrderDetailsActivity;
import com.ralnetra.view.activity.ExamineOrderListActivity;
import com.ralnetra.view.activity.OrderExamineSuccessActivity;
import com.ralnetra.view.activity.SortActivity;
import com.ralnetra.view.activity.SortCodeActivity;
import com.ralnetra.view.adapter.ExamineDispatchOrderAdapter;
import com.ralnetra.view.adapter.ExamineOrderAdapter;
import com.ralnetra.view.fragment.DispatchOrderFragment;
import com.ralnetra.view.fragment.ExamineOrderEFragment;
import com.ralnetra.view.fragment.ExamineOrderJiaFragment;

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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** Audit lists and details, sort orders and dispatch, against the stand-in's "audit" seed. */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {
    private static final String ZHANG = "13812340001"; // 1001, admin of 城南回收站
    private static final String LI = "13812340002"; // 1002, super (运营中心)
    private static final String LIU = "13812340004"; // 1004, rider of 城南回收站

    /** Each test starts from the seed's audit state and orders, with no category tree loaded yet. */
    @Before
    public void setUp() throws IOException {
        // Feature.OrderedField keeps the keys in file order. Putting back the file's audit object
        // discards whatever earlier tests changed in the store.
        JSONObject seed = JSON.parseObject(Files.readString(Paths.get(BackendServer.DEFAULT_SEED)), Feature.OrderedField);
        Backend.get().store().seed.put("audit", seed.getJSONObject("audit"));
        OrderStore.of(Backend.get().store()).reset();
        // With the tree cleared, SortActivity has to load it again, which the sort tests wait for.
        PersistentInMemory.getInstance().setCategoryInfoTreeList(null);
    }

    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void riskListFiltersAndApprovesFromTheRow() {
        as(ZHANG, "1001", false);
        ExamineOrderListActivity list = Robolectric.buildActivity(ExamineOrderListActivity.class).setup().get();
        // The aroRlDLayout tab stays hidden for a rider without the super role.
        assertEquals(View.GONE, list.getMBinding().aroRlDLayout.getVisibility());
        RecyclerView rows = rows(list, ExamineOrderJiaFragment.class);
        // The seed holds three risk orders for this rider before any filter.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        list.getMBinding().aroTvExamineType.performClick();
        row(popupList(), 2).performClick(); // 全部, 待审核, 已拒绝, 已通过
        // Option 2 leaves no rows in the seed, and option 1 below leaves the two pending orders.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        list.getMBinding().aroTvExamineType.performClick();
        row(popupList(), 1).performClick();
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        View row = row(rows, 0);
        assertEquals("城南回收站 - 刘洋", text(row, R.id.iowm_tv_name));
        assertEquals("待审核", text(row, R.id.iowm_tv_status));
        row.findViewById(R.id.iowm_tv_sure_order).performClick();
        // Confirms the dialog that the row's approve button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        toast("确认通过订单成功");
        // In the store auditStatus is 0 while pending, 1 after a refusal and 2 after an approval,
        // as these tests check.
        assertEquals(2, order("orders", "5001").getIntValue("auditStatus"));
        assertEquals("已通过", text(row(rows, 0), R.id.iowm_tv_status));
    }

    @Test
    public void refusalNeedsAReasonAndTheListRowFollowsTheDetailScreen() {
        as(LI, "1002", true);
        ExamineOrderListActivity list = Robolectric.buildActivity(ExamineOrderListActivity.class).setup().get();
        RecyclerView rows = rows(list, ExamineOrderJiaFragment.class);
        list.getMBinding().aroTvExamineType.performClick();
        row(popupList(), 1).performClick(); // 待审核, on every tab the super role has
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The row is found by order id because the row order comes from the backend's answer.
        int at = position(rows, "5003");
        row(rows, at).performClick();
        ExamineOrderDetailsActivity details = Robolectric.buildActivity(ExamineOrderDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "待审核".equals(text(details, R.id.awrod_tv_title)));
        // The first audit log entry shows the operator and the status separated by two spaces.
        assertEquals("张伟  待审核", text(details.findViewById(R.id.awrod_ll_audit_log_info), R.id.iol_tv_operator));

        details.findViewById(R.id.iowm_tv_refuse_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dcs_tv_sure).performClick();
        assertEquals("请输入拒绝订单原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // An empty reason only shows a toast and keeps the dialog open. After an idle the order is
        // still pending (0) in the store.
        idle();
        assertEquals(0, order("orders", "5003").getIntValue("auditStatus"));

        ((EditText) dialog.findViewById(R.id.dc_et_ss)).setText("照片不清晰");
        dialog.findViewById(R.id.dcs_tv_sure).performClick();
        toast("拒绝成功");
        Backend.waitFor(() -> "已拒绝".equals(text(details, R.id.awrod_tv_title)));
        assertEquals(View.GONE, details.findViewById(R.id.iowm_ll_bottom).getVisibility());
        JSONObject refused = order("orders", "5003");
        assertEquals(1, refused.getIntValue("auditStatus"));
        // The refusal is added as the second audit log entry, after the seed's first one.
        assertEquals("照片不清晰", refused.getJSONArray("auditLogList").getJSONObject(1).getString("remark"));
        // The list row at the same position now shows the refusal made on the detail screen.
        assertEquals("已拒绝", text(row(rows, at), R.id.iowm_tv_status));
    }

    @Test
    public void beyondOrderOpensTheDetailScreenInEModeAndTheFirstApproverApproves() {
        as(ZHANG, "1001", false);
        ExamineOrderListActivity list = Robolectric.buildActivity(ExamineOrderListActivity.class).setup().get();
        list.getMBinding().aroRlWaitELayout.performClick();
        RecyclerView rows = rows(list, ExamineOrderEFragment.class);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, position(rows, "5101")).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamineOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Beyond rows open the detail screen with EXTRA_ORDER_TYPE_E set to true.
        assertTrue(open.getBooleanExtra(ExamineOrderDetailsActivity.EXTRA_ORDER_TYPE_E, false));

        Activity details = Robolectric.buildActivity(ExamineOrderDetailsActivity.class, open).setup().get();
        // The title counts approvals over approvers: 0/2 before the approval and 1/2 after it.
        Backend.waitFor(() -> "审批人·已同意（0/2）".equals(text(details, R.id.awrod_tv_examine_title)));
        assertEquals("城南回收站 - 刘洋", text(details, R.id.aed_tv_name));
        assertEquals("60.00", text(details, R.id.aed_tv_dhkje_money));
        details.findViewById(R.id.iowm_tv_sure_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        toast("确认通过订单成功");
        Backend.waitFor(() -> "审批人·已同意（1/2）".equals(text(details, R.id.awrod_tv_examine_title)));
        assertEquals("已通过", text(details, R.id.awrod_tv_title));
        JSONObject order = order("beyondOrders", "5101");
        assertEquals(0, order.getIntValue("auditStatus")); // 李娜 approves next
        // The order as a whole stays at auditStatus 0 while the first approver's log entry turns
        // to status 2.
        assertEquals(2, order.getJSONArray("auditLogList").getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void sortOrderIsCreatedAndApprovedFromTheDispatchList() {
        as(ZHANG, "1001", false);
        // The intent carries two categories of order RO2003 to sort, 40.00 and 1.60 in 公斤.
        ActivityController<SortActivity> controller = Robolectric.buildActivity(SortActivity.class, sortIntent("RO2003",
                "{\"categoryId\":\"3101\",\"name\":\"废铁\",\"quantity\":\"40.00\",\"quantityUnits\":\"公斤\"},"
                        + "{\"categoryId\":\"3201\",\"name\":\"塑料瓶\",\"quantity\":\"1.60\",\"quantityUnits\":\"公斤\"}"));
        SortActivity sort;
        synchronized (Backend.get().store()) { // the stand-in answers nothing, so the tree has not loaded
            sort = controller.setup().get();
            idle();
            sortRow(sort, 0).findViewById(R.id.rl_choose_name).performClick(); // no picker yet: nothing opens, nothing fails
        }
        // Once the block is left the held requests are answered and the tree reaches the cache.
        Backend.waitFor(() -> PersistentInMemory.getInstance().getCategoryInfoTreeList() != null);
        for (int category = 0; category < 2; category++) {
            sortRow(sort, category).findViewById(R.id.rl_choose_name).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // first leaf: 纸类 / 纸板 / 黄纸板
            sortRow(sort, category).findViewById(R.id.rl_input_amount).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            GridView keys = input.findViewById(R.id.aslic_vercode_num_gv);
            // Keys at positions 0 and 1 type 1 and 2, so the first category gets 12 and the second
            // gets 1; the first sort item is later checked for 12.
            keys.performItemClick(null, 0, 0); // 1
            if (category == 0) keys.performItemClick(null, 1, 1); // 2
            input.findViewById(R.id.din_tv_sure).performClick();
        }
        sort.getMBinding().etRemark.setText("分拣完成");
        sort.getMBinding().tvSubmit.performClick();
        toast("提交成功");
        assertTrue(sort.isFinishing());
        // The created order is read back as the first entry of the store's sortOrders.
        JSONObject created = Backend.get().store().object("audit").getJSONArray("sortOrders").getJSONObject(0);
        assertEquals("RO2003", created.getString("origOrderId"));
        assertEquals("1001", created.getString("riderId"));
        JSONObject sorted = created.getJSONArray("categoryItems").getJSONObject(0).getJSONArray("sortItems").getJSONObject(0);
        assertEquals("3001", sorted.getString("categoryId"));
        assertEquals("12", sorted.getString("quantity"));
        // The original order's sortStatus is 1 once its sort order exists.
        assertEquals(1, OrderStore.of(Backend.get().store()).find("RO2003").getIntValue("sortStatus")); // its sort code now

        as(LI, "1002", true);
        ExamineOrderListActivity list = Robolectric.buildActivity(ExamineOrderListActivity.class).setup().get();
        list.getMBinding().aroRlDLayout.performClick();
        RecyclerView rows = rows(list, DispatchOrderFragment.class);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, position(rows, created.getString("id"))).performClick();
        DispatchOrderDetailsActivity details = Robolectric.buildActivity(DispatchOrderDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The rider's name appearing shows that the details have loaded.
        Backend.waitFor(() -> "张伟".equals(details.getMBinding().tvRiderName.getText().toString()));
        assertEquals("待审核", details.getMBinding().textView.getText().toString());
        details.getMBinding().tvOk.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dcs_tv_sure).performClick();
        toast("确认通过订单成功");
        assertTrue(details.isFinishing());
        // The same created object from the store is read again, now expected to hold the approval.
        assertEquals(2, created.getIntValue("auditStatus"));
        // The dispatch list row follows the approval made on the detail screen.
        Backend.waitFor(() -> "已通过".equals(text(row(rows, position(rows, created.getString("id"))), R.id.iowm_tv_status)));
    }

    @Test
    public void sortOfAnOrderAlreadySortedIsRefusedByTheCheck() {
        as(LIU, "1004", false);
        // R9002 is the order the backend's check reports as already sorted.
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, sortIntent("R9002",
                "{\"categoryId\":\"3000\",\"name\":\"纸类\",\"quantity\":\"50\",\"quantityUnits\":\"公斤\"}")).setup().get();
        Backend.waitFor(() -> PersistentInMemory.getInstance().getCategoryInfoTreeList() != null);
        idle();
        sort.getMBinding().tvSubmit.performClick();
        // Submitting before any category is chosen is refused with a toast. The choice below then
        // fills the row with the picker's first leaf.
        assertEquals("每个类别至少添加一条品类", ShadowToast.getTextOfLatestToast());
        sortRow(sort, 0).findViewById(R.id.rl_choose_name).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The count of sort orders must be the same before and after the refused submit.
        int before = Backend.get().store().object("audit").getJSONArray("sortOrders").size();
        sort.getMBinding().tvSubmit.performClick();
        toast("该订单已分拣");
        assertEquals(before, Backend.get().store().object("audit").getJSONArray("sortOrders").size());
        // The screen stays open after the refusal.
        assertFalse(sort.isFinishing());
    }

    @Test
    public void sortCodeShowsTheRidersTransferCodeAndTapCloses() {
        PersistentInMemory.getInstance().setPersonalInfoBean(new PersonalInfoBean(0, "1004", LIU, "刘洋", 0, "QS1004", "普通骑手",
                0, 0, 0, 0, 0, false, 1)); // as the home screen caches it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortCodeActivity.class).putExtra("orderId", "R9100");
        SortCodeActivity code = Robolectric.buildActivity(SortCodeActivity.class, intent).setup().get();
        // The code image being set shows that the screen has loaded.
        Backend.waitFor(() -> code.getMBinding().ivCode.getDrawable() != null);
        code.getMBinding().ivCode.performClick();
        assertTrue(code.isFinishing());
    }

    @Test
    public void auditSubmittedScreenGoesBackHome() {
        OrderExamineSuccessActivity done = Robolectric.buildActivity(OrderExamineSuccessActivity.class).setup().get();
        done.getMBinding().aosBack.performClick();
        assertTrue(done.isFinishing());
    }

    // ---- helpers ----

    /** Signs in and sets what the home screen stores for the rider (user id, super role). */
    private static void as(String mobile, String id, boolean superRole) {
        Backend.signIn(mobile);
        PersistentInMemory.getInstance().setUserId(id);
        PersistentInMemory.getInstance().setSuperRole(superRole);
        PersistentInMemory.getInstance().setReclaimRole(false);
    }

    /** As the completed-order and transfer lists open it: "orderId" the riderOrderId, "json" the order. */
    private static Intent sortIntent(String riderOrderId, String categoryItems) {
        // The json extra is built as a string: the given riderOrderId fills both id and
        // riderOrderId, and categoryItems is placed inside the array brackets.
        return new Intent(RuntimeEnvironment.getApplication(), SortActivity.class).putExtra("orderId", riderOrderId)
                .putExtra("json", "{\"id\":\"" + riderOrderId + "\",\"riderOrderId\":\"" + riderOrderId
                        + "\",\"categoryItems\":[" + categoryItems + "]}");
    }

    /** The first sort row of a category. */
    private static View sortRow(SortActivity sort, int category) {
        // rvFirst has one row per category, each holding its own rv_second list of sort rows; this
        // returns that list's first row.
        return row(row(sort.getMBinding().rvFirst, category).findViewById(R.id.rv_second), 0);
    }

    private static RecyclerView rows(FragmentActivity activity, Class<? extends Fragment> type) {
        // Idles first so the fragments added during setup are attached and have views.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The list fragments share the aro_recycler id, so the fragment type decides which
            // list is returned.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.aro_recycler);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int position(RecyclerView rows, String id) {
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        // Reads the ReceivingOrderBean list from whichever of the two adapters is set; any other
        // adapter fails the cast.
        List<ReceivingOrderBean> beans = adapter instanceof ExamineOrderAdapter ? ((ExamineOrderAdapter) adapter).getList()
                : ((ExamineDispatchOrderAdapter) adapter).getList();
        for (int i = 0; i < beans.size(); i++) {
            if (id.equals(beans.get(i).getId())) return i;
        }
        throw new AssertionError("no row " + id);
    }

    private static View row(View recycler, int position) {
        ((RecyclerView) recycler).scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = ((RecyclerView) recycler).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        // Idles first so that text set by a just-handled answer is in place before it is read.
        idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        // contentEquals compares with any CharSequence, spanned text included. Every matching
        // TextView under root is clicked, not only the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static void toast(String text) {
        // Waits until the latest toast reads exactly the expected text.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JSONObject order(String kind, String id) {
        // Searches the named array of the audit object (orders, beyondOrders) for the given id and
        // fails if none matches.
        for (Object o : Backend.get().store().object("audit").getJSONArray(kind)) {
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        throw new AssertionError("no " + kind + " " + id);
    }

    /** Runs the main looper a little, so that views are laid out after data changes. */
    private static void idle() {
        // idleFor advances the looper's clock by 100 ms, so messages due within that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The options of the status filter popup just opened. */
    private static RecyclerView popupList() {
        idle();
        // The filter options are read from the latest PopupWindow's content, so the indexes the
        // tests click follow the popup's option order.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
    }
}
