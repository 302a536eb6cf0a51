/*
 * Bottom-sheet dialog with one non-cyclic wheel of strings. Confirm reports the wheel's current
 * index to the listener, not the string, and then dismisses. setOptionsItems can swap the list
 * after construction and resets the wheel to its first entry. The views are built in the
 * constructor, so the list can be replaced before show.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.adapter.OneWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 一个滚轮的底部弹窗
 */
public class BottomWheelViewOneDialog extends Dialog {
    private static final String TAG = "BottomWheelViewOneDialog";

    private Context context;

    private WheelView wheelView;
    private OneWheelAdapter oneWheelAdapter;
    private List<String> optionsItems;

    public BottomWheelViewOneDialog(Context context, List<String> optionsItems) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.optionsItems = optionsItems;
        initDialog();
    }

    /**
     * Replaces the list and rebuilds the wheel's adapter from it. A null list is replaced with an
     * empty one.
     */
    public void setOptionsItems(List<String> optionsItems) {
        this.optionsItems = optionsItems == null ? new ArrayList<String>() : optionsItems;
        oneWheelAdapter = new OneWheelAdapter(this.optionsItems);
        wheelView.setAdapter(oneWheelAdapter);
        // Moving back to the first entry keeps a position left over from the previous list from
        // being reported against the new one.
        wheelView.setCurrentItem(0);
    }

    /**
     * Optional. Without a listener, confirm only dismisses.
     */
    private IOnOneWheelViewListener onOneWheelViewListener;

    public void setOnOneWheelViewListener(IOnOneWheelViewListener onOneWheelViewListener) {
        this.onOneWheelViewListener = onOneWheelViewListener;
    }

    private void initDialog() {
        setContentView(R.layout.dialog_one_wheel_view);

        DialogUtil.adjustDialogLayout(this, true, false);

        wheelView = findViewById(R.id.dowv_wheelview);
        wheelView.setCyclic(false);
        // A null list becomes an empty one, so the adapter and the index lookups below always have
        // a list to read.
        if (optionsItems == null) {
            optionsItems = new ArrayList<>();
        }
        oneWheelAdapter = new OneWheelAdapter(optionsItems);
        wheelView.setAdapter(oneWheelAdapter);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Scrolling only logs the item. The index the listener receives is read again from
                // the wheel when confirm is pressed.
                LogUtil.w(TAG, optionsItems.get(index) + "");
            }
        });

        findViewById(R.id.dowv_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dowv_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOneWheelViewListener != null) {
                    // The bounds check guards only the log. The index is passed on as it is, so
                    // the listener must cope with a value outside the list, for example when the
                    // list is empty.
                    int index = wheelView.getCurrentItem();
                    if (index >= 0 && index < optionsItems.size()) {
                        LogUtil.w(TAG, optionsItems.get(index) + "");
                    }
                    onOneWheelViewListener.onWheelSure(index);
                }
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public interface IOnOneWheelViewListener {
        void onWheelSure(int position);
    }


}
