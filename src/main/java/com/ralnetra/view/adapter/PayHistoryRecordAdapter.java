/*
 * Lists payment history records as rows of item_pay_history_record. The typeView passed at
 * construction chooses the row text: 1 puts the rider name in the title and the item after the
 * date, and any other value puts the item in the title. Each amount is shown after the money
 * symbol from CommonUtils and coloured by whether it contains a minus sign. Taps forward the
 * adapter position to an optional listener, skipping NO_POSITION.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.PayHistoryInfo;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.TimeUtil;

import java.util.List;

public class PayHistoryRecordAdapter extends RecyclerView.Adapter{

    /**
     * May be null; getItemCount then reports 0.
     */
    private List<PayHistoryInfo> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Fixed for the adapter's life; only the value 1 is tested, so every other value takes the
     * item-title layout.
     */
    private int typeView;

    public PayHistoryRecordAdapter(Context context, int typeView,List<PayHistoryInfo> list) {
        this.list = list;
        this.typeView = typeView;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<PayHistoryInfo> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<PayHistoryInfo> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new PayHistoryRecordHolder(mInflater.inflate(R.layout.item_pay_history_record,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds since onCreateViewHolder only creates PayHistoryRecordHolder.
        PayHistoryRecordHolder orderMediaFileViewHolder = (PayHistoryRecordHolder) holder;
        orderMediaFileViewHolder.processData(position);
    }


    @Override
    public int getItemCount() {
        if(list == null){
            return 0;
        }
        return list.size();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }


    public class PayHistoryRecordHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvTime, tvMoney;

        public PayHistoryRecordHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.irt_tv_title);
            tvTime = itemView.findViewById(R.id.irt_tv_time);
            tvMoney = itemView.findViewById(R.id.irt_tv_money);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        // Ignores taps while the row has no position, for example during removal.
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void processData(int position) {
            PayHistoryInfo orderMediaFilesBean = list.get(position);
            if(typeView == 1){
                tvTitle.setText(orderMediaFilesBean.getRiderName());
                // Date and item are separated by five spaces.
                tvTime.setText(TimeUtil.convertDateNotYear(orderMediaFilesBean.getCreateDate())+"     "+orderMediaFilesBean.getItem());

            }else {
                tvTitle.setText(orderMediaFilesBean.getItem());
                tvTime.setText(TimeUtil.convertDateNotYear(orderMediaFilesBean.getCreateDate()));
            }

            String amount = orderMediaFilesBean.getAmount();
            tvMoney.setText(CommonUtils.getMoneySymbol()+amount);
            // A null or empty amount takes the same colour as one without a minus sign.
            if(TextUtils.isEmpty(amount)){
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            }else {
                // A minus sign anywhere in the string selects color_13CE66: "-12.50" does, while
                // "30.00" takes color_FF6000.
                if(amount.indexOf("-") >= 0){
                    tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
                }else {
                    tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
                }
            }
        }


    }

}
