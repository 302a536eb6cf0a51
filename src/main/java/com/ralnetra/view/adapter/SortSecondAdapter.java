/*
 * Shows the sub-entries of one category as rows with name, quantity, unit and unit title, and a
 * delete button that is visible only in edit mode. The list comes from setList and is used by
 * reference, so row deletions and quantity input change the caller's list directly. A tap on the
 * name area passes the row position to OnChooseListener. A tap on the amount area opens a numeric
 * bottom dialog whose confirmed value becomes the entry's quantity. setList must be called before
 * the adapter is attached, because getItemCount reads the list without a null check.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.dialog.BottomInputNumDialog;
import com.ralnetra.response.SortItems;
import com.ralnetra.utils.LogUtil;

import java.util.List;

public class SortSecondAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SortSecondAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Applies to every row; it is read on bind to set the delete button's visibility.
     */
    private boolean isEdit;

    private List<SortItems> list;

    public SortSecondAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }


    public void setList(List<SortItems> list) {
        this.list = list;
    }

    public List<SortItems> getList() {
        return list;
    }


    /**
     * A full refresh is needed because every visible row has to re-read isEdit.
     */
    public void setEdit(Boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SortSecondViewHolder(mInflater.inflate(R.layout.item_sort_second, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SortSecondViewHolder) holder).processData(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SortSecondViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvAmount;
        TextView tvUnit;
        TextView tvDelete;

        RelativeLayout rlChooseName;
        RelativeLayout rlInputAmount;

        TextView tvUnitTitle;

        public SortSecondViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvDelete = itemView.findViewById(R.id.tv_delete);

            rlChooseName = itemView.findViewById(R.id.rl_choose_name);
            rlInputAmount = itemView.findViewById(R.id.rl_input_amount);

            tvUnitTitle = itemView.findViewById(R.id.tv_unit_title);


            rlChooseName.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                // Called without a null check, so a listener must be set before rows can be
                // tapped.
                onChooseListener.OnChoose(getAdapterPosition());
            });

            rlInputAmount.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                // Type 2 takes the quantity branch of showInput.
                showInput("请选择重量", getAdapterPosition(), 2);

            });

            tvDelete.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // At least one entry must remain. With a single row, deleting only shows a toast.
                if (list.size() == 1) {
                    Toast.makeText(mContext, "至少存在一条品类", Toast.LENGTH_LONG).show();
                } else {
                    list.remove(getAdapterPosition());
                    // The position is read again before the notify call runs, so both calls use
                    // the same index. For example, with three rows, tapping delete on row 1
                    // removes list index 1 and animates row 1 out.
                    notifyItemRemoved(getAdapterPosition());
                }

            });

        }

        public void processData(SortItems item) {
            if (item != null) {
                tvName.setText(item.getName());
                tvAmount.setText(item.getQuantity());

                tvUnit.setText(item.getQuantityUnits());
                tvUnitTitle.setText(item.getUnitTitle());

                // Follows the adapter-wide edit flag, so the visibility is correct after each
                // setEdit refresh.
                tvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            }
        }

    }


    // type 1 sets the name, any other type sets the quantity
    private void showInput(String title, int position, int type) {
        // The position is captured when the dialog opens. On confirm, that list entry is updated
        // and only that row is refreshed.
        BottomInputNumDialog inputNumDialog = new BottomInputNumDialog(mContext, title, new BottomInputNumDialog.IOnInputMoneyViewListener() {
            @Override
            public void onValueSure(String value) {
                LogUtil.w(TAG, " value = " + value);
                if (type == 1) {
                    list.get(position).setName(value);
                } else {
                    list.get(position).setQuantity(value);
                }

                notifyItemChanged(position);
            }
        });
        inputNumDialog.show();
    }


    /**
     * Implemented by SortFirstAdapter's holder, which adds its own outer position before passing
     * the tap on.
     */
    public interface OnChooseListener {
        void OnChoose(int position);
    }

    private OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

}
