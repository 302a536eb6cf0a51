package com.ralnetra.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ralnetra.Backend;
import com.ralnetra.R;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.ProgressGifDialog;
import com.ralnetra.model.remote.ApiService;
import com.ralnetra.model.repository.ApiRepository;
import com.ralnetra.standin.OrderStore;
import com.ralnetra.standin.WalletEndpoints;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.vm.MainViewModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** Test helpers for the order screens: a rider as the home screen leaves him, screens, rows, dialogs. */
final class Screens {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private Screens() {
    }

    /** The stand-in's orders as seeded; the rider signed in with what the home screen loads (shops, roles, profile). */
    static void signedIn(String mobile) {
        OrderStore.of(Backend.get().store()).reset();
        Backend.signIn(mobile);
        PersistentInMemory.getInstance().setShopInfoAllList(null);
        MainViewModule home = new MainViewModule(new ApiRepository(NetWorkManager.INSTANCE.getRetrofit().create(ApiService.class)));
        boolean[] done = new boolean[2];
        home.getShops(shops -> { done[0] = true; return Unit.INSTANCE; });
        home.getRiderInfo(() -> { done[1] = true; return Unit.INSTANCE; });
        Backend.waitFor(() -> done[0] && done[1]);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        open.add(controller);
        return controller.get();
    }

    /** Leaves one screen the test opened. */
    static void close(Activity screen) {
        for (ActivityController<?> c : open) {
            if (c.get() == screen) c.pause().stop().destroy();
        }
    }

    /** Ends the screens the test opened (they hold EventBus subscriptions), then the app. */
    static void closeAll() {
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
        Backend.stopApp();
    }

    static JSONObject order(String id) {
        return OrderStore.of(Backend.get().store()).find(id);
    }

    /** The rider's wallet balance on the stand-in. */
    static BigDecimal balance(String riderId) {
        return new BigDecimal(WalletEndpoints.account(Backend.get().store(), riderId).getString("amount"));
    }

    /** Binds a bank card to the rider's wallet, as the wallet screens do. */
    static void bankCard(String riderId) {
        WalletEndpoints.addCard(Backend.get().store(), riderId, "6222021234567890");
    }

    /** Lays the screen out tall enough for every row, so each list binds all it holds. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 20000);
    }

    /** The texts of the shown views under root, in order. */
    static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The list row showing the text. */
    static View row(Activity activity, RecyclerView list, String shown) {
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + shown + ": " + text(list));
    }

    /** Waits until the list (laid out) shows the text. */
    static void waitShows(Activity activity, View view, String shown) {
        try {
            Backend.waitFor(() -> {
                layout(activity);
                return text(view).contains(shown);
            });
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + shown + " in " + text(view), e);
        }
    }

    /** Waits until the view with the id shows exactly the text. */
    static void waitText(Activity activity, int id, String shown) {
        TextView view = activity.findViewById(id);
        Backend.waitFor(() -> view.getVisibility() == View.VISIBLE && shown.contentEquals(view.getText()));
    }

    /** The latest dialog shown, passing over a loading dialog that a background load put on top of it. */
    static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int i = shown.size() - 1;
        while (i > 0 && shown.get(i) instanceof ProgressGifDialog) {
            i--;
        }
        return shown.get(i);
    }

    /** Turns the shown picker's wheels to the indexes and confirms it. */
    static void pick(int... indexes) {
        ViewGroup root = (ViewGroup) latestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        for (int i = 0; i < indexes.length; i++) {
            // as a fling that settles there: the wheel moves and tells the picker, which fills the next wheel
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            wheel.setCurrentItem(indexes[i]);
            try {
                Field listener = WheelView.class.getDeclaredField("onItemSelectedListener");
                listener.setAccessible(true);
                ((OnItemSelectedListener) listener.get(wheel)).onItemSelected(indexes[i]);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Types into the shown dialog's text box (if any) and confirms it. */
    static void confirm(String typed) {
        Dialog dialog = latestDialog();
        EditText box = dialog.findViewById(R.id.dc_et_ss);
        if (typed != null) box.setText(typed);
        dialog.findViewById(R.id.dcs_tv_sure).performClick();
    }

    /** The list of a ViewPager page (pages are tagged by position). */
    static RecyclerView pageList(FragmentActivity activity, int position) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.aro_viewpager + ":" + position);
        return page.getView().findViewById(R.id.aro_recycler);
    }

    /** The text the latest dialog shows. */
    static String dialogText() {
        return text(latestDialog().getWindow().getDecorView());
    }

    /** Waits for the app to open a screen and returns its intent. */
    static Intent waitStarted() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** Lets the app's clock run on (delayed polls fire) and its answers land. */
    static void runFor(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), TimeUnit.MILLISECONDS);
        long end = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next screen the app opened. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
