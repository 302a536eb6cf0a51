/*
 * Binds order records into cards of a RecyclerView in one of two modes chosen by the constructor's
 * type: 1 for orders awaiting acceptance, and any other value for orders awaiting pickup. The
 * adapter owns the list and the click listener, and each ViewHolder reads both at bind or click
 * time. processData sets every text, resets each view it may later hide, and then applies
 * order-type, shop-permission and mode rules in that order. It also builds colored category tags
 * in the FluidLayout. Every click handler finds its row by adapter position at click time and
 * passes that ReceivingOrderBean to one OnItemClickListener callback.
 */
package com.ralnetra.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fynn.fluidlayout.FluidLayout;
import com.ralnetra.R;
import com.ralnetra.model.bean.Shop;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingOrderAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ReceivingOrderAdapter";
    /**
     * Holds the caller's own list reference, so addList appends into the caller's list. Holders'
     * click handlers read it by adapter position. It may be null, which getItemCount treats as
     * empty.
     */
    private List<ReceivingOrderBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Mode flag, read both when binding and when the receiving button is clicked. A value of 1
     * selects the accept-order wording, the masking of customer details and onReceivingOrderClick.
     * Any other value selects the receive-goods wording and onReceivingGoodsClick.
     */
    private int type;

    public ReceivingOrderAdapter(Context context, List<ReceivingOrderBean> list, int type) {
        this.list = list;
        this.type = type;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the reference and makes no notify call here, so the shown rows change once the
     * RecyclerView is told through the adapter's notify methods.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends into the current list in place, creating an ArrayList first when none is set. A null
     * data argument throws from addAll. No notify call is made here.
     */
    public void addList(List<ReceivingOrderBean> data){
        if (list==null){
            list=new ArrayList<>();
        }
        list.addAll(data);
    }

    @SuppressLint("InflateParams")
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card the RecyclerView's
        // layout params and leaves attaching to the RecyclerView. All rows share this layout, so
        // viewType is ignored.
        ReceivingOrderViewHolder holder = new ReceivingOrderViewHolder(mInflater.inflate(R.layout.item_order_wait_meet, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ReceivingOrderViewHolder myViewHolder = (ReceivingOrderViewHolder)holder;
        // Passes the bean rather than the position. processData uses it for display, while its
        // click handlers look the bean up again by the row's current adapter position.
        myViewHolder.processData(list.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind happens before setList or addList supplies
        // data.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one card's views, found once when the holder is created. processData rewrites their
     * state on every bind because the holder is reused for other orders.
     */
    public class ReceivingOrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvShopName;
        TextView tvAddresName;
        TextView tvAddressDistance;
        TextView tvAaddressDetailed;
        TextView tvName;
        TextView tvPhone;
        TextView tvWaitTime;
        TextView tvRejectionReason;
        TextView tvTransferOrder;
        TextView tvReceivingOrder;
        ImageView ivContract;
        ImageView ivPhone;
        ImageView ivLocation;
        FluidLayout fluidLayout;
        LinearLayout llBottomLayout;

        public ReceivingOrderViewHolder(@NotNull View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.iowm_tv_shop_name);
            tvAddresName=itemView.findViewById(R.id.iowm_tv_address_name);
            tvAddressDistance=itemView.findViewById(R.id.iowm_tv_address_distance);
            tvAaddressDetailed=itemView.findViewById(R.id.iowm_tv_address_detailed);
            tvName=itemView.findViewById(R.id.iowm_tv_name);
            tvPhone=itemView.findViewById(R.id.iowm_tv_phone);
            tvWaitTime=itemView.findViewById(R.id.iowm_tv_user_waiting_time);
            tvRejectionReason=itemView.findViewById(R.id.iowm_tv_rejection_reason);
            tvTransferOrder=itemView.findViewById(R.id.iowm_tv_transfer_order);
            tvReceivingOrder=itemView.findViewById(R.id.iowm_tv_receiving_order);
            ivContract=itemView.findViewById(R.id.iowm_iv_contract);
            ivPhone=itemView.findViewById(R.id.iowm_iv_phone);
            ivLocation=itemView.findViewById(R.id.iowm_iv_location);
            fluidLayout=itemView.findViewById(R.id.fluid_layout);
            llBottomLayout = itemView.findViewById(R.id.iowm_cardview_receiving_orders);

            // Registered once per holder. It finds the bean at click time, so a row that moved
            // since binding reports its current item. NO_POSITION, meaning the row was removed or
            // layout is pending, is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(list.get(position));
                    }
                }
            });

        }

        @SuppressLint("SetTextI18n")
        public void processData(ReceivingOrderBean receivingOrderBean) {
            tvShopName.setText(receivingOrderBean.getShopName());
            tvAddresName.setText(receivingOrderBean.getCustomerAddressName());
            tvAddressDistance.setText(receivingOrderBean.getDistance());
            CustomerAddressBean customerAddressBean=receivingOrderBean.getCustomerAddress();
            // The detailed address is address followed by address name with no separator. With no
            // address object the text is cleared, so a recycled card shows no earlier order's
            // address.
            if (customerAddressBean!=null){
                String address=customerAddressBean.getAddress()+customerAddressBean.getAddressName();
                tvAaddressDetailed.setText(address);
            } else {
                tvAaddressDetailed.setText("");
            }
            tvName.setText(receivingOrderBean.getCustomerName());
            tvPhone.setText(receivingOrderBean.getCustomerTel());
            tvWaitTime.setText("用户等待："+receivingOrderBean.getTakeTime());
            String refuse = receivingOrderBean.getRefuse();
            //有拒绝原因时显示，否则隐藏
            if (!TextUtils.isEmpty(refuse)){
                tvRejectionReason.setVisibility(View.VISIBLE);
                tvRejectionReason.setText(refuse);
            } else {
                tvRejectionReason.setVisibility(View.GONE);
            }
            // These are reset to visible before the order-type and shop-permission rules below.
            // This matters because holders are recycled and those rules only hide or re-show them.
            llBottomLayout.setVisibility(View.VISIBLE);
            tvTransferOrder.setVisibility(View.VISIBLE);
            tvShopName.setVisibility(View.VISIBLE);
            tvAddressDistance.setVisibility(View.VISIBLE);
            tvAaddressDetailed.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);

            /*
             * 大B订单不显示转单按钮，合同客户显示合同图标
             * */
            int orderUserType = receivingOrderBean.getOrderUserType();
            // For orderUserType 1, the transfer button is hidden, the whole bottom bar is hidden
            // when isReceivingBigB() is true, and the icon_big_b image is shown. Other orders show
            // the contract image only when customerType is 4, and otherwise the icon is hidden.
            // Both branches set ivContract's visibility because a recycled holder keeps it.
            if (orderUserType == 1) {
                tvTransferOrder.setVisibility(View.GONE);
                //判断用户是否有大B功能
                if(PersistentInMemory.getInstance().isReceivingBigB()){
                    llBottomLayout.setVisibility(View.GONE);
                }
                ivContract.setVisibility(View.VISIBLE);
                ivContract.setImageResource(R.mipmap.icon_big_b);
            } else {
                int customerType = receivingOrderBean.getCustomerType();
                if (customerType == 4) {
                    ivContract.setImageResource(R.mipmap.contract);
                    ivContract.setVisibility(View.VISIBLE);
                } else {
                    ivContract.setVisibility(View.GONE);
                }
            }


            // Extra tags go into the bean's own map when it has one, so binding the same bean
            // again replaces the same keys instead of adding duplicates. Forklift gets value 10
            // and the van type name gets 11, and these values pick their colors below. A van type
            // name equal to an existing category key overwrites that key's value with 11.
            Map<String, Integer> categoryMap = receivingOrderBean.getCategoryMap();
            if (receivingOrderBean.getNeedForklift() == 1) {
                if (categoryMap == null){
                    categoryMap = new HashMap<>();
                }
                categoryMap.put("需要叉车", 10);
            }
            String vanTypeName = receivingOrderBean.getVanTypeName();
            if (!TextUtils.isEmpty(vanTypeName)) {
                if (categoryMap == null){
                    categoryMap = new HashMap<>();
                }
                categoryMap.put(vanTypeName, 11);
            }
            // Cleared on every bind so that tags from a previous order on this recycled holder
            // never remain.
            fluidLayout.removeAllViews();
            //初始化标签view
            if (categoryMap != null) {
                int position = 0;
                // Tags are added in the map's iteration order. Each entry's value picks its text
                // and fill colors: 1, 2, 10 and 11 each have their own pair, and null or any other
                // value keeps the color_FF8E2B on color_fffbf0 default. For example, an entry with
                // value 11 gets color_13CE66 text and stroke on a white fill.
                for (Map.Entry<String, Integer> entry : categoryMap.entrySet()) {
                    Log.w(TAG, "getKey = " + entry.getKey() + " ; getValue = " + entry.getValue());
                    //创建文字view
                    TextView tvCarType = new TextView(mContext);
                    //初始化颜色 10叉车，11车型
                    int textColorResId = mContext.getResources().getColor(R.color.color_FF8E2B);
                    int backColorResId = mContext.getResources().getColor(R.color.color_fffbf0);
                    if (entry.getValue() != null) {
                        if (entry.getValue() == 1) {
                            textColorResId = mContext.getResources().getColor(R.color.color_4386EE);
                            backColorResId = mContext.getResources().getColor(R.color.color_F5F9FF);
                        } else if (entry.getValue() == 2) {
                            textColorResId = mContext.getResources().getColor(R.color.color_A057E5);
                            backColorResId = mContext.getResources().getColor(R.color.color_FAF5FF);
                        } else if (entry.getValue() == 10) {
                            textColorResId = mContext.getResources().getColor(R.color.color_FF3030);
                            backColorResId = mContext.getResources().getColor(R.color.white);
                        } else if (entry.getValue() == 11) {
                            textColorResId = mContext.getResources().getColor(R.color.color_13CE66);
                            backColorResId = mContext.getResources().getColor(R.color.white);
                        }
                    }
                    tvCarType.setTextColor(textColorResId);
                    tvCarType.setText(entry.getKey());
                    tvCarType.setTextSize(16);
                    // Padding is 12dp left and right, 2dp top and 3dp bottom, converted to pixels
                    // through DisplayUtil.dip2px. paddingRight is reused below as the tag's right
                    // margin.
                    int paddingLeft = DisplayUtil.dip2px(mContext, 12);
                    int paddingTop = DisplayUtil.dip2px(mContext, 2);
                    int paddingRight = DisplayUtil.dip2px(mContext, 12);
                    int paddingBottom = DisplayUtil.dip2px(mContext, 3);
                    tvCarType.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    // mutate() gives this tag its own drawable state, so the stroke and fill set
                    // below do not change other views that use shap_4_bg. The cast needs shap_4_bg
                    // to inflate to a GradientDrawable, or it throws ClassCastException. The
                    // stroke is 1 pixel wide in the text color.
                    tvCarType.setBackground(mContext.getResources().getDrawable(R.drawable.shap_4_bg).mutate());
                    GradientDrawable myGrad = (GradientDrawable) tvCarType.getBackground();
                    myGrad.setStroke(1, textColorResId);
                    myGrad.setColor(backColorResId);
                    FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //循环添加
                    if (position > 3) {
                        layoutParams.setMargins(0, DisplayUtil.dip2px(mContext, 5), paddingRight, DisplayUtil.dip2px(mContext, 5));
                    } else {
                        layoutParams.setMargins(0, DisplayUtil.dip2px(mContext, 5), paddingRight, DisplayUtil.dip2px(mContext, 5));
                    }
                    fluidLayout.addView(tvCarType, layoutParams);
                    position++;
                }
            }
            /*
            * 从自己的店铺里获取是否有转单的权限*/
            String shopId = receivingOrderBean.getShopId();
            ArrayList<Shop> shopList = PersistentInMemory.getInstance().getShopList();
            if (shopList != null && !TextUtils.isEmpty(shopId)) {
                for (int i = 0; i < shopList.size(); i++) {
                    Shop shop = shopList.get(i);
                    if (shopId.equals(shop.getId())) {
                        if (shop.getPermission() == 1) {
                            //有权限
                            tvTransferOrder.setVisibility(View.VISIBLE);
                        } else {
                            tvTransferOrder.setVisibility(View.GONE);
                        }
                        break;
                    }
                }

            }
            // A new listener is set on each bind, replacing the previous one. Like the item click,
            // it finds the bean by current adapter position.
            ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onPhoneClick(list.get(position));
                    }
                }
            });
            ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onLocationClick(list.get(position));
                    }
                }
            });
            //转单
            tvTransferOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onTransferOrderClick(list.get(position));
                    }
                }
            });
            // Repeated after the permission loop because that loop can set transfer back to
            // VISIBLE. For example, an orderUserType 1 order from a shop with permission 1 ends
            // with transfer hidden only because of this check.
            if (orderUserType == 1) {
                tvTransferOrder.setVisibility(View.GONE);
            }
            if (type == 1) {
                //待接单
                tvReceivingOrder.setText("接单");
                // In accept mode for orderUserType 1, customer details are masked or hidden. The
                // masking reads back the texts set earlier in this bind, so it must run after
                // those setText calls.
                if (orderUserType == 1) {
                    //接单中不要显示用户信息
                    tvShopName.setVisibility(View.GONE);
                    tvAddressDistance.setVisibility(View.GONE);
                    tvAaddressDetailed.setVisibility(View.GONE);
                    String nameStr = tvName.getText().toString();
                    if (!TextUtils.isEmpty(nameStr) && nameStr.length() > 1) {
                        // Keeps only the first character, so a name of "ABC" becomes "A**". An
                        // empty or one-character name is left unmasked.
                        nameStr = nameStr.substring(0, 1) + "**";
                        tvName.setText(nameStr);
                    }
                    String phoneStr = tvPhone.getText().toString();
                    if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() > 7) {
                        // Keeps the first 3 characters and everything from index 7, replacing
                        // characters 3 to 6 with four asterisks, so "12345678901" becomes
                        // "123****8901". Text of seven or fewer characters is shown unmasked.
                        phoneStr = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7);
                        tvPhone.setText(phoneStr);
                    }
                    ivLocation.setVisibility(View.GONE);
                    ivPhone.setVisibility(View.GONE);

                    // The hidden detailed-address view still holds its text. When that text is
                    // longer than 9 characters it is cut to 9 plus "...", and the result is shown
                    // in the address-name view instead. For example, a 12-character address shows
                    // its first 9 characters and the ellipsis.
                    String addressDetailed = tvAaddressDetailed.getText().toString();
                    if (!TextUtils.isEmpty(addressDetailed) && addressDetailed.length() > 9) {
                        addressDetailed = addressDetailed.substring(0, 9) + "...";
                    }
                    tvAddresName.setText(addressDetailed);
                    // In this case the wait-time line is reused for estimated gross profit. Every
                    // other case keeps the wait text set earlier in the bind.
                    tvWaitTime.setText("预估毛利："+receivingOrderBean.getEstimatedGrossProfit());
                }
            } else {
                //待取货
                tvReceivingOrder.setText("收货");
            }
            // Reads type at click time to choose between onReceivingOrderClick and
            // onReceivingGoodsClick. type is only assigned in the constructor, so all rows route
            // the same way.
            tvReceivingOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        if (type == 1) {
                            onItemClickListener.onReceivingOrderClick(list.get(position));
                        } else {
                            onItemClickListener.onReceivingGoodsClick(list.get(position));
                        }
                    }
                }
            });

        }
    }

    /**
     * Holders read this field on each click rather than keeping a copy, so setting or replacing it
     * later applies to cards already shown. Null turns off all callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for each tappable part of a card. Each receives the bean at the clicked row's
     * current adapter position, and none is called while no listener is set.
     */
    public interface OnItemClickListener {
        /*点击item*/
        void onItemClick(ReceivingOrderBean receivingOrderBean);

        /*转单*/
        void onTransferOrderClick(ReceivingOrderBean receivingOrderBean);

        /*接单*/
        void onReceivingOrderClick(ReceivingOrderBean receivingOrderBean);

        /*收货*/
        void onReceivingGoodsClick(ReceivingOrderBean receivingOrderBean);

        /*电话*/
        void onPhoneClick(ReceivingOrderBean receivingOrderBean);

        /*地址*/
        void onLocationClick(ReceivingOrderBean receivingOrderBean);
    }
}
