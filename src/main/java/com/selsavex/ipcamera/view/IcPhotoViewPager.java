/*
 * A plain ViewPager with the two standard constructors, so it can be built in code or inflated
 * from a layout; the pages come from its adapter.
 */
package com.selsavex.ipcamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the snapshot viewer, one zoomable snapshot per page.
 */
public class IcPhotoViewPager extends ViewPager {

    public IcPhotoViewPager(Context context) {
        super(context);
    }

    public IcPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
