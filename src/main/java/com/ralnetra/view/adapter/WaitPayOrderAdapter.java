/*
 * A RecyclerView adapter that shows one card per ReceivingOrderBean for orders waiting to be paid
 * or collected. onCreateViewHolder inflates the card, and CompletedOrderViewHolder looks up its
 * views and sets a whole-card click. onBindViewHolder passes the bean to processData, which fills
 * in the shop, customer, up to two category rows, time, amount and a row of payment buttons, then
 * colours the status by orderStatus. Both click paths read the holder's current adapter position
 * and fetch the bean from the shared list, so the list must stay in step with what the
 * RecyclerView shows.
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
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;

import java.util.List;

public class WaitPayOrderAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CompletedOrderAdapter";
    /**
     * Shared by binding and both click handlers; may be null, in which case getItemCount reports
     * 0.
     */
    private List<ReceivingOrderBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public WaitPayOrderAdapter(Context context, List<ReceivingOrderBean> list){
        this.list=list;
        mContext=context;
        mInflater= LayoutInflater.from(context);

    }


    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method afterwards.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends in place to whatever list was passed to the constructor or setList, so that list
     * must be mutable; no notify is sent.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Returns null when pos is at or past the end of the list instead of throwing.
     */
    public ReceivingOrderBean getReceivingOrderBean(int pos){
        if (pos>=list.size()){
            return null;
        }
        return list.get(pos);
    }
    public List<ReceivingOrderBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletedOrderViewHolder(mInflater.inflate(R.layout.item_recovery_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a CompletedOrderViewHolder because onCreateViewHolder creates only that
        // type, which makes the cast below hold.
        ReceivingOrderBean receivingOrderBean = list.get(position);
        CompletedOrderViewHolder viewHolder=(CompletedOrderViewHolder)holder;
        viewHolder.processData(receivingOrderBean);
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * onItemClick fires for a tap on the card; onPayClick fires for a payment button and receives
     * the button's type string, taken from the tag set in processOrderButton.
     */
    public interface OnItemClickListener{
        void onItemClick(ReceivingOrderBean bean);
        void onPayClick(ReceivingOrderBean bean, String payType);
    }

    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder{
        TextView tvShopName; //订单归属的门店（可能是多门店）
        View viewLine;
        TextView tvName;
        TextView tvPhone;
        TextView tvRecovery; //付款/收款状态
        TextView tvTime;// 时间
        TextView tvPayType; //收费还是付费
        TextView tvPaySymbol; //货币符号
        TextView tvMoney; //订单金额
        View viewPayLine; //金额上面的横线
        ImageView ivIconBigB; //大B图标
        LinearLayout llNameLayout;//  用户姓名和电话号码布局
        LinearLayout llHeadLayout;//  无用户姓名时显示的布局
        LinearLayout llOrderInfoLayout; //订单信息
        RelativeLayout rlThreeDian; //显示三点

        LinearLayout llOrderPayButtonLayout; //支付方式按钮布局


        public CompletedOrderViewHolder(View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.iowm_tv_shop_name);
            viewLine=itemView.findViewById(R.id.iowm_line_shop_name);
            tvName=itemView.findViewById(R.id.iowm_tv_name);
            tvPhone=itemView.findViewById(R.id.iowm_tv_phone);
            tvRecovery=itemView.findViewById(R.id.iowm_tv_recovery);
            tvTime=itemView.findViewById(R.id.iowm_tv_time);
            tvPayType=itemView.findViewById(R.id.iowm_tv_pay_type);
            tvPaySymbol=itemView.findViewById(R.id.iowm_tv_pay_symbol);
            tvMoney=itemView.findViewById(R.id.iro_tv_money);
            viewPayLine=itemView.findViewById(R.id.iowm_line_pay);
            ivIconBigB=itemView.findViewById(R.id.iowm_iv_icon_big_b);

            // The line above the amount is made visible once per holder and is never hidden again
            // in this adapter.
            viewPayLine.setVisibility(View.VISIBLE);
            llNameLayout=itemView.findViewById(R.id.iro_ll_name_layout);
            llHeadLayout=itemView.findViewById(R.id.iro_ll_head_layout);
            llOrderInfoLayout=itemView.findViewById(R.id.iro_ll_order_info);
            rlThreeDian=itemView.findViewById(R.id.iro_rl_three_dian);
            llOrderPayButtonLayout=itemView.findViewById(R.id.iro_ll_bt_order_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // While a holder is being removed or relaid out it may have no position;
                        // returning here avoids calling list.get(-1).
                        int pos=getAdapterPosition();
                        if (pos==RecyclerView.NO_POSITION){
                            return;
                        }
                        onItemClickListener.onItemClick(list.get(pos));
                    }
                }
            });
        }

        /**
         * Holders are recycled, so each branch sets every visibility and text it touches; a branch
         * that skipped a view would leave the previous order's data on screen.
         */
        public void processData(ReceivingOrderBean receivingOrderBean) {
            String shopName = receivingOrderBean.getShopName();
            if (TextUtils.isEmpty(shopName)) {
                tvShopName.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                tvShopName.setText(shopName);
                tvShopName.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                String shopId = receivingOrderBean.getShopId();
                // The rider name is appended only when the current user has permission for this
                // shop and the name is non-empty; for example, shop "X" with rider "Y" shows "X -
                // Y", and otherwise just "X".
                boolean isShopPermission = PersistentInMemory.getInstance().isShopPermission(shopId);
                if (isShopPermission) {
                    String riderName = receivingOrderBean.getRiderName();
                    if (!TextUtils.isEmpty(riderName)) {
                        tvShopName.setText(shopName + " - " + riderName);
                    }
                }

            }

            // With no customer name, the head layout replaces the name and phone row.
            if (TextUtils.isEmpty(receivingOrderBean.getCustomerName())) {
                llNameLayout.setVisibility(View.GONE);
                llHeadLayout.setVisibility(View.VISIBLE);
            } else {
                llNameLayout.setVisibility(View.VISIBLE);
                llHeadLayout.setVisibility(View.GONE);
                tvName.setText(receivingOrderBean.getCustomerName());
                tvPhone.setText(receivingOrderBean.getCustomerTel());
            }

            // Only orderUserType 1 shows the big-B icon; any other value hides it.
            if (receivingOrderBean.getOrderUserType() == 1) {
                ivIconBigB.setVisibility(View.VISIBLE);
            } else {
                ivIconBigB.setVisibility(View.GONE);
            }


            List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();
            // Clears the rows added for the previous bean bound to this recycled holder; without
            // this, rows would pile up on each rebind.
            llOrderInfoLayout.removeAllViews();
            // Hidden by default, so a null category list also leaves the ellipsis hidden.
            rlThreeDian.setVisibility(View.GONE);
            if (categoryItems!=null) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);

                    View itemView = mInflater.inflate(R.layout.item_recovery_order_info, null);
                    TextView tvItemTitle = itemView.findViewById(R.id.iroi_tv_title);
                    TextView tvItemWeight = itemView.findViewById(R.id.iroi_tv_weight);
                    TextView tvItemMoney = itemView.findViewById(R.id.iroi_tv_money);

                    tvItemTitle.setText(recoveryOrderCategoryItemBean.getName());

                    // Drops a fraction that is exactly "0" or "00": "12.00" becomes "12" and
                    // "12.0" becomes "12", while "12.50" and "12.5" stay as they are; indexOf > 0
                    // requires at least one character before the dot, so ".0" is left alone.
                    String strType=recoveryOrderCategoryItemBean.getQuantity();
                    if (!TextUtils.isEmpty(strType)&&strType.indexOf(".")>0){
                        String temp=strType.substring(strType.indexOf(".")+1);
                        if ("00".equals(temp) || "0".equals(temp)){
                            strType=strType.substring(0,strType.indexOf("."));
                        }
                    }
                    // The unit is appended without a space, so "12" plus "kg" shows as "12kg".
                    tvItemWeight.setText(strType + recoveryOrderCategoryItemBean.getQuantityUnits());

                    String moneyStr=recoveryOrderCategoryItemBean.getTotalPrice();
                    // Same trimming as for quantity: "30.00" becomes "30", then the currency
                    // symbol is put in front.
                    if (!TextUtils.isEmpty(moneyStr)&&moneyStr.indexOf(".")>0){
                        String temp=moneyStr.substring(moneyStr.indexOf(".")+1);
                        if ("00".equals(temp) || "0".equals(temp)){
                            moneyStr=moneyStr.substring(0,moneyStr.indexOf("."));
                        }
                    }
                    tvItemMoney.setText(CommonUtils.getMoneySymbol() + moneyStr);
                    llOrderInfoLayout.addView(itemView);

                    // 最多显示两条品类信息
                    if (i == 1) {
                        // Stops after the second row (i == 1), so a list of five items shows rows
                        // 0 and 1 and the ellipsis below.
                        break;
                    }
                }

                // The ellipsis appears only when rows were actually left out, that is, when there
                // are more than two items.
                if (categoryItems.size() > 2) {
                    rlThreeDian.setVisibility(View.VISIBLE);
                } else {
                    rlThreeDian.setVisibility(View.GONE);
                }
            }

            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getCreateDate()));


            // Same trimming of ".0"/".00" for the order total; the currency symbol goes into its
            // own view, tvPaySymbol, rather than being prefixed.
            String moneyPrice=receivingOrderBean.getOrderPrice();
            if (!TextUtils.isEmpty(moneyPrice)&&moneyPrice.indexOf(".")>0){
                String temp=moneyPrice.substring(moneyPrice.indexOf(".")+1);
                if ("00".equals(temp) || "0".equals(temp)){
                    moneyPrice=moneyPrice.substring(0,moneyPrice.indexOf("."));
                }
            }
            tvMoney.setText(moneyPrice);
            tvPaySymbol.setText(CommonUtils.getMoneySymbol());
            processOrderButton(receivingOrderBean.getTradeButtonType());

            // Status 5 switches the card to the orange "unpaid/charge" style and status 6 to the
            // green "uncollected/receive" style; other statuses leave the text and colours as they
            // already are.
            int orderStatus = receivingOrderBean.getOrderStatus();
            if (orderStatus==5){ //待支付

                processNotPay();

            }else if (orderStatus==6){ //待收款

                processNotShow();

            }
        }

        //操作按钮
        private void processOrderButton(List<String> buttonTypeList) {
            // Hides and clears the button row first so a recycled holder shows no stale buttons; a
            // null or empty type list returns with the row hidden.
            llOrderPayButtonLayout.setVisibility(View.GONE);
            llOrderPayButtonLayout.removeAllViews();
            if (buttonTypeList==null||buttonTypeList.isEmpty()){
                return;
            }

            // The weight sum equals the button count and each button gets width 0 with weight 1,
            // so n buttons split the width equally at a height of 45dp.
            llOrderPayButtonLayout.setWeightSum(buttonTypeList.size());
            llOrderPayButtonLayout.setVisibility(View.VISIBLE);
            for (int i=0; i<buttonTypeList.size(); i++){
                String value=buttonTypeList.get(i);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(mContext,45));
                layoutParams.weight=1;
                View btItemView = LayoutInflater.from(mContext).inflate(R.layout.item_bt_pay_order, null);

                FrameLayout flLayout=btItemView.findViewById(R.id.ibpo_fl_layout);
                // The raw type string is stored on the button's frame and read back in the click
                // handler to pass to onPayClick.
                flLayout.setTag(value);
                TextView textView=btItemView.findViewById(R.id.ibpo_textview);
                textView.setTextSize(16);

                // The 5dp margins go only between neighbours: with three buttons, the first has
                // right 5, the middle has left and right 5, and the last has left 5; a single
                // button gets no margins.
                if (i<buttonTypeList.size()-1){
                    layoutParams.rightMargin=DisplayUtil.dip2px(mContext,5);
                }

                if (i>0){
                    layoutParams.leftMargin=DisplayUtil.dip2px(mContext,5);
                }

                // Maps each known type to a label, icon and background; pay_more_fu and
                // pay_more_shou share the transfer label. An unmatched type keeps the inflated
                // layout's defaults but still gets its tag and click handler.
                if (OrderPayBtEnum.pay_wx_fu.getValue().equals(value)){

                    Drawable drawable= mContext.getResources().getDrawable(R.mipmap.pay_er_code);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
                    textView.setCompoundDrawables(drawable,null,null,null);
                    textView.setText(R.string.show_pay_code);
                    flLayout.setBackgroundResource(R.drawable.receiving_order_bg);

                }else if (OrderPayBtEnum.pay_more_fu.getValue().equals(value)||OrderPayBtEnum.pay_more_shou.getValue().equals(value)){

                    textView.setCompoundDrawables(null,null,null,null);
                    textView.setText(R.string.pay_transfer_accounts);
                    flLayout.setBackgroundResource(R.drawable.receiving_order_bg);

                }else if (OrderPayBtEnum.pay_wx_shou.getValue().equals(value)){
                    Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_pay_weixin);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
                    textView.setCompoundDrawables(drawable,null,null,null);
                    textView.setText(R.string.show_wx_code);
                    flLayout.setBackgroundResource(R.drawable.collection_code_bg);

                }else if (OrderPayBtEnum.pay_balance_fu.getValue().equals(value)){

                    textView.setCompoundDrawables(null,null,null,null);
                    textView.setText(R.string.pay_balance);
                    flLayout.setBackgroundResource(R.drawable.receiving_order_bg);

                }else if (OrderPayBtEnum.pay_zfb_shou.getValue().equals(value)){

                    Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_pay_zfb);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
                    textView.setCompoundDrawables(drawable,null,null,null);
                    textView.setText(R.string.show_zfb_code);
                    flLayout.setBackgroundResource(R.drawable.shape_zfb_bg);

                }

                flLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is converted back to a String and the bean is looked up by the
                        // current adapter position, not by the bean that was bound, so a click
                        // after the list changes reports the bean now at that position.
                        Object tag = v.getTag();
                        if (tag!=null){

                            String btType=String.valueOf(tag);

                            if(onItemClickListener!=null){
                                int pos=getAdapterPosition();
                                if (pos==RecyclerView.NO_POSITION){
                                    return;
                                }
                                onItemClickListener.onPayClick(list.get(pos),btType);
                            }

                        }

                    }
                });

                // Added with the per-button params computed above, so the weight and margins take
                // effect.
                llOrderPayButtonLayout.addView(btItemView,layoutParams);

            }
        }

        /**
         * Orange marks the unpaid state on the status text, currency symbol and amount together.
         */
        private void processNotPay() {
            tvRecovery.setText("未付款");
            tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            tvPayType.setText("付费");
            tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
        }

        /**
         * Green marks the not-yet-collected state on the same three views.
         */
        private void processNotShow() {
            tvRecovery.setText("未收款");
            tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            tvPayType.setText("收费");
            tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
        }

    }
}
