/*
 * Shows the riders in a RecyclerView inside a dialog. Tapping a row toggles its selection through
 * the adapter. Confirm hands the adapter's selected riders to the listener and then dismisses,
 * while cancel only dismisses. The list's height is capped at five 40dp rows, so longer lists
 * scroll inside the dialog.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.dialog.adapter.AssignRiderDialogAdapter;
import com.ralnetra.response.RiderInfo;
import com.ralnetra.utils.DialogUtil;
import com.ralnetra.utils.DisplayUtil;

import java.util.List;

public class AssignRiderDialog extends Dialog {
    private static final String TAG = "CurrencyDialog";

    private Context mContext;
    /**
     * Must be non-null by the time onCreate runs, because both the adapter and the height
     * calculation read it.
     */
    List<RiderInfo> riderList;

    private IOnCurrencyClickListener listener;

    public AssignRiderDialog(Context context, List<RiderInfo> riderList, IOnCurrencyClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.riderList = riderList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_assign_rider);

        // Clears the window's default background so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        RecyclerView dialogLvassignRv = findViewById(R.id.dar_recyclerview);
        dialogLvassignRv.setLayoutManager(new LinearLayoutManager(getContext()));
        AssignRiderDialogAdapter assignRiderDialogAdapter = new AssignRiderDialogAdapter(getContext(), riderList);
        assignRiderDialogAdapter.setOnItemClickListener(new AssignRiderDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (assignRiderDialogAdapter != null) {
                    assignRiderDialogAdapter.updateItemSelect(position);
                }
            }
        });
        dialogLvassignRv.setAdapter(assignRiderDialogAdapter);
        // Row count for the height, capped at five. For example, 8 riders give 5 × 40dp = 200dp, 3
        // riders give 120dp, and an empty list gives a height of 0.
        int num = riderList.size();
        if (num > 5) {
            num = 5;
        }

        // The cast requires the RecyclerView's parent in dialog_assign_rider to be a LinearLayout,
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogLvassignRv.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(getContext(), 40) * num;
        dialogLvassignRv.setLayoutParams(layoutParams);

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read at click time, so every tap made before confirm is
                // included.
                List<RiderInfo> riderInfoList = assignRiderDialogAdapter.getSelectPersonalList();
                if (listener != null) {
                    listener.onSure(riderInfoList);
                }
                dismiss();
            }
        });

    }

    public interface IOnCurrencyClickListener {
        void onSure(List<RiderInfo> riderInfoList);
    }

}
