package com.selsavex.zixun.widget.viewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales and fades pages by their distance from a resting position derived from the pager's left
 * padding.
 */
public class MyPageTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.9f;
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float minScale = DEFAULT_MIN_SCALE;
    private float minAlpha = DEFAULT_MIN_ALPHA;
    ViewPager viewPager;
    float viewMaxPosition;

    @Override
    public void transformPage(View view, float v) {
        //存在正在移除或者添加效果时，parant并非为viewpager
        if (viewPager == null && view.getParent() instanceof ViewPager) {
            viewPager = (ViewPager) view.getParent();
            //为ViewPager的Position赋值
            viewMaxPosition = (1.0F * viewPager.getPaddingLeft()) / calculatePositionDenominator(viewPager);
        }

        // viewPager stays null until a page with a ViewPager parent is seen; such pages are skipped.
        if (viewPager == null) {
            return;
        }
        if (viewPager.indexOfChild(view) == (viewPager.getChildCount() - 1)) {
            view.setPivotX(view.getWidth() * 1 / 2);
        } else {
            setPagePivotX(view);
        }
        view.setPivotY(view.getHeight() * 1 / 2);
        if (isRateRange(viewPager, view, v)) {
            // Scale and alpha reach 1 at that position and fall linearly to their minimum one
            // position away.
            float scaleRate = getRate(v, minScale, viewPager, view);
            view.setScaleX(scaleRate);
            view.setScaleY(scaleRate);
            float aphaRate = getRate(v, minAlpha, viewPager, view);
            view.setAlpha(aphaRate);
        } else {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setAlpha(minAlpha);
        }
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    /**
     * 获取缩放倍率
     */
    private float getRate(float v, float mRate, ViewPager pager, View view) {
        // Example with mRate 0.9 and relative offset 0.5: 0.9 + 0.1 * 0.5 = 0.95.
        return mRate + ((1 - mRate) * (1 - Math.abs(v - getViewMaxPosition(pager, view, v))));
    }

    private int calculatePositionDenominator(ViewPager pager) {
        return pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin() * 2;
    }

    protected void setPagePivotX(View view) {
        view.setPivotX(view.getWidth() * 1 / 2);
    }

    /**
     * 缩放效果触发条件：position 减去最大允许值后处于(-1,1)之间
     */
    protected boolean isRateRange(ViewPager pager, View view, float v) {
        return (v - getViewMaxPosition(pager, view, v)) > (-1.0F) && (v - getViewMaxPosition(pager, view, v)) < 1.0F;
    }

    /**
     * 获取view的position最大允许值
     */
    protected float getViewMaxPosition(ViewPager pager, View view, float v) {
        return viewMaxPosition;
    }
}
