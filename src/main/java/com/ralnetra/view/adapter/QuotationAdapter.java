/*
 * Lists quotations as rows of item_quotation, showing name, unit price and unit on one line and
 * the quotation date on another. The list is held by reference and replaced by setList, and rows
 * have no click handling.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.QuotationBean;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter {

    private List<QuotationBean> list;
    private LayoutInflater mInflater;
    private Context mContext;

    public QuotationAdapter(Context context, List<QuotationBean> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public List<QuotationBean> getList() {
        return list;
    }

    public void setList(List<QuotationBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuotationHolder(mInflater.inflate(R.layout.item_quotation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((QuotationHolder) holder).processData(position);
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list must be non-null whenever RecyclerView asks for a
        // count.
        return list.size();
    }

    public class QuotationHolder extends RecyclerView.ViewHolder {

        TextView tvText, tvTime;

        public QuotationHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void processData(int position) {
            QuotationBean quotationBean = list.get(position);
            // Builds text such as "Paper 1.2/kg"; unlike the mail-shop rows, no currency text is
            // added.
            tvText.setText(quotationBean.getName() + " " + quotationBean.getUnitPrice() + "/" + quotationBean.getQuantityUnits());
            // The date string is shown as received, with no parsing.
            tvTime.setText(quotationBean.getQuotationDate());
        }
    }

}
