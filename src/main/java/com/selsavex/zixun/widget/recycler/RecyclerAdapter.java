package com.selsavex.zixun.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.holder.PictureViewHolder;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Adapter for a picture picker with at most ImageSizeDefault slots. While there is room, one extra
 * trailing slot shows the add button.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<PictureViewHolder> implements PictureViewHolder.PictureClickListener {
    public int ImageSizeDefault = 9;
    public OnAddImageClickListener listener;
    private final ArrayList<ImageEntity> urls = new ArrayList<>(ImageSizeDefault);
    int width = 0;
    private Context context;
    private Drawable drawable;
    public int localPostion = 0;

    public RecyclerAdapter(Context context) {
        this.context = context;
        Resources res = context.getResources();
        DisplayMetrics outMetrics = res.getDisplayMetrics();
        float spaceWidth = res.getDimension(R.dimen.dp14) * 4;   //用来计算item的宽度，动态加以dp14*4（两边之间的间距为dp14，两个间距之间的间距为dp14，也就是中间有四个间距要减去）
        // Item side for four columns: screen width minus four dp14 gaps, split four ways. For
        // example, 1080 pixels with a gap of 42 gives 228.
        width = (int) ((outMetrics.widthPixels - spaceWidth) / 4);
        drawable = ContextCompat.getDrawable(context,
                R.drawable.ic_photo_add);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_write_diary_picture, parent, false);
        return new PictureViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        if (position < urls.size()) {
            ImageEntity imageEntity = urls.get(position);
            if (imageEntity.isVideo()) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.cover.setLocalImage(imageEntity.getUrl());
            } else {
                holder.videoIcon.setVisibility(View.GONE);
                holder.cover.setImageUrl(urls.get(position).getUrl(), width, width);
            }
            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.cover.setLayoutParams(params);
            holder.cover.getHierarchy().setPlaceholderImage(
                    R.drawable.bg_default_small);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.cover.getHierarchy().setPlaceholderImage(drawable);
            holder.cover.setImageURI("");
            ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.cover.setLayoutParams(params);
            holder.videoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;
        if (urls.size() < ImageSizeDefault) {
            itemCount = urls.size() + 1;
        } else {
            // Once full, the add slot disappears and the count is capped at ImageSizeDefault.
            itemCount = ImageSizeDefault;
        }
        return itemCount;
    }

    public ArrayList<ImageEntity> getUrls() {
        return urls;
    }

    public ArrayList<ImageEntity> getImageUrls() {
        ArrayList<ImageEntity> images = new ArrayList<>();
        if(urls!=null){
            for(ImageEntity entity:urls){
                if(!entity.isVideo()){
                    images.add(entity);
                }
            }
        }
        return images;
    }

    @Override
    public void onDeleteClick(View view, int position) {
        String path = urls.get(position).getUrl();
        // Removing an http entry lowers localPostion, which never goes below 0.
        if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
            localPostion -= 1;
            if (localPostion < 0) {
                localPostion = 0;
            }
        }
        urls.remove(position);
        notifyItemRemoved(position);
        // Going from full to one below the cap brings the add slot back, so it has to be announced
        // as an insertion.
        if (urls.size() + 1 == ImageSizeDefault) {
            notifyItemInserted(ImageSizeDefault - 1);
        }
        // When the last image is removed, the context must be a WriteReplyActivity, or the cast
        // throws.
        if (urls.size() == 0) {
            ((WriteReplyActivity) context).hideImageArea();
        }
        if (listener != null) {
            listener.setImageCountHit();
        }
    }

    @Override
    public void onImageClick(View view, int position) {
        if (listener != null) {
            // A position equal to urls.size() is the add slot.
            if (position == urls.size()) {
                listener.navigateToPickImage();
            } else {
                listener.showLargeImage(position);
            }
        }
    }

    /**
     * The urls list keeps its size when the cap changes, so set the cap before adding images.
     */
    public void setImageSizeDefault(int ImageSizeDefault) {
        this.ImageSizeDefault = ImageSizeDefault;
    }

    public void setOnAddImageClickListener(OnAddImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddImageClickListener {
        void navigateToPickImage();

        void setImageCountHit();

        void showLargeImage(int postion);
    }
}
