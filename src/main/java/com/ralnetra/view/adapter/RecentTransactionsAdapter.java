/*
 * Lists recent transactions as rows showing category name, placed time and a signed amount colored
 * by fee type. The adapter keeps one list that holders read by position at bind time, and it
 * reports row clicks as positions. getRecentTransactionsBean maps such a position back to its
 * bean. setList replaces the list and addList appends to it, and neither notifies the
 * RecyclerView.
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

import java.util.ArrayList;
import java.util.List;

public class RecentTransactionsAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<RecentTransactionsBean> list;

    public RecentTransactionsAdapter(Context context, List<RecentTransactionsBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<RecentTransactionsBean> list) {
        this.list = list;
    }

    /**
     * Appends into the current list instance, which may be the caller's own list from the
     * constructor. A null list is first replaced with a new ArrayList.
     */
    public void addList(List<RecentTransactionsBean> data){
        if (list==null){
            list=new ArrayList<>();
        }
        list.addAll(data);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and NullPointerException
     * while no list is set.
     */
    public RecentTransactionsBean getRecentTransactionsBean(int position){
        return list.get(position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("InflateParams")
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecentTransactionsHolder holder = new RecentTransactionsHolder(mInflater.inflate(R.layout.item_recent_transactions, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        RecentTransactionsHolder myViewHolder = (RecentTransactionsHolder)holder;
        myViewHolder.processData(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class RecentTransactionsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime, tvMoney;

        public RecentTransactionsHolder(@NotNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.irt_tv_title);
            tvTime = itemView.findViewById(R.id.irt_tv_time);
            tvMoney = itemView.findViewById(R.id.irt_tv_money);

            // The position is read at click time and NO_POSITION is dropped, so the listener only
            // receives the position of a row still in the adapter.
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
            RecentTransactionsBean bean = list.get(position);
            tvTitle.setText(bean.getCategoryName());
            tvTime.setText(bean.getPlacedTime());
            // Fee type 0 is shown as an outgoing amount with a minus sign in color_FF6000, and any
            // other value as incoming with a plus sign in color_13CE66. With a symbol of "¥" and a
            // price of 20, the text reads "¥ -20" or "¥ +20". Both branches set the color because
            // holders are recycled.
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
