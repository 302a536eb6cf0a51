/*
 * A RecyclerView adapter that lists wallet transaction records, one row per WalletDetailsInfo. The
 * list starts out null until setList or addList supplies one, and getItemCount reports 0 until
 * then. Each holder binds by position from the shared list, and item clicks report only the
 * adapter position to the listener.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.view.base.WalletDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */

public class WalletHistoryRecordAdapter extends RecyclerView.Adapter {

    private List<WalletDetailsInfo> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public WalletHistoryRecordAdapter(Context context){
        mContext=context;
        mInflater= LayoutInflater.from(context);
    }

    public void setList(List<WalletDetailsInfo> list) {
        this.list = list;
    }

    /**
     * Creates the list on first use, so appending works before setList; otherwise it appends in
     * place to the caller's list without notifying the RecyclerView.
     */
    public void addList(List<WalletDetailsInfo> list){
        if (this.list==null){
            this.list=new ArrayList<>();
        }
        this.list.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public List<WalletDetailsInfo> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=new WalletHistoryRecordHolder(mInflater.inflate(R.layout.item_wallet_details_info,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WalletHistoryRecordHolder walletHistoryRecordHolder=(WalletHistoryRecordHolder)holder;
        walletHistoryRecordHolder.processData(position);

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public class WalletHistoryRecordHolder extends RecyclerView.ViewHolder{

        TextView tvTitle;
        TextView tvTime;
        TextView tvMoney; //交易金额
        TextView tvBalance; //余额

        public WalletHistoryRecordHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.iwdi_tv_title);
            tvTime=itemView.findViewById(R.id.iwdi_tv_time);
            tvMoney=itemView.findViewById(R.id.iwdi_tv_money);
            tvBalance=itemView.findViewById(R.id.iwdi_tv_balance);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The position is passed as is and can be RecyclerView.NO_POSITION (-1)
                        // while the holder is unbound, so listeners need to check it before
                        // indexing.
                        int pos=getAdapterPosition();
                        onItemClickListener.onItemClick(pos);
                    }
                }
            });

        }

        /**
         * paymentType 1 is shown as income with "+" in green; any other value is shown with "-" in
         * gray. For example, a value of "20.00" with type 1 shows "+20.00". The value is displayed
         * as received, without trimming, and the balance text is prefixed with the label 余额
         * (balance).
         */
        public void processData(int position) {
            WalletDetailsInfo info=list.get(position);
            tvTitle.setText(info.getReason());
            tvTime.setText(info.getCreateDate());
            String money=info.getValue();
            if (info.getPaymentType()==1){
                tvMoney.setText("+"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            }else {
                tvMoney.setText("-"+money);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.gray_3));
            }
            tvBalance.setText("余额"+info.getBalance());
        }
    }

   /**
    * Receives only the row position; the listener looks the record up through getList.
    */
   public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
