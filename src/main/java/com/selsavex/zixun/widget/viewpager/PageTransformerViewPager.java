package com.selsavex.zixun.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageTransformerViewPager extends ViewPager {
    public PageTransformerViewPager(Context context) {
        super(context);
    }

    public PageTransformerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PageTransformer mPageTransformer;

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);

        if (mPageTransformer != null) {
            int scrollX = getScrollX();

            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);

                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Decor children are not pages and are left untransformed.
                if (lp.isDecor) continue;

                // Position is the page's left edge relative to scroll, in page widths: left 1080,
                // scrollX 0, width 1080 gives 1.0.
                final float transformPos = (float) (child.getLeft() - scrollX) / getClientWidth();
                mPageTransformer.transformPage(child, transformPos);
            }
        }
    }

    private int getClientWidth() {
        // Adds twice the page margin to the padded width; zero width would make positions infinite
        // or NaN.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + this.getPageMargin() * 2;
    }

    public void setPageTransformer(PageTransformer pageTransformer) {
        mPageTransformer = pageTransformer;
    }
}
