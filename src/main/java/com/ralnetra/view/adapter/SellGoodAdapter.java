/*
 * Shows a recycler list of sell orders whose first entry is always rendered as a summary header
 * and every later entry as an order card. The adapter keeps one shared list, and onBindViewHolder
 * picks the holder by position. The statistics holder fills four totals from title-matched
 * entries. The order holder fills shop, customer, item, price and payment-state views, then builds
 * a row of payment buttons from the order's button types. Clicks on a card or a button look up the
 * bean at the holder's current adapter position and report it through the registered listener, and
 * processPaySuccess marks one order paid by id and rebinds only that row.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.enumtype.OrderPayBtEnum;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.response.RiderStatisticsBean;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter with no holder type parameter, so onBindViewHolder casts
 * the holder to the class it expects for each position. Those casts only hold while index 0 of the
 * list is the statistics bean.
 */
public class SellGoodAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompletedOrderAdapter";

    /**
     * Shared by the adapter and both inner holder classes. Click handlers read it at click time,
     * so replacing it through setList changes what later clicks resolve to.
     */
    private List<ReceivingOrderBean> list;
    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every card and category line
     * inflated below.
     */
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;


    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here once the adapter is refreshed.
     */
    public SellGoodAdapter(Context context, List<ReceivingOrderBean> list) {
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Neither setList nor addList notifies the adapter, so rows change on screen only after the
     * caller triggers a refresh.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends after the current entries, which keeps the header at index 0 when the existing list
     * already starts with it.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Only the upper bound is checked: a position equal to or past the size yields null, for
     * example pos 5 on a five-entry list.
     */
    public ReceivingOrderBean getReceivingOrderBean(int pos) {
        if (pos >= list.size()) {
            return null;
        }
        return list.get(pos);
    }

    /**
     * Inserts at index 0 because position 0 is always bound as the statistics header. A null list
     * is replaced by a new one first so the insert has a list to go into.
     */
    public void addStatisticsBean(ReceivingOrderBean statisticsBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, statisticsBean);
    }

    public List<ReceivingOrderBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 10 comes only from position 0. Type 11 and the default type both fall through to
        // the order card layout, so the two non-header types build the same card.
        if (viewType == 10) {
            return new CompletedOrderStatisticsViewHolder(mInflater.inflate(R.layout.item_sell_order_statistics, parent, false));
        }
        return new CompletedOrderViewHolder(mInflater.inflate(R.layout.item_sell_good, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is chosen by position rather than by the holder's view type, which matches
        // getItemViewType returning 10 exactly for position 0.
        ReceivingOrderBean receivingOrderBean = list.get(position);
        if (position == 0) {
            ((CompletedOrderStatisticsViewHolder) holder).processData(receivingOrderBean.getRiderStatisticsBeanList());
        } else {
            ((CompletedOrderViewHolder) holder).processData(receivingOrderBean);
        }
    }

    /**
     * 根据订单id
     * 处理之后支付成功后刷新的位置
     * @param orderId
     */
    public void processPaySuccess(String orderId) {
        // Holds the index of the first matching order, or -1 when none matches. The search skips
        // null beans and beans with an empty id and stops at the first hit, so a duplicated id
        // updates only its earliest row.
        int count = -1;
        for (int i = 0; i < list.size(); i++) {
            ReceivingOrderBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getId())) {
                continue;
            }
            if (bean.getId().equals(orderId)) {
                count = i;
                break;
            }
        }
        // Example: an orderId found at index 3 sets that bean's status to 2 and rebinds row 3
        // alone, which the order holder then shows as paid. With no match nothing changes.
        if (count >= 0) {
            //此处数据列表中存在
            ReceivingOrderBean receivingOrderBean = list.get(count);
            receivingOrderBean.setStatus(2);
            list.set(count, receivingOrderBean);
            notifyItemChanged(count);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 10;
        }
        // Order status 4 yields a separate type value, so RecyclerView pools those recycled
        // holders apart from other cards.
        if (this.list.get(position).getOrderStatus() == 4) {
            return 11;
        }
        return super.getItemViewType(position);
    }

    public class CompletedOrderStatisticsViewHolder extends RecyclerView.ViewHolder {

        TextView tvTotalAmountFront;//总金额

        TextView tvContract;//计重

        TextView tvOrdinary;//计件

        TextView tvWeighing;//回收

        public CompletedOrderStatisticsViewHolder(View itemView) {
            super(itemView);
            tvTotalAmountFront = itemView.findViewById(R.id.aro_tv_total_amount_front);
            tvContract = itemView.findViewById(R.id.aro_tv_total_amount_contract);
            tvOrdinary = itemView.findViewById(R.id.aro_tv_total_amount_ordinary);
            tvWeighing = itemView.findViewById(R.id.aro_tv_total_amount_weighing);

        }

        /**
         * Each entry is routed by the first keyword its title contains, tested in the order total
         * amount, by weight, by piece, recovery. A title holding two keywords goes to the earlier
         * one, and a later entry with the same keyword overwrites an earlier one. A null list
         * leaves the texts from the previous bind in place.
         */
        public void processData(List<RiderStatisticsBean> riderStatisticsBeanList) {
            if (riderStatisticsBeanList != null) {
                for (int i = 0; i < riderStatisticsBeanList.size(); i++) {
                    RiderStatisticsBean bean = riderStatisticsBeanList.get(i);
                    String title = bean.getTitle();
                    String data = bean.getData();
                    if (!TextUtils.isEmpty(title) && title.indexOf("总金额") >= 0) {
                        tvTotalAmountFront.setText(data);
                    } else if (!TextUtils.isEmpty(title) && title.indexOf("计重") >= 0) {
                        tvContract.setText(data);
                    } else if (!TextUtils.isEmpty(title) && title.indexOf("计件") >= 0) {
                        tvOrdinary.setText(data);
                    } else if (!TextUtils.isEmpty(title) && title.indexOf("回收") >= 0) {
                        tvWeighing.setText(data);
                    }
                }
            }
        }
    }

    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvShopName;

        View viewLine;

        TextView tvName;

        TextView tvPhone;

        TextView tvRecovery;

        TextView tvTime;

        TextView tvPayType;

        TextView tvPaySymbol;

        TextView tvMoney;

        View viewPayLine;

        ImageView ivIconBigB;

        LinearLayout llNameLayout;

        LinearLayout llHeadLayout;

        LinearLayout llOrderInfoLayout;

        RelativeLayout rlThreeDian;

        RelativeLayout rlPayLayout;

        TextView tvPay;

        RelativeLayout rlBalancePayLayout;

        /**
         * 支付按钮布局
         */
        LinearLayout llOrderPayButtonLayout;

        //领取支付费用
        RelativeLayout rlReceivePayment;

        public CompletedOrderViewHolder(View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.iowm_tv_shop_name);
            viewLine = itemView.findViewById(R.id.iowm_line_shop_name);
            tvName = itemView.findViewById(R.id.iowm_tv_name);
            tvPhone = itemView.findViewById(R.id.iowm_tv_phone);
            tvRecovery = itemView.findViewById(R.id.iowm_tv_recovery);
            tvTime = itemView.findViewById(R.id.iowm_tv_time);
            tvPayType = itemView.findViewById(R.id.iowm_tv_pay_type);
            tvPaySymbol = itemView.findViewById(R.id.iowm_tv_pay_symbol);
            tvMoney = itemView.findViewById(R.id.iro_tv_money);
            viewPayLine = itemView.findViewById(R.id.iowm_line_pay);
            ivIconBigB = itemView.findViewById(R.id.iowm_iv_big_b);
            llNameLayout = itemView.findViewById(R.id.iro_ll_name_layout);
            llHeadLayout = itemView.findViewById(R.id.iro_ll_head_layout);
            llOrderInfoLayout = itemView.findViewById(R.id.iro_ll_order_info);
            rlThreeDian = itemView.findViewById(R.id.iro_rl_three_dian);
            rlPayLayout = itemView.findViewById(R.id.iowm_rl_pay_layout);
            tvPay = itemView.findViewById(R.id.iowm_tv_pay_botton);
            rlBalancePayLayout = itemView.findViewById(R.id.iowm_rl_balance_pay_layout);
            llOrderPayButtonLayout = itemView.findViewById(R.id.iro_ll_bt_order_layout);
            rlReceivePayment = itemView.findViewById(R.id.rl_receive_payment);

            // Both pay views start visible. The paid branch of processData hides rlPayLayout and
            // the other two status branches show it again, so a recycled card gets this view reset
            // on each bind with those statuses.
            rlPayLayout.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time rather than captured at bind, so the
                        // bean passed on is the one currently in that slot. NO_POSITION means the
                        // holder has no current adapter position, and such clicks are dropped.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onItemClickListener.onItemClick(list.get(position));
                    }
                }
            });
        }

        /**
         * Sets every view it touches on each call because holders are reused across rows. The
         * order status decides the payment area after processOrderButton has rebuilt the button
         * row.
         */
        public void processData(ReceivingOrderBean receivingOrderBean) {
            String shopName = receivingOrderBean.getShopName();
            String riderName = receivingOrderBean.getRiderName();
            if (TextUtils.isEmpty(shopName)) {
                tvShopName.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                tvShopName.setText(shopName);
                tvShopName.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                String shopId = receivingOrderBean.getShopId();
                // The rider name is appended, giving the shop name, a spaced hyphen and the rider
                // name. This happens only when the in-memory store reports permission for this
                // shop id and a rider name exists.
                if (PersistentInMemory.getInstance().isShopPermission(shopId) && !TextUtils.isEmpty(riderName)) {
                    tvShopName.setText(shopName + " - " + riderName);
                }
            }

            // The name row and the head layout are exclusive: an empty customer name shows the
            // head layout instead, and the phone is set only when a name exists.
            if (TextUtils.isEmpty(receivingOrderBean.getCustomerName())) {
                llNameLayout.setVisibility(View.GONE);
                llHeadLayout.setVisibility(View.VISIBLE);
            } else {
                llNameLayout.setVisibility(View.VISIBLE);
                llHeadLayout.setVisibility(View.GONE);
                tvName.setText(receivingOrderBean.getCustomerName());
                tvPhone.setText(receivingOrderBean.getCustomerTel());
            }

            if (receivingOrderBean.getOrderUserType() == 1) {
                ivIconBigB.setVisibility(View.VISIBLE);
            } else {
                ivIconBigB.setVisibility(View.GONE);
            }

            List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();
            // Cleared first because the holder may have shown another order's lines. Without this,
            // the lines of every order bound to this holder would pile up.
            llOrderInfoLayout.removeAllViews();
            rlThreeDian.setVisibility(View.GONE);
            if (categoryItems != null) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean categoryItemBean = categoryItems.get(i);

                    // Inflated without a parent, so the layout_ attributes on the line's root are
                    // ignored and addView gives it the container's default layout params.
                    View infoView = mInflater.inflate(R.layout.item_recovery_order_info, null);
                    TextView tvItemTitle = infoView.findViewById(R.id.iroi_tv_title);
                    TextView tvItemWeight = infoView.findViewById(R.id.iroi_tv_weight);
                    TextView tvItemMoney = infoView.findViewById(R.id.iroi_tv_money);

                    tvItemTitle.setText(categoryItemBean.getName());

                    String weight = categoryItemBean.getQuantity();
                    // Drops a fraction that is exactly one or two zeros: 12.00 becomes 12 and 3.0
                    // becomes 3. Values such as 12.50, 12.000 and .00 stay as given, the last
                    // because the dot must sit after index 0.
                    if (!TextUtils.isEmpty(weight) && weight.indexOf(".") > 0) {
                        String substring = weight.substring(weight.indexOf(".") + 1);
                        if ("00".equals(substring) || "0".equals(substring)) {
                            weight = weight.substring(0, weight.indexOf("."));
                        }
                    }
                    tvItemWeight.setText(weight + categoryItemBean.getQuantityUnits());

                    String totalPrice = categoryItemBean.getTotalPrice();
                    if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0) {
                        String substring = totalPrice.substring(totalPrice.indexOf(".") + 1);
                        if ("00".equals(substring) || "0".equals(substring)) {
                            totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                        }
                    }
                    tvItemMoney.setText(CommonUtils.getMoneySymbol() + totalPrice);
                    llOrderInfoLayout.addView(infoView);

                    // Stops after the second line, so at most two categories are listed.
                    if (i == 1) {
                        break;
                    }
                }
                // rlThreeDian appears only when lines were left out: five items show two lines
                // plus rlThreeDian, while two items show two lines without it.
                if (categoryItems.size() > 2) {
                    rlThreeDian.setVisibility(View.VISIBLE);
                } else {
                    rlThreeDian.setVisibility(View.GONE);
                }
            }

            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getPlacedTime()));

            // The order total uses the same zero-fraction trimming as the category lines, and its
            // money symbol goes in its own view.
            String totalMoney = receivingOrderBean.getOrderPrice();
            if (!TextUtils.isEmpty(totalMoney) && totalMoney.indexOf(".") > 0) {
                String substring = totalMoney.substring(totalMoney.indexOf(".") + 1);
                if ("00".equals(substring) || "0".equals(substring)) {
                    totalMoney = totalMoney.substring(0, totalMoney.indexOf("."));
                }
            }
            tvMoney.setText(totalMoney);
            tvPaySymbol.setText(CommonUtils.getMoneySymbol());

            // Text and colours are set on every bind so values left by an earlier order do not
            // carry over.
            tvPayType.setText("收费");
            tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.gray_3));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.gray_3));

            // Built before the status branches, which only change the single pay view and labels,
            // not this button row.
            processOrderButton(receivingOrderBean.getTradeButtonType());
            int status = receivingOrderBean.getStatus();
            // Statuses 0, 1 and 2 each set the pay line, the balance layout and the label.
            // processPaySuccess moves a row into the status 2 branch.
            if (status == 0) {
                //未支付
                viewPayLine.setVisibility(View.VISIBLE);
                rlBalancePayLayout.setVisibility(View.GONE);
                processNotPayBySellGoodsList();

            } else if (status == 1) {
                //支付中
                rlBalancePayLayout.setVisibility(View.VISIBLE);
                viewPayLine.setVisibility(View.VISIBLE);
                processNotShowBySellGoodsList();
            } else if (status == 2) {
                //已支付
                viewPayLine.setVisibility(View.GONE);
                rlBalancePayLayout.setVisibility(View.GONE);
                tvRecovery.setText("已收款");
                tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
                rlPayLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Rebuilds the button row from the order's type strings. The container is hidden and
         * emptied first, and a null or empty list leaves it hidden. Each button gets width 0 with
         * weight 1 against a weight sum equal to the count, so all buttons share the row equally
         * at 45dp high.
         */
        private void processOrderButton(List<String> list) {
            llOrderPayButtonLayout.setVisibility(View.GONE);
            llOrderPayButtonLayout.removeAllViews();
            if (list == null || list.isEmpty()) {
                return;
            }

            llOrderPayButtonLayout.setWeightSum(list.size());
            llOrderPayButtonLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, DisplayUtil.dip2px(mContext, 45));
                params.weight = 1;
                View infoView = LayoutInflater.from(mContext).inflate(R.layout.item_bt_pay_order, null);
                FrameLayout frameLayout = infoView.findViewById(R.id.ibpo_fl_layout);
                // The type string travels on the tag and is read back in the click handler, so
                // every button reports its own type.
                frameLayout.setTag(type);
                TextView textView = infoView.findViewById(R.id.ibpo_textview);
                textView.setTextSize(16);

                // Only inner edges get a 5dp margin, giving 10dp between neighbours. With three
                // buttons, the first has a right margin, the middle one has both, and the last has
                // a left margin. A single button has none.
                if (i < list.size() - 1) {
                    params.rightMargin = DisplayUtil.dip2px(mContext, 5);
                }

                if (i > 0) {
                    params.leftMargin = DisplayUtil.dip2px(mContext, 5);
                }


                // Types are compared by value against OrderPayBtEnum. A type matching no branch
                // still gets a clickable button with the layout's default text and background.
                if (OrderPayBtEnum.pay_wx_fu.getValue().equals(type)) {
                    //显示收款码
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.pay_er_code);
                    // setCompoundDrawables draws with the bounds set here, so the drawable is
                    // given its minimum size first. Left at its default empty bounds, it would
                    // draw nothing.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 5));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(R.string.show_pay_code);
                    frameLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                } else if (OrderPayBtEnum.pay_more_fu.getValue().equals(type) ||
                        OrderPayBtEnum.pay_more_shou.getValue().equals(type)) {
                    //转账支付
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(R.string.pay_transfer_accounts);
                    frameLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                } else if (OrderPayBtEnum.pay_wx_shou.getValue().equals(type)) {
                    //显示微信收款码
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_pay_weixin);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 5));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(R.string.show_wx_code);
                    frameLayout.setBackgroundResource(R.drawable.collection_code_bg);
                } else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(type)) {
                    //余额支付
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(R.string.pay_balance);
                    frameLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                } else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(type)) {
                    //显示支付宝收款码
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_pay_zfb);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 5));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(R.string.show_zfb_code);
                    frameLayout.setBackgroundResource(R.drawable.shape_zfb_bg);
                } else if (OrderPayBtEnum.pay_zhuan_shou.getValue().equals(type)) {
                    //转账收款
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_receive_payment);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 5));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(R.string.pay_transfer_accounts);
                    frameLayout.setBackgroundResource(R.drawable.receiving_order_bg);
                }


                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag == null) {
                            return;
                        }
                        // String.valueOf turns the tag back into the type string, which is handed
                        // to onPayClick along with the bean at the card's current position.
                        String bt_type = String.valueOf(tag);
                        if (onItemClickListener != null) {
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            onItemClickListener.onPayClick(SellGoodAdapter.this.list.get(position), bt_type);
                        }
                    }
                });
                // Added with the params built above, which carry the size, weight and margins.
                llOrderPayButtonLayout.addView(infoView, params);
            }

        }

        /**
         * 未支付列表处理
         */
        private void processNotPayBySellGoodsList() {
            //待支付显示收款码
            rlPayLayout.setVisibility(View.VISIBLE);
            // Unpaid rows show the QR-code style pay button.
            // setCompoundDrawablesWithIntrinsicBounds sizes the drawable itself, and the padding
            // value 4 is in pixels.
            tvRecovery.setText("未付款");
            tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            tvPay.setText(R.string.show_pay_code);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.pay_er_code);
            tvPay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPay.setCompoundDrawablePadding(4);
            rlPayLayout.setBackgroundResource(R.drawable.receiving_order_bg);
            tvPayType.setText("收费");

        }

        /**
         * 支付中显示列表处理
         */
        private void processNotShowBySellGoodsList() {
            //支付中--显示收款码
            rlPayLayout.setVisibility(View.VISIBLE);
            tvRecovery.setText("未收款");
            // The drawable and padding are cleared because a holder last bound as unpaid would
            // otherwise keep the QR-code icon.
            tvPay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvPay.setCompoundDrawablePadding(0);
            // This red label sets the paying state apart from the green used for the unpaid and
            // paid labels.
            tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_FF3030));
            tvPay.setText(R.string.show_collection_code);
            rlPayLayout.setBackgroundResource(R.drawable.collection_code_bg);
            tvPayType.setText("收费");
        }
    }

    //item点击
    public interface OnItemClickListener {
        /**
         * Called from a card click with the bean at the card's current position.
         */
        void onItemClick(ReceivingOrderBean receivingOrderBean);

        /**
         * 支付事件
         *
         * @param receivingOrderBean
         * @param type               支付类型
         */
        void onPayClick(ReceivingOrderBean receivingOrderBean, String type);

        void onReceiveClick(ReceivingOrderBean receivingOrderBean);
    }

    /**
     * The listener is read at click time, so it can be set after holders exist. While it is null,
     * clicks on cards and buttons do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
