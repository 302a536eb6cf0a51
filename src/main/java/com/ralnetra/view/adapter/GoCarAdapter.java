/*
 * Binds ReceivingOrderBean orders to item_go_car_order rows in a RecyclerView, showing the rider
 * and shop names, the placed time and up to two category rows with weight and total price.
 * onBindViewHolder passes the bean at a position to the holder's processData. A tap on a row
 * reports that bean to the single OnItemClickListener. The list is shared with the caller, and
 * setList and addList change it without notifying the RecyclerView.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.utils.TimeUtil;

import java.util.List;

public class GoCarAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompletedOrderAdapter";
    private List<ReceivingOrderBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public GoCarAdapter(Context context, List<ReceivingOrderBean> list) {
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the backing list; the caller must call a notify method so the rows redraw.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends in place, so the list must be mutable; no change notification is posted.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Positions past the end return null instead of throwing.
     */
    public ReceivingOrderBean getReceivingOrderBean(int position) {
        if (position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public List<ReceivingOrderBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletedOrderViewHolder(mInflater.inflate(R.layout.item_go_car_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReceivingOrderBean receivingOrderBean = list.get(position);
        ((CompletedOrderViewHolder) holder).processData(receivingOrderBean);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ReceivingOrderBean receivingOrderBean);
    }

    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {

        TextView tvShopName, tvName, tvTime;
        View viewLine;
        LinearLayout llOrderInfoLayout;
        ImageView ivThreeDian;

        public CompletedOrderViewHolder(View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.iowm_tv_shop_name);
            viewLine = itemView.findViewById(R.id.iowm_line_shop_name);
            tvName = itemView.findViewById(R.id.iowm_tv_name);
            tvTime = itemView.findViewById(R.id.iowm_tv_time);
            llOrderInfoLayout = itemView.findViewById(R.id.iro_ll_order_info);
            ivThreeDian = itemView.findViewById(R.id.iro_iv_three_dian);
            // The listener is looked up at click time. NO_POSITION, which occurs while a row is
            // being removed or waiting for layout, is skipped, so list.get is never called with
            // -1.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        final int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(list.get(position));
                        }

                    }
                }
            });
        }

        /**
         * Fills the row from scratch on every bind because holders are recycled; the category rows
         * are removed and rebuilt each time.
         */
        public void processData(ReceivingOrderBean receivingOrderBean) {
            String shopName = receivingOrderBean.getShopName();
            String riderName = receivingOrderBean.getRiderName();
            // The upper text view shows the rider name and tvName shows the shop name. Both the
            // upper view and its divider are forced visible on each bind.
            tvShopName.setText(riderName);
            tvShopName.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvName.setText(shopName);
            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getPlacedTime()));
            List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();
            llOrderInfoLayout.removeAllViews();
            if (categoryItems != null) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);
                    View view = mInflater.inflate(R.layout.item_recovery_order_info, null);
                    TextView tv_title = view.findViewById(R.id.iroi_tv_title);
                    TextView tv_weight = view.findViewById(R.id.iroi_tv_weight);
                    TextView tv_money = view.findViewById(R.id.iroi_tv_money);
                    tv_title.setText(recoveryOrderCategoryItemBean.getName());
                    String quantity_s = recoveryOrderCategoryItemBean.getQuantity();
                    // Trims a zero fraction: "5.00" becomes "5", while "5.25" and "5.50" are
                    // unchanged. The unit string is appended as received, with no conversion.
                    if (!TextUtils.isEmpty(quantity_s) && quantity_s.indexOf(".") > 0) {
                        String s = quantity_s.substring(quantity_s.indexOf(".") + 1);
                        if ("00".equals(s) || "0".equals(s)) {
                            quantity_s = quantity_s.substring(0, quantity_s.indexOf("."));
                        }
                    }
                    tv_weight.setText(quantity_s + recoveryOrderCategoryItemBean.getQuantityUnits());
                    String totalPrice = recoveryOrderCategoryItemBean.getTotalPrice();
                    // Applies the same trimming to the total, which is shown here without a
                    // currency symbol.
                    if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                        String s = totalPrice.substring(totalPrice.indexOf(".") + 1);
                        if ("00".equals(s) || "0".equals(s)) {
                            totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                        }
                    }
                    tv_money.setText(totalPrice);
                    llOrderInfoLayout.addView(view);
                    // Only the first two categories are rendered.
                    if (i == 1) {
                        break;
                    }
                }
            }
            // The ellipsis shows only when there are more than two categories; a null list or two
            // or fewer categories hides it. For example, four categories give two rows plus the
            // ellipsis.
            ivThreeDian.setVisibility(categoryItems != null && categoryItems.size() > 2 ? View.VISIBLE : View.GONE);
        }
    }
}
