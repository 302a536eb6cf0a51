/*
 * Shows a list of strings for picking one. The row at the constructor's selectPosition is drawn in
 * color_FF6000 and all others in gray_3. Row clicks are reported to the listener as positions. The
 * highlighted index never moves, since no method here changes selectPosition.
 */
package com.ralnetra.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<String> list;
    /**
     * Index into list to highlight. A value that matches no row, such as -1 or one past the end,
     * leaves every row gray.
     */
    private int selectPosition;

    public SelectItemAdapter(Context context, List<String> list, int selectPosition) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.selectPosition = selectPosition;
    }

    /**
     * Only the reference changes. The highlight stays at the same index into the new list, and the
     * RecyclerView is not notified here.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("InflateParams")
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        SelectItemViewHolder holder = new SelectItemViewHolder(mInflater.inflate(R.layout.item_pop_sel_text, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        SelectItemViewHolder myViewHolder = (SelectItemViewHolder) holder;
        myViewHolder.processData(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class SelectItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public SelectItemViewHolder(@NotNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.ipst_tv_title);
            // The position is read at click time and NO_POSITION is ignored, so callers get an
            // index into the list as currently bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
        public void processData(int position) {
            String str = list.get(position);
            tvTitle.setText(str);
            // Both branches set the color because a recycled holder would otherwise keep the
            // highlight from its previous row.
            if (selectPosition == position) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_3));
            }
        }
    }

    public interface OnItemClickListener {
        /*点击item*/
        void onItemClick(int position);
    }
}
