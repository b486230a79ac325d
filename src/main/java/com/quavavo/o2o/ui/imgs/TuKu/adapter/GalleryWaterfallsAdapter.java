package com.quavavo.o2o.ui.imgs.TuKu.adapter;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;

import java.util.List;

/**
 * Staggered grid of gallery entries with an optional full-width header at adapter position 0.
 */
public class GalleryWaterfallsAdapter extends SimpleRecyclerAdapter<GalleryEntity> {

    private final LayoutInflater from;
    private View headView;
    private int headViewSize = 0;
    private boolean isAddHead = false;

    public GalleryWaterfallsAdapter(Context context, List<GalleryEntity> newdatas) {
        super(context, newdatas);
        from = LayoutInflater.from(context);
    }

    /**
     * Only one header is supported; calling again just swaps the view and keeps the count at one.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
        headViewSize = 1;
        isAddHead = true;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headViewSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 1 a normal cell, 4 a full-width cell for state 3 entries that are
        // not of type MT.
        int result;
        if (headViewSize == 1) {
            if (position == 0) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }
        if (result == 1) {
            // Header offset is removed before indexing data, e.g. adapter position 3 with a header
            // reads data index 2.
            GalleryEntity entity = data.get(getNowPosition(position));
            if(entity!=null&&entity.getImg_state()==3&&!(entity.getGalleryType() == IGalleryModel.GalleryType.MT)){
                result = 4;
            }
        }
        return result;
    }

    @Override
    public ViewHolder<GalleryEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate;
        switch (viewType) {
            case 0:
                inflate = headView;
                break;
            case 4:
                inflate = from.inflate(R.layout.item_image_waterfalls, parent, false);
                break;
            default:
                inflate = from.inflate(R.layout.item_image_waterfalls, parent, false);
                break;
        }
        final ViewHolder<GalleryEntity> holder = new ViewHolder<>(inflate);
        // The click reports the holder's stored entity and index; for the header those come from
        // whatever was bound last, and the entity may be null.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeListener != null) {
                    onChangeListener.click(holder, holder.getEntity(), holder.getIndex(), holder.getEntity()==null?null:holder.getEntity().getGalleryType());
                }
            }
        });
        return holder;
    }

    /**
     * Converts an adapter position to a data index; only meaningful for positions past the header.
     */
    public int getNowPosition(int position) {
        return isAddHead ? position - headViewSize : position;
    }

    @Override
    public void onBindViewHolder(ViewHolder<GalleryEntity> holder, int position) {
        int nowPosition = getNowPosition(position);
        // The header gets index -1 here since position 0 minus one header is -1.
        holder.setIndex(nowPosition);
        if (holder.getItemViewType() == 0) {
            StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
            if (clp != null) {
                // Makes the header span all columns of the staggered grid.
                clp.setFullSpan(true);
            }
        }
        else if (holder.getItemViewType() == 4) {
            bindViewHolderFull(holder, data.get(nowPosition));
        } else {
            GalleryEntity galleryEntity = data.get(nowPosition);
            holder.setEntity(galleryEntity);
            // State 0 cells are square grids except type MT; state 3 cells keep the image's aspect
            // ratio; other states bind nothing and keep recycled content.
            switch (galleryEntity.getImg_state()) {
                case 0:
                    if (galleryEntity.getGalleryType() == IGalleryModel.GalleryType.MT) {//测量图的网格不显示标题
                        bindViewHolderWaterfall(holder, galleryEntity);

                    } else {//其他网格显示
                        bindViewHolderGrid(holder, galleryEntity);
                    }
                    break;
                case 3:
                    bindViewHolderWaterfall(holder, galleryEntity);
                    break;
                default:
                    break;
            }

        }
    }

    private void bindViewHolderGrid(ViewHolder<GalleryEntity> holder, GalleryEntity galleryEntity) {
        ImageView netImg = (ImageView) holder.getView(R.id.item_image_wate_netimg);
        // Half the screen width, matching two columns; height equals width so the cell is square.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        final ViewGroup.LayoutParams layoutParams1 = netImg.getLayoutParams();
        layoutParams1.height = width;
        netImg.setLayoutParams(layoutParams1);
        try {
            ImageLoader.loadImage(context, galleryEntity.getImg_url(), netImg, R.drawable.ic_default, R.drawable.image_fail,width,width,null);
        } catch (Exception e) {
            Log.e("GalleryWaterfallsAdapter", e.getMessage(), e);
            netImg.setImageResource(R.drawable.image_fail);
        }


        TextView text = (TextView) holder.getView(R.id.item_image_wate_tv);
        // Concatenation shows the text "null" for a missing title instead of throwing.
        text.setText("" + galleryEntity.getTitle());
        text.setVisibility(View.VISIBLE);
    }

    private void bindViewHolderFull(ViewHolder<GalleryEntity> holder, GalleryEntity galleryEntity) {
        holder.setEntity(galleryEntity);
        ImageView netImg = (ImageView) holder.getView(R.id.item_image_wate_netimg);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Scales the image to full screen width keeping its aspect ratio, e.g. 400x300 on a 1080
        // px screen gives 810 px; a zero width yields an infinite ratio.
        int height = Math.round(galleryEntity.getHeight() * (width * 1.0f / galleryEntity.getWidth()));
        final ViewGroup.LayoutParams layoutParams1 = netImg.getLayoutParams();
        layoutParams1.height = height;
        netImg.setLayoutParams(layoutParams1);
        try {
            ImageLoader.loadImage(context, galleryEntity.getImg_url(), netImg, R.drawable.ic_default, R.drawable.image_fail,width,height,null);
        } catch (Exception e) {
            Log.e("GalleryWaterfallsAdapter", e.getMessage(), e);
            netImg.setImageResource(R.drawable.image_fail);
        }
        TextView view = (TextView) holder.getView(R.id.item_image_wate_tv);
        view.setVisibility(View.GONE);
        StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
        if (clp != null) {
            clp.setFullSpan(true);
        }
    }

    private void bindViewHolderWaterfall(ViewHolder<GalleryEntity> holder, GalleryEntity galleryEntity) {
        ImageView netImg = (ImageView) holder.getView(R.id.item_image_wate_netimg);
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        // Same aspect scaling at half the screen width, e.g. 400x300 at 540 px gives 405 px.
        int height = Math.round(galleryEntity.getHeight() * (width * 1.0f / galleryEntity.getWidth()));
        final ViewGroup.LayoutParams layoutParams1 = netImg.getLayoutParams();
        layoutParams1.height = height;
        netImg.setLayoutParams(layoutParams1);
        try {
            ImageLoader.loadImage(context, galleryEntity.getImg_url(), netImg, R.drawable.ic_default, R.drawable.image_fail,width,height,null);
        } catch (Exception e) {
            Log.e("GalleryWaterfallsAdapter", e.getMessage(), e);
            netImg.setImageResource(R.drawable.image_fail);
        }
        TextView view1 = (TextView) holder.getView(R.id.item_image_wate_tv);
        view1.setText("" + galleryEntity.getTitle());
        view1.setVisibility(galleryEntity.getGalleryType() == IGalleryModel.GalleryType.MT ? View.GONE : View.VISIBLE);
    }

    private onChangeListener onChangeListener;

    public void setOnChangeListener(GalleryWaterfallsAdapter.onChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface onChangeListener {
        public void click(GalleryWaterfallsAdapter.ViewHolder holder, GalleryEntity entity, int position, IGalleryModel.GalleryType type);
    }

}
