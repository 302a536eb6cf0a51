/*
 * Binds CreditVerificationInfo records to RecyclerView rows inflated from
 * item_credit_verification, with one holder per row. The caller supplies data through setList or
 * appends it with addList. onBindViewHolder looks up the record at the row's position, and the
 * holder copies its nickname, creation date, value, gift and rider name into five text views.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.model.bean.CreditVerificationInfo;

import java.util.List;

public class CreditVerificationAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompletedOrderAdapter";

    private List<CreditVerificationInfo> list;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * No list is taken here, so getItemCount reports 0 until setList is called.
     */
    public CreditVerificationAdapter(Context context) {
        this.list = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<CreditVerificationInfo> list) {
        this.list = list;
    }

    /**
     * Appends to the list already held, so setList must have supplied a list that supports addAll.
     * Nothing is notified here, so the caller must refresh the adapter for the new rows to appear.
     */
    public void addList(List<CreditVerificationInfo> list) {
        this.list.addAll(list);
    }

    public List<CreditVerificationInfo> getList() { return list; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreditVerificationViewHolder(mInflater.inflate(R.layout.item_credit_verification, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreditVerificationInfo creditVerificationInfo = list.get(position);
        ((CreditVerificationViewHolder) holder).processData(creditVerificationInfo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before any data arrives.
        return list == null ? 0 : list.size();
    }

    public class CreditVerificationViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvJifen;
        TextView tvGift;
        TextView tvHxName;


        public CreditVerificationViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.icv_tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.icv_tv_time);
            tvJifen = (TextView) itemView.findViewById(R.id.icv_tv_jifen);
            tvGift = (TextView) itemView.findViewById(R.id.icv_tv_lipin);
            tvHxName = (TextView) itemView.findViewById(R.id.icv_tv_renyuan);
        }

        public void processData(CreditVerificationInfo creditVerificationInfo) {

            tvName.setText(creditVerificationInfo.getNickname());
            tvTime.setText(creditVerificationInfo.getCreateDate());
            // If getValue is an int, passing it straight to setText would select the resource-id
            // overload; String.valueOf turns it into text first.
            tvJifen.setText(String.valueOf(creditVerificationInfo.getValue()));
            tvGift.setText(creditVerificationInfo.getGift());
            tvHxName.setText(creditVerificationInfo.getRiderName());
        }
    }
}
