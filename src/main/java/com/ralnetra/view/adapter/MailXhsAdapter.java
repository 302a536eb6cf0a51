/*
 * Shows shop records as rows of item_mail_xhs, each with a contact line, a distance, up to two
 * quotation lines and an icon chosen by sale type. The caller's list is held by reference: setList
 * replaces it, addList appends to it, and getItemCount treats null as empty. Neither mutator calls
 * a notify method, so the caller redraws after changing data. Taps pass the adapter position to an
 * optional OnItemClickListener once NO_POSITION is ruled out.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.response.QuotationBean;
import com.ralnetra.utils.PersistentInMemory;

import java.util.ArrayList;
import java.util.List;

public class MailXhsAdapter extends RecyclerView.Adapter{

    /**
     * May be null; addList then starts a new ArrayList before appending.
     */
    private List<MailShopBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<CustomerTypeInfo> customerTypeInfoList;

    public MailXhsAdapter(Context context, List<MailShopBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
    }

    public void setList(List<MailShopBean> list) {
        this.list = list;
    }

    public void addList(List<MailShopBean> list){
        if(this.list == null){
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
    }

    public List<MailShopBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView attaches rows itself.
        return  new OrderMediaFileViewHolder(mInflater.inflate(R.layout.item_mail_xhs,parent,false));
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


    /**
     * Child views are looked up once per row and reused as RecyclerView recycles the holder, so
     * each bind resets the visibility of the quotation views.
     */
    public class OrderMediaFileViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvNamePhone, tvFirst, tvSecond, tvDistance;
        ImageView ivType;
        View viewLine;

        public OrderMediaFileViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.irt_tv_title);
            tvNamePhone = itemView.findViewById(R.id.irt_tv_name_phone);
            ivType = itemView.findViewById(R.id.ims_iv_icon);
            tvFirst = itemView.findViewById(R.id.tv_first);
            tvSecond = itemView.findViewById(R.id.tv_second);
            viewLine = itemView.findViewById(R.id.view);
            tvDistance = itemView.findViewById(R.id.tv_distance);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        // Drops taps while the row's position is unknown, for example during
                        // removal.
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void processData(int position) {
            MailShopBean mailShopBean = list.get(position);
            tvTitle.setText(mailShopBean.getName());

            // Contact name and mobile are joined with four spaces; string concatenation prints a
            // null part as the text null.
            tvNamePhone.setText(mailShopBean.getContactName()+"    "+mailShopBean.getMobile());
            tvDistance.setText(mailShopBean.getDistance());
            // A null or empty quotation list hides the divider and both lines, so a recycled row
            // shows none of a previous record's quotations.
            if(mailShopBean.getQuotationList() == null || mailShopBean.getQuotationList().size() <= 0){
                viewLine.setVisibility(View.GONE);
                tvFirst.setVisibility(View.GONE);
                tvSecond.setVisibility(View.GONE);
            }else {
                List<QuotationBean> quotationList = mailShopBean.getQuotationList();
                viewLine.setVisibility(View.VISIBLE);
                tvFirst.setVisibility(View.VISIBLE);
                // All three are made visible first; the single-quotation case then hides the
                // second line again.
                tvSecond.setVisibility(View.VISIBLE);
                // One quotation fills only the first line and hides the second. Two or more fill
                // both with the first two.
                // Each line reads name, price and unit, e.g. "Paper 1.2元/kg".
                switch (quotationList.size()){
                    case 1:
                        tvFirst.setText(quotationList.get(0).getName()+" "+quotationList.get(0).getUnitPrice()+"元/"+quotationList.get(0).getQuantityUnits());
                        tvSecond.setVisibility(View.GONE);
                        break;
                    default:
                        tvFirst.setText(quotationList.get(0).getName()+" "+quotationList.get(0).getUnitPrice()+"元/"+quotationList.get(0).getQuantityUnits());
                        // Quotations past the second are not shown.
                        tvSecond.setText(quotationList.get(1).getName()+" "+quotationList.get(1).getUnitPrice()+"元/"+quotationList.get(1).getQuantityUnits());
                        break;
                }
            }

            // sale type: 0 paper, 1 plastic, 2 metal, 3 clothing, 4 comprehensive
            switch (mailShopBean.getSaleType()){
                case 0:
                    ivType.setImageResource(R.mipmap.icon_paper);
                    break;
                case 1:
                    ivType.setImageResource(R.mipmap.icon_plastic);
                    break;
                case 2:
                    ivType.setImageResource(R.mipmap.icon_metal);
                    break;
                case 3:
                    ivType.setImageResource(R.mipmap.icon_clothing);
                    break;
                // There is no default branch, so a sale type outside 0 to 4 leaves the icon as it
                // was, which on a recycled row is the previous record's icon.
                case 4:
                    ivType.setImageResource(R.mipmap.icon_comprehensive);
                    break;
            }
        }


    }

}
