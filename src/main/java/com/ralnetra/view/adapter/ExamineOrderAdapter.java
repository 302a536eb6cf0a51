/*
 * Binds a list of ReceivingOrderBean orders to review rows in a RecyclerView, each row inflated
 * from item_examine. onBindViewHolder passes the bean at a position to the holder's processData,
 * which fills in the names, up to two category rows, the price, the fee type, the unpaid amount
 * and a status label. Each holder has three click targets (the row, refuse and confirm), and each
 * reports the bean at the clicked position to one OnItemClickListener. After a review decision,
 * updateItemDataStatusByOrderNo finds the order by id, writes the new status and rebinds only that
 * row. The isQuotaOrder flag, set through setQuotaOrder, decides whether mineStatus or status
 * drives the label for other riders' orders.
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
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;

import java.util.List;

public class ExamineOrderAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompletedOrderAdapter";
    private List<ReceivingOrderBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, status updates also write mineStatus, and rows for orders that are not the
     * current user's take their label from mineStatus instead of status.
     */
    private boolean isQuotaOrder;

    public ExamineOrderAdapter(Context context, List<ReceivingOrderBean> list) {
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setQuotaOrder(boolean quotaOrder) {
        isQuotaOrder = quotaOrder;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller must trigger a
     * refresh afterwards.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends to the current list in place, so the list given to the constructor or setList must
     * be mutable. Like setList, this posts no change notification.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Returns null for a position past the end instead of throwing; for example, position 5 on a
     * five-item list gives null.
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
        return new CompletedOrderViewHolder(mInflater.inflate(R.layout.item_examine, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReceivingOrderBean receivingOrderBean = list.get(position);
        ((CompletedOrderViewHolder) holder).processData(receivingOrderBean);
    }

    /**
     * Looks up the order by id through getItemIndexByOrderNo; an empty or unknown orderNo gives -1
     * and nothing changes. The bean is modified in place, and notifyItemChanged rebinds only that
     * row, so processData recomputes the label and hides the action buttons for statuses 1 and 2.
     */
    public void updateItemDataStatusByOrderNo(String orderNo, int status) {
        final int itemIndex = getItemIndexByOrderNo(orderNo);
        if (itemIndex >= 0) {
            ReceivingOrderBean itemData = list.get(itemIndex);
            itemData.setStatus(status);
            // In quota mode, other riders' rows read mineStatus, so it has to be kept in step or
            // the label would not change.
            if (isQuotaOrder) {
                itemData.setMineStatus(status);
            }
            list.set(itemIndex, itemData);
            notifyItemChanged(itemIndex);
        }
    }


    /**
     * Scans the list in order, comparing orderNo with each bean's id, and returns the first match.
     * For example, id "B" in [A, B, C] gives 1; an empty or absent id gives -1.
     */
    public int getItemIndexByOrderNo(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) return -1;
        int index = -1;
        for (int i = 0; i < this.list.size(); i++) {
            if (orderNo.equals(this.list.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of crashing.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the three click targets of a row; each one receives the bean at the holder's
     * current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(ReceivingOrderBean receivingOrderBean);

        void onRefuse(ReceivingOrderBean receivingOrderBean);

        void onSure(ReceivingOrderBean receivingOrderBean);
    }

    /**
     * Holder for one item_examine row. It looks up its views and attaches its listeners once, so
     * processData only has to update content on each rebind.
     */
    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvStatus;
        TextView tvShenSu, tvSure;
        TextView tvPayType, tvPaySymbol, tvMoney;
        View viewPayLine;
        RelativeLayout rlDhkjeLayout;
        TextView tvDhkje;
        RelativeLayout rlThreeDian;
        LinearLayout llOrderInfoLayout, llBottomInfoLayout;

        public CompletedOrderViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.iowm_tv_name);
            tvTime = itemView.findViewById(R.id.iowm_tv_time);
            tvStatus = itemView.findViewById(R.id.iowm_tv_status);
            tvShenSu = itemView.findViewById(R.id.iowm_tv_shensu_order);
            tvSure = itemView.findViewById(R.id.iowm_tv_sure_order);
            tvPayType = itemView.findViewById(R.id.iowm_tv_pay_type);
            tvPaySymbol = itemView.findViewById(R.id.iowm_tv_pay_symbol);
            tvMoney = itemView.findViewById(R.id.iro_tv_money);
            viewPayLine = itemView.findViewById(R.id.iowm_line_pay);
            rlDhkjeLayout = itemView.findViewById(R.id.ie_rl_dhkje_layout);
            tvDhkje = itemView.findViewById(R.id.ie_tv_dhkje);
            rlThreeDian = itemView.findViewById(R.id.iro_rl_three_dian);
            llOrderInfoLayout = itemView.findViewById(R.id.iro_ll_order_info);
            llBottomInfoLayout = itemView.findViewById(R.id.iowm_ll_sure_orders);
            // The listeners read onItemClickListener at click time, so a listener set after the
            // holders exist still receives events.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        final int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // the data is waiting for a layout pass, and list.get(-1) would throw.
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(list.get(position));
                    }
                }
            });
            tvShenSu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onRefuse(list.get(position));
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onSure(list.get(position));
                    }
                }
            });
        }

        /**
         * Holders are recycled, so each branch sets the visibility of the name, the divider and
         * the action row explicitly instead of relying on the previous bind.
         */
        public void processData(ReceivingOrderBean receivingOrderBean) {
            String riderId = receivingOrderBean.getRiderId();
            // Orders placed by the logged-in user get no action buttons and no name. Other orders
            // show "shop - rider", or only the rider name when the shop name is empty.
            if (TextUtils.equals(riderId, PersistentInMemory.getInstance().getUserId())) {
                llBottomInfoLayout.setVisibility(View.GONE);
                viewPayLine.setVisibility(View.GONE);
                tvName.setText("");
            } else {
                viewPayLine.setVisibility(View.VISIBLE);
                llBottomInfoLayout.setVisibility(View.VISIBLE);
                String shopName = receivingOrderBean.getShopName();
                String riderName = receivingOrderBean.getRiderName();
                if (!TextUtils.isEmpty(shopName)) {
                    tvName.setText(shopName + " - " + riderName);
                } else {
                    tvName.setText(riderName);
                }
            }
            List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();
            // Old category rows are cleared and the ellipsis hidden first, so a bean with no
            // categories shows nothing left over from the previous bean.
            llOrderInfoLayout.removeAllViews();
            rlThreeDian.setVisibility(View.GONE);
            if (categoryItems != null) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);
                    // Each category row is inflated fresh, so its limit label and price colour
                    // start from the layout defaults on every bind.
                    View view = mInflater.inflate(R.layout.item_examine_order_info, null);
                    TextView tv_title = view.findViewById(R.id.iroi_tv_title);
                    TextView tv_weight = view.findViewById(R.id.iroi_tv_weight);
                    TextView tvUnitPrice = view.findViewById(R.id.iroi_tv_unit_price);
                    TextView tvUnitPriceLimit = view.findViewById(R.id.iroi_tv_unit_price_limit);
                    TextView tv_money = view.findViewById(R.id.iroi_tv_money);
                    tv_title.setText(recoveryOrderCategoryItemBean.getName());
                    String quantity_s = recoveryOrderCategoryItemBean.getQuantity();
                    // Drops a zero fractional part: "12.00" and "12.0" become "12", while "12.50"
                    // stays. ".5" is also left alone, because the dot must come after the first
                    // character.
                    if (!TextUtils.isEmpty(quantity_s) && quantity_s.indexOf(".") > 0) {
                        String s = quantity_s.substring(quantity_s.indexOf(".") + 1);
                        if ("00".equals(s) || "0".equals(s)) {
                            quantity_s = quantity_s.substring(0, quantity_s.indexOf("."));
                        }
                    }
                    String unitPrice = recoveryOrderCategoryItemBean.getUnitPrice();
                    String quantityUnits = recoveryOrderCategoryItemBean.getQuantityUnits();
                    // The 公斤 unit is shown as KG and other units pass through unchanged; the
                    // result is used for both the unit price and the weight.
                    if ("公斤".equals(quantityUnits)) {
                        quantityUnits = "KG";
                    }
                    tvUnitPrice.setText(unitPrice + "元/" + quantityUnits);
                    // Only limited categories get the limit label and a coloured unit price: green
                    // for fee type 1, red for any other value.
                    if (recoveryOrderCategoryItemBean.isLimit()) {
                        if (!TextUtils.isEmpty(recoveryOrderCategoryItemBean.getLimitPrice())) {
                            tvUnitPriceLimit.setVisibility(View.VISIBLE);
                            tvUnitPriceLimit.setText("（限价" + recoveryOrderCategoryItemBean.getLimitPrice() + "元/" + quantityUnits + "）");
                        }
                        if (recoveryOrderCategoryItemBean.getFeeType() == 1) {//1代表收  0代表付
                            tvUnitPrice.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
                        } else {
                            tvUnitPrice.setTextColor(mContext.getResources().getColor(R.color.color_FF3030));
                        }
                    }
                    tv_weight.setText(quantity_s + quantityUnits);
                    String totalPrice = recoveryOrderCategoryItemBean.getTotalPrice();
                    if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                        String s = totalPrice.substring(totalPrice.indexOf(".") + 1);
                        if ("00".equals(s) || "0".equals(s)) {
                            totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                        }
                    }
                    tv_money.setText(CommonUtils.getMoneySymbol() + totalPrice);
                    llOrderInfoLayout.addView(view);
                    // Stops after the second category, so at most two rows appear and the ellipsis
                    // below signals the rest. For example, three categories give two rows and a
                    // visible ellipsis.
                    if (i == 1) {
                        break;
                    }
                }
                if (categoryItems.size() > 2) {
                    rlThreeDian.setVisibility(View.VISIBLE);
                } else {
                    rlThreeDian.setVisibility(View.GONE);
                }
            }
            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getCreateDate()));
            String orderPrice = receivingOrderBean.getOrderPrice();
            // Applies the same zero-fraction trimming as the category values, so "80.0" shows as
            // "80".
            if (!TextUtils.isEmpty(orderPrice) && orderPrice.indexOf(".") > 0) {
                String s = orderPrice.substring(orderPrice.indexOf(".") + 1);
                if ("00".equals(s) || "0".equals(s)) {
                    orderPrice = orderPrice.substring(0, orderPrice.indexOf("."));
                }
            }
            tvMoney.setText(orderPrice);
            tvPaySymbol.setText(CommonUtils.getMoneySymbol());
            // Fee type 1 shows the charging label in green; any other value, including 0, shows
            // the paying label in orange.
            if (receivingOrderBean.getFeeType() == 1) {
                tvPayType.setText("收费");
                tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            } else {
                tvPayType.setText("付费");
                tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            }
            String unpaidAmount = receivingOrderBean.getUnpaidAmount();
            // The unpaid-amount line appears only when the bean has a non-empty amount; otherwise
            // it is hidden, which also clears it on a recycled row.
            if (!TextUtils.isEmpty(unpaidAmount)) {
                rlDhkjeLayout.setVisibility(View.VISIBLE);
                tvDhkje.setText(unpaidAmount);
            } else {
                rlDhkjeLayout.setVisibility(View.GONE);
            }
            // In quota mode, other riders' orders read mineStatus, while the user's own orders and
            // all non-quota lists read status. A value of 0 shows the pending label in red; 1 and
            // 2 hide the action row and show a grey result label.
            if (isQuotaOrder && !TextUtils.equals(riderId, PersistentInMemory.getInstance().getUserId())) {
                int mineStatus = receivingOrderBean.getMineStatus();
                if (mineStatus == 0) {
                    tvStatus.setText("待审核");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF3030));
                } else if (mineStatus == 1) {
                    llBottomInfoLayout.setVisibility(View.GONE);
                    tvStatus.setText("已拒绝");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                } else if (mineStatus == 2) {
                    llBottomInfoLayout.setVisibility(View.GONE);
                    tvStatus.setText("已通过");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_9));
                }
            } else {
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
