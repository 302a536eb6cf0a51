/*
 * Drives a two-level list: each outer row shows one category item's name and amount and hosts its
 * own SortSecondAdapter listing that item's sub-entries. Each view holder owns one inner adapter
 * and points it at the bound item's sort-item list, creating a one-entry placeholder list when the
 * item has none. A tap on an inner row's name area is passed up through OnSecondChooseListener
 * with both the outer and inner positions. Edit mode is toggled per row and remembered in a set
 * keyed by the bound item, so it is restored when a recycled view is bound again.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.response.SortItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class SortFirstAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SortFirstAdapter";
    private Context mContext;
    private LayoutInflater mInflater;

    private List<RecoveryOrderCategoryItemBean> list;
    private OnSecondChooseListener onSecondChooseListener;
    /**
     * Membership is by object reference, not equals(), so two items with equal fields keep
     * separate edit states, and an item replaced by a new instance starts outside edit mode.
     */
    private final Set<RecoveryOrderCategoryItemBean> editItems =
            Collections.newSetFromMap(new IdentityHashMap<>());


    public SortFirstAdapter(Context mContext, List<RecoveryOrderCategoryItemBean> list) {
        this.list = list;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SortFirstViewHolder(mInflater.inflate(R.layout.item_sort_first, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SortFirstViewHolder) holder).processData(list.get(position));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SortFirstViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvAmount;
        TextView tvEdit;
        TextView tvAdd;

        RecyclerView rvSecond;

        SortSecondAdapter sortSecondAdapter;


        boolean isEdit;
        RecoveryOrderCategoryItemBean boundItem;

        public SortFirstViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvAdd = itemView.findViewById(R.id.tv_add);
            rvSecond = itemView.findViewById(R.id.rv_second);


            // Created once per holder and reused across binds; processData only swaps the list it
            // shows.
            sortSecondAdapter = new SortSecondAdapter(mContext);
            sortSecondAdapter.setOnChooseListener(new SortSecondAdapter.OnChooseListener() {
                @Override
                public void OnChoose(int position) {
                    // The listener is called without a null check, so setOnSecondChooseListener
                    // has to be called before any inner row can be tapped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onSecondChooseListener.OnSecondChoose(getAdapterPosition(), position);
                }
            });

            tvEdit.setOnClickListener(v -> {
                // The edit flag is kept per category item and restored on bind, so it does not
                // follow the recycled view.
                isEdit = !isEdit;
                // Before the first bind boundItem is null, and only the local flag and label
                // change.
                if (boundItem != null) {
                    if (isEdit) {
                        editItems.add(boundItem);
                    } else {
                        editItems.remove(boundItem);
                    }
                }
                tvEdit.setText(isEdit ? "完成" : "删除");

                // Rebinds every inner row so their delete buttons show or hide.
                sortSecondAdapter.setEdit(isEdit);
            });

            tvAdd.setOnClickListener(v -> {
                // The inner list is the item's own sort-item list, so the blank entry is added to
                // the item itself. Unlike the placeholder built in processData, it carries no
                // units.
                sortSecondAdapter.getList().add(new SortItems());
                sortSecondAdapter.notifyDataSetChanged();
            });

        }

        /**
         * Restores edit state first, then fills the texts, then attaches the inner list. A null
         * item leaves the holder showing whatever it was last bound to.
         */
        public void processData(RecoveryOrderCategoryItemBean item) {
            if (item != null) {
                boundItem = item;
                isEdit = editItems.contains(item);
                tvEdit.setText(isEdit ? "完成" : "删除");
                sortSecondAdapter.setEdit(isEdit);
                tvName.setText(item.getName());
                tvAmount.setText(item.getQuantity() + item.getQuantityUnits());
                // A fresh layout manager is set on every bind.
                rvSecond.setLayoutManager(new LinearLayoutManager(mContext));


                // A null or empty list is replaced by one entry that copies the item's units. That
                // list is written back into the item so later adds and deletes in the inner
                // adapter change the item.
                if (item.getSortItems() != null && item.getSortItems().size() > 0) {

                    sortSecondAdapter.setList(item.getSortItems());
                } else {
                    List<SortItems> sortItems = new ArrayList<>();
                    SortItems sortItem = new SortItems();
                    sortItem.setQuantityUnits(item.getQuantityUnits());
                    sortItems.add(sortItem);
                    item.setSortItems(sortItems);
                    sortSecondAdapter.setList(item.getSortItems());
                }

                // Setting the adapter again on each bind makes the inner list redraw from the new
                // data.
                rvSecond.setAdapter(sortSecondAdapter);
            }
        }

    }

    public interface OnSecondChooseListener {
        void OnSecondChoose(int position, int secondPosition);
    }

    public void setOnSecondChooseListener(OnSecondChooseListener onSecondChooseListener) {
        this.onSecondChooseListener = onSecondChooseListener;
    }


}
