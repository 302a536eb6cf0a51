/*
 * Shows order media images, one per row of item_order_media_file, by loading each entry's URL with
 * Glide. setList and getList expose the list by reference, and getItemCount treats null as empty.
 * A tap passes the adapter position to an optional OnItemClickListener.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralnetra.R;
import com.ralnetra.response.OrderMediaFilesBean;

import java.util.List;

public class OrderMediaFileAdapter extends RecyclerView.Adapter{

    private List<OrderMediaFilesBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public OrderMediaFileAdapter(Context context, List<OrderMediaFilesBean> list) {
        this.list = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderMediaFilesBean> list) {
        this.list = list;
    }

    public List<OrderMediaFilesBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new OrderMediaFileViewHolder(mInflater.inflate(R.layout.item_order_media_file,parent,false));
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


    public class OrderMediaFileViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public OrderMediaFileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iomf_imageview);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Read at tap time, so the position reflects changes made after binding.
                        int position = getAdapterPosition();
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public void processData(int position) {
            OrderMediaFilesBean orderMediaFilesBean = list.get(position);

            // A fresh options object per bind: the image is first centre-cropped to fill the view,
            // then its corners are rounded with a 10 pixel radius, in that order so the rounding
            // applies to the cropped bitmap.
            RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)));
            // Drawable shown when the load fails.
            requestOptions.error(R.mipmap.icon_glide_filed);
            String url = orderMediaFilesBean.getUrl();
            // Glide.with(mContext) ties the request to that context's lifecycle, and
            // skipMemoryCache makes each bind bypass the memory cache. into(imageView) replaces
            // any request still running for the recycled view, so a late image from an older row
            // does not land here.
            Glide.with(mContext).asBitmap()
                    .skipMemoryCache(true)
                    .load(url)
                    .apply(requestOptions).into(imageView);
        }


    }

}
