package com.quavavo.o2o.ui.imgs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview2.PhotoView;

/**
 * Pager over ImageViewPagerEntity. A single shared placeholder entity (temEntity) is kept at the
 * tail of the list as a loading page.
 */
public class ImgeViewPagerAdapter extends PagerAdapter {

    private List<ImageViewPagerEntity> list=new ArrayList<ImageViewPagerEntity>();
    private final Context context;

    private View.OnClickListener mClickListener;
    private View.OnLongClickListener mLongClickListener;

    private ImageViewPagerEntity temEntity = new ImageViewPagerEntity(1);

    public ImgeViewPagerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be recreated on notifyDataSetChanged, so moving the
        // placeholder or appending items redraws every page.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        Log.i("adfasdfa","create:"+position);

        ImageViewPagerEntity entity = list.get(position);
        String imageUrl = entity.getImageUrl();
        /**
         * 0：正常，可以直接加载
         * 1：默认图片1
         * 2：错误图片2
         */
        int type = entity.getType();
            ImageView imageView;
            switch (type){
                // Unknown types fall through to case 0 and are loaded as normal zoomable images.
                default:
                case 0:
                    PhotoView netImg = new PhotoView(context);
                    imageView = netImg;
                    ImageLoader.loadFitXImage(context, imageUrl,
                            netImg, R.drawable.image_loding, R.drawable.image_fail_big_no_click,null);
                    netImg.setOnClickListener(mClickListener);
                    netImg.setOnLongClickListener(mLongClickListener);
                    // The URL and position are stored as tags so the click and long-click handlers
                    // can tell which page was touched.
                    netImg.setTag(R.id.imageViewPage,imageUrl);
                    netImg.setTag(R.id.imageViewPagePosition,position);
                    container.addView(imageView);
                    break;

                case 1:
                    ImageView image = new ImageView(context);
                    imageView = image;
                    image.setImageResource(R.drawable.image_loding);
                    image.setOnClickListener(mClickListener);
                    container.addView(imageView);
                    break;

                case 2:
                    ImageView errorImage = new ImageView(context);
                    imageView = errorImage;
                    errorImage.setImageResource(R.drawable.image_fail_big);
                    errorImage.setOnClickListener(mClickListener);
                    container.addView(imageView);
                    break;
            }


        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        Log.i("adfasdfa","destroy:"+position);
        View view = (View) object;
        container.removeView(view);
    }


    public void addAll(List<ImageViewPagerEntity> data){
        if (data!=null&&data.size()>0){
            // The placeholder is taken out before appending so it always ends up last, after the
            // new items; an empty or null list changes nothing.
            list.remove(temEntity);
            list.addAll(data);
            // Resets the placeholder to the loading type (1) in case it was set to the error type.
            temEntity.setType(1);
            list.add(temEntity);
            notifyDataSetChanged();
        }
    }
    public void addAll(List<ImageViewPagerEntity> data,boolean addEntity){
        if (data!=null&&data.size()>0){
            list.remove(temEntity);
            list.addAll(data);
            temEntity.setType(1);
            // With addEntity false, the placeholder is not put back, so no loading page stays at
            // the end.
            if (addEntity) {
                list.add(temEntity);
            }
            notifyDataSetChanged();
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public ImageViewPagerEntity getTemEntity() {
        return temEntity;
    }

    public void setTemEntity(ImageViewPagerEntity temEntity) {
        // A replaced placeholder is no longer the instance being removed, so an old one already in
        // the list will stay there.
        this.temEntity = temEntity;
    }


    public void removeTemEntity(){
        list.remove(temEntity);
    }
}
