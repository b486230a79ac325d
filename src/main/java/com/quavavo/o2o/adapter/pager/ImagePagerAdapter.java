/*
 * Pages an item's pictures. Each page is a new ImageView added to the pager and filled through
 * DataManager's singleton, and it is removed again when the pager drops it.
 */
package com.quavavo.o2o.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.sales.ItemImage;

import java.util.List;

/** The pictures of an item, one page each, filling the pager. */
public class ImagePagerAdapter extends PagerAdapter {
    private final List<ItemImage> images;
    private final Context context;

    public ImagePagerAdapter(List<ItemImage> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object instantiateItem returns is the page view itself, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are built fresh each time, not recycled; destroyItem removes them from the
        // container.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Uses the DataManager singleton, since the adapter holds no DataManager of its own.
        DataManager.getInstance().loadImage(images.get(position).getImagePath(), view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
