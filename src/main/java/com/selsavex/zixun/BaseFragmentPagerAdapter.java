/*
 * Only forwards its constructors to FragmentPagerAdapter; behavior picks how the pager moves pages
 * that are not current through their lifecycle.
 */
package com.selsavex.zixun;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base of the app's tab pagers: one fragment a page, kept by the fragment manager.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
