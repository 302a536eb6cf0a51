/*
 * Shows shop records as rows of item_mail_shop in a RecyclerView. The adapter keeps a reference to
 * the caller's list, which setList replaces and addList extends. It also holds a customer-type
 * table read once from PersistentInMemory at construction. Binding a row looks up the record's
 * customer type in that table to build a two-colour badge, shows a marker unless the assign flag
 * is 1, and turns the last recovery time into display text through TimeUtil. Taps report the
 * adapter position to an optional OnItemClickListener, and neither setList nor addList notifies
 * the RecyclerView, so callers do that.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.model.bean.CustomerTypeInfo;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MailShopAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference and may stay null until setList or addList; getItemCount reports 0 in that
     * case.
     */
    private List<MailShopBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Table of customer types, fetched once in the constructor; a different list object published
     * later in PersistentInMemory is not seen by this adapter.
     */
    private List<CustomerTypeInfo> customerTypeInfoList;

    public MailShopAdapter(Context context, List<MailShopBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        customerTypeInfoList = PersistentInMemory.getInstance().getCustomerTypeInfoList();
    }

    public void setList(List<MailShopBean> list) {
        this.list = list;
    }

    /**
     * Appends the records after the current ones, for example a further page, creating an empty
     * ArrayList first when no list has been set.
     */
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
        return  new OrderMediaFileViewHolder(mInflater.inflate(R.layout.item_mail_shop,parent,false));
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
     * Looks each child view up once per inflated row; because RecyclerView reuses holders,
     * processData sets visibility both ways on every bind so no state carries over from the
     * previous record.
     */
    public class OrderMediaFileViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvHysp, tvNotQs, tvName, tvPhone, tvTip;


        public OrderMediaFileViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.irt_tv_title);
            tvHysp = itemView.findViewById(R.id.ims_tv_hysp);
            tvNotQs = itemView.findViewById(R.id.ims_tv_not_qs);
            tvName = itemView.findViewById(R.id.irt_tv_name);
            tvPhone = itemView.findViewById(R.id.irt_tv_phone);
            tvTip = itemView.findViewById(R.id.irt_tv_tip);


            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition yields NO_POSITION while the row is being removed or
                        // its update is pending, so such a tap is dropped instead of reporting -1.
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void processData(int position) {
            MailShopBean mailShopBean = list.get(position);
            tvTitle.setText(mailShopBean.getName());

            //客户类型
            CustomerTypeInfo customerTypeInfo = getCustomerTypeInfo(String.valueOf(mailShopBean.getCustomerType()));
            // The int customer type is turned into a String because table values are compared with
            // equals; no match or an empty table hides the badge.
            if (customerTypeInfo != null) {
                try {
                    // AppColour is read as two colour strings joined by a hyphen, e.g.
                    // "#FF8800-#FF4400" gives a left-to-right fade from the first to the second. A
                    // value without a hyphen, a bad colour or a null value throws, the catch skips
                    // the background, and the badge text is still set below.
                    String[] colorStrings = customerTypeInfo.getAppColour().split("-");
                    int[] colors = new int[]{Color.parseColor(colorStrings[0]), Color.parseColor(colorStrings[1])};
                    GradientDrawable bgDrawable = new GradientDrawable();
                    bgDrawable.setShape(GradientDrawable.RECTANGLE);
                    bgDrawable.setColors(colors);
                    // Both radii use 4dp converted to pixels for the current screen density.
                    bgDrawable.setGradientRadius(DisplayUtil.dip2px(mContext, 4));
                    bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    bgDrawable.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
                    tvHysp.setBackground(bgDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvHysp.setText(customerTypeInfo.getDesc());
                tvHysp.setVisibility(View.VISIBLE);
            } else {
                tvHysp.setVisibility(View.GONE);
            }
            //是否签约
            if (mailShopBean.getAssign() == 1) {//已签约
                tvNotQs.setVisibility(View.GONE);
            } else {
                // Every assign value except 1 shows the marker.
                tvNotQs.setVisibility(View.VISIBLE);
            }
            tvName.setText(mailShopBean.getContactName());
            tvPhone.setText(mailShopBean.getMobile());
            String lastRecoveryTime = mailShopBean.getLastRecoveryTime();
            // A null or empty time shows a fixed placeholder text instead.
            if(TextUtils.isEmpty(lastRecoveryTime)){
                lastRecoveryTime="暂无订单";
            }else{
                try {
                    // Parsed with this pattern in the device's default time zone; if parsing or
                    // formatting fails, the catch leaves the raw string from the record as the
                    // displayed text.
                    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format.parse(lastRecoveryTime);
                    lastRecoveryTime=TimeUtil.formatTimeOfRecoveryTime(date.getTime());
                }catch (Exception e){

                }
            }
            tvTip.setText(lastRecoveryTime);

        }

        /**
         * Scans in list order and returns the first entry whose value equals customerType, or null
         * when the table is null, empty or has no match.
         */
        public CustomerTypeInfo getCustomerTypeInfo(String customerType) {
            if (customerTypeInfoList == null || customerTypeInfoList.isEmpty()) {
                return null;
            }
            for (int i = 0; i < customerTypeInfoList.size(); i++) {
                CustomerTypeInfo customerTypeInfo = customerTypeInfoList.get(i);
                if (customerType.equals(customerTypeInfo.getValue())) {
                    return customerTypeInfo;
                }
            }
            return null;
        }


    }
}
