/*
 * Serves one case's pictures to a sideways ViewPager, one ImageView per image, loaded through
 * DataManager from each entry's case_img_api. setImages replaces the list, and POSITION_NONE from
 * getItemPosition makes the pager drop and rebuild every page on notifyDataSetChanged, so old
 * pictures never stay.
 */
package com.quavavo.o2o.ui.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.ui.common.gallery.ImageIntro;

import java.util.ArrayList;
import java.util.List;

/** One case's pictures, side by side, as its detail gives them (img_intro). */
final class CasePageView extends PagerAdapter {
    final CompanyCasePreviewActivity activity;
    private final List<ImageIntro> images = new ArrayList<>();

    CasePageView(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    void setImages(List<ImageIntro> list) {
        // The given list is copied into this adapter's own list; null leaves it empty, so the
        // pager shows no pages.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so a new image list is fully rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        // FIT_CENTER shows each whole picture, scaled to fit.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DataManager.getInstance(activity).loadImage(images.get(position).case_img_api, image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
