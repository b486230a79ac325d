package com.selsavex.zixun.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.holder.PictureViewHolder;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.selsavex.zixun.util.VideoFrameUtils;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;

import java.util.ArrayList;

/**
 * Grid adapter for picked images and videos, with a trailing "add" cell while fewer than
 * ImageSizeDefault items are held.
 */
public class VideoRecyclerAdapter extends RecyclerView.Adapter<PictureViewHolder> implements PictureViewHolder.PictureClickListener {

    public interface OnAddImageClickListener {
        void navigateToPickImage();

        void showLargeImage(int position);

        void setImageCountHit();
    }

    /**
     * Public and mutable; getItemCount and the add-cell logic read it live, so changing it needs a
     * full refresh of the list.
     */
    public int ImageSizeDefault = 9;

    private final ArrayList<ImageEntity> urls = new ArrayList<>(ImageSizeDefault);
    private Drawable drawable;
    private Context context;

    int width = 0;
    public int localPostion= 0;

    public VideoRecyclerAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        // Cell side for four columns: (screen width - 4 * dp14) / 4. For example, a 1080px screen
        // with dp14 = 42px gives (1080 - 168) / 4 = 228px.
        width = (int) ((resources.getDisplayMetrics().widthPixels - resources.getDimension(R.dimen.dp14)*4) / 4.0f);
        drawable =  ContextCompat.getDrawable(context, R.drawable.ic_photo_add);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_write_diary_picture, parent, false), this);
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, int position) {
        //添加按钮是最后一个，图片数小于budget，是添加
        if (position < urls.size()) {
            final ImageEntity entity =urls.get(position);

            if(entity.isVideo()){
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                // Tags the view with the URL so a late frame from a recycled holder is dropped by
                // the check below.
                holder.cover.setTag(R.id.tag_tv, entity.getUrl());
                VideoFrameUtils.loadFrameAsync(entity.getUrl(), new VideoFrameUtils.OnJobDoneListener() {
                    @Override
                    public void onJobDone(String videoSRC, Bitmap frame) {
                        if (videoSRC != null && videoSRC.equals(holder.cover.getTag(R.id.tag_tv))) {
                            holder.cover.setImageBitmap(frame);
                        }
                    }
                });

            }else{
                holder.videoIcon.setVisibility(View.GONE);
                // Images request decoding at the cell size, width x width.
                holder.cover.setImageUrl(urls.get(position).getUrl(), width, width);
            }

            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params. width= width;
            params. height= width;
            holder.cover.setLayoutParams(params);

            holder.cover.getHierarchy().setPlaceholderImage(R.drawable.bg_default_small);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            //添加图片按钮，不显示删除按钮

            holder.deleteIcon.setVisibility(View.GONE);
            holder.cover.getHierarchy().setPlaceholderImage(drawable);
            // The add cell clears any image left by a recycled holder and shows the add drawable.
            holder.cover.setImageURI("");
            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params. width= width;
            params. height= width;
            holder.cover.setLayoutParams(params);
            holder.videoIcon.setVisibility(View.GONE);
         }
    }

    @Override
    public int getItemCount() {
        // Below the cap there is one extra slot for the add cell; at the cap only the items show.
        // Example: cap 9 and 5 items gives 6 cells, 9 items gives 9 cells.
        if (urls.size() < ImageSizeDefault) {
            return urls.size() + 1;
        } else {
            return ImageSizeDefault;
        }
    }

    public ArrayList<ImageEntity> getUrls() {
        return urls;
    }
    /**
     * Returns a new list with video entries dropped; the backing list is left unchanged.
     */
    public ArrayList<ImageEntity>  getImageUrls() {
        ArrayList<ImageEntity> imageUrlList = new ArrayList<>();
        if (null != urls) {
            for (ImageEntity entity : urls) {
                if (!entity.isVideo()) {
                    imageUrlList.add(entity);
                }
            }
        }
        return imageUrlList;
    }
    @Override
    public void onDeleteClick(View view, int position) {
        Logger.error("wwresult", "positon" + position);
        // Removing an http URL lowers localPostion, clamped at 0, so it never goes negative.
        String url = urls.get(position).getUrl();
        if(!TextUtils.isEmpty( url) && url.startsWith("http")){
            localPostion-= 1;if(localPostion< 0){
                localPostion= 0;
            }
        }

        urls.remove(position);
        notifyItemRemoved(position);
        // When the list drops from the cap to cap - 1, the add cell comes back at the last index.
        if (urls.size() + 1 == ImageSizeDefault) {
            notifyItemInserted(ImageSizeDefault - 1);
        }
        // The context must be a WriteReplyActivity here, or the cast throws.
        if(urls.size()== 0){
            ((WriteReplyActivity)context).hideImageArea();
        }
        if (listener != null) {
            listener.setImageCountHit();
        }
    }

    @Override
    public void onImageClick(View view, int position) {
        if (listener != null) {
            // The index equal to urls.size() is the add cell; any lower index is an existing item.
            if (position == urls.size()) {
                listener.navigateToPickImage();
            } else {

                listener.showLargeImage(position);
            }
        }
    }

    public OnAddImageClickListener listener;
    public void setImageSizeDefault(int max) {
        ImageSizeDefault = max;
    }

    public void setOnAddImageClickListener(OnAddImageClickListener listener) {
        this.listener = listener;
    }
}
