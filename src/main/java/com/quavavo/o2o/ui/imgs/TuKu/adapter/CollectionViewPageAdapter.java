package com.quavavo.o2o.ui.imgs.TuKu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview2.PhotoView;

/**
 * Pager adapter over a list of gallery entries; the last entry may be a shared placeholder entity
 * that is added or removed by upDate.
 */
public class CollectionViewPageAdapter extends PagerAdapter {
    private static final String TAG = CollectionViewPageAdapter.class.getSimpleName();
    private List<GalleryEntity> list = new ArrayList<>();
    /**
     * Placeholder entry appended after the real items; its state is overwritten on every upDate
     * that adds it.
     */
    private GalleryEntity nullEntity = new GalleryEntity(1);

    public GalleryEntity getNullEntity() {
        return nullEntity;
    }

    public void setNullEntity(GalleryEntity nullEntity) {
        this.nullEntity = nullEntity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so a placeholder whose state changed is redrawn.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    private View.OnClickListener mClickListener;
    private Context context;

    public CollectionViewPageAdapter(Context context) {
        this.context = context;
    }

    public interface OnLongClickListener {
        boolean onLongClick(View v, GalleryEntity gallery, List<GalleryEntity> imgs,int nowPosition);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final GalleryEntity entity = list.get(position);
        View view = null;
        String url = entity.getImg_url();
        // State 1 shows a loading image, 4 a fitted image without long-press, 2 a failure image;
        // any other state gets a zoomable PhotoView with long-press.
        switch (entity.getImg_state()) {
            case 1:
                ImageView imgViewNULL=new ImageView(context);
                imgViewNULL.setImageResource(R.drawable.image_loding);
                imgViewNULL.setOnClickListener(mClickListener);
                view=imgViewNULL;
                container.addView(view);
                break;
            case 4:
                ImageView imgView=new ImageView(context);
                ImageLoader.loadFitXImage(context,url,imgView,R.drawable.image_loding,R.drawable.image_fail_big_no_click,null);
                imgView.setOnClickListener(mClickListener);
                imgView.setTag(R.id.imageViewPage, url);
                imgView.setTag(R.id.imageViewPagePosition, position);
                view=imgView;
                container.addView(view);
                break;
            case 2:
                ImageView errImage=new ImageView(context);
                errImage.setImageResource(R.drawable.image_fail_big);
                errImage.setOnClickListener(mClickListener);
                view=errImage;
                container.addView(view);
                break;
            default:
                final PhotoView photoView = new PhotoView(context);
                view=photoView;
                // A load that throws falls back to the failure drawable instead of leaving the
                // page blank.
                try {
                    ImageLoader.loadFitXImage(context,url,photoView,R.drawable.image_loding,R.drawable.image_fail_big_no_click,null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    photoView.setImageResource(R.drawable.image_fail_big_no_click);
                }
                photoView.setOnClickListener(mClickListener);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Passes the whole current list and this page's position so the listener
                        // can act on neighbouring images.
                        return onLongClickListener != null ? onLongClickListener.onLongClick(v, entity, list,position) : false;
                    }
                });
                photoView.setTag(R.id.imageViewPage, url);
                photoView.setTag(R.id.imageViewPagePosition, position);
                container.addView(view);
        }
        return view;
    }


    private CollectionViewPageAdapter.OnLongClickListener onLongClickListener;

    public void setOnLongClickListener(CollectionViewPageAdapter.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
    }


    /**
     * With isclr false a non-empty list replaces the current one and an empty or null list clears
     * it; with isclr true items are appended and an empty list changes nothing.
     */
    public void upDate(List<GalleryEntity> list, boolean isclr,boolean isAddNullEntity,int nullEntityType) {
        // Locks the list object held on entry; after replacement later calls lock the new list.
        synchronized (this.list) {
            if (list != null && list.size()>0) {
                if (!isclr) {
                    // The caller's list is kept by reference, so the placeholder is added to and
                    // removed from it too.
                    this.list = list;
                } else {
                    this.list.addAll(list);
                }
            } else {
                if(!isclr) {
                    this.list.clear();
                }
            }
            // The placeholder is removed first so that at most one copy ever sits at the end.
            this.list.remove(nullEntity);
            if (isAddNullEntity) {
                nullEntity.setImg_state(nullEntityType);
                nullEntity.setFavorite(false);
                this.list.add(nullEntity);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

}
