/*
 * Shows transaction detail rows with category name, placed time and a signed amount, like the
 * recent-transactions list but with its own row layout and no append method. Holders read the
 * adapter's list by position when bound and report clicks as positions, so the listener maps them
 * back to beans itself. setList swaps the list without notifying the RecyclerView.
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
import com.ralnetra.response.RecentTransactionsBean;
import com.ralnetra.utils.CommonUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class RecentTransactionsDetailsAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<RecentTransactionsBean> list;

    public RecentTransactionsDetailsAdapter(Context context, List<RecentTransactionsBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<RecentTransactionsBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("InflateParams")
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecentTransactionsHolder holder = new RecentTransactionsHolder(mInflater.inflate(R.layout.item_recent_transactions_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        RecentTransactionsHolder myViewHolder = (RecentTransactionsHolder) holder;
        myViewHolder.processData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so processData never runs against a missing list.
        return list == null ? 0 : list.size();
    }

    public class RecentTransactionsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime, tvMoney;

        public RecentTransactionsHolder(@NotNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.irt_tv_title);
            tvTime = itemView.findViewById(R.id.irt_tv_time);
            tvMoney = itemView.findViewById(R.id.irt_tv_money);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks reach the listener only once one is set, with the position read at
                    // click time rather than at bind time.
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
        public void processData(int position) {
            RecentTransactionsBean bean = list.get(position);
            tvTitle.setText(bean.getCategoryName());
            tvTime.setText(bean.getPlacedTime());
            // Fee type 0 renders as the money symbol, a space, a minus and the price in
            // color_FF6000. Any other value renders the same way with a plus in color_13CE66.
            // Setting the color in both branches keeps a recycled row from showing the previous
            // row's color.
            if (bean.getFeeType() == 0) {
                tvMoney.setText(CommonUtils.getMoneySymbol() + " -" + bean.getOrderPrice());
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            } else {
                tvMoney.setText(CommonUtils.getMoneySymbol() + " +" + bean.getOrderPrice());
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            }
        }
    }

    public interface OnItemClickListener {
        /*点击item*/
        void onItemClick(int position);
    }
}
