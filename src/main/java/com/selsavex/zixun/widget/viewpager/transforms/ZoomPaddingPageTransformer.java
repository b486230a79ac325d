package com.selsavex.zixun.widget.viewpager.transforms;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * Scales pages from the given minimum at one position away up to 1 at the centre.
 */
public class ZoomPaddingPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    private float scaleX;
    private float scaleY;

    public ZoomPaddingPageTransformer() {
        this(MIN_SCALE, MIN_SCALE);
    }

    public ZoomPaddingPageTransformer(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one position away on either side stay at the minimum scale.
        if (position < -1) {
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
        } else if (position <= 0) {
            // Example with scale 0.9 and position -0.5: 0.9 + 0.1 * 0.5 = 0.95.
            final float scaleFactor = scaleX + (1 - scaleX) * (1 - Math.abs(position));
            final float scaleFactorY = scaleY + (1 - scaleY) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactorY);
        } else if (position <= 1) {
            final float scaleFactor = scaleX + (1 - scaleX) * (1 - Math.abs(position));
            final float scaleFactorY = scaleY + (1 - scaleY) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactorY);
        } else {
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
        }
    }
}
