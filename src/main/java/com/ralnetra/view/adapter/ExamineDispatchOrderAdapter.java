/*
 * Shows dispatch orders awaiting review as RecyclerView rows and forwards taps on a row, its
 * refuse button and its confirm button to a single OnItemClickListener. Each bind rebuilds the
 * whole row. The action bar and the shop/rider name depend on whether the order's rider is the
 * signed-in user from PersistentInMemory. Category and sort items are inflated into nested
 * layouts, and a status code picks the label and its colour. The isQuotaOrder flag switches which
 * status field is read, and updateItemDataStatusByOrderNo writes the new status back before
 * rebinding just that row.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.response.SortItems;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;

import java.util.List;

public class ExamineDispatchOrderAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompletedOrderAdapter";

    private List<ReceivingOrderBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * When true, processData reads mineStatus for orders taken by another rider, and
     * updateItemDataStatusByOrderNo also writes mineStatus.
     */
    private boolean isQuotaOrder = false;

    public ExamineDispatchOrderAdapter(Context context, List<ReceivingOrderBean> list) {
        this.list = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setQuotaOrder(boolean isQuotaOrder) {
        this.isQuotaOrder = isQuotaOrder;
    }

    public void setList(List<ReceivingOrderBean> list) { this.list = list; }

    /**
     * Appends to the held list in place with no notify call, so the caller must refresh the
     * adapter itself.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Returns null for a position at or past the end (for example 5 on a list of 5) rather than
     * throwing.
     */
    public ReceivingOrderBean getReceivingOrderBean(int position){
        if(position >= list.size()){
            return null;
        }

        return list.get(position);
    }

    public List<ReceivingOrderBean> getList() { return list; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletedOrderViewHolder(mInflater.inflate(R.layout.item_dispatch, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceivingOrderBean receivingOrderBean = list.get(position);
        ((CompletedOrderViewHolder) holder).processData(receivingOrderBean);
    }

    /**
     * Finds the row by order id and overwrites its status. In quota mode it also overwrites
     * mineStatus, because processData reads that field there. notifyItemChanged then rebinds only
     * that row. An unknown or empty id leaves everything untouched.
     */
    public void updateItemDataStatusByOrderNo(String orderNo, int status) {
        int pos = getItemIndexByOrderNo(orderNo);
        if (pos >= 0) {
            ReceivingOrderBean receivingOrderBean = list.get(pos);
            receivingOrderBean.setStatus(status);

            if (isQuotaOrder) {
                receivingOrderBean.setMineStatus(status);
            }

            list.set(pos, receivingOrderBean);

            notifyItemChanged(pos);
        }
    }

    /**
     * Scans the list in order, compares orderId with each bean's getId and returns the first
     * match. A null or empty id returns -1 without scanning, so callers treat any negative result
     * as not found.
     */
    public int getItemIndexByOrderNo(String orderId) {
        int i = 0;
        if (TextUtils.isEmpty(orderId)) {
            return -1;
        }
        for (; i < list.size(); i++) {
            if (orderId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The listener is read at click time rather than captured in the holder, so one set after rows
     * exist still receives taps. While it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick fires for the whole row, onRefuse for the tvShenSu button and onSure for the
     * tvSure button. Each receives the bean at the tapped position.
     */
    public interface OnItemClickListener {

        void onItemClick(ReceivingOrderBean receivingOrderBean);

        void onRefuse(ReceivingOrderBean receivingOrderBean);

        void onSure(ReceivingOrderBean receivingOrderBean);

    }

    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvStatus;
        TextView tvShenSu;
        TextView tvSure;
        View viewPayLine;
        RelativeLayout rlDhkjeLayout;
        TextView tvDhkje;
        LinearLayout llOrderInfoLayout;
        LinearLayout llBottomInfoLayout;


        public CompletedOrderViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.iowm_tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.iowm_tv_time);
            tvStatus = (TextView) itemView.findViewById(R.id.iowm_tv_status);
            tvShenSu = (TextView) itemView.findViewById(R.id.iowm_tv_shensu_order);
            tvSure = (TextView) itemView.findViewById(R.id.iowm_tv_sure_order);
            viewPayLine = itemView.findViewById(R.id.iowm_line_pay);
            rlDhkjeLayout = (RelativeLayout) itemView.findViewById(R.id.ie_rl_dhkje_layout);
            tvDhkje = (TextView) itemView.findViewById(R.id.ie_tv_dhkje);
            llOrderInfoLayout = (LinearLayout)itemView.findViewById(R.id.iro_ll_order_info);
            llBottomInfoLayout = (LinearLayout)itemView.findViewById(R.id.iowm_ll_sure_orders);

            // Holders are recycled, so getAdapterPosition is read again on every tap. NO_POSITION
            // appears while a row is being removed or a layout is pending; it is dropped instead
            // of being used to index the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onItemClickListener.onItemClick(list.get(position));
                    }
                }
            });

            tvShenSu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onItemClickListener.onRefuse(list.get(position));
                    }
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onItemClickListener.onSure(list.get(position));
                    }
                }
            });
        }

        public void processData(ReceivingOrderBean receivingOrderBean) {
            // 自己接的单不显示底部操作栏
            String riderId = receivingOrderBean.getRiderId();
            // TextUtils.equals treats two nulls as equal, so an order with no rider id counts as
            // the user's own when the stored user id is also null.
            if (TextUtils.equals(riderId, PersistentInMemory.getInstance().getUserId())) {
                llBottomInfoLayout.setVisibility(View.GONE);
                viewPayLine.setVisibility(View.GONE);
                tvName.setText("");
            } else {
                viewPayLine.setVisibility(View.VISIBLE);
                llBottomInfoLayout.setVisibility(View.VISIBLE);
                // The name reads "shop - rider" when a shop name exists; otherwise it shows the
                // rider name alone.
                String storename = receivingOrderBean.getShopName();
                String accept = receivingOrderBean.getRiderName();
                if (!TextUtils.isEmpty(storename)) {
                    tvName.setText(storename + " - " + accept);
                } else {
                    tvName.setText(accept);
                }
            }

            List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();
            // The container is cleared first because holders are recycled; without this, category
            // views from earlier bound orders would pile up.
            llOrderInfoLayout.removeAllViews();
            if (categoryItems != null) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);
                    // One title view is inflated per category item, and its sort items are added
                    // to ll_order_info_list inside it.
                    View v = mInflater.inflate(R.layout.item_examine_order_info_title, null);
                    RelativeLayout rlThreeDian = v.findViewById(R.id.rl_title_three_dian);
                    TextView tv_name = v.findViewById(R.id.tv_name);
                    TextView tv_amount = v.findViewById(R.id.tv_amount);
                    LinearLayout ll_order_info_list = v.findViewById(R.id.ll_order_info_list);
                    if (categoryItems.get(i).getSortItems() != null) {
                        // Only the first two sort items (j = 0 and j = 1) are inflated. With five
                        // items, the loop stops after the second, and the check below shows the
                        // three-dot row.
                        for (int j = 0; j < categoryItems.get(i).getSortItems().size(); j++) {
                            SortItems sortItem = categoryItems.get(i).getSortItems().get(j);
                            View v2 = mInflater.inflate(R.layout.item_examine_order_info_list, null);
                            TextView tv_list_name = v2.findViewById(R.id.tv_list_name);
                            TextView tv_list_amount = v2.findViewById(R.id.tv_list_amount);
                            tv_list_name.setText(sortItem.getName());
                            String quantity = sortItem.getQuantity();
                            // Drops an all-zero fraction: "12.00" and "12.0" become "12", while
                            // "12.50" and "3.000" stay unchanged. ".5" is also left alone, because
                            // the dot must come after at least one digit.
                            if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                                String substring1 = quantity.substring(quantity.indexOf(".") + 1);
                                if ("00".equals(substring1) || "0".equals(substring1)) {
                                    String substring = quantity.substring(0, quantity.indexOf("."));
                                    quantity = substring;
                                }
                            }
                            String quantityUnits = sortItem.getQuantityUnits();
                            // Only this exact unit string is swapped for "KG"; any other unit is
                            // appended unchanged.
                            if ("公斤".equals(quantityUnits)) {
                                quantityUnits = "KG";
                            }
                            tv_list_amount.setText(quantity + quantityUnits);
                            ll_order_info_list.addView(v2);
                            if (j == 1) {
                                break;
                            }
                        }
                        // More than two sort items means some were not shown above, so the
                        // three-dot row signals the overflow.
                        if (categoryItems.get(i).getSortItems().size() > 2) {
                            rlThreeDian.setVisibility(View.VISIBLE);
                        } else {
                            rlThreeDian.setVisibility(View.GONE);
                        }
                    }
                    tv_name.setText(recoveryOrderCategoryItemBean.getName());
                    // The category quantity gets the same zero-fraction trim and unit swap as the
                    // sort items.
                    String quantity = recoveryOrderCategoryItemBean.getQuantity();
                    if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                        String substring1 = quantity.substring(quantity.indexOf(".") + 1);
                        if ("00".equals(substring1) || "0".equals(substring1)) {
                            String substring = quantity.substring(0, quantity.indexOf("."));
                            quantity = substring;
                        }
                    }
                    String quantityUnits = recoveryOrderCategoryItemBean.getQuantityUnits();
                    if ("公斤".equals(quantityUnits)) {
                        quantityUnits = "KG";
                    }
                    tv_amount.setText(quantity + quantityUnits);
                    String totalPrice = recoveryOrderCategoryItemBean.getTotalPrice();
                    if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                        String substring1 = totalPrice.substring(totalPrice.indexOf(".") + 1);
                        if ("00".equals(substring1) || "0".equals(substring1)) {
                            String substring = totalPrice.substring(0, totalPrice.indexOf("."));
                            totalPrice = substring;
                        }
                    }
                    llOrderInfoLayout.addView(v);
                }
            }
            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getCreateDate()));

            String unpaidAmount = receivingOrderBean.getUnpaidAmount();//待回款金额
            // The unpaid-amount row appears only when the amount is non-empty, and it shows the
            // string exactly as received.
            if (!TextUtils.isEmpty(unpaidAmount)) {
                rlDhkjeLayout.setVisibility(View.VISIBLE);
                tvDhkje.setText(unpaidAmount);
            } else {
                rlDhkjeLayout.setVisibility(View.GONE);
            }

            // In quota mode, orders taken by other riders are judged by mineStatus. The user's own
            // orders, and every order outside quota mode, use status.
            if (isQuotaOrder && !TextUtils.equals(riderId, PersistentInMemory.getInstance().getUserId())) {
                int status = receivingOrderBean.getMineStatus();
                // Status 0 keeps the action bar visibility set earlier and uses a red label
                // colour. Statuses 1 and 2 hide the action bar, so refuse and confirm can no
                // longer be tapped, and use gray_9.
                if (status == 0) {
                    tvStatus.setText("待审核");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF3030));
                } else if (status == 1) {
                    llBottomInfoLayout.setVisibility(View.GONE);
                    tvStatus.setText("已拒绝");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                } else if (status == 2) {
                    llBottomInfoLayout.setVisibility(View.GONE);
                    tvStatus.setText("已通过");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                }
            } else {
                // The same mapping as the quota branch is applied here to getStatus.
                int status = receivingOrderBean.getStatus();
                if (status == 0) {
                    tvStatus.setText("待审核");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF3030));
                } else if (status == 1) {
                    llBottomInfoLayout.setVisibility(View.GONE);
                    tvStatus.setText("已拒绝");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                } else if (status == 2) {
                    llBottomInfoLayout.setVisibility(View.GONE);
                    tvStatus.setText("已通过");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                }
            }
        }
    }
}
