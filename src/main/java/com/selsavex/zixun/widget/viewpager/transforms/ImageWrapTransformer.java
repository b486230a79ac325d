/*
 * Resizes the pager itself as pages slide. On each frame, the page entering from the right blends
 * its left neighbour's ratio with its own by its position, and the pager's height becomes width
 * times that ratio. The views and pageItems lists must line up index for index, because a page's
 * index in views picks its item. initialScale and pageHeight are only stored here for callers to
 * read back.
 */
package com.selsavex.zixun.widget.viewpager.transforms;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

/**
 * Pager of pictures of different shapes: the pager's height follows the picture shown, and while
 * a page is dragged it moves between the two pictures' heights in step with the drag. Each page's
 * item holds its picture and its ratio (height over width).
 */
public class ImageWrapTransformer implements ViewPager.PageTransformer {

    public static class PageItem {
        private ImageEntity entity;
        /**
         * Defaults to 1, a square page, until the picture's real shape is set.
         */
        private float ratio = 1f;

        public ImageEntity getEntity() {
            return entity;
        }

        public void setEntity(ImageEntity entity) {
            this.entity = entity;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    private final ViewPager viewPager;
    private final List<View> views;
    private final List<PageItem> pageItems;
    private float initialScale = 1f;
    private int pageHeight;

    public ImageWrapTransformer(ViewPager viewPager, List<View> views, List<PageItem> pageItems) {
        this.viewPager = viewPager;
        this.views = views;
        this.pageItems = pageItems;
    }

    /** The first picture's ratio, the pager's shape before any drag. */
    public void setInitialScale(float initialScale) {
        this.initialScale = initialScale;
    }

    public float getInitialScale() {
        return initialScale;
    }

    /** The pager's height for the first picture. */
    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    @Override
    public void transformPage(View page, float position) {
        // A page that is not in views gives -1, which the check below skips.
        int index = views.indexOf(page);
        // The page entering from the right (position in (0, 1)) sets the height between its left
        // neighbour's and its own, so each frame of a drag is handled once.
        if (index <= 0 || index >= pageItems.size() || position <= 0 || position >= 1) {
            return;
        }
        int width = viewPager.getWidth();
        // Before the first layout the width is 0, which would set a height of 0.
        if (width == 0) {
            return;
        }
        float fromRatio = pageItems.get(index - 1).getRatio();
        float toRatio = pageItems.get(index).getRatio();
        // At position 1 this gives the left page's ratio and at 0 the entering page's own. For
        // example, going from 0.75 to 1.5 at position 0.4 gives 1.5 + (0.75 − 1.5) × 0.4 = 1.2, so
        // a width of 1000 sets the height to 1200.
        float ratio = toRatio + (fromRatio - toRatio) * position;
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        int height = (int) (width * ratio);
        // Skips the update when the height is unchanged, since every setLayoutParams call requests
        // a new layout.
        if (params != null && params.height != height) {
            params.height = height;
            viewPager.setLayoutParams(params);
        }
    }
}
