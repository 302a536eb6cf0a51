/*
 * Renders a RecyclerView list of orders in three row kinds. Row 0 is always a statistics header,
 * rows whose order status is 4 are closed-order cards, and every other row is a full order card.
 * getItemViewType picks the kind from the position and status, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder repeats the same tests to cast the holder and call its
 * processData. All holders share the adapter's list and its single click listener, and look the
 * clicked bean up by adapter position when the click happens. None of the list mutators notifies
 * the RecyclerView, so the caller must do that after changing data.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fynn.fluidlayout.FluidLayout;
import com.ralnetra.R;
import com.ralnetra.response.CustomerAddressBean;
import com.ralnetra.response.ReceivingOrderBean;
import com.ralnetra.response.RecoveryOrderCategoryItemBean;
import com.ralnetra.response.RiderStatisticsBean;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已完成和已关闭订单适配器
 */
public class CompletedOrderAdapter extends RecyclerView.Adapter{

    /**
     * Log tag, used only by the per-category log line in the closed-order holder.
     */
    private static final String TAG = "CompletedOrderAdapter";

    /**
     * Used to inflate layouts, read colors and drawables, convert dp to px and create the category
     * chip TextViews.
     */
    private Context mContext;
    /**
     * Backing rows; index 0 is treated as the statistics header whatever it holds. Click handlers
     * read list.get(adapterPosition) at click time, so they see the list's current contents rather
     * than the bean that was bound.
     */
    private List<ReceivingOrderBean> list;
    /**
     * Created once in the constructor from mContext and reused for every inflate.
     */
    private LayoutInflater mInflater;
    /**
     * May be null; every click handler checks it before calling back.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list reference, which may be null; getItemCount treats null as zero rows.
     */
    public CompletedOrderAdapter(Context context, List<ReceivingOrderBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps the list reference only; the caller has to notify the adapter afterwards.
     */
    public void setList(List<ReceivingOrderBean> list) {
        this.list = list;
    }

    /**
     * Appends to the current list in place, so a list already set is needed. Any outside holder of
     * the same list sees the new items too.
     */
    public void addList(List<ReceivingOrderBean> list) {
        this.list.addAll(list);
    }

    /**
     * Inserts the header at index 0, creating the list if there is none, and shifts every existing
     * row down by one. Example: three orders at 0..2 become header at 0 and orders at 1..3.
     */
    public void addStatisticsBean(ReceivingOrderBean bean){
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(0, bean);
    }

    /**
     * Returns null instead of throwing for positions past the end. Example: with 5 rows, position
     * 5 gives null.
     */
    public ReceivingOrderBean getReceivingOrderBean(int position){
        if (position >= list.size()){
            return null;
        }
        return list.get(position);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the adapter directly.
     */
    public List<ReceivingOrderBean> getList() { return list; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view-type numbers must match the values returned by getItemViewType.
        if (viewType == 10){//10统计类型
            View view = mInflater.inflate(R.layout.item_recovery_order_statistics, parent, false);
            return new CompletedOrderStatisticsViewHolder(view);
        }else if (viewType == 11){//11已关闭
            View view = mInflater.inflate(R.layout.item_recovery_order_closed, parent, false);
            return new CompletedOrderClosedViewHolder(view);
        }else {//订单类型
            // Reached for the default type returned by super.getItemViewType.
            View view = mInflater.inflate(R.layout.item_recovery_order, parent, false);
            return new CompletedOrderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch tests mirror getItemViewType exactly, so each cast matches the holder type
        // created for that position.
        ReceivingOrderBean receivingOrderBean = list.get(position);
        if (position == 0){
            //统计类型
            CompletedOrderStatisticsViewHolder viewHolder = (CompletedOrderStatisticsViewHolder) holder;
            // Only the header bean's statistics list is used; its other fields are ignored.
            viewHolder.processData(receivingOrderBean.getRiderStatisticsBeanList());
        }else if (receivingOrderBean.getOrderStatus() == 4){//已关闭
            CompletedOrderClosedViewHolder viewHolder = (CompletedOrderClosedViewHolder) holder;
            viewHolder.processData(receivingOrderBean);
        } else {
            //订单类型
            CompletedOrderViewHolder viewHolder = (CompletedOrderViewHolder) holder;
            viewHolder.processData(receivingOrderBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty RecyclerView instead of a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header regardless of its bean, so a list without a header bean shows
        // its first order with the statistics layout.
        if (position == 0){
            return 10;
        }else if (list.get(position).getOrderStatus() == 4){
            return 11;
        }
        // Ordinary orders fall back to the base adapter's default type.
        return super.getItemViewType(position);
    }

    //统计类型ViewHolder
    public class CompletedOrderStatisticsViewHolder extends RecyclerView.ViewHolder {

        /**
         * One TextView per statistic; processData fills them by matching entry titles.
         */
        TextView tvTotalAmountFront, tvContract, tvOrdinary, tvWeighing, tvPiece, tvDan;

        public CompletedOrderStatisticsViewHolder(View itemView) {
            super(itemView);

            tvTotalAmountFront = (TextView) itemView.findViewById(R.id.aro_tv_total_amount_front);
            tvContract = (TextView) itemView.findViewById(R.id.aro_tv_total_amount_contract);
            tvOrdinary = (TextView) itemView.findViewById(R.id.aro_tv_total_amount_ordinary);
            tvWeighing = (TextView) itemView.findViewById(R.id.aro_tv_total_amount_weighing);
            tvPiece = (TextView) itemView.findViewById(R.id.aro_tv_total_amount_piece);
            tvDan = (TextView) itemView.findViewById(R.id.aro_tv_total_amount_recovery);
        }

        /**
         * For each entry, the title is tested against the substrings in the order written, and
         * only the first match is set. A title containing both "24" and "今日" therefore goes to the
         * first view. Entries with no match are skipped, and a later entry matching the same view
         * overwrites an earlier one. A null list leaves all six views with their previous text.
         */
        public void processData(List<RiderStatisticsBean> riderStatisticsBeanList) {
            if (riderStatisticsBeanList != null){
                for (int i = 0; i < riderStatisticsBeanList.size(); i++) {
                    RiderStatisticsBean riderStatisticsBean = riderStatisticsBeanList.get(i);

                    String title = riderStatisticsBean.getTitle();
                    String data = riderStatisticsBean.getData();

                    if (!TextUtils.isEmpty(title) && title.indexOf("24") >= 0){
                        tvTotalAmountFront.setText(data);
                    }else if (!TextUtils.isEmpty(title) && title.indexOf("合约") >= 0){
                        tvContract.setText(data);
                    }else if (!TextUtils.isEmpty(title) && title.indexOf("普通") >= 0){
                        tvOrdinary.setText(data);
                    }else if (!TextUtils.isEmpty(title) && title.indexOf("计重") >= 0){
                        tvWeighing.setText(data);
                    }else if (!TextUtils.isEmpty(title) && title.indexOf("计件") >= 0){
                        tvPiece.setText(data);
                    }else if (!TextUtils.isEmpty(title) && title.indexOf("今日") >= 0){
                        tvDan.setText(data);
                    }
                }
            }
        }
    }

    //已关闭类型ViewHolder
    public class CompletedOrderClosedViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views of the closed-order card; the layout is shared in part with the order card, hence
         * the same id prefixes.
         */
        TextView tvShopName, tvAddresName, tvAaddressDetailed, tvTransferOrder,
                tvName, tvPhone, tvRecovery;
        FluidLayout fluidLayout;
        LinearLayout llNameLayout, llHeadLayout;
        View viewLine;

        public CompletedOrderClosedViewHolder(View itemView) {
            super(itemView);

            tvShopName = (TextView) itemView.findViewById(R.id.iowm_tv_shop_name);
            viewLine = itemView.findViewById(R.id.iowm_line_shop_name);
            tvAddresName = (TextView) itemView.findViewById(R.id.iowm_tv_address_name);
            tvAaddressDetailed = (TextView) itemView.findViewById(R.id.iowm_tv_address_detailed);
            tvTransferOrder = (TextView) itemView.findViewById(R.id.iowm_tv_transfer_order);
            tvName = (TextView) itemView.findViewById(R.id.iowm_tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.iowm_tv_phone);
            tvRecovery = (TextView) itemView.findViewById(R.id.iowm_tv_recovery);
            fluidLayout = (FluidLayout) itemView.findViewById(R.id.fluid_layout);
            llNameLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_name_layout);
            llHeadLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_head_layout);

            // Registered once per holder. The NO_POSITION check drops clicks while the row is
            // being removed or before layout has assigned it a position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                        int position = getAdapterPosition();
                        onItemClickListener.onItemClick(list.get(position));
                    }
                }
            });
        }

        /**
         * Fills every view on each bind and sets both visibility states, because a holder may be
         * recycled from a row with different data.
         */
        public void processData(ReceivingOrderBean receivingOrderBean) {
            String shopName = receivingOrderBean.getShopName();
            if (TextUtils.isEmpty(shopName)){
                tvShopName.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }else {
                tvShopName.setText(shopName);
                tvShopName.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                // The rider name is appended only when PersistentInMemory grants permission for
                // this shop. Example: shop "S" and rider "R" show "S - R", while an empty rider
                // name leaves just "S".
                String shopId = receivingOrderBean.getShopId();
                boolean permission = PersistentInMemory.getInstance().isShopPermission(shopId);
                if (permission){
                    String riderName = receivingOrderBean.getRiderName();
                    if (!TextUtils.isEmpty(riderName)){
                        tvShopName.setText(shopName + " - " + riderName);
                    }
                }
            }

            // An empty customer name swaps the name and phone block for the head layout.
            if (TextUtils.isEmpty(receivingOrderBean.getCustomerName())){
                //匿名
                llNameLayout.setVisibility(View.GONE);
                llHeadLayout.setVisibility(View.VISIBLE);
            }else {
                llNameLayout.setVisibility(View.VISIBLE);
                llHeadLayout.setVisibility(View.GONE);
                tvName.setText(receivingOrderBean.getCustomerName());
                tvPhone.setText(receivingOrderBean.getCustomerTel());
            }

            // Only statuses 3 and 4 set text and color; any other status keeps what the recycled
            // view last showed.
            int orderStatus = receivingOrderBean.getOrderStatus();
            if (orderStatus == 3){
                //已完成
                tvRecovery.setText("已完成");
                tvRecovery.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }else if (orderStatus == 4){
                //已关闭
                tvRecovery.setText("已关闭");
                tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            }

            tvAddresName.setText(receivingOrderBean.getCustomerAddressName());
            CustomerAddressBean customerAddress = receivingOrderBean.getCustomerAddress();
            if (customerAddress != null){
                // Joins address and address name with no separator between them.
                tvAaddressDetailed.setText(customerAddress.getAddress()
                        + customerAddress.getAddressName());
            }else {
                // Cleared explicitly so a recycled row does not keep a previous order's address.
                tvAaddressDetailed.setText("");
            }

            //类目
            Map<String, Integer> categoryMap = receivingOrderBean.getCategoryMap();
            // Emptied before rebuilding so chips from a recycled row do not pile up.
            fluidLayout.removeAllViews();
            if (categoryMap != null){
                int index = 0;

                // One chip per map entry, in the map's own iteration order; the key is the label
                // and the value picks the colors.
                for (Map.Entry<String, Integer> entry : categoryMap.entrySet()){
                    Log.w(TAG, "getKey = "+entry.getKey() + " ; getValue = "+entry.getValue() );
                    TextView textView = new TextView(mContext);

                    // Default color pair; a value of 1 or 2 switches to one of two other pairs,
                    // and null or any other value keeps this one.
                    int textColor = mContext.getResources().getColor(R.color.color_FF8E2B);
                    int textBg = mContext.getResources().getColor(R.color.color_fffbf0);

                    if (entry.getValue() != null){
                        if (entry.getValue() == 1){
                            textColor = mContext.getResources().getColor(R.color.color_4386EE);
                            textBg = mContext.getResources().getColor(R.color.color_F5F9FF);
                        }else if (entry.getValue() == 2){
                            textColor = mContext.getResources().getColor(R.color.color_A057E5);
                            textBg = mContext.getResources().getColor(R.color.color_FAF5FF);
                        }
                    }

                    textView.setTextColor(textColor);

                    textView.setText(entry.getKey());
                    textView.setTextSize(16);

                    // 12dp left and right, 2dp top and 3dp bottom, converted to pixels for
                    // setPadding.
                    int leftRight = DisplayUtil.dip2px(mContext, 12);
                    int top = DisplayUtil.dip2px(mContext, 2);
                    int bottom = DisplayUtil.dip2px(mContext, 3);

                    textView.setPadding(leftRight, top, leftRight, bottom);
                    // mutate() gives this chip its own drawable state, so setting stroke and fill
                    // here does not recolor other chips that load the same drawable. The cast
                    // needs shap_4_bg to be a shape drawable.
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.shap_4_bg).mutate());
                    GradientDrawable myGrad = (GradientDrawable)textView.getBackground();
                    // 1px border in the text color, with the lighter paired color as fill.
                    myGrad.setStroke(1,textColor);
                    myGrad.setColor(textBg);

                    FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Chips at index 0 to 3 get a 3px top margin; from the fifth chip on, the top
                    // margin is 10dp. Example: index 4 gives dip2px(10) on top. Every chip gets a
                    // 12dp right margin and a 3px bottom margin.
                    if (index > 3){
                        params.setMargins(0, DisplayUtil.dip2px(mContext, 10),
                                leftRight, 3);
                    }else {
                        params.setMargins(0, 3, leftRight, 3);
                    }

                    fluidLayout.addView(textView, params);

                    index++;
                }
            }

            // Replaced on every bind; the position is still looked up at click time, so the
            // callback gets the row's current bean.
            tvTransferOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                        int position = getAdapterPosition();
                        onItemClickListener.onTransferOrderClick(list.get(position));
                    }
                }
            });
        }
    }

    //订单类型ViewHolder
    public class CompletedOrderViewHolder extends RecyclerView.ViewHolder {

        TextView tvShopName, tvName, tvPhone, tvRecovery,
                tvTime, tvPayType, tvPaySymbol, tvMoney;
        ImageView ivIconBigB;
        TextView tvReceivingOrder, tvSortOrder;
        /**
         * Captures the layout's initial button text once, so a bind can restore it after an
         * earlier bind replaced it with the transfer-code label.
         */
        CharSequence sortOrderText;
        LinearLayout llOrderInfoLayout;
        View viewPayLine, viewLine;
        LinearLayout llNameLayout, llHeadLayout, llOrderPayButtonLayout;
        RelativeLayout rlThreeDian;

        public CompletedOrderViewHolder(View itemView) {
            super(itemView);

            tvShopName = (TextView) itemView.findViewById(R.id.iowm_tv_shop_name);
            viewLine = itemView.findViewById(R.id.iowm_line_shop_name);
            tvName = (TextView) itemView.findViewById(R.id.iowm_tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.iowm_tv_phone);
            tvRecovery = (TextView) itemView.findViewById(R.id.iowm_tv_recovery);
            tvTime = (TextView) itemView.findViewById(R.id.iowm_tv_time);
            tvPayType = (TextView) itemView.findViewById(R.id.iowm_tv_pay_type);
            tvPaySymbol = (TextView) itemView.findViewById(R.id.iowm_tv_pay_symbol);
            tvMoney = (TextView) itemView.findViewById(R.id.iro_tv_money);

            ivIconBigB = (ImageView) itemView.findViewById(R.id.iowm_iv_icon_big_b);

            tvReceivingOrder = (TextView) itemView.findViewById(R.id.iowm_tv_receiving_order);
            tvSortOrder = (TextView) itemView.findViewById(R.id.tv_sort_order);
            sortOrderText = tvSortOrder.getText();
            viewPayLine = itemView.findViewById(R.id.iowm_line_pay);
            llNameLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_name_layout);
            llHeadLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_head_layout);
            llOrderInfoLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_order_info);
            rlThreeDian = (RelativeLayout) itemView.findViewById(R.id.iro_rl_three_dian);

            llOrderPayButtonLayout = (LinearLayout) itemView.findViewById(R.id.iro_ll_bt_order_layout);
            // Hidden once here and never shown again by this adapter.
            llOrderPayButtonLayout.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> {
                if (onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                    int position = getAdapterPosition();
                    onItemClickListener.onItemClick(list.get(position));
                }
            });
            // The receiving button reports through onSellOrderClick.
            tvReceivingOrder.setOnClickListener(view -> {
                if (onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                    int position = getAdapterPosition();
                    onItemClickListener.onSellOrderClick(list.get(position));
                }
            });
        }

        /**
         * Resets defaults first, then lets button codes, user type, status, items and fee type
         * adjust the card, in that order.
         */
        public void processData(ReceivingOrderBean receivingOrderBean) {
            String shopName = receivingOrderBean.getShopName();
            if (TextUtils.isEmpty(shopName)){
                tvShopName.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }else {
                tvShopName.setText(shopName);
                tvShopName.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                String shopId = receivingOrderBean.getShopId();
                boolean permission = PersistentInMemory.getInstance().isShopPermission(shopId);
                if (permission){
                    String riderName = receivingOrderBean.getRiderName();
                    if (!TextUtils.isEmpty(riderName)){
                        tvShopName.setText(shopName + " - " + riderName);
                    }
                }
            }

            if (TextUtils.isEmpty(receivingOrderBean.getCustomerName())){
                //匿名
                llNameLayout.setVisibility(View.GONE);
                llHeadLayout.setVisibility(View.VISIBLE);
            }else {
                llNameLayout.setVisibility(View.VISIBLE);
                llHeadLayout.setVisibility(View.GONE);
                tvName.setText(receivingOrderBean.getCustomerName());
                tvPhone.setText(receivingOrderBean.getCustomerTel());
            }

            // Defaults before reading buttons: pay divider shown, receive and sort buttons hidden.
            // The codes then reveal only what they list.
            viewPayLine.setVisibility(View.VISIBLE);
            tvReceivingOrder.setVisibility(View.GONE);
            //按钮信息：1是接单、2是整理单、4是出示中转码
            tvSortOrder.setVisibility(View.GONE);
            // Codes are handled in array order, and "2" and "4" share one TextView, so whichever
            // comes later wins. Example: ["2","4"] shows "出示中转码" and a click goes to
            // onSortCodeClick.
            String[] buttons = receivingOrderBean.getButtons();
            for (String button: buttons) {
                if (button.equals("1")){
                    tvReceivingOrder.setVisibility(View.VISIBLE);
                }
                if (button.equals("2")){
                    tvSortOrder.setVisibility(View.VISIBLE);
                    tvSortOrder.setText(sortOrderText);
                    tvSortOrder.setOnClickListener(view -> {
                        if (onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                            int position = getAdapterPosition();
                            onItemClickListener.onSortOrderClick(list.get(position));
                        }
                    });
                }
                if (button.equals("3")){

                }
                if (button.equals("4")){
                    tvSortOrder.setVisibility(View.VISIBLE);
                    tvSortOrder.setText("出示中转码");
                    tvSortOrder.setOnClickListener(view -> {
                        if (onItemClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                            int position = getAdapterPosition();
                            onItemClickListener.onSortCodeClick(list.get(position));
                        }
                    });
                }
            }
            // Runs after the button loop, so when isReceivingBigB is true it hides the receive
            // button even if code "1" showed it.
            if (receivingOrderBean.getOrderUserType() == 1){
                ivIconBigB.setVisibility(View.VISIBLE);

                if (PersistentInMemory.getInstance().isReceivingBigB()){
                    viewPayLine.setVisibility(View.GONE);
                    tvReceivingOrder.setVisibility(View.GONE);
                }
            }else {
                ivIconBigB.setVisibility(View.GONE);
            }

            // As in the closed card, only statuses 3 and 4 change the label.
            int orderStatus = receivingOrderBean.getOrderStatus();
            if (orderStatus == 3){
                //已完成
                tvRecovery.setText("已完成");
                tvRecovery.setTextColor(mContext.getResources().getColor(R.color.gray_6));
            }else if (orderStatus == 4){
                //已关闭
                tvRecovery.setText("已关闭");
                tvRecovery.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            }


            //物品信息
            List<RecoveryOrderCategoryItemBean> categoryItems = receivingOrderBean.getCategoryItems();

            // Cleared and reset before rebuilding so a recycled row keeps no earlier items or
            // ellipsis.
            llOrderInfoLayout.removeAllViews();
            rlThreeDian.setVisibility(View.GONE);

            if (categoryItems != null){
                for (int i = 0; i < categoryItems.size(); i++) {
                    RecoveryOrderCategoryItemBean recoveryOrderCategoryItemBean = categoryItems.get(i);
                    // Inflated without a parent, so addView later gives the row the container's
                    // default layout params instead of those of the row's XML root.
                    View view = mInflater.inflate(R.layout.item_recovery_order_info, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.iroi_tv_title);
                    TextView tvWeight = (TextView) view.findViewById(R.id.iroi_tv_weight);
                    // This local shadows the holder's tvMoney field inside the loop; the field is
                    // still used for the order total below.
                    TextView tvMoney = (TextView) view.findViewById(R.id.iroi_tv_money);

                    tvTitle.setText(recoveryOrderCategoryItemBean.getName());
                    String quantity = recoveryOrderCategoryItemBean.getQuantity();
                    // Drops a fraction of only "0" or "00". Example: "12.00" becomes "12", while
                    // "12.50", "12.05" and "12.000" stay as they are. A value starting with "." is
                    // left untouched because indexOf must be above 0.
                    if (!TextUtils.isEmpty(quantity) && quantity.indexOf(".") > 0){
                        String substring = quantity.substring(quantity.indexOf(".") + 1);
                        if ("00".equals(substring) || "0".equals(substring)){
                            quantity = quantity.substring(0, quantity.indexOf("."));
                        }
                    }
                    // Quantity and unit are joined with no space.
                    tvWeight.setText(quantity + recoveryOrderCategoryItemBean.getQuantityUnits());
                    String totalPrice = recoveryOrderCategoryItemBean.getTotalPrice();
                    if (!TextUtils.isEmpty(totalPrice) && totalPrice.indexOf(".") > 0){
                        String substring = totalPrice.substring(totalPrice.indexOf(".") + 1);
                        if ("00".equals(substring) || "0".equals(substring)){
                            totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
                        }
                    }
                    // Item prices carry the money symbol inline, unlike the order total, whose
                    // symbol sits in its own view.
                    tvMoney.setText(CommonUtils.getMoneySymbol() + totalPrice);

                    llOrderInfoLayout.addView(view);

                    //最多显示两条
                    if (i == 1){
                        break;
                    }
                }

                // The ellipsis shows only for three or more items.
                if (categoryItems.size() > 2){
                    rlThreeDian.setVisibility(View.VISIBLE);
                }else {
                    rlThreeDian.setVisibility(View.GONE);
                }
            }

            //创建时间
            tvTime.setText(TimeUtil.convertDateNotYearA(receivingOrderBean.getCreateDate()));

            // The symbol text is set on every bind; the fee type then picks the label and a shared
            // color for both symbol and amount. Type 1 is "收费", and any other value falls to "付费".
            tvPaySymbol.setText(CommonUtils.getMoneySymbol());
            if (receivingOrderBean.getFeeType() == 1){
                //收费
                tvPayType.setText("收费");
                tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_13CE66));
            }else {
                //付费
                tvPayType.setText("付费");
                tvPaySymbol.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.color_FF6000));
            }

            // Same zero-fraction trimming as the item fields. Example: "30.0" shows "30" next to
            // the separate symbol view.
            String orderPrice = receivingOrderBean.getOrderPrice();
            if (!TextUtils.isEmpty(orderPrice) && orderPrice.indexOf(".") > 0){
                String substring = orderPrice.substring(orderPrice.indexOf(".") + 1);
                if ("00".equals(substring) || "0".equals(substring)){
                    orderPrice = orderPrice.substring(0, orderPrice.indexOf("."));
                }
            }
            tvMoney.setText(orderPrice);
        }
    }

    /**
     * Each callback receives the bean found at the clicked row's adapter position when the click
     * happens.
     */
    public interface OnItemClickListener {
        //Item点击事件
        void onItemClick(ReceivingOrderBean receivingOrderBean);
        //Item接单操作
        void onSellOrderClick(ReceivingOrderBean receivingOrderBean);
        //Item出示中转单操作
        void onTransferOrderClick(ReceivingOrderBean receivingOrderBean);
        //Item整理操作
        void onSortOrderClick(ReceivingOrderBean receivingOrderBean);
        //Item出示中转码
        void onSortCodeClick(ReceivingOrderBean receivingOrderBean);

    }

    /**
     * Handlers read this field at click time, so a listener set after rows are bound still
     * receives their clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
