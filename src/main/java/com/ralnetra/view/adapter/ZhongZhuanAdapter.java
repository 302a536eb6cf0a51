/*
 * Binds a list of ReceivingOrderBean orders to RecyclerView rows inflated from item_zhong_zhuan.
 * Each row shows the seller, up to two category lines, the time, the price, a status label and a
 * set of action buttons. The adapter keeps the list by reference. setList, addList and
 * updateItemDataStatusByOrderNo change it, and only the last of these notifies the view.
 * CompletedOrderViewHolder fills its views in processData and sends row clicks and button taps to
 * one OnItemClickListener, which it reads when the tap happens. The bean's buttons array decides
 * which action buttons are visible, and the confirm/appeal bar also depends on the logged-in user
 * id and the status.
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

public class ZhongZhuanAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompletedOrderAdapter";

    /**
     * The backing list, stored as given with no copy. The click handlers and processData read it
     * by position, so it must stay in step with what the RecyclerView was last told.
     */
    private List<ReceivingOrderBean> list;
    private LayoutInflater mInflater;
    private Context mContext;

    public ZhongZhuanAdapter(Context context, List<ReceivingOrderBean> eventListBeanList) {
        this.list = eventListBeanList;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * This only swaps the reference. Nothing is notified, so the rows change only after the caller
     * issues a notify call.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends into the list object already held, so the caller's list passed to the constructor or
     * setList grows too. No notify is sent.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Positions past the end give null instead of throwing, so callers must check the result.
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
        return new CompletedOrderViewHolder(mInflater.inflate(R.layout.item_zhong_zhuan, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so this cast always holds.
        ReceivingOrderBean receivingOrderBean = list.get(position);
        ((CompletedOrderViewHolder) holder).processData(receivingOrderBean);
    }

    /**
     * Finds the row through getItemIndexByOrderNo, which matches on getId. It then changes the
     * bean's status in place and rebinds only that row, so processData redraws its status label
     * and bottom bar. An unknown or empty orderNo changes nothing.
     */
    public void updateItemDataStatusByOrderNo(String orderNo, int status) {
        int position = getItemIndexByOrderNo(orderNo);
        if (position >= 0) {
            ReceivingOrderBean orderBean = list.get(position);
            orderBean.setStatus(status);
            list.set(position, orderBean);
            notifyItemChanged(position);
        }
    }

    /**
     * @param orderNo
     *            订单号
     * @return 若没有对应订单返回-1
     */
    public int getItemIndexByOrderNo(String orderNo) {
        // This is a linear scan that returns the first bean whose getId equals orderNo. With
        // duplicate ids, later rows are never found.
        if (TextUtils.isEmpty(orderNo)) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (orderNo.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    // 类似于BaseAdapter 中的ViewHolder 但RecyclerView 内部已经添加了ViewHolder,避免了重复创建，使内存占用更小
    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;//客户名称
        TextView tvTime;
        TextView tvSure;
        TextView tvStatus;
        TextView tvSymbol;
        TextView tvShenSu;
        TextView tvMoney;
        TextView tvSort;
        RelativeLayout rlThreeDian;
        LinearLayout llOrderInfoLayout;
        LinearLayout llBottomInfoLayout;//底部信息
        LinearLayout llSellOut;
        TextView tvSell;
        LinearLayout llEdit;
        View viewPayLine;

        public CompletedOrderViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.iowm_tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.iowm_tv_time);
            tvStatus = (TextView) itemView.findViewById(R.id.iowm_tv_status);
            tvSymbol = (TextView) itemView.findViewById(R.id.iowm_tv_pay_symbol);
            tvShenSu = (TextView) itemView.findViewById(R.id.iowm_tv_shensu_order);
            tvSure = (TextView) itemView.findViewById(R.id.iowm_tv_sure_order);
            tvMoney = (TextView) itemView.findViewById(R.id.iro_tv_money);
            tvSort = itemView.findViewById(R.id.tv_sort);
            viewPayLine = itemView.findViewById(R.id.iowm_line_pay);
            rlThreeDian = (RelativeLayout) itemView.findViewById(R.id.iro_rl_three_dian);
            llOrderInfoLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_order_info);
            llBottomInfoLayout = (LinearLayout) itemView.findViewById(R.id.iowm_ll_sure_orders);
            llSellOut = itemView.findViewById(R.id.ll_sell_out);
            tvSell = itemView.findViewById(R.id.tv_sell);
            llEdit = itemView.findViewById(R.id.ll_edit);
            // Each handler reads the adapter position when the tap happens, not when the row is
            // bound. After inserts or removals the bean therefore still matches the row.
            // NO_POSITION, which appears while a row is being removed or laid out, is ignored. The
            // listener field is also read at tap time, so setOnItemClickListener can be called
            // after holders already exist.
            itemView.setOnClickListener(new View.OnClickListener() {//外层点击监听事件
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int layoutPosition = getAdapterPosition();
                        if (layoutPosition != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(list.get(layoutPosition));
                    }
                }
            });
            tvShenSu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int layoutPosition = getAdapterPosition();
                        if (layoutPosition != RecyclerView.NO_POSITION) onItemClickListener.onShenSu(list.get(layoutPosition));
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int layoutPosition = getAdapterPosition();
                        if (layoutPosition != RecyclerView.NO_POSITION) onItemClickListener.onSure(list.get(layoutPosition));
                    }
                }
            });

            // Taps on tvSell, tvSort and llEdit follow the same position check as the handlers
            // above and go to onSell, onSort and onEdit.
            tvSell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int layoutPosition = getAdapterPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION) onItemClickListener.onSell(list.get(layoutPosition));
                }
            });
            tvSort.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int layoutPosition = getAdapterPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION) onItemClickListener.onSort(list.get(layoutPosition));
                }
            });
            llEdit.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int layoutPosition = getAdapterPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION) onItemClickListener.onEdit(list.get(layoutPosition));
                }
            });
        }

        /**
         * Holders are recycled, so each view this method touches is first reset or cleared.
         * Otherwise a row could keep text, category lines or buttons from the order it showed
         * before.
         */
        public void processData(final ReceivingOrderBean receivingOrderBean) {

            //set name shopName
            tvName.setText("");
            // Shows "name - shopName" when a shop name exists and the name alone otherwise. With
            // no seller the text stays blank from the line above.
            if (receivingOrderBean.getSeller() != null) {
                String shopName = receivingOrderBean.getSeller().getShopName();
                String name = receivingOrderBean.getSeller().getName();
                if (!TextUtils.isEmpty(shopName)) {
                    tvName.setText(name + " - " + shopName);
                } else {
                    tvName.setText(name);
                }
            }

            List<RecoveryOrderCategoryItemBean> itemDetails = receivingOrderBean.getCategoryItems();
            llOrderInfoLayout.removeAllViews();
            rlThreeDian.setVisibility(View.GONE);
            if (itemDetails != null) {
                // The loop adds at most two category rows, because it breaks after index 1. For
                // five items, two rows are added and the three-dot marker is shown. For one or two
                // items, all are shown and the marker stays hidden.
                for (int i = 0; i < itemDetails.size(); i++) {
                    RecoveryOrderCategoryItemBean categoryItemBean = itemDetails.get(i);
                    // This local tvMoney shadows the holder's field and fills only the inflated
                    // category row.
                    View itemView = mInflater.inflate(R.layout.item_recovery_order_info, null);
                    TextView tvTitle = itemView.findViewById(R.id.iroi_tv_title);
                    TextView tvWeight = itemView.findViewById(R.id.iroi_tv_weight);
                    TextView tvMoney = itemView.findViewById(R.id.iroi_tv_money);
                    tvTitle.setText(categoryItemBean.getName());

                    String quantity = categoryItemBean.getQuantity();
                    // Drops a fraction of exactly "0" or "00". For example, "12.00" and "12.0"
                    // become "12", while "12.50", "12.000" and ".5" stay as they are. The check
                    // for a dot after index 0 means a leading dot is never cut.
                    if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0) {
                        String temp = quantity.substring(quantity.indexOf(".") + 1);
                        if ("00".equals(temp) || "0".equals(temp)) {
                            quantity = quantity.substring(0, quantity.indexOf("."));
                        }
                    }
                    tvWeight.setText(quantity + categoryItemBean.getQuantityUnits());


                    String totalPrice = categoryItemBean.getTotalPrice();
                    if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                        String temp = totalPrice.substring(totalPrice.indexOf(".") + 1);
                        if ("00".equals(temp) || "0".equals(temp)) {
                            totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                        }
                    }

                    // Category rows put the money symbol in front of the price, but the order
                    // total below shows the symbol in the separate tvSymbol view.
                    tvMoney.setText(CommonUtils.getMoneySymbol() + totalPrice);
                    llOrderInfoLayout.addView(itemView);

                    if (i == 1) break;
                }

                if (itemDetails.size() > 2) {
                    rlThreeDian.setVisibility(View.VISIBLE);
                } else {
                    rlThreeDian.setVisibility(View.GONE);
                }
            }

            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getPlacedTime()));

            // Uses the same trimming of "0" or "00" decimals as the category prices.
            String orderPrice = receivingOrderBean.getOrderPrice();
            if (!TextUtils.isEmpty(orderPrice) && orderPrice.indexOf(".") > 0) {
                String temp = orderPrice.substring(orderPrice.indexOf(".") + 1);
                if ("00".equals(temp) || "0".equals(temp)) {
                    orderPrice = orderPrice.substring(0, orderPrice.indexOf("."));
                }
            }

            tvMoney.setText(orderPrice);
            tvSymbol.setText(CommonUtils.getMoneySymbol());

            int status = receivingOrderBean.getStatus();
            // 状态：待确认->已申诉->已确认
            if (receivingOrderBean.getSeller() != null) {
                // The bottom confirm/appeal bar is shown only when the seller's id equals the
                // logged-in user id and the status is 3. Every other case leaves it hidden.
                llBottomInfoLayout.setVisibility(View.GONE);
                if (receivingOrderBean.getSeller().getId().equals(PersistentInMemory.getInstance().getUserId())) {
                    // 待确认
                    if (status == 3) {
                        llBottomInfoLayout.setVisibility(View.VISIBLE);
                    } else {
                        llBottomInfoLayout.setVisibility(View.GONE);
                    }
                }

                // All action buttons are hidden first, and each code in buttons then turns some
                // back on. "1" shows llSellOut and tvSell, "2" shows llSellOut and tvSort, and "3"
                // shows llEdit. The codes add up, so "1" and "2" together show both buttons inside
                // llSellOut. A null or empty array leaves everything hidden.
                String[] buttons = receivingOrderBean.getButtons();
                llSellOut.setVisibility(View.GONE);
                llEdit.setVisibility(View.GONE);
                tvSell.setVisibility(View.GONE);
                tvSort.setVisibility(View.GONE);
                if (null != buttons && buttons.length > 0) {
                    for (String button : buttons) {
                        if (button.equals("1")) {
                            llSellOut.setVisibility(View.VISIBLE);
                            tvSell.setVisibility(View.VISIBLE);
                        }
                        if (button.equals("2")) {
                            llSellOut.setVisibility(View.VISIBLE);
                            tvSort.setVisibility(View.VISIBLE);
                        }
                        if (button.equals("3")) {
                            llEdit.setVisibility(View.VISIBLE);
                        }
                        if (button.equals("4")) {

                        }
                    }
                }
            } else {
                // Without a seller, the action containers and the bottom bar are hidden. tvSell
                // and tvSort keep whatever visibility they had from an earlier bind, but they stay
                // out of sight inside the hidden llSellOut.
                llSellOut.setVisibility(View.GONE);
                llBottomInfoLayout.setVisibility(View.GONE);
                llEdit.setVisibility(View.GONE);
            }

            // The pay separator is hidden for every row, whatever the status.
            viewPayLine.setVisibility(View.GONE);

            // 待确认（橙色字体）
            if (status == 3) {
                tvStatus.setText("待确认");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            } else if (status == 4) {// 已申诉（灰色字体）
                tvStatus.setText("已申诉");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            } else if (status == 5) {// 已确认（灰色字体）
                tvStatus.setText("已确认");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }
        }

    }

    /**
     * A single listener receives all six callbacks. Setting a new one replaces the old one for
     * every row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Each callback receives the bean at the tapped row's current adapter position. onItemClick is
     * for the whole row, and the others are for the shensu, sure, sell, sort and edit controls.
     */
    public interface OnItemClickListener {
        void onItemClick(ReceivingOrderBean bean);

        void onShenSu(ReceivingOrderBean bean);

        void onSure(ReceivingOrderBean bean);

        void onSell(ReceivingOrderBean bean);

        void onSort(ReceivingOrderBean bean);

        void onEdit(ReceivingOrderBean bean);
    }


}
