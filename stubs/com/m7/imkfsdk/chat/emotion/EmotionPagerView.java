package com.m7.imkfsdk.chat.emotion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the 7moor customer-service UI kit's emoji pager (IM UI kit, not on Maven Central):
 * an empty pager here.
 */
public class EmotionPagerView extends ViewPager {
    public EmotionPagerView(Context context) {
        super(context);
    }

    public EmotionPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
