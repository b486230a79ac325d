/*
 * Builds a fresh view for each page on demand: a zoomable PhotoView loading the picture for
 * positions inside the list, and a plain ImageView showing the loading or failed image for the one
 * footer position. setData replaces the list and sets the footer flag, addData appends, and both
 * make every page rebuild. The item click listener is attached when a page is built. The long
 * click listener is looked up at each long click, so setting it later still reaches pages already
 * built.
 */
package com.quavavo.o2o.ui.imgs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview2.PhotoView;

/**
 * Pages of the browse screens: one zoomable picture per entity, and after them, while more may
 * come, a footer page whose entity's type says loading (1) or failed (2). A click on any page goes
 * to the item click listener; a long click on a picture to the long click listener.
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<ImageViewPagerEntity> list = new ArrayList<ImageViewPagerEntity>();
    /**
     * Type 2 shows the failed image; any other type, including the initial 1, shows the loading
     * image.
     */
    private ImageViewPagerEntity footerEntity = new ImageViewPagerEntity(1);
    /**
     * Adds one page after the pictures: 10 pictures with the flag set give a count of 11.
     */
    private boolean footer;
    private View.OnClickListener itemClickListener;
    private ImageLongClickListener longClickListener;

    public interface ImageLongClickListener {
        boolean onImageLongClick(View view, ImageViewPagerEntity entity);
    }

    public ImageViewPagerAdapter(Context context) {
        this.context = context;
    }

    /** The pictures (a copy), with the footer page after them when more may come. */
    public void setData(List<ImageViewPagerEntity> data, boolean hasMore) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        footer = hasMore;
        notifyDataSetChanged();
    }

    public void addData(List<ImageViewPagerEntity> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * This does not notify the pager, so the extra page appears only after the next setData or
     * addData.
     */
    public void addFooter() {
        footer = true;
    }

    public ImageViewPagerEntity getFooterEntity() {
        return footerEntity;
    }

    /**
     * Read only when the footer page is built; a footer already on screen keeps its image until a
     * data change rebuilds it.
     */
    public void setFooterEntity(ImageViewPagerEntity footerEntity) {
        this.footerEntity = footerEntity;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnImageLongClickListener(ImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on each
        // notifyDataSetChanged, so the footer page can become a picture and a changed footer
        // entity is drawn again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView;
        if (position < list.size()) {
            final ImageViewPagerEntity entity = list.get(position);
            PhotoView photo = new PhotoView(context);
            imageView = photo;
            ImageLoader.loadFitXImage(context, entity.getImageUrl(), photo, R.drawable.image_loding,
                    R.drawable.image_fail_big_no_click, null);
            // The URL and position tags let code that holds only the view find which picture it
            // shows.
            photo.setTag(R.id.imageViewPage, entity.getImageUrl());
            photo.setTag(R.id.imageViewPagePosition, position);
            photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a long click listener the event is not consumed.
                    return longClickListener != null && longClickListener.onImageLongClick(v, entity);
                }
            });
        } else {
            imageView = new ImageView(context);
            // The footer is a plain, non-zoomable ImageView and gets no long click listener.
            imageView.setImageResource(footerEntity.getType() == 2 ? R.drawable.image_fail_big : R.drawable.image_loding);
        }
        imageView.setOnClickListener(itemClickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is its own view, as isViewFromObject requires, so removing the object
        // removes the page.
        container.removeView((View) object);
    }
}
