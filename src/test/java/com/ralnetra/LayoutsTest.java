/*
 * Inflates every XML file under src/main/res/layout inside a themed FragmentActivity, resolving
 * each file name to its R.layout id by reflection. A root whose tag is a String starting with
 * "layout/" marks a data-binding layout. Each such layout is bound, and by reflection each public
 * View field of the binding class must be non-null. Failures are collected per layout instead of
 * thrown, so one run reports every broken layout, and the final comparison with an empty list
 * prints them all.
 */
package com.ralnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.ralnetra.xiaoBaiLong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, and every data binding finds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @After
    public void tearDown() {
        Backend.stopApp();
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingFindsItsViews() throws Exception {
        // An activity, so that layouts holding <fragment> tags inflate as in their screens.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Applies the app theme so that theme attributes used by the layouts resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // The path is relative, so the test must run with the module directory as working
        // directory.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // getField sits outside the try, so a file with no matching R.layout field fails the
            // test at once rather than being collected.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // The FrameLayout parent lets the root's layout params be resolved, while
                // attachToRoot false keeps the view detached.
                View view = inflater.inflate(id, new FrameLayout(inflater.getContext()), false);
                if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) {
                    ViewDataBinding binding = DataBindingUtil.bind(view);
                    assertNotNull(name, binding);
                    // getSuperclass is used because the binding object's own class extends the
                    // binding class that declares the public view fields.
                    for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                        if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                            assertNotNull(name + "." + field.getName(), field.get(binding));
                        }
                    }
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
