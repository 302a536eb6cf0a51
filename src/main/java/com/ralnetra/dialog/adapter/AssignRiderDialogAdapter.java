/*
 * Shows riders in a RecyclerView with a selection icon per row and lets taps toggle that
 * selection. Each view holder reads its row from the adapter's list when bound and passes clicks
 * to an outside OnItemClickListener by position. Selection state lives on the RiderInfo objects
 * themselves: updateItemSelect flips it and asks for a rebind, and getSelectPersonalList collects
 * the selected ones.
 */
package com.ralnetra.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.R;
import com.ralnetra.response.RiderInfo;

import java.util.ArrayList;
import java.util.List;

public class AssignRiderDialogAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RiderInfo> list;

    public  AssignRiderDialogAdapter(Context context,List<RiderInfo> list){
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and calls no notify method, so rows already on screen keep old data
     * until they are rebound.
     */
    public void setList(List<RiderInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssignRiderDialogViewHolder(mInflater.inflate(R.layout.item_assign_rider,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AssignRiderDialogViewHolder)holder).processData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives.
        return list == null?0:list.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public class AssignRiderDialogViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public AssignRiderDialogViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iar_iv_cb);
            textView = (TextView)itemView.findViewById(R.id.iar_tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is no longer bound, and that value is passed on unchecked.
                        int position = getAdapterPosition();
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void processData(int position){
            RiderInfo riderInfo = list.get(position);
            textView.setText(riderInfo.getName());
            // The icon is set on every bind in both branches, so a recycled row never keeps
            // another rider's icon.
            if (riderInfo.isSelect()){
                imageView.setImageResource(R.mipmap.icon_select);
            }else {
                imageView.setImageResource(R.mipmap.icon_un_select);
            }


        }
    }

    /**
     * Flips one rider in place, e.g. false becomes true; notifyItemChanged then rebinds just that
     * row, so processData redraws its icon.
     */
    public void updateItemSelect(int position){
        RiderInfo riderInfo = list.get(position);
        if (riderInfo!=null){
            riderInfo.setSelect(!riderInfo.isSelect());
            list.set(position,riderInfo);
            notifyItemChanged(position);
        }
    }

    /**
     * Builds a new list of the same selected RiderInfo objects in list order, skipping null
     * entries.
     */
    public List<RiderInfo> getSelectPersonalList(){
        List<RiderInfo> riderInfoList = new ArrayList<>();
        for (int i = 0;i<list.size();i++){
            RiderInfo riderInfo = list.get(i);
            if (riderInfo!=null&&riderInfo.isSelect()){
                riderInfoList.add(riderInfo);
            }
        }
        return riderInfoList;
    }
}
