// Stand-in for Android-PickerView (not served by any registry): a dialog with a title bar (cancel,
// title, submit) over up to three wheels. setPicker links the wheels (the second shows the children of
// the first's item, the third those of the second's); setNPicker keeps them independent. Submit
// reports the three indexes to the builder's listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(builder.cancelText, builder.subCalSize, builder.cancelColor);
        TextView title = text(builder.titleText, builder.titleSize, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(builder.submitText, builder.subCalSize, builder.submitColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(builder.context);
        wheel1 = wheel(builder.cyclic1);
        wheel2 = wheel(builder.cyclic2);
        wheel3 = wheel(builder.cyclic3);
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        wheel1.setOnItemSelectedListener(index -> {
            if (linked2 != null) {
                showLinked(index, 0, 0);
            }
        });
        wheel2.setOnItemSelectedListener(index -> {
            if (linked3 != null) {
                showLinked(wheel1.getCurrentItem(), index, 0);
            }
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                        wheel3.getCurrentItem(), v);
            }
            dialog.dismiss();
        });
    }

    /** Linked options: options2.get(i) belongs to options1.get(i), options3.get(i).get(j) to options2.get(i).get(j). */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked2 = options2;
        linked3 = options2 == null ? null : options3;
        setWheel(wheel1, options1, builder.option1);
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
        showLinked(wheel1.getCurrentItem(), builder.option2, builder.option3);
    }

    /** Independent options: each wheel shows its own list whatever the others show. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked2 = null;
        linked3 = null;
        setWheel(wheel1, options1, builder.option1);
        setWheel(wheel2, options2, builder.option2);
        setWheel(wheel3, options3, builder.option3);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = builder.dialog ? Gravity.CENTER : Gravity.BOTTOM;
        lp.width = builder.dialog
                ? (int) (builder.context.getResources().getDisplayMetrics().widthPixels * 0.85f)
                : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void showLinked(int index1, int index2, int index3) {
        if (linked2 == null) {
            return;
        }
        List<T> second = index1 < linked2.size() ? linked2.get(index1) : null;
        setWheel(wheel2, second, index2);
        if (linked3 != null) {
            List<List<T>> thirds = index1 < linked3.size() ? linked3.get(index1) : null;
            int shown2 = wheel2.getCurrentItem();
            setWheel(wheel3, thirds != null && shown2 < thirds.size() ? thirds.get(shown2) : null, index3);
        }
    }

    private static <E> void setWheel(WheelView wheel, List<E> items, int index) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(new ListAdapter<>(items));
        wheel.setCurrentItem(index);
    }

    private WheelView wheel(boolean cyclic) {
        WheelView wheel = new WheelView(builder.context);
        wheel.setCyclic(cyclic);
        wheel.setTextSize(builder.contentTextSize);
        wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        wheel.setTypeface(builder.typeface);
        wheel.setVisibility(View.GONE);
        return wheel;
    }

    private TextView text(String text, int sizeSp, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * builder.context.getResources().getDisplayMetrics().density);
    }

    private static final class ListAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListAdapter(List<E> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public E getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(E o) {
            return items == null ? -1 : items.indexOf(o);
        }
    }
}
