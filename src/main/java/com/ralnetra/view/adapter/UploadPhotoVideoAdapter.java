/*
 * Backs a list of media picked for upload. The last two entries of the backing list are slots
 * shown as "add photo" and "add video" tiles, and every earlier entry is a media tile with a
 * rounded thumbnail, a play overlay for video, and an upload progress ring. Upload progress is
 * written into an entry found by its local path through setUploadImg. A partial refresh with
 * payload 2 then redraws only that tile's ring. Taps on tiles, delete icons and the two add tiles
 * go to OnItemClickListener.
 */
package com.ralnetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralnetra.R;
import com.ralnetra.enumtype.UploadFileStatusEnum;
import com.ralnetra.model.bean.FileInfoBean;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.view.widget.RingProgressBarUploadFile;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoVideoAdapter extends RecyclerView.Adapter {

    private static final String TAG = "UploadPhotoVideoAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The last two elements are always treated as the add tiles. For example, with size 5,
     * positions 0 to 2 are media, 3 is "add photo" and 4 is "add video".
     */
    private List<FileInfoBean> list;

    public UploadPhotoVideoAdapter(Context context, List<FileInfoBean> list) {
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify; the caller must refresh the view.
     */
    public void setList(List<FileInfoBean> list) {
        this.list = list;
    }

    public void addList(List<FileInfoBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Inserting at index 0 keeps the two trailing slot entries last. No notify is sent here.
        this.list.addAll(0, list);
    }

    public List<FileInfoBean> getList() {
        return list;
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    //删除对应
    public void deletePosition(int position) {
        // Only media positions can be removed. For example, with size 5, positions 0 to 2 are
        // removed and 3 and 4 are ignored.
        if (position < list.size() - 2) {
            list.remove(position);
            notifyItemRemoved(position);
        }

    }


    /**
     * 更新指定文件的上传进度，返回其位置，未找到时返回 -1
     */
    public int setUploadImg(String localPath, int progress) {

        int position = getPositionForPath(localPath);

        if (position < 0) {
            return -1;
        }
        FileInfoBean bean = list.get(position);
        // A reported 100 is shown as 98 and the status stays Loading. The tile leaves the
        // in-progress look only after its status is set to Finish.
        if (progress == 100) {
            progress = 98;
        }

        bean.setProgress(progress);
        bean.setUploadStatus(UploadFileStatusEnum.Loading.getType());
        LogUtil.w(TAG, " fileId = " + localPath + " ; progress = " + progress);
        list.set(position, bean);
        return position;

    }

    //根据path查找位置
    public int getPositionForPath(String path) {

        if (list == null || list.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // The path must be non-null. When paths repeat, the first match is returned.
            if (path.equals(list.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }


    public class MediaFileViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView ivDel;
        ImageView ivPlay;
        View viewMask;

        RingProgressBarUploadFile progressBarUploadFile;

        public MediaFileViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iupv_image);
            ivDel = (ImageView) itemView.findViewById(R.id.iupv_iv_del);
            ivPlay = (ImageView) itemView.findViewById(R.id.iupv_iv_play);
            viewMask = itemView.findViewById(R.id.iupv_view_mask);
            progressBarUploadFile = itemView.findViewById(R.id.inri_progress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onDeleteClick(position);
                    }
                }
            });
        }

        //填充数据
        public void processData(int position) {
            // Binds a media tile by reading the backing list at the given position.
            FileInfoBean bean = list.get(position);

            // Crops to fill the view first, then rounds the corners with a 10-pixel radius.
            RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(
                    new CenterCrop(), new RoundedCorners(10)));


            // Skipping the memory cache makes each bind load the bitmap again rather than reuse
            // one held in memory.
            Glide.with(mContext)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(bean.getPath())
                    .apply(options).into(imageView);


            if (bean.isVideo()) {
                ivPlay.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
                viewMask.setVisibility(View.GONE);
            }


            // A finished upload hides the ring. Any other status shows the ring with the stored
            // status and progress.
            if (bean.getUploadStatus() == UploadFileStatusEnum.Finish.getType()) {
                progressBarUploadFile.setVisibility(View.GONE);
            } else {
                progressBarUploadFile.setVisibility(View.VISIBLE);
                progressBarUploadFile.setStatus(bean.getUploadStatus());
                progressBarUploadFile.setProgress(bean.getProgress());
            }

        }

    }

    /**
     * Needs no binding, because onBindViewHolder skips the slot positions and the tap does not
     * depend on position.
     */
    public class AddPhotoFileViewHolder extends RecyclerView.ViewHolder {

        public AddPhotoFileViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddPhoto();
                    }
                }
            });
        }

    }

    public class AddVideoFileViewHolder extends RecyclerView.ViewHolder {

        public AddVideoFileViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddVideo();
                    }
                }
            });
        }

    }

    /**
     * The view types come from getItemViewType: 2 is "add photo", 3 is "add video", and anything
     * else is a media tile.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AddPhotoFileViewHolder(mInflater.inflate(R.layout.item_add_photo, parent, false));
        } else if (viewType == 3) {
            return new AddVideoFileViewHolder(mInflater.inflate(R.layout.item_add_video, parent, false));
        } else
            return new MediaFileViewHolder(mInflater.inflate(R.layout.item_upload_photo_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only media positions are bound. The two add tiles keep their inflated layout.
        if (position < list.size() - 2) {
            ((MediaFileViewHolder) holder).processData(position);
        }
    }

    /**
     * The first payload must be an Integer, or the cast fails. Payload 2 updates only the progress
     * ring. No payload or any other value does a full bind, which reloads the thumbnail.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (position < list.size() - 2) {
            FileInfoBean bean = list.get(position);
            int type;
            if (payloads == null || payloads.isEmpty()) {
                type = -1;
            } else {
                type = (int) payloads.get(0);
            }
            MediaFileViewHolder mediaFileViewHolder = (MediaFileViewHolder) holder;
            if (type == 2) {//指定的刷新
                int status = bean.getUploadStatus();

                if (status == UploadFileStatusEnum.Finish.getType()) {
                    mediaFileViewHolder.progressBarUploadFile.setVisibility(View.GONE);
                } else if (status == UploadFileStatusEnum.Error.getType()) {

                    mediaFileViewHolder.progressBarUploadFile.setVisibility(View.VISIBLE);
                    mediaFileViewHolder.progressBarUploadFile.setStatus(status);
                } else {

                    mediaFileViewHolder.progressBarUploadFile.setVisibility(View.VISIBLE);
                    mediaFileViewHolder.progressBarUploadFile.setStatus(status);
                    mediaFileViewHolder.progressBarUploadFile.setProgress(bean.getProgress());
                }

            } else {
                mediaFileViewHolder.processData(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * For example, with size 4, positions 0 and 1 return 1, position 2 returns 2 and position 3
     * returns 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < list.size() - 2) {
            return 1;
        } else if (position == list.size() - 2) {
            return 2;
        } else if (position == list.size() - 1) {
            return 3;
        }
        return super.getItemViewType(position);
    }

    /**
     * onItemClick and onDeleteClick receive adapter positions. The add callbacks carry no
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        void onAddPhoto();

        void onAddVideo();
    }
}
