package com.selsavex.zixun.widget.viewpager.transforms;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mikepenz.iconics.utils.Utils;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public DepthPageTransformer(Context context) {
        // Maximum sideways shift, 180 converted from dp with the context.
        maxTranslateOffsetX = Utils.convertDpToPx(context, 180f);
    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            // Parent is cached on first call and assumed to be a ViewPager for all later pages.
            viewPager = (ViewPager) view.getParent();
        }

        float leftInScreen = (view.getLeft() - viewPager.getScrollX()) + (view.getMeasuredWidth() / 2);
        float centerXInViewPager = leftInScreen - (viewPager.getMeasuredWidth() / 2);
        // Distance of the page centre from the pager centre, scaled: a page one pager width off
        // centre gives 0.38, so scale and alpha 0.62.
        float offsetRate = 0.38f * centerXInViewPager / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        // Once the offset reaches 1 (about 2.6 widths away) the page keeps its last values.
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }

}
