/*
 * Lists order log entries as rows of item_order_log, each with a time and a line joining operator
 * and operation. Entries whose status is 4 also show an extra block holding a fixed label and the
 * entry's remark; other statuses hide that block. The list is held by reference and replaced by
 * setList without notifying the RecyclerView. Taps forward getAdapterPosition to an optional
 * listener.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.OrderLogBean;
import com.ralnetra.utils.TimeUtil;

import java.util.List;

public class OrderLogAdapter extends RecyclerView.Adapter{

    /**
     * May be null until setList; getItemCount then reports 0.
     */
    private List<OrderLogBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public OrderLogAdapter(Context context, List<OrderLogBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderLogBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new OrderMediaFileViewHolder(mInflater.inflate(R.layout.item_order_log,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderMediaFileViewHolder orderMediaFileViewHolder = (OrderMediaFileViewHolder) holder;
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


    public class OrderMediaFileViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime, tvRole, tvTimeRefuse, tvRoleRefuse;
        RelativeLayout rlRefuseLayout;

        public OrderMediaFileViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.iol_tv_time);
            tvRole = itemView.findViewById(R.id.iol_tv_operator);
            tvTimeRefuse = itemView.findViewById(R.id.iol_tv_time_refuse);
            tvRoleRefuse = itemView.findViewById(R.id.iol_tv_operator_refuse);
            rlRefuseLayout = itemView.findViewById(R.id.iol_rl_refuse_layout);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        // The position is read at tap time rather than bind time, so it follows
                        // inserts and removals made after binding.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void processData(int position) {
            OrderLogBean orderLogBean = list.get(position);
            int status = orderLogBean.getStatus();
            // The creation date is formatted by TimeUtil.convertDateNotYear for every status.
            tvTime.setText(TimeUtil.convertDateNotYear(orderLogBean.getCreateDate()));
            // Status 4 is the only case that shows the refusal block, filling its label and the
            // remark; operator and operation are separated by two spaces here and six otherwise.
            if(status == 4){
                rlRefuseLayout.setVisibility(View.VISIBLE);
                tvRole.setText(orderLogBean.getOperator()+"  "+orderLogBean.getOperation());
                tvTimeRefuse.setText("拒单原因：");
                tvRoleRefuse.setText(orderLogBean.getRemark());
            }else {
                // Hidden explicitly because a reused holder may still show the block from a
                // status-4 entry.
                rlRefuseLayout.setVisibility(View.GONE);
                tvRole.setText(orderLogBean.getOperator()+"      "+orderLogBean.getOperation());
            }
        }


    }

}
