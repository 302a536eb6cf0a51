/*
 * Supplies the twelve cells of a numeric keypad grid: positions 0 to 8 show digits 1 to 9,
 * position 9 shows a decimal point, position 10 shows 0 and position 11 shows only the delete
 * icon.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetra.R;

public class InputNumAdapter extends BaseAdapter {

    private Context context;


    public InputNumAdapter(Context context) {
        super();
        this.context = context;

    }

    /**
     * The count is fixed at twelve cells, one per key.
     */
    public int getCount() {
        return 12;
    }

    /**
     * Items carry no data, so callers identify a key by its position.
     */
    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return 0;
    }

    /**
     * A new cell is inflated on every call, so each branch only has to set what differs from the
     * layout defaults.
     */
    public View getView(int positon, View v, ViewGroup p) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.inputviewlist_item, p, false);
        final TextView tv = view.findViewById(R.id.myInputPwdListItem_tv);

        if (positon == 9) {
            tv.setText(".");
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.color.input_code_bg);
        } else if (positon == 10) {
            view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(
                    View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText("0");
        } else if (positon == 11) {
            view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(
                    View.VISIBLE);
            tv.setVisibility(View.GONE);
            tv.setBackgroundResource(R.color.input_code_bg);
        } else {
            // Positions 0 to 8 map to digits by adding one; for example, position 4 shows "5".
            tv.setText((positon + 1) + "");
            view.findViewById(R.id.myInputPwdListItem_delete).setVisibility(
                    View.GONE);
            tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
