/*
 * Shows category names in a RecyclerView and reports taps by position. The adapter holds the
 * CategoryInfoBean list and binds each row's title from it. Clicks go through an outside
 * OnItemClickListener, which gets only the adapter position and must look up the item itself.
 */
package com.ralnetra.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.CategoryInfoBean;

import java.util.List;

public class CategoryDialogAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CategoryInfoBean> list;

    public CategoryDialogAdapter(Context context, List<CategoryInfoBean> list){
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Replaces the list reference without notifying, so the caller refreshes the view separately.
     */
    public void setList(List<CategoryInfoBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryDialogAdapter.CategoryDialogViewHolder(mInflater.inflate(R.layout.item_category_sel,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryDialogAdapter.CategoryDialogViewHolder)holder).processData(position);
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return list == null?0:list.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public class CategoryDialogViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public CategoryDialogViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.ics_tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        // This is RecyclerView.NO_POSITION (-1) when the holder is detached, and
                        // it is passed on unchecked.
                        int position = getAdapterPosition();
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        /**
         * Reads from the adapter's current list at bind time, so after setList and a refresh every
         * row shows the new names.
         */
        public void processData(int position){
            CategoryInfoBean categoryInfoBean = list.get(position);
            textView.setText(categoryInfoBean.getName());


        }
    }

}
